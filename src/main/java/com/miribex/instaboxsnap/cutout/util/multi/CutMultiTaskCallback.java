/*
 * Wraps one CutTaskCallback and forwards task events to it only while the callback's tag is a
 * String equal to the task's key. A listener that has since been re-tagged for another URL
 * therefore stops hearing from the old task. Every method locks on the class object, so event
 * delivery is serialised across all instances. After down or failed, the wrapped callback is
 * dropped and the task is removed from CutMultipleTaskUtil's shared map, so any later events are
 * ignored.
 */
package com.miribex.instaboxsnap.cutout.util.multi;

import android.text.TextUtils;

public class CutMultiTaskCallback {
    private CutTaskCallback callback;

    public CutMultiTaskCallback(CutTaskCallback callback) {
        this.callback = callback;
    }

    /**
     * A null callback is allowed because startTask may pass one; every method then does nothing.
     */
    public void start(CutMultipleTaskUtil.MultiTask task) {
        synchronized (CutMultiTaskCallback.class) {
            if (callback != null && callback.getTag() instanceof String
                    && TextUtils.equals(task.getTaskKey(), (String) callback.getTag())) {
                this.callback.start();
            }
        }
    }

    public void progress(CutMultipleTaskUtil.MultiTask task, int current, int total) {
        synchronized (CutMultiTaskCallback.class) {
            if(callback != null && callback.getTag() instanceof String
                    && TextUtils.equals(task.getTaskKey(), (String)callback.getTag())) {
                this.callback.progress(current, total);
            }
        }
    }

    public void down(CutMultipleTaskUtil.MultiTask task) {
        synchronized (CutMultiTaskCallback.class) {
            if(callback != null && callback.getTag() instanceof String && TextUtils.equals(task.getTaskKey(), (String)callback.getTag())) {
                this.callback.down();
                // Clearing the reference makes completion one-shot: later progress, down or failed
                // events are ignored.
                callback = null;
                try {
                    // This removes the finished task from the shared map when it is still the
                    // entry for its key, so a newer task for the same URL stays registered.
                    if (CutMultipleTaskUtil.getInstance().getTasks().get(task.getTaskKey()) == task) {
                        CutMultipleTaskUtil.getInstance().getTasks().remove(task.getTaskKey());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void failed(CutMultipleTaskUtil.MultiTask task) {
        synchronized (CutMultiTaskCallback.class) {
            // Works like down(): it notifies once, drops the callback and unregisters the task
            // only when the map still holds this exact task.
            if(callback != null && callback.getTag() instanceof String && TextUtils.equals(task.getTaskKey(), (String)callback.getTag())) {
                callback.failed();
                callback = null;
                try {
                    if (CutMultipleTaskUtil.getInstance().getTasks().get(task.getTaskKey()) == task) {
                        CutMultipleTaskUtil.getInstance().getTasks().remove(task.getTaskKey());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
