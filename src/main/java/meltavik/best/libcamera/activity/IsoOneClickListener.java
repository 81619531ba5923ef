/*
 * Applies one fixed ISO value chosen at construction. On click it passes the activity's ISO
 * parameters and that value to adjustISOChanged, then marks the view from getIsoOneView as the
 * selected one.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class IsoOneClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;
    public final String isoValue;

    public IsoOneClickListener(TemplateCameraActivity activity, String isoValue) {
        this.activity = activity;
        this.isoValue = isoValue;
    }

    @Override
    public void onClick(View v) {
        activity.adjustISOChanged(TemplateCameraActivity.getIsoParameters(activity), isoValue);
        TemplateCameraActivity.updateIsoSelection(activity, TemplateCameraActivity.getIsoOneView(activity));
    }
}
