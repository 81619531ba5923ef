/*
 * Each click moves the activity's countdown through 0, 3, 5, 7 and back to 0 seconds. It swaps the
 * countdown icon and the timer label text to match, copies the new value into the static
 * CameraSettings and shows the label.
 */
package meltavik.best.libcamera.activity;

import android.view.View;
import android.widget.ImageView;

import meltavik.best.libcamera.R;
import settings.CameraSettings;

public final class CountdownClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public CountdownClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateCameraActivity a = this.activity;
        ImageView imgCount = a.findViewById(R.id.count_down);
        // The text size is reset to 24 on every click, before the message changes.
        TemplateCameraActivity.getTimerLabel(a).setTextSize(24F);
        int i = a.countdown;
        // A value other than 0, 3, 5 or 7 matches no branch. The countdown then stays unchanged,
        // but it is still written to settings and the label is still shown with its old message.
        if (i == 0) {
            a.countdown = 3;
            imgCount.setImageBitmap(TemplateCameraActivity.getCountdown3Bitmap(a));
            TemplateCameraActivity.getTimerLabel(a).setMessage(a.getString(R.string.countdown) + " 3S");
        } else if (i == 3) {
            a.countdown = 5;
            imgCount.setImageBitmap(TemplateCameraActivity.getCountdown5Bitmap(a));
            TemplateCameraActivity.getTimerLabel(a).setMessage(a.getString(R.string.countdown) + " 5S");
        } else if (i == 5) {
            a.countdown = 7;
            imgCount.setImageBitmap(TemplateCameraActivity.getCountdown7Bitmap(a));
            TemplateCameraActivity.getTimerLabel(a).setMessage(a.getString(R.string.countdown) + " 7S");
        } else if (i == 7) {
            a.countdown = 0;
            imgCount.setImageBitmap(TemplateCameraActivity.getCountdownOffBitmap(a));
            TemplateCameraActivity.getTimerLabel(a).setMessage(a.getString(R.string.flash_light_off));
        }
        CameraSettings.countdown = a.countdown;
        TemplateCameraActivity.getTimerLabel(a).show();
    }
}
