/*
 * Opens the settings screen: a click starts the activity class that the camera activity reports
 * from getCameraSettingActivity.
 */
package meltavik.best.libcamera.activity;

import android.content.Intent;
import android.view.View;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public OpenSettingsClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The target class comes from the activity at click time, so the camera screen decides
        // which settings screen opens.
        Class settingsClass = activity.getCameraSettingActivity();

        Intent intent = new Intent(activity, settingsClass);
        activity.startActivity(intent);
    }
}
