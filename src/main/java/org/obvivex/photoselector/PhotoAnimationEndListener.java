package org.obvivex.photoselector;

import android.view.animation.Animation;

/** After an album is picked in the single selector, closes its album list once the list has animated out. */
public final class PhotoAnimationEndListener implements Animation.AnimationListener {
    public final PhotoItemClickHandler handler;
    public final int kind;

    public PhotoAnimationEndListener(PhotoItemClickHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SinglePhotoSelectorActivity activity = (SinglePhotoSelectorActivity) handler.activity;
        activity.isShowDirList = false;
        activity.selectDir.setImageResource(R.drawable.drop_down);
        new HideListAnimationListener(activity, 1).onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
