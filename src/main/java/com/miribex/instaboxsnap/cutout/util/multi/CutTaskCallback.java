package com.miribex.instaboxsnap.cutout.util.multi;

/**
 * Told the steps of one download task. The tag holds the task key it listens to; events of other
 * tasks are dropped by CutMultiTaskCallback.
 */
public abstract class CutTaskCallback {
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public abstract void start();

    public abstract void progress(int current, int total);

    public abstract void down();

    public abstract void failed();
}
