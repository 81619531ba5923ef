/*
 * A click handler that closes the settings activity it was built with by calling finish on it;
 * nothing is saved here.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final TemplateCameraSettingActivity activity;

    public FinishClickListener(TemplateCameraSettingActivity templateCameraSettingActivity) {
        this.activity = templateCameraSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.finish();
    }
}
