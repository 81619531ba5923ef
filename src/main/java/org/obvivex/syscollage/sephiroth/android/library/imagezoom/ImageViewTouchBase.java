package org.obvivex.syscollage.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.animation.ImageSetRunnable;

/**
 * Image view that places its drawable through two matrices: the base matrix fits the drawable into
 * the view, the supplementary matrix holds the user's pan and zoom on top of it. Changes that
 * arrive before the first layout wait for it.
 */
public class ImageViewTouchBase extends ImageView {

    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix suppMatrix = new Matrix();
    protected final Matrix displayMatrix = new Matrix();
    protected final float[] matrixValues = new float[9];
    /** Runs the scroll and zoom animations, one step a frame. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    protected Runnable onLayoutRunnable;
    protected float maxZoom;
    /** The smallest zoom a gesture may reach, relative to the base fit. */
    public float minZoom = 0.9f;
    protected int thisWidth = -1;
    protected int thisHeight = -1;
    /** True: the drawable is scaled up as well as down to fit the view. */
    protected boolean fitToScreen;
    protected final RectF bitmapRect = new RectF();
    protected final RectF centerRect = new RectF();
    protected final RectF scrollRect = new RectF();

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setFitToScreen(boolean value) {
        if (value != fitToScreen) {
            fitToScreen = value;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        thisWidth = right - left;
        thisHeight = bottom - top;
        Runnable r = onLayoutRunnable;
        if (r != null) {
            onLayoutRunnable = null;
            r.run();
        }
        if (getDrawable() != null) {
            getProperBaseMatrix(getDrawable(), baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, true);
    }

    /** reset false keeps the user's pan and zoom. */
    public void setImageBitmap(Bitmap bitmap, boolean reset) {
        setImageBitmap(bitmap, reset, null, -1);
    }

    public void setImageBitmap(Bitmap bitmap, boolean reset, Matrix matrix, float maxZoom) {
        setImageDrawable(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null, reset, matrix, maxZoom);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // ImageView's constructor may set a src drawable before the matrices exist.
        if (baseMatrix == null) {
            super.setImageDrawable(drawable);
            return;
        }
        setImageDrawable(drawable, true, null, -1);
    }

    /**
     * Before the view is laid out the call is kept and run from onLayout. A maxZoom below 1 picks
     * one from the drawable's size.
     */
    public void setImageDrawable(final Drawable drawable, final boolean reset, final Matrix initialMatrix, final float maxZoom) {
        if (getWidth() <= 0) {
            onLayoutRunnable = new ImageSetRunnable(this, drawable, reset, initialMatrix, maxZoom, 0);
            return;
        }
        if (drawable != null) {
            getProperBaseMatrix(drawable, baseMatrix);
            super.setImageDrawable(drawable);
        } else {
            baseMatrix.reset();
            super.setImageDrawable(null);
        }
        if (reset) {
            suppMatrix.reset();
            if (initialMatrix != null) {
                suppMatrix.set(initialMatrix);
            }
        }
        setImageMatrix(getImageViewMatrix());
        this.maxZoom = maxZoom < 1 ? computeMaxZoom() : maxZoom;
        onBitmapChanged(drawable);
    }

    protected void onBitmapChanged(Drawable drawable) {
    }

    /** Refits the drawable to the view's current size and drops the user's pan and zoom. */
    public void resetDisplayMatrix() {
        suppMatrix.reset();
        if (getDrawable() != null && getWidth() > 0) {
            getProperBaseMatrix(getDrawable(), baseMatrix);
        }
        setImageMatrix(getImageViewMatrix());
        invalidate();
    }

    protected float computeMaxZoom() {
        Drawable drawable = getDrawable();
        if (drawable == null || thisWidth <= 0 || thisHeight <= 0) {
            return 1f;
        }
        float fw = (float) drawable.getIntrinsicWidth() / thisWidth;
        float fh = (float) drawable.getIntrinsicHeight() / thisHeight;
        return Math.max(1f, Math.max(fw, fh) * 4);
    }

    /**
     * Centres the drawable and scales it to fit inside the view: only down, or also up when
     * fitToScreen is set.
     */
    protected void getProperBaseMatrix(Drawable drawable, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        matrix.reset();
        if (w <= 0 || h <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.min(viewWidth / w, viewHeight / h);
        if (!fitToScreen) {
            scale = Math.min(scale, 1f);
        }
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
    }

    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    public float getScale() {
        return getValue(suppMatrix, Matrix.MSCALE_X);
    }

    public float getMaxZoom() {
        return maxZoom < 1 ? 1f : maxZoom;
    }

    /** The drawable's rect in view coordinates, or null without a drawable. */
    protected RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        bitmapRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(bitmapRect);
        return bitmapRect;
    }

    /**
     * The move (in left, top) that centres a drawable smaller than the view, or pulls a larger one
     * back so that it leaves no gap at an edge.
     */
    public RectF getCenter(boolean horizontal, boolean vertical) {
        RectF rect = getBitmapRect();
        if (rect == null) {
            centerRect.set(0, 0, 0, 0);
            return centerRect;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        centerRect.set(deltaX, deltaY, 0, 0);
        return centerRect;
    }

    protected void center(boolean horizontal, boolean vertical) {
        RectF rect = getCenter(horizontal, vertical);
        if (rect.left != 0 || rect.top != 0) {
            postTranslate(rect.left, rect.top);
        }
    }

    protected void postTranslate(float deltaX, float deltaY) {
        suppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    protected void postScale(float scale, float centerX, float centerY) {
        suppMatrix.postScale(scale, scale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
    }

    protected void onZoom(float scale) {
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        if (scale > getMaxZoom()) {
            scale = getMaxZoom();
        }
        float deltaScale = scale / getScale();
        postScale(deltaScale, centerX, centerY);
        onZoom(getScale());
        center(true, true);
    }

    /** Zooms linearly to scale over durationMs, one step a frame. */
    protected void zoomTo(float scale, final float centerX, final float centerY, final float durationMs) {
        final long startTime = System.currentTimeMillis();
        final float oldScale = getScale();
        final float incrementPerMs = (scale - oldScale) / durationMs;
        handler.post(new Runnable() {
            @Override
            public void run() {
                float currentMs = Math.min(durationMs, System.currentTimeMillis() - startTime);
                zoomTo(oldScale + incrementPerMs * currentMs, centerX, centerY);
                if (currentMs < durationMs) {
                    handler.post(this);
                }
            }
        });
    }

    protected void zoomTo(float scale, float durationMs) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f, durationMs);
    }

    /** Moves the drawable by (dx, dy), no further than its edges allow. */
    public void panBy(double dx, double dy) {
        RectF rect = getBitmapRect();
        if (rect == null) {
            return;
        }
        scrollRect.set((float) dx, (float) dy, 0, 0);
        updateRect(rect, scrollRect);
        postTranslate(scrollRect.left, scrollRect.top);
        center(true, true);
    }

    protected void updateRect(RectF bitmapRect, RectF scrollRect) {
        float width = getWidth();
        float height = getHeight();
        if (bitmapRect.top >= 0 && bitmapRect.bottom <= height) {
            scrollRect.top = 0;
        }
        if (bitmapRect.left >= 0 && bitmapRect.right <= width) {
            scrollRect.left = 0;
        }
        if (bitmapRect.top + scrollRect.top >= 0 && bitmapRect.bottom > height) {
            scrollRect.top = (int) (0 - bitmapRect.top);
        }
        if (bitmapRect.bottom + scrollRect.top <= height && bitmapRect.top < 0) {
            scrollRect.top = (int) (height - bitmapRect.bottom);
        }
        if (bitmapRect.left + scrollRect.left >= 0) {
            scrollRect.left = (int) (0 - bitmapRect.left);
        }
        if (bitmapRect.right + scrollRect.left <= width) {
            scrollRect.left = (int) (width - bitmapRect.right);
        }
    }
}
