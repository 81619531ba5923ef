/*
 * Tracks one cache key: the per-index files in the cache directory, one recorded length per value,
 * whether the entry is readable, which CacheEditor owns it now, and a sequence number.
 */
package io.diskcache;

import app.color.LayoutUtils;

import java.io.File;

public final class CacheEntry {
    public final DiskLruCache cache;
    public final String key;
    public final long[] lengths;
    public CacheEditor currentEditor;
    public boolean readable;
    public long sequenceNumber;

    public CacheEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        // The array is sized from cache.valueCount when the entry is made, so there is one slot
        // per value index.
        this.lengths = new long[cache.valueCount];
    }

    public final File getCleanFile(int index) {
        return new File(this.cache.directory, LayoutUtils.appendThree(new StringBuilder(), this.key, ".", index));
    }

    public final File getDirtyFile(int index) {
        // The dirty file is key.index.tmp, e.g. abc.0.tmp.
        return new File(this.cache.directory, this.key + "." + index + ".tmp");
    }

    public final String lengthsToString() {
        // Each length gets a leading space, so {12, 0} gives " 12 0" and an empty array gives an
        // empty string.
        StringBuilder builder = new StringBuilder();
        for (long length : this.lengths) {
            builder.append(' ');
            builder.append(length);
        }
        return builder.toString();
    }
}
