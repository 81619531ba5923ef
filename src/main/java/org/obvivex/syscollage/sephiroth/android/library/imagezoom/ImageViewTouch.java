package org.obvivex.syscollage.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.animation.TouchGestureListener;
import app.transform.ScaleTransformListener;

/**
 * ImageViewTouchBase driven by touch: one finger pans (a fast fling glides on), two fingers zoom,
 * a double tap zooms in by steps and back to 1. The gesture state is public: the shared
 * app.animation.TouchGestureListener (mode 0) and app.transform.ScaleTransformListener (mode 1)
 * drive it.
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
        gestureDetector = new GestureDetector(context, new TouchGestureListener(0, this), null, true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleTransformListener(this, 1));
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
}
