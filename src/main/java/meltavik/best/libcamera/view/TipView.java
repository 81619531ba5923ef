package meltavik.best.libcamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A centred label over the camera preview that shows a short message (flash mode, timer choice)
 * and hides itself again after a second and a half.
 */
public class TipView extends AppCompatTextView {
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.INVISIBLE);
        }
    };

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTipText(String text) {
        setText(text);
    }

    public void setMessage(String text) {
        setText(text);
    }

    public void showTip() {
        removeCallbacks(hide);
        setVisibility(View.VISIBLE);
        postDelayed(hide, 1500L);
    }

    public void show() {
        showTip();
    }
}
