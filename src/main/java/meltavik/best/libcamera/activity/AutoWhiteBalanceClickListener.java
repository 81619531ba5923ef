/*
 * Click handler for the automatic white-balance option. It marks the activity's auto view as
 * selected, then passes the mode string "auto" to the activity's white-balance update, in that
 * order.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class AutoWhiteBalanceClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public AutoWhiteBalanceClickListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TemplateCameraActivity activity = this.activity;
        TemplateCameraActivity.selectWhiteBalanceView(activity, activity.wb_auto);
        activity.adjustWBChanged("auto");
    }
}
