/*
 * Runnable that turns a DownloadTask's status change into a call on its ResourceAdapter;
 * DownloadTask and RenameListener post it to the task executor with a kind. Kind 1 shows the row's
 * progress view, while kinds 0 and 2 and any other value call finishTask. Kind 1 locks
 * ResourceAdapter.class, the same lock the adapter's methods hold, so it sees target and key as
 * they stand between those calls.
 */
package app.download;

import android.text.TextUtils;
import android.view.View;

import app.backgroundlist.LocalBackgroundLoader;
import app.backgroundlist.SquareBgAdapter;
import app.backgroundlist.SquareViewHolder;

public final class StatusDispatcher implements Runnable {

    /**
     * Kind 0 is posted for empty paths and kind 1 when the download starts. Kind 2 means it
     * finished or had an unknown source type, and kind 3 means it failed.
     */
    public final int kind;
    public final DownloadTask task;

    public StatusDispatcher(DownloadTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TaskInfo info = task.info;
                // There is no null check here, because DownloadTask posts kind 0 only when info
                // and callbacks are non-null.
                info.callbacks.finishTask(info);
                break;
            case 1:
                // the download has started: show the progress of the item that is bound to this task
                info = this.task.info;
                ResourceAdapter callback = info.callbacks;
                if (callback != null) {
                    synchronized (ResourceAdapter.class) {
                        // This uses the same key test as ResourceAdapter: only a loader whose key
                        // equals this task's tag is touched, and a cleared target skips the
                        // update.
                        KeyedTask keyed = (LocalBackgroundLoader) callback.target;
                        if (keyed != null) {
                            String key = keyed.key;
                            if (key != null && TextUtils.equals(info.tag, key)) {
                                SquareViewHolder holder = ((LocalBackgroundLoader) callback.target).holder;
                                View progressContainer = holder.progressContainer;
                                // Changing the visibility only when it is GONE leaves an INVISIBLE
                                // view as it is.
                                if (progressContainer.getVisibility() == View.GONE) {
                                    progressContainer.setVisibility(View.VISIBLE);
                                }
                                SquareBgAdapter adapter = holder.adapter;
                                // Redraws the item at the adapter's selected position, not an item
                                // looked up from the task.
                                adapter.notifyItemChanged(adapter.selectedPosition);
                            }
                        }
                    }
                }
                break;
            case 2:
                info = this.task.info;
                callback = info.callbacks;
                if (callback != null) {
                    callback.finishTask(info);
                }
                break;
            // Kind 3, posted on failure, ends up here and is handled exactly like kind 2.
            default:
                info = this.task.info;
                callback = info.callbacks;
                if (callback != null) {
                    callback.finishTask(info);
                }
                break;
        }
    }
}
