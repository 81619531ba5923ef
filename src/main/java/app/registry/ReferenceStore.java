package app.registry;

import collection.ArrayStore;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Both fields are final, so only their contents ever change, never the holders.
 */
public class ReferenceStore {
    public final ArrayStore store = new ArrayStore();
    public final AtomicReference reference = new AtomicReference();
}
