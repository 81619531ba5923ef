/*
 * Returns the camera screen's bottom area to its default layout. It resets the bottom buttons,
 * shows the toolbar container empty, and drops any frame, mirror, fisheye or move-axis bar that
 * was open.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class ResetBottomBarClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public ResetBottomBarClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetBottomButton();
        activity.mToolbarContainer.setVisibility(View.VISIBLE);
        activity.toolbar.removeAllViews();
        if (activity.frameBorderItems != null) {
            // The frame items are reset before the field is cleared, so their own cleanup runs
            // while they are still reachable.
            activity.frameBorderItems.reset();
            activity.frameBorderItems = null;
        }
        if (activity.mirrorBottomBar != null) {
            activity.mirrorBottomBar = null;
        }
        if (activity.fisheyeBottomBar != null) {
            activity.fisheyeBottomBar = null;
        }

        // The move-axis bar releases its selector before the activity clears it, in the same order
        // used when the toolbar hide animation ends.
        if (TemplateCameraActivity.getMoveAxisBar(activity) != null) {
            TemplateCameraActivity.getMoveAxisBar(activity).releaseSelector();
            TemplateCameraActivity.clearMoveAxisBar(activity);
        }
    }
}
