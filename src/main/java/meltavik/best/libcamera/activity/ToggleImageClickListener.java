/*
 * Flips the activity's flash-on flag on each click and shows the matching on or off bitmap in the
 * flash icon. Camera parameters and CameraSettings are not touched here.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class ToggleImageClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public ToggleImageClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateCameraActivity a = this.activity;
        if (TemplateCameraActivity.isFlashOn(a)) {
            TemplateCameraActivity.setFlashOn(a, false);
            TemplateCameraActivity.getFlashIcon(a).setImageBitmap(TemplateCameraActivity.getFlashOffBitmap(a));
        } else {
            TemplateCameraActivity.setFlashOn(a, true);
            TemplateCameraActivity.getFlashIcon(a).setImageBitmap(TemplateCameraActivity.getFlashOnBitmap(a));
        }
    }
}
