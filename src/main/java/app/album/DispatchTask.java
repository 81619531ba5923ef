package app.album;

import app.compat.ListScrollListener;
import app.compat.WorkInfo;
import app.compat.WorkKeys;
import app.component.ComponentContainer;
import app.config.ConstraintConfig;
import app.task2.StickerStoreTask;
import app.tracking.TrackerHost;
import androidx.work.impl.constraints.l_2;
import androidx.work.impl.h_2;
import androidx.work.impl.n0_2;

/**
 * One Runnable serves three jobs selected by kind. The types of owner and payload depend on kind,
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
            // Delivers the AlbumGroups payload to the holder's callback. Nothing happens if no
            // callback is set.
            case 0:
                ListScrollListener holder = (ListScrollListener)this.owner;
                org.obvivex.photoselector.b_2 listener = (org.obvivex.photoselector.b_2) holder.callback;
                if(listener != null) {
                    listener.a((AlbumGroups)this.payload);
                }
                return;
            // Same delivery, but through the callback of the task's container.
            case 1:
                StickerStoreTask task = (StickerStoreTask)this.owner;
                org.obvivex.photoselector.b_2 listener2 = (org.obvivex.photoselector.b_2) ((ComponentContainer)task.container).callback;
                if(listener2 != null) {
                    listener2.a((AlbumGroups)this.payload);
                }
                return;
            // Any other kind expects a TrackerHost owner and a work id String payload.
            default:
                h_2 processor = ((TrackerHost)this.owner).workManager.processor;
                String workId = (String)this.payload;
                Object lock = processor.k;
                WorkInfo workInfo;
                // Only the looked-up WorkInfo leaves processor.k's lock. Tracking below runs under
                // the host's own lock instead.
                synchronized(lock) {
                    n0_2 taskExecutionAtm = processor.c(workId);
                    workInfo = taskExecutionAtm != null ? taskExecutionAtm.a : null;
                }

                // Only work with constraints is tracked. Both maps are written under one lock with
                // the same key, so they stay in step.
                if(workInfo != null && workInfo.hasConstraints()) {
                    Object hostLock = ((TrackerHost)this.owner).lock;
                    synchronized(hostLock) {
                        ((TrackerHost)this.owner).workById.put(WorkKeys.keyOf(workInfo), workInfo);
                        ((TrackerHost)this.owner).jobById.put(WorkKeys.keyOf(workInfo), l_2.a(((TrackerHost)this.owner).constraintsTracker, workInfo, ((ConstraintConfig)((TrackerHost)this.owner).constraintConfig).dispatcher, ((TrackerHost)this.owner)));
                    }
                }

                return;
        }
    }
}
