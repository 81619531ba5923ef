package io.diskcache;

import java.io.Closeable;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import ioutils.StreamUtils;

import streams.ByteSource;

/**
 * A read handle on a cache entry. Type 0 holds DiskLruCache input streams, and type 1 holds
 * ByteSources for the okhttp3 cache.
 */
public final class Snapshot implements Closeable {
    public final int $clickType;
    public final Closeable owner;
    public final String key;
    public final long sequenceNumber;
    public final Object streams;

    public Snapshot(DiskLruCache diskLruCache, String str, long j, InputStream[] inputStreamArr) {
        this.$clickType = 0;
        this.owner = diskLruCache;
        this.key = str;
        this.sequenceNumber = j;
        this.streams = inputStreamArr;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        switch (this.$clickType) {
            case 0:
                // Closes every stream and skips nulls. Checked close failures are ignored so the
                // rest still close, but a runtime exception stops the loop.
                for (Closeable closeable : (InputStream[]) this.streams) {
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (RuntimeException e) {
                            throw e;
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            default:
                Iterator it = ((ArrayList) this.streams).iterator();
                while (it.hasNext()) {
                    StreamUtils.closeQuietly((ByteSource) it.next());
                }
                return;
        }
    }

    public Snapshot(okhttp3.internal.cache.f_2 cache, String str, long j, ArrayList arrayList, long[] lengths) {
        this.$clickType = 1;
        // Throws NullPointerException for a null cache, key or lengths. lengths is checked but not
        // stored.
        cache.getClass();
        str.getClass();
        lengths.getClass();
        this.owner = cache;
        this.key = str;
        this.sequenceNumber = j;
        this.streams = arrayList;
    }
}
