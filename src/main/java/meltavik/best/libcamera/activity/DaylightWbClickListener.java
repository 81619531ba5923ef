/*
 * Selects daylight white balance: it marks the wb_daylight view as selected through
 * updateWbSelection, then passes the "daylight" key to adjustWBChanged.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class DaylightWbClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public DaylightWbClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateCameraActivity.updateWbSelection(activity, activity.wb_daylight);
        activity.adjustWBChanged("daylight");
    }
}
