package io.diskcache;

import java.io.Closeable;
import java.io.InputStream;

/**
 * A read handle on a cache entry: the DiskLruCache input streams. (Its okhttp3 cache role is
 * reached by no code of the app and was left out.)
 */
public final class Snapshot implements Closeable {
    public final int kind;
    public final Closeable owner;
    public final String key;
    public final long sequenceNumber;
    public final Object streams;

    public Snapshot(DiskLruCache cache, String key, long sequenceNumber, InputStream[] streams) {
        this.kind = 0;
        this.owner = cache;
        this.key = key;
        this.sequenceNumber = sequenceNumber;
        this.streams = streams;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        switch (this.kind) {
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
        }
    }
}
