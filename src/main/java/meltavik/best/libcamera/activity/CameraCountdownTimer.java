/*
 * Drives the self-timer before a shot. Each tick shows the remaining whole seconds as a large
 * number in the activity's delay message view, replacing any number still on screen. The finish
 * hands off to picture taking and then tells the activity the countdown ended.
 */
package meltavik.best.libcamera.activity;

import android.widget.TextView;

import meltavik.best.libcamera.view.countdowntimer.ShowMessage;

public final class CameraCountdownTimer extends countdown.TickTimer {
    public final TemplateCameraActivity activity;

    public CameraCountdownTimer(TemplateCameraActivity templateCameraActivity, long millisInFuture) {
        super(millisInFuture);
        this.activity = templateCameraActivity;
    }

    @Override // countdown.TickTimer
    public final void onTick(long millisUntilFinished) {
        TemplateCameraActivity activity = this.activity;
        // Sets the text size on the message view itself; the number's own TextView gets 72 below.
        TemplateCameraActivity.getDelayMessageView(activity).setTextSize(24.5f);
        ShowMessage message = TemplateCameraActivity.getDelayMessageView(activity);
        // Adds one so the display counts down to 1, not 0: with 2300 ms left, 2300/1000 = 2, shown
        // as 3.
        String text = String.valueOf((millisUntilFinished / 1000) + 1);
        // Drop the message that is still on screen before showing the next one
        if (message.running) {
            message.removeAllViews();
            message.textView = null;
            message.timer.cancel();
            message.timer = null;
        }
        (message.textView = new TextView(message.context)).setText(text);
        message.textView.setTextColor(message.fontColor);
        message.textView.setBackgroundColor(message.backgroundColor);
        message.textView.setTextSize(72.0f);
        message.addView(message.textView);
        // The new timer covers show plus hide time, so a number stays for one full cycle unless
        // the next tick cancels it first.
        message.timer = new countdown.CountDownTimerTask(message, message.showDuration + message.hideDuration);
        TemplateCameraActivity.getDelayMessageView(activity).start();
    }

    @Override // countdown.TickTimer
    public final void onFinish() {
        activity.preTakePicture();
        TemplateCameraActivity.onCountdownFinished(activity);
    }
}
