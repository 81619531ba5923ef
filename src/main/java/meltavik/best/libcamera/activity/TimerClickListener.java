/*
 * Each click moves the activity's shot interval through 0 (manual), 2 and 4 seconds. It updates
 * the timer label text and icon, stores the value in CameraSettings and shows the label.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import meltavik.best.libcamera.R;
import settings.CameraSettings;

public final class TimerClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public TimerClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TemplateCameraActivity a = this.activity;
        TemplateCameraActivity.getTimerLabel(a).setTextSize(24F);
        // The float flag is compared exactly; the values written here, 0, 2 and 4, are exact in
        // float.
        if (a.mTimerFlag == 0f) {
            a.mTimerFlag = 2f;
            TemplateCameraActivity.getTimerLabel(a).setMessage(a.getString(R.string.interval) + " 2S");
            TemplateCameraActivity.getTimerIcon(a).setImageBitmap(TemplateCameraActivity.getInterval2Bitmap(a));
        } else if (a.mTimerFlag == 2f) {
            a.mTimerFlag = 4f;
            TemplateCameraActivity.getTimerLabel(a).setMessage(a.getString(R.string.interval) + " 4S");
            TemplateCameraActivity.getTimerIcon(a).setImageBitmap(TemplateCameraActivity.getInterval4Bitmap(a));
        } else {
            a.mTimerFlag = 0f;
            TemplateCameraActivity.getTimerLabel(a).setMessage(a.getString(R.string.manual));
            TemplateCameraActivity.getTimerIcon(a).setImageBitmap(TemplateCameraActivity.getManualBitmap(a));
        }
        CameraSettings.timerFlag = a.mTimerFlag;
        TemplateCameraActivity.getTimerLabel(a).show();
    }
}
