/*
 * Frame layout that shows a text message and drives it with a CountDownTimerTask built from this
 * view and a total duration. show2 must run first: it builds the text view from the stored style
 * fields and creates the timer. start then runs that timer. The static applyAlpha fades the
 * current text and background together.
 */
package meltavik.best.libcamera.view.countdowntimer;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import countdown.CountDownTimerTask;

public class ShowMessage extends FrameLayout {

    public static final int STATE_IDLE = 0;

    public final Context context;
    public TextView textView;
    public int fontColor;
    public CountDownTimerTask timer;
    public int elapsed = 0;
    public int backgroundColor;
    public int showDuration;
    public int hideDuration;
    public boolean running;
    public float textSize = 16f;

    public ShowMessage(Context context) {
        super(context);
        this.context = context;
        reset();
    }

    public static void applyAlpha(ShowMessage view, int alpha) {
        view.setMyAlpha(alpha);
    }

    /**
     * Needs show2 to have run, since textView and its background are only set there.
     */
    private void setMyAlpha(int alpha) {
        textView.getBackground().setAlpha(alpha);
        int color = fontColor;
        // Keeps fontColor's RGB and swaps in alpha; fontColor 0xffffffff with alpha 128 gives
        // 0x80ffffff.
        textView.setTextColor(Color.argb(alpha, color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff));
    }

    public final void reset() {
        timer = null;
        elapsed = 0;
        fontColor = 0xffffffff;
        // This value has a zero alpha byte, so unless setBackgroundColor is called, new text views
        // get a transparent background.
        backgroundColor = 0xffffff;
        showDuration = 1000;
        hideDuration = 1000;
        running = false;
        textSize = 16f;
    }

    public ShowMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        reset();
    }

    public ShowMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        reset();
    }

    /**
     * Replaces the shown text view and creates a new timer; start() runs it.
     */
    public final void show2(String message) {
        // Fixed on every call, so each message timer lasts 500 + 1000 = 1500 ms.
        showDuration = 500;
        hideDuration = 1000;

        // A running message's view and timer are dropped before the new ones are made, so only one
        // text view and one timer exist at a time.
        if (running) {
            removeAllViews();
            textView = null;
            timer.cancel();
            timer = null;
        }
        textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(fontColor);
        textView.setTextSize(textSize);
        textView.setBackgroundColor(backgroundColor);
        addView(textView);
        // The timer is only created here; start will not run it on its own.
        timer = new CountDownTimerTask(this, this.showDuration + this.hideDuration);
    }

    public final void start() {
        CountDownTimer current = timer;
        // Without show2 there is no timer, so this shows a toast and does nothing else.
        if (current == null) {
            Toast.makeText(context, "MessageShow:NOT INIT TIMER", Toast.LENGTH_SHORT).show();
            return;
        }
        // Restarting cancels the current countdown, so elapsed counts from zero again.
        if (running) {
            current.cancel();
        }
        elapsed = 0;
        setVisibility(VISIBLE);
        running = true;
        timer.start();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only stores the colour and does not call the superclass; it takes effect when show2
        // builds the next text view.
        backgroundColor = color;
    }

    @Override
    public void setBackgroundResource(int resource) {
        // Only changes the text view shown now; before show2 it does nothing, and the next show2
        // builds a view with backgroundColor instead.
        if (textView != null) {
            textView.setBackgroundResource(resource);
        }
    }

    public void setFontColor(int color) {
        fontColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
