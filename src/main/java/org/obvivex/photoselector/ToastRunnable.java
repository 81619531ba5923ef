package org.obvivex.photoselector;

/** Tells the user that the camera gave back no picture. */
public final class ToastRunnable implements Runnable {
    public final MultiPhotoSelectorActivity activity;
    public final int kind;

    public ToastRunnable(MultiPhotoSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showToast(activity.getResources().getString(R.string.pic_not_exist));
    }
}
