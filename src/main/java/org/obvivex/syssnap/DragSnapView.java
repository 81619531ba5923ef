package org.obvivex.syssnap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramerel.suit.square.widget.snap.DragSnapTextView;

import snaplisten.SnapListener;

/**
 * Layer of snap texts over a picture: each text is a full-width bar in the current text and
 * background colours that the user drags up and down. A long press or a double tap on a bar goes
 * to the listener; touches beside the bars pass through to the views below.
 */
public class DragSnapView extends FrameLayout {
    /** The bar added or touched last. */
    public TextView currentTextView;
    /** Colours of the next bar. */
    public int textColor = Color.WHITE;
    public int textBgColor = Color.parseColor("#88000000");

    private SnapListener snapListener;
    private final GestureDetector gestureDetector;
    private TextView touchedView;
    private float lastY;

    public DragSnapView(Context context) {
        this(context, null);
    }

    public DragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (snapListener != null) {
                    snapListener.longPressSnap();
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (snapListener != null) {
                    snapListener.doubleTapSnap(touchedView);
                }
                return true;
            }
        });
    }

    public void setOnSnapListener(SnapListener listener) {
        snapListener = listener;
    }

    /** Adds a bar with the text (its emoji spans kept) across the middle. */
    public void addText(CharSequence text) {
        DragSnapTextView tv = new DragSnapTextView(getContext(), textColor, textBgColor);
        tv.setText(new SpannableStringBuilder(text));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        currentTextView = tv;
    }

    /** Whether the view is one of the bars of this layer. */
    public boolean containsTextView(TextView tv) {
        return tv != null && indexOfChild(tv) >= 0;
    }

    /** Takes a bar off the layer (to edit it again); false when it is not one of its bars. */
    public boolean removeTextView(TextView tv) {
        if (!containsTextView(tv)) {
            return false;
        }
        removeView(tv);
        if (currentTextView == tv) {
            currentTextView = null;
        }
        return true;
    }

    private TextView snapAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == VISIBLE
                    && x >= child.getLeft() + child.getTranslationX() && x <= child.getRight() + child.getTranslationX()
                    && y >= child.getTop() + child.getTranslationY() && y <= child.getBottom() + child.getTranslationY()) {
                return (TextView) child;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchedView = snapAt(event.getX(), event.getY());
            if (touchedView == null) {
                return false;
            }
            currentTextView = touchedView;
            lastY = event.getY();
        }
        if (touchedView == null) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                TextView tv = touchedView;
                float ty = tv.getTranslationY() + event.getY() - lastY;
                // The bar stays inside this view.
                ty = Math.max(-tv.getTop(), Math.min(getHeight() - tv.getBottom(), ty));
                tv.setTranslationY(ty);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedView = null;
                break;
        }
        return true;
    }

    /** Draws the bars onto an output canvas, scaled from this view's size to the canvas's. */
    public void drawToCanvas(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        int saved = canvas.save();
        canvas.scale((float) canvas.getWidth() / getWidth(), (float) canvas.getHeight() / getHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            canvas.save();
            canvas.translate(child.getLeft() + child.getTranslationX(), child.getTop() + child.getTranslationY());
            child.draw(canvas);
            canvas.restore();
        }
        canvas.restoreToCount(saved);
    }
}
