/*
 * Handles taps on the white fisheye option. It updates the bar's highlight, then hands
 * FISHEYE_WHITE to the activity and the static settings field when a listener exists.
 */
package meltavik.best.libcamera.widget;

import android.view.View;

import meltavik.best.libcamera.activity.CameraWidgetListener;
import meltavik.best.libcamera.activity.TemplateCameraActivity;

public final class FisheyeWhiteClickListener implements View.OnClickListener {
    public final CameraFisheyeBottomBar bottomBar;

    public FisheyeWhiteClickListener(CameraFisheyeBottomBar bottomBar) {
        super();
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(View view) {
        CameraFisheyeBottomBar.FisheyeStyle style = CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_WHITE;
        CameraFisheyeBottomBar bar = this.bottomBar;
        bar.updateBackground(style);
        OnFisheyeStyleChangeListener listener = bar.styleChangeListener;
        // Without a listener only the highlight changes; the activity and settings keep their
        // previous style.
        if (listener != null) {
            TemplateCameraActivity activity = ((CameraWidgetListener) listener).activity;
            TemplateCameraActivity.applyFisheyeStyle(activity, style);
            activity.updateFisheyeStyle(style);
            settings.CameraSettings.fisheyeStyle = style;
        }
    }
}
