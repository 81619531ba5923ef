/*
 * Handles taps on the blur fisheye option, which the bar creates hidden. It updates the bar's
 * highlight. Only when a style listener is set does it pass FISHEYE_BLUR to the activity and store
 * it in the static settings field.
 */
package meltavik.best.libcamera.widget;

import android.view.View;

import meltavik.best.libcamera.activity.CameraWidgetListener;
import meltavik.best.libcamera.activity.TemplateCameraActivity;

public final class FisheyeBlurClickListener implements View.OnClickListener {
    public final CameraFisheyeBottomBar bottomBar;

    public FisheyeBlurClickListener(CameraFisheyeBottomBar bottomBar) {
        super();
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(View view){
        CameraFisheyeBottomBar.FisheyeStyle style = CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_BLUR;
        CameraFisheyeBottomBar bar = this.bottomBar;
        bar.updateBackground(style);
        OnFisheyeStyleChangeListener listener = bar.styleChangeListener;
        if (listener != null) {
            // Throws ClassCastException unless the listener is a CameraWidgetListener.
            TemplateCameraActivity activity = ((CameraWidgetListener) listener).activity;
            TemplateCameraActivity.applyFisheyeStyle(activity, style);
            activity.updateFisheyeStyle(style);
            settings.CameraSettings.fisheyeStyle = style;
        }
    }
}
