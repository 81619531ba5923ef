/*
 * Toggles the vignette effect. It flips the icon and the flag, creates a new
 * GPUImageVignetteFilter when turning on or clears it when turning off, stores the flag in
 * CameraSettings and then rebuilds the filter chain.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import settings.CameraSettings;
import org.obvivex.instafilter.filter.gpu.vignette.GPUImageVignetteFilter;

public final class VignetteClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public VignetteClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TemplateCameraActivity a = this.activity;
        if (TemplateCameraActivity.isVignetteOn(a)) {
            TemplateCameraActivity.getVignetteIcon(a).setImageBitmap(TemplateCameraActivity.getVignetteOffBitmap(a));
            TemplateCameraActivity.setVignetteEnabled(a, false);
            TemplateCameraActivity.setVignetteFilter(a, null);
        } else {
            TemplateCameraActivity.getVignetteIcon(a).setImageBitmap(TemplateCameraActivity.getVignetteOnBitmap(a));
            TemplateCameraActivity.setVignetteEnabled(a, true);
            // Each time vignette is turned on, a fresh filter instance is created rather than an
            // earlier one being reused.
            TemplateCameraActivity.setVignetteFilter(a, new GPUImageVignetteFilter());
        }

        // The setting is read back from the activity after the toggle, so it records the new
        // state.
        CameraSettings.vignetteEnabled = TemplateCameraActivity.isVignetteOn(a);
        // resetFilter runs last, so it sees the updated vignette filter.
        a.resetFilter();
    }
}
