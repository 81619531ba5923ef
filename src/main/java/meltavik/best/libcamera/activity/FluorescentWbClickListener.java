/*
 * Selects fluorescent white balance: it marks the wb_fluorescent view as selected through
 * updateWbSelection, then passes the "fluorescent" key to adjustWBChanged.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class FluorescentWbClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public FluorescentWbClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateCameraActivity.updateWbSelection(activity, activity.wb_fluorescent);
        activity.adjustWBChanged("fluorescent");
    }
}
