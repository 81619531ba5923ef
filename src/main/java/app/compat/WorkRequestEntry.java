/*
 * Holds an immutable name paired with an h_2 spec; a null spec throws NullPointerException.
 */
package app.compat;

import androidx.work.h_2;

public final class WorkRequestEntry {
    public final String name;
    public final h_2 workSpec;

    public WorkRequestEntry(String id, h_2 spec) {
        spec.getClass();
        this.name = id;
        this.workSpec = spec;
    }
}
