package com.sg.quatevel.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that places its bitmap through two matrices: the base matrix fits the bitmap into the
 * view as the display type says, and displayMatrix holds the user's pan, zoom and rotation on top.
 */
public class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        /** The bitmap at its own size, centred. */
        NONE,
        /** Scaled up or down to fit the view. */
        FIT_TO_SCREEN,
        /** Scaled down to fit when larger than the view, else its own size. */
        FIT_IF_BIGGER
    }

    public final Matrix baseMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public Bitmap bitmap;
    public DisplayType displayType = DisplayType.FIT_IF_BIGGER;
    /** Set when the display type changes: the next layout refits and drops the user's changes. */
    public boolean scaleTypeChanged;
    public float mScaleFactor = 1f;
    public float minZoom = -1f;
    public float maxZoom = -1f;

    public int touchMode;
    public final PointF lastPoint = new PointF();
    public final PointF midPoint = new PointF();
    public float oldDistance;
    public float oldRotation;

    public ImageViewTouchBase(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        Drawable drawable = bm == null ? null : new BitmapDrawable(getResources(), bm);
        super.setImageDrawable(drawable);
        updateDrawable(drawable, null, -1f, -1f);
    }

    /** Takes a new drawable: matrix (or none) becomes the user matrix and the base is refitted. */
    public void updateDrawable(Drawable drawable, Matrix matrix, float minZoom, float maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        displayMatrix.reset();
        if (matrix != null) {
            displayMatrix.set(matrix);
        }
        fitBase();
        invalidate();
    }

    /** Swaps the bitmap and keeps the user's pan, zoom and rotation. */
    public void setImageBitmapWithStatKeep(Bitmap bm) {
        bitmap = bm;
        super.setImageDrawable(bm == null ? null : new BitmapDrawable(getResources(), bm));
        fitBase();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setDisplayType(DisplayType type) {
        if (type != displayType) {
            displayType = type;
            scaleTypeChanged = true;
            requestLayout();
        }
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || scaleTypeChanged) {
            if (scaleTypeChanged) {
                displayMatrix.reset();
                scaleTypeChanged = false;
            }
            fitBase();
        }
    }

    /** Computes the base matrix for the current bitmap, view size and display type. */
    public void fitBase() {
        baseMatrix.reset();
        int vw = getWidth();
        int vh = getHeight();
        if (bitmap == null || bitmap.isRecycled() || vw <= 0 || vh <= 0) {
            setImageMatrix(getImageViewMatrix());
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float scale = Math.min(vw / bw, vh / bh);
        if (displayType == DisplayType.NONE || (displayType == DisplayType.FIT_IF_BIGGER && scale > 1f)) {
            scale = 1f;
        }
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((vw - bw * scale) / 2f, (vh - bh * scale) / 2f);
        setImageMatrix(getImageViewMatrix());
    }

    /** Base matrix followed by the user's matrix: bitmap pixels to view pixels. */
    public Matrix getImageViewMatrix() {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(displayMatrix);
        return m;
    }

    /** The bitmap's bounds on screen. */
    public RectF getBitmapRect() {
        if (bitmap == null) {
            return new RectF();
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    /** The user's zoom (1 is the fitted size), whatever the rotation. */
    public float getScale() {
        float[] v = new float[9];
        displayMatrix.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    public float getMaxScale() {
        if (maxZoom < 1f) {
            maxZoom = 8f;
        }
        return maxZoom;
    }

    private void apply() {
        setImageMatrix(getImageViewMatrix());
        invalidate();
    }

    public void translateBy(float dx, float dy) {
        displayMatrix.postTranslate(dx, dy);
        apply();
    }

    /** Pinch step about the two fingers' midpoint. */
    public void scaleBy(float factor) {
        displayMatrix.postScale(factor, factor, midPoint.x, midPoint.y);
        apply();
    }

    /** Twist step about the two fingers' midpoint. */
    public void rotateBy(float degrees) {
        displayMatrix.postRotate(degrees, midPoint.x, midPoint.y);
        apply();
    }

    public void rotateImage(float degrees) {
        displayMatrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        apply();
    }

    public void zoomBy(float factor) {
        displayMatrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        apply();
    }

    public void zoomTo(float scale) {
        float current = getScale();
        if (current > 0) {
            zoomBy(scale / current);
        }
    }
}
