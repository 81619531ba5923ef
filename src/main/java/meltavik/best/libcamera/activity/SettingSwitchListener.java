package meltavik.best.libcamera.activity;

import android.widget.CompoundButton;

import prefs.PrefsUtil;

/**
 * Saves each setting switch at once in the "setting" preferences, as "open" when checked and
 * "close" otherwise.
 */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final TemplateCameraSettingActivity activity;

    public SettingSwitchListener(TemplateCameraSettingActivity templateCameraSettingActivity, int i) {
        this.type = i;
        this.activity = templateCameraSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        // Type 0 stores shutter_sound and 1 stores frontmirror. Every other type stores
        // time_stamp, so a new type added without a case overwrites time_stamp.
        switch (this.type) {
            case 0:
                TemplateCameraSettingActivity templateCameraSettingActivity = this.activity;
                if (z) {
                    PrefsUtil.putString(templateCameraSettingActivity.getApplicationContext(), "setting", "shutter_sound", "open");
                    return;
                } else {
                    PrefsUtil.putString(templateCameraSettingActivity.getApplicationContext(), "setting", "shutter_sound", "close");
                    return;
                }
            case 1:
                TemplateCameraSettingActivity templateCameraSettingActivity2 = this.activity;
                if (z) {
                    PrefsUtil.putString(templateCameraSettingActivity2.getApplicationContext(), "setting", "frontmirror", "open");
                    return;
                } else {
                    PrefsUtil.putString(templateCameraSettingActivity2.getApplicationContext(), "setting", "frontmirror", "close");
                    return;
                }
            default:
                TemplateCameraSettingActivity templateCameraSettingActivity3 = this.activity;
                if (z) {
                    PrefsUtil.putString(templateCameraSettingActivity3.getApplicationContext(), "setting", "time_stamp", "open");
                    return;
                } else {
                    PrefsUtil.putString(templateCameraSettingActivity3.getApplicationContext(), "setting", "time_stamp", "close");
                    return;
                }
        }
    }
}
