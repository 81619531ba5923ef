/*
 * Pairs an empty ArrayMap store with an AtomicReference whose value starts as null.
 */
package app.registry;

import androidx.collection.ArrayMap;

import java.util.concurrent.atomic.AtomicReference;

public class ReferenceStore {
    public final ArrayMap store = new ArrayMap();
    public final AtomicReference reference = new AtomicReference();
}
