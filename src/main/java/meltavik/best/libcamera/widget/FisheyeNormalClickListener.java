/*
 * Handles taps on the normal fisheye option. It marks the option on the bar. When a style listener
 * is set, it applies FISHEYE_NORMAL to the activity and saves it in the shared settings.
 */
package meltavik.best.libcamera.widget;

import android.view.View;

import meltavik.best.libcamera.activity.CameraWidgetListener;
import meltavik.best.libcamera.activity.TemplateCameraActivity;

public final class FisheyeNormalClickListener implements View.OnClickListener {
    public final CameraFisheyeBottomBar bottomBar;

    public FisheyeNormalClickListener(CameraFisheyeBottomBar bottomBar) {
        super();
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(View view) {
        CameraFisheyeBottomBar.FisheyeStyle style = CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_NORMAL;
        this.bottomBar.updateBackground(style);
        OnFisheyeStyleChangeListener listener = this.bottomBar.styleChangeListener;
        if (listener != null) {
            TemplateCameraActivity activity = ((CameraWidgetListener) listener).activity;
            TemplateCameraActivity.applyFisheyeStyle(activity, style);
            activity.updateFisheyeStyle(style);
            // Static field, so every reader sees the last style picked from any bar.
            settings.CameraSettings.fisheyeStyle = style;
        }
    }

}
