package app.album;

import app.component.ComponentContainer;
import app.task2.StickerStoreTask;

/**
 * Delivers loaded albums; kind selects the job. The types of owner and payload depend on kind,
 * and a mismatch throws ClassCastException.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchTask(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Delivers the AlbumGroups payload through the callback of the task's container. Nothing
            // happens if no callback is set.
            case 1:
                StickerStoreTask task = (StickerStoreTask)this.owner;
                org.obvivex.photoselector.DirLoadCallback callback = ((ComponentContainer)task.payload).callback;
                if(callback != null) {
                    callback.onAlbumsLoaded((AlbumGroups)this.payload);
                }
                return;
        }
    }
}
