package org.obvivex.syscollage.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageViewTouchBase driven by touch: one finger pans (a fast fling glides on), two fingers zoom,
 * a double tap zooms in by steps and back to 1. The gesture state is public: the shared
 * app.animation / app.transform listeners (mode 0 and 1) read the same steps.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    public ScaleGestureDetector scaleDetector;
    protected GestureDetector gestureDetector;
    /** The scale the last gesture left. */
    public float currentScaleFactor = 1f;
    /** Step of one double tap: a third of the max zoom. */
    public float scaleFactor;
    /** 1 while double taps still zoom in, -1 when the next one goes back to 1. */
    public int doubleTapDirection = 1;
    public boolean doubleTapEnabled = true;
    public boolean scaleEnabled = true;
    public boolean scrollEnabled = true;

    public ImageViewTouch(Context context) {
        super(context);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener(), null, true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    protected void onBitmapChanged(Drawable drawable) {
        super.onBitmapChanged(drawable);
        scaleFactor = getMaxZoom() / 3;
    }

    @Override
    protected void onZoom(float scale) {
        super.onZoom(scale);
        if (!scaleDetector.isInProgress()) {
            currentScaleFactor = scale;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && getScale() < 1f) {
            zoomTo(1f, 50);
        }
        return true;
    }

    protected float onDoubleTapPost(float scale, float maxZoom) {
        if (doubleTapDirection == 1) {
            if (scale + scaleFactor * 2 <= maxZoom) {
                return scale + scaleFactor;
            }
            doubleTapDirection = -1;
            return maxZoom;
        }
        doubleTapDirection = 1;
        return 1f;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapEnabled) {
                float targetScale = onDoubleTapPost(getScale(), getMaxZoom());
                targetScale = Math.min(getMaxZoom(), Math.max(targetScale, minZoom));
                currentScaleFactor = targetScale;
                zoomTo(targetScale, e.getX(), e.getY(), 200);
                invalidate();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (isLongClickable() && !scaleDetector.isInProgress()) {
                setPressed(true);
                performLongClick();
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!scrollEnabled || e1 == null || e2 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1
                    || scaleDetector.isInProgress()) {
                return false;
            }
            panBy(-distanceX, -distanceY);
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!scrollEnabled || e1 == null || e2 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1
                    || scaleDetector.isInProgress()) {
                return false;
            }
            // Only fast flings glide on, by half the drag.
            if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
                scrollBy((e2.getX() - e1.getX()) / 2, (e2.getY() - e1.getY()) / 2, 300);
                invalidate();
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!scaleEnabled) {
                return false;
            }
            float targetScale = Math.min(getMaxZoom(), Math.max(currentScaleFactor * detector.getScaleFactor(), minZoom));
            zoomTo(targetScale, detector.getFocusX(), detector.getFocusY());
            currentScaleFactor = targetScale;
            doubleTapDirection = 1;
            invalidate();
            return true;
        }
    }
}
