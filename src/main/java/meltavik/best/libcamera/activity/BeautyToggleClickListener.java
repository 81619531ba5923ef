/*
 * Switches the beauty smoothing filter on or off each time the beauty button is clicked. It reads
 * and writes the on/off flag, the filter, the button image and the global CameraSettings.beautyOn
 * through the activity's static accessors.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import org.obvivex.instafilter.filter.gpu.newfilter.GPUImageSmoothFilter;

import settings.CameraSettings;

public final class BeautyToggleClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public BeautyToggleClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TemplateCameraActivity.isBeautyOn(activity)) {
            // The check picks which constructor builds the GPUImageSmoothFilter: the int one when
            // it returns true, the float one otherwise.
            if (TemplateCameraActivity.CheckBeautyFilter(activity)) {
                TemplateCameraActivity.setBeautyFilter(activity, new GPUImageSmoothFilter(1));
            } else {
                TemplateCameraActivity.setBeautyFilter(activity, new GPUImageSmoothFilter(1.0f));
            }

            // The mix and level are set on whichever instance was just stored, so both constructor
            // branches end with the same settings.
            TemplateCameraActivity.getBeautyFilter(activity).setMix2(0.8f);
            TemplateCameraActivity.getBeautyFilter(activity).setBeautyLevel(5);

            TemplateCameraActivity.getBeautyButton(activity).setImageBitmap(TemplateCameraActivity.getBeautyOnBitmap(activity));
            TemplateCameraActivity.setBeautyOn(activity, true);
        } else {
            TemplateCameraActivity.setBeautyFilter(activity, null);
            TemplateCameraActivity.getBeautyButton(activity).setImageBitmap(TemplateCameraActivity.getBeautyOffBitmap(activity));
            TemplateCameraActivity.setBeautyOn(activity, false);
        }

        // This is copied after either branch, so CameraSettings.beautyOn always matches the flag
        // as it stands after the click; resetFilter runs once the filter, icon and flag all hold
        // the new state.
        CameraSettings.beautyOn = TemplateCameraActivity.isBeautyOn(activity);
        activity.resetFilter();
    }
}
