package io.diskcache;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Runs the task chosen by kind: 0 is DiskLruCache's cleanup. (The ResourceDiskCache
 * cleanup and the web-view JsReplyProxy wrap of kinds 1 and 2 are gone: the app has neither.)
 * target must be the type that case casts to, or call throws ClassCastException.
 */
public final class TaskCallable implements Callable {
    public final int kind;
    public final Object target;

    public TaskCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                // Cleanup runs while holding the cache's own lock, and it is skipped when
                // journalWriter is null.
                synchronized ((DiskLruCache) this.target) {
                    DiskLruCache diskLruCache = (DiskLruCache) this.target;
                    if (diskLruCache.journalWriter != null) {
                        diskLruCache.trimToSize();
                        if (((DiskLruCache) this.target).journalRebuildRequired()) {
                            ((DiskLruCache) this.target).rebuildJournal();
                            ((DiskLruCache) this.target).redundantOpCount = 0;
                        }
                    }
                }
                // Cleanup tasks have no result, so callers get null.
                return null;
        }
        return null;
    }
}
