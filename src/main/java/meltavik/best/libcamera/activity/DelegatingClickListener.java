/*
 * Every click is forwarded to the activity's static openSettings helper; the clicked view is
 * ignored.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public DelegatingClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateCameraActivity.openSettings(this.activity);
    }
}
