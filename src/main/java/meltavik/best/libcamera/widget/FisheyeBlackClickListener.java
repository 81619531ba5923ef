/*
 * Handles taps on the black fisheye option. It first marks the option on the bar. If a style
 * listener is set, it also applies FISHEYE_BLACK to the activity and records it in the static
 * settings field.
 */
package meltavik.best.libcamera.widget;

import android.view.View;

import meltavik.best.libcamera.activity.CameraWidgetListener;
import meltavik.best.libcamera.activity.TemplateCameraActivity;

public final class FisheyeBlackClickListener implements View.OnClickListener {
    public final CameraFisheyeBottomBar bottomBar;

    public FisheyeBlackClickListener(CameraFisheyeBottomBar bottomBar) {
        super();
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(View view) {
        CameraFisheyeBottomBar.FisheyeStyle style = CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_BLACK;
        CameraFisheyeBottomBar bar = this.bottomBar;
        bar.updateBackground(style);
        OnFisheyeStyleChangeListener listener = bar.styleChangeListener;
        if (listener != null) {
            // The listener must be a CameraWidgetListener, or this cast throws ClassCastException;
            // its activity field is the one updated.
            TemplateCameraActivity activity = ((CameraWidgetListener) listener).activity;
            TemplateCameraActivity.applyFisheyeStyle(activity, style);
            activity.updateFisheyeStyle(style);
            settings.CameraSettings.fisheyeStyle = style;
        }
    }
}
