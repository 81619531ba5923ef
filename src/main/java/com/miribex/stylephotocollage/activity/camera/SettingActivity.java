/*
 * Uses the template camera settings screen unchanged.
 */
package com.miribex.stylephotocollage.activity.camera;

import meltavik.best.libcamera.activity.TemplateCameraSettingActivity;

public class SettingActivity extends TemplateCameraSettingActivity {
}
