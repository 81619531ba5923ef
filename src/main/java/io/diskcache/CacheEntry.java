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

    public CacheEntry(DiskLruCache diskLruCache, String str) {
        this.cache = diskLruCache;
        this.key = str;
        // One length per value slot, sized from the cache's valueCount.
        this.lengths = new long[diskLruCache.valueCount];
    }

    public final File getCleanFile(int i) {
        return new File(this.cache.directory, LayoutUtils.appendThree(new StringBuilder(), this.key, ".", i));
    }

    public final File getDirtyFile(int i) {
        // The dirty file is key.i.tmp, e.g. abc.0.tmp.
        return new File(this.cache.directory, this.key + "." + i + ".tmp");
    }

    /**
     * Each length is preceded by a space, so {12, 0} gives " 12 0". An empty array gives "".
     */
    public final String lengthsToString() {
        StringBuilder sb2 = new StringBuilder();
        for (long j : this.lengths) {
            sb2.append(' ');
            sb2.append(j);
        }
        return sb2.toString();
    }
}
