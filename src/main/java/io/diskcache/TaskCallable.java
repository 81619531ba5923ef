package io.diskcache;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import resourcecache.ResourceDiskCache;

import webbridge.JsReplyProxyHolder;

/**
 * Runs one of three tasks chosen by $callbackType. target must be the type that case casts to, or
 * call throws ClassCastException.
 */
public final class TaskCallable implements Callable {
    public final int $callbackType;
    public final Object target;

    public TaskCallable(Object target, int i) {
        this.$callbackType = i;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.$callbackType) {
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
            case 1:
                synchronized ((ResourceDiskCache) this.target) {
                    ResourceDiskCache resourceDiskCache = (ResourceDiskCache) this.target;
                    if (resourceDiskCache.journalWriter != null) {
                        resourceDiskCache.trimToSize();
                        if (((ResourceDiskCache) this.target).journalRebuildRequired()) {
                            ((ResourceDiskCache) this.target).rebuildJournal();
                            ((ResourceDiskCache) this.target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            default:
                // Each call wraps the boundary interface in a new holder.
                JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) this.target;
                JsReplyProxyHolder replyProxy = new JsReplyProxyHolder();
                replyProxy.boundaryInterface = jsReplyProxyBoundaryInterface;
                return replyProxy;
        }
    }
}
