/*
 * Runs one fade on Android's CountDownTimer, ticking every 25 ms. It either ramps a ShowMessage's
 * alpha up and then down, or ramps a TakePictureLightView's alpha down over 300 ms. The
 * constructor used decides which of message and lightView is set. onTick and onFinish branch on
 * message being null. onFinish leaves the target hidden, and for a message it also clears running
 * and removes its child views.
 */
package countdown;

import android.os.CountDownTimer;
import android.view.View;

import meltavik.best.libcamera.view.countdowntimer.ShowMessage;
import meltavik.best.libcamera.view.countdowntimer.TakePictureLightView;

/**
 * Fades a ShowMessage in over its showDuration and out over its hideDuration, or fades the
 * capture light of a TakePictureLightView from full white to nothing.
 */
public final class CountDownTimerTask extends CountDownTimer {
    private static final long STEP = 25L;
    private static final long LIGHT_DURATION = 300L;

    public final ShowMessage message;
    public final TakePictureLightView lightView;
    public final long total;

    public CountDownTimerTask(ShowMessage message, long total) {
        super(total, STEP);
        this.message = message;
        this.lightView = null;
        this.total = total;
    }

    public CountDownTimerTask(TakePictureLightView lightView) {
        super(LIGHT_DURATION, STEP);
        this.message = null;
        this.lightView = lightView;
        this.total = LIGHT_DURATION;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time is what the timer has used of total, counted from the start.
        int elapsed = (int) (total - millisUntilFinished);
        if (message != null) {
            message.elapsed = elapsed;
            int alpha;
            if (elapsed < message.showDuration) {
                // Math.max(1, …) keeps a zero duration from dividing by zero. Example:
                // showDuration 200 and elapsed 100 give 255 * 100 / 200 = 127.
                alpha = 255 * elapsed / Math.max(1, message.showDuration);
            } else {
                // Example: showDuration 200, hideDuration 400 and elapsed 400 give 255 - 255 * 200
                // / 400 = 128. Ticks past the end go negative and are clamped to 0 on the next
                // line.
                alpha = 255 - 255 * (elapsed - message.showDuration) / Math.max(1, message.hideDuration);
            }
            ShowMessage.applyAlpha(message, Math.max(0, Math.min(255, alpha)));
        } else {
            // Example: elapsed 150 of 300 gives 255 - 38250 / 300 = 255 - 127 = 128.
            lightView.alpha = Math.max(0, 255 - 255 * elapsed / (int) total);
            TakePictureLightView.applyAlpha(lightView, lightView.alpha);
        }
    }

    @Override
    public void onFinish() {
        if (message != null) {
            message.running = false;
            message.removeAllViews();
            message.setVisibility(View.INVISIBLE);
        } else {
            // The last tick comes before the end and may leave some alpha, so onFinish sets it to
            // zero outright.
            lightView.alpha = 0;
            lightView.setVisibility(View.GONE);
        }
    }
}
