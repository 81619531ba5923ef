/*
 * Relays a download task's start, progress, down and failed events to one CutTaskCallback, but
 * only while that callback's tag is a String equal to the task's key, so a callback moved to
 * another item ignores stale events. All four events lock the class object, which serializes them
 * across every instance. The first down or failed clears the callback, so later events are
 * dropped, and takes the task out of the shared running-task map.
 */
package com.bramerel.suit.collage.util.multi;

import android.text.TextUtils;

import com.miribex.instaboxsnap.cutout.util.multi.CutTaskCallback;

/**
 * Hands a download task's events to its callback when the callback's tag is the task's key; after
 * down or failed the callback is dropped and the task leaves the running list.
 */
public class CollageMultiTaskCallback {
    private CutTaskCallback callback;

    public CollageMultiTaskCallback(CutTaskCallback callback) {
        this.callback = callback;
    }

    private boolean mine(CollageMultipleTaskUtil.MultiTask task) {
        // A null callback or a tag that is not a String never matches.
        return callback != null && callback.getTag() instanceof String
                && TextUtils.equals(task.getTaskKey(), (String) callback.getTag());
    }

    public void start(CollageMultipleTaskUtil.MultiTask task) {
        synchronized (CollageMultiTaskCallback.class) {
            if (mine(task)) {
                callback.start();
            }
        }
    }

    public void progress(CollageMultipleTaskUtil.MultiTask task, int current, int total) {
        synchronized (CollageMultiTaskCallback.class) {
            if (mine(task)) {
                callback.progress(current, total);
            }
        }
    }

    public void down(CollageMultipleTaskUtil.MultiTask task) {
        synchronized (CollageMultiTaskCallback.class) {
            if (mine(task)) {
                callback.down();
                callback = null;
                // The task is removed only if the map still holds this very task, so a newer task
                // started under the same key is kept.
                if (CollageMultipleTaskUtil.getInstance().getTasks().get(task.getTaskKey()) == task) {
                    CollageMultipleTaskUtil.getInstance().getTasks().remove(task.getTaskKey());
                }
            }
        }
    }

    public void failed(CollageMultipleTaskUtil.MultiTask task) {
        synchronized (CollageMultiTaskCallback.class) {
            if (mine(task)) {
                callback.failed();
                callback = null;
                if (CollageMultipleTaskUtil.getInstance().getTasks().get(task.getTaskKey()) == task) {
                    CollageMultipleTaskUtil.getInstance().getTasks().remove(task.getTaskKey());
                }
            }
        }
    }
}
