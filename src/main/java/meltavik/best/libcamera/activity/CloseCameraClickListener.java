/*
 * Closes the camera screen: a click finishes the TemplateCameraActivity it was built with, and
 * does no other cleanup here.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class CloseCameraClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public CloseCameraClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
