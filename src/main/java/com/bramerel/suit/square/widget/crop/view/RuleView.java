/*
 * Draws a ruler of 18 units with a long tick per unit and a short one per half unit, and turns the
 * scroll position of its horizontal scroll view into a value. The view is padded by half the
 * scroll view's width on each side, so scrolling by x pixels brings value x / unitWidth under the
 * scroll view's middle. The scroll view has to forward its scroll changes to setScrollerChanged.
 */
package com.bramerel.suit.square.widget.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Ruler inside a horizontal scroll view: values 0..18 (9 in the middle), one unit per unitWidth
 * pixels. Scrolling reports the value under the middle of the scroll view.
 */
public class RuleView extends View {
    public static final float MAX_VALUE = 18f;

    public interface onChangedListener {
        void onSlide(float val);
    }

    private onChangedListener listener;
    private HorizontalScrollView scrollView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unitWidth;
    private float value = 9f;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unitWidth = 30f * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
    }

    public void onChangedListener(onChangedListener listener) {
        this.listener = listener;
    }

    public void setHorizontalScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
        if (scrollView != null) {
            scrollView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                // Only a width change re-measures, since the side padding depends on the scroll
                // view's width; posting keeps the request out of the running layout pass.
                if (r - l != or - ol) {
                    post(this::requestLayout);
                }
            });
        }
    }

    private int sidePadding() {
        return scrollView != null ? scrollView.getWidth() / 2 : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (MAX_VALUE * unitWidth) + 2 * sidePadding();
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /** Scrolls so that value sits in the middle; reports nothing. */
    public void setDefaultScaleValue(float value) {
        this.value = value;
        if (scrollView != null) {
            // Scroll offset for value units; e.g. 9 at a unit width of 30 pixels is 270, posted so
            // it runs after the scroll view is laid out.
            final int x = (int) (value * unitWidth);
            scrollView.post(() -> scrollView.scrollTo(x, 0));
        }
    }

    public float getValue() {
        return value;
    }

    public void setScrollerChanged(int l, int t, int oldl, int oldt) {
        // Clamps to 0..18, and the listener fires only when the value changes.
        float v = Math.max(0f, Math.min(MAX_VALUE, l / unitWidth));
        if (v != value) {
            value = v;
            if (listener != null) {
                listener.onSlide(v);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pad = (getWidth() - (int) (MAX_VALUE * unitWidth)) / 2;
        int h = getHeight();
        for (int i = 0; i <= MAX_VALUE * 2; i++) {
            float x = pad + i * unitWidth / 2f;
            float len = i % 2 == 0 ? h / 2f : h / 4f;
            canvas.drawLine(x, h - len, x, h, paint);
        }
    }
}
