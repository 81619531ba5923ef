/*
 * Saves a camera setting each time a switch is toggled. The type fixed at construction picks the
 * preference key, and the checked state is stored as the string "open" or "close" under the
 * "setting" preferences name.
 */
package meltavik.best.libcamera.activity;

import android.widget.CompoundButton;

import prefs.PrefsUtil;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects shutter_sound, 1 selects frontmirror, and every other value selects time_stamp.
     */
    public final int type;
    public final TemplateCameraSettingActivity activity;

    public SettingSwitchListener(TemplateCameraSettingActivity templateCameraSettingActivity, int type) {
        this.type = type;
        this.activity = templateCameraSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.type) {
            case 0:
                if (isChecked) {
                    // The values are the strings "open" and "close", not booleans, so readers of
                    // these keys must compare against those exact strings.
                    PrefsUtil.putString(activity.getApplicationContext(), "setting", "shutter_sound", "open");
                    return;
                } else {
                    PrefsUtil.putString(activity.getApplicationContext(), "setting", "shutter_sound", "close");
                    return;
                }
            case 1:
                if (isChecked) {
                    PrefsUtil.putString(activity.getApplicationContext(), "setting", "frontmirror", "open");
                    return;
                } else {
                    PrefsUtil.putString(activity.getApplicationContext(), "setting", "frontmirror", "close");
                    return;
                }
            // Any type other than 0 and 1 writes time_stamp, so an unexpected type still changes
            // that setting.
            default:
                if (isChecked) {
                    PrefsUtil.putString(activity.getApplicationContext(), "setting", "time_stamp", "open");
                    return;
                } else {
                    PrefsUtil.putString(activity.getApplicationContext(), "setting", "time_stamp", "close");
                    return;
                }
        }
    }
}
