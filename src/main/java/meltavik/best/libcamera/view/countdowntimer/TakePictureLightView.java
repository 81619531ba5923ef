/*
 * Frame layout whose background alpha can be set through the static applyAlpha; it holds a
 * CountDownTimerTask made with the view itself.
 */
package meltavik.best.libcamera.view.countdowntimer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import countdown.CountDownTimerTask;

public class TakePictureLightView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public int alpha = 0;
    /**
     * The field initializer runs before each constructor body, so the task gets this view before
     * alpha is set to zero.
     */
    public final CountDownTimerTask countDown = new CountDownTimerTask(this);

    public TakePictureLightView(Context context) {
        super(context);
        alpha = 0;
    }

    public static void applyAlpha(TakePictureLightView view, int value) {
        view.setMyAlpha(value);
    }

    /**
     * Needs a background drawable on the view, or getBackground gives nothing to fade.
     */
    private void setMyAlpha(int value) {
        getBackground().setAlpha(value);
    }

    public TakePictureLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        alpha = 0;
    }

    public TakePictureLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        alpha = 0;
    }

}
