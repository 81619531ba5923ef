/*
 * Selects cloudy-daylight white balance: it marks the wb_cloudy_daylight view through
 * updateWbSelection, then passes the "cloudy-daylight" key to adjustWBChanged on the same
 * activity.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class CloudyDaylightWbClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public CloudyDaylightWbClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateCameraActivity.updateWbSelection(activity, activity.wb_cloudy_daylight);
        activity.adjustWBChanged("cloudy-daylight");
    }
}
