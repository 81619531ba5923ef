/*
 * Plays the capture light effect when the camera fires its shutter callback, showing the
 * activity's TakePictureLightView and starting its countdown.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.view.View;

import meltavik.best.libcamera.view.countdowntimer.TakePictureLightView;

public final class ShutterLightListener implements Camera.ShutterCallback {
    public final TemplateCameraActivity activity;

    public ShutterLightListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShutter() {
        TemplateCameraActivity.getTakePictureLightView(activity).setVisibility(View.VISIBLE);
        TakePictureLightView view = TemplateCameraActivity.getTakePictureLightView(activity);
        // Alpha is reset to 0 before the countdown starts, so every shot's effect starts from the
        // same point even if the last one stopped early.
        view.alpha = 0;
        view.setVisibility(View.VISIBLE);
        view.countDown.start();
    }
}
