/*
 * Watches the toolbar animation so the move-axis bar is released when the toolbar has animated
 * away. The start and end values passed in at construction identify a hide; only the end callback
 * acts.
 */
package meltavik.best.libcamera.activity;

import android.animation.Animator;

public final class ToolbarHideAnimatorListener implements Animator.AnimatorListener {
    public final TemplateCameraActivity activity;
    public final float startValue;
    public final float endValue;

    public ToolbarHideAnimatorListener(TemplateCameraActivity activity, float startValue, float endValue) {
        this.activity = activity;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Cleanup runs only for an animation from a positive value to exactly 0, read here as a
        // hide; other animations, or one with no bar present, leave the bar and show_toolbar
        // unchanged.
        if (TemplateCameraActivity.getMoveAxisBar(activity) != null && startValue > 0 && endValue == 0) {
            TemplateCameraActivity.getMoveAxisBar(activity).releaseSelector();
            TemplateCameraActivity.clearMoveAxisBar(activity);
            activity.show_toolbar = false;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
