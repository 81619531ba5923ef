package org.obvivex.syssnap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import snaplisten.AnimationEndListener;

/**
 * Root layout of the snap text editor. The window resizes it when the soft keyboard opens or
 * closes; each such change of height is passed on as the room above the keyboard and the
 * keyboard's height, so a bar can put its own panel where the keyboard was.
 */
public class KeyboardLayout extends RelativeLayout {
    private AnimationEndListener listener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout and width changes (rotation) are no keyboard.
        if (listener == null || oldh == 0 || oldw != w || h == oldh) {
            return;
        }
        listener.onMeltavikChanged(h < oldh, w, Math.min(h, oldh), Math.abs(oldh - h));
    }
}
