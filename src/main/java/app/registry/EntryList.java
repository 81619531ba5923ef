/*
 * Holds one unsynchronized ArrayList of untyped items and nothing else.
 */
package app.registry;

import java.util.ArrayList;

public class EntryList {
    public final ArrayList items = new ArrayList();
}
