/*
 * Click handler for the incandescent white-balance option. It marks that option's view as selected
 * in the camera activity, then applies the mode by passing "incandescent" to the activity's
 * white-balance update.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class IncandescentWhiteBalanceClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public IncandescentWhiteBalanceClickListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TemplateCameraActivity activity = this.activity;
        TemplateCameraActivity.selectWhiteBalanceView(activity, activity.wb_incandescent);
        activity.adjustWBChanged("incandescent");
    }
}
