/*
 * Draws three dots side by side whose radii pulse in turn, driven by one looping ValueAnimator
 * whose only job is to repaint the view on each frame. The animator runs only while the view is
 * attached and shown. Visibility changes and attaching start it, while hiding and detaching cancel
 * it. onDraw reads its current phase to size each dot. show and hide only change visibility, so
 * they reach the animator through onVisibilityChanged.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A busy indicator: three dots pulsing one after another while shown. */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> invalidate());
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks the ancestors, so a visible view inside a hidden parent keeps the
        // animator stopped.
        if (visibility == VISIBLE && isShown()) {
            // The guard stops a repeated VISIBLE from restarting the cycle at phase 0.
            if (!animator.isStarted()) animator.start();
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown() && !animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before super stops further update callbacks from invalidating a view that is
        // leaving its window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each dot gets a third of the width, so its radius is at most w/6, and it must also fit
        // the height. Example: w=120, h=30 gives min(20, 15) * 0.9 = 13.5.
        float maxRadius = Math.min(w / 6f, h / 2f) * 0.9f;
        float phase = (Float) animator.getAnimatedValue();
        for (int i = 0; i < 3; i++) {
            // Each dot lags the previous by a third of the cycle and swells from 30% to full size.
            float t = (phase + 1f - i / 3f) % 1f;
            // Example: phase 0.5 and i=1 give t = (1.5 - 0.333) % 1 ≈ 0.167, sin(π·0.167) = 0.5,
            // so scale = 0.3 + 0.35 = 0.65.
            float scale = 0.3f + 0.7f * (float) Math.abs(Math.sin(Math.PI * t));
            // The centres fall at w/6, w/2 and 5w/6 from the left padding.
            float cx = getPaddingLeft() + w / 6f * (1 + 2 * i);
            canvas.drawCircle(cx, getPaddingTop() + h / 2f, maxRadius * scale, paint);
        }
    }
}
