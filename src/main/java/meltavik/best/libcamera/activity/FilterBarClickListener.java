/*
 * Every click is handed to the activity's onFilterBarClick method; the clicked view is ignored.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class FilterBarClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public FilterBarClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onFilterBarClick();
    }
}
