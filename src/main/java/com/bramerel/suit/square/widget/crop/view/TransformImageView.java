/*
 * Holds a decoded bitmap and draws it through currentImageMatrix rather than through ImageView's
 * own drawable, so the photo moves only through postTranslate, postScale and postRotate.
 * setImageUri decodes the input and setLoadedBitmap shrinks it to maxBitmapSize, then waits until
 * the view has a size. onImageLaidOut then marks the bitmap as placed and reports onLoadComplete;
 * subclasses override it to fit the image. Each scale or rotate call reports the matrix's
 * resulting total scale or angle to the listener.
 */
package com.bramerel.suit.square.widget.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows a bitmap through its own matrix and reports the matrix's scale and rotation as they
 * change.
 */
public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    /**
     * The only transform used when drawing. It starts as identity and each post call composes onto
     * it, so changes build up in call order.
     */
    protected final Matrix currentImageMatrix = new Matrix();
    protected Bitmap bitmap;
    protected TransformImageListener transformImageListener;
    protected int maxBitmapSize;
    /**
     * Only the path part of the output Uri is kept, for subclasses to write the crop to.
     */
    protected String outputPath;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    /**
     * False until onImageLaidOut has run for the current bitmap; onLayout reads it to place a
     * bitmap that arrived before the view had a size.
     */
    private boolean loaded;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX stops ImageView from applying a scale type of its own; the bitmap is drawn in
        // onDraw through currentImageMatrix anyway.
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** 0 means no limit on the decoded size. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /** Decodes the photo at inputUri; the crop will be written to outputUri's file. */
    public void setImageUri(Uri inputUri, Uri outputUri) {
        this.outputPath = outputUri.getPath();
        // An unreadable Uri, an IO error and an undecodable stream all end in the catch and reach
        // the listener as onLoadFailure; nothing is thrown to the caller.
        try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in);
            if (decoded == null) {
                // decodeStream returns null instead of throwing for data it cannot read, so this
                // turns that case into a failure for the listener.
                throw new IllegalArgumentException("cannot decode " + inputUri);
            }
            setLoadedBitmap(decoded);
        } catch (Exception e) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
        }
    }

    protected void setLoadedBitmap(Bitmap b) {
        // Shrinks the bitmap so its longer side equals maxBitmapSize, keeping the aspect ratio.
        // For example, 4000x3000 with a limit of 2000 gives s = 0.5 and a 2000x1500 bitmap. Each
        // side is kept at 1 pixel or more, so a very thin image still gives a valid bitmap.
        if (maxBitmapSize > 0 && Math.max(b.getWidth(), b.getHeight()) > maxBitmapSize) {
            float s = (float) maxBitmapSize / Math.max(b.getWidth(), b.getHeight());
            b = Bitmap.createScaledBitmap(b, Math.max(1, (int) (b.getWidth() * s)), Math.max(1, (int) (b.getHeight() * s)), true);
        }
        bitmap = b;
        // Cleared so the new bitmap is placed again even when the layout itself does not change.
        loaded = false;
        // When the size is already known the bitmap is placed at once; otherwise the coming layout
        // pass places it through onLayout.
        if (getWidth() > 0 && getHeight() > 0) {
            onImageLaidOut();
        } else {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Places the image again on every size change, and once for a bitmap not yet placed;
        // zero-width passes are skipped.
        if (bitmap != null && (changed || !loaded) && getWidth() > 0) {
            onImageLaidOut();
        }
    }

    /** The first placement of a new bitmap; subclasses fit it to their crop area. */
    protected void onImageLaidOut() {
        loaded = true;
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    public Bitmap getViewBitmap() {
        return bitmap;
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        currentImageMatrix.getValues(v);
        // Length of the matrix's first column, which is the uniform scale whether or not the
        // matrix is rotated. For example, scale 2 rotated by 90 degrees gives values 0 and 2, so
        // the result is 2.
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        float[] v = new float[9];
        currentImageMatrix.getValues(v);
        // For a rotation of 30 degrees, MSCALE_X is cos 30 and MSKEW_X is -sin 30. atan2 gives
        // -30, and the minus sign turns it into 30.
        return (float) -(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postTranslate(float dx, float dy) {
        if (dx != 0 || dy != 0) {
            currentImageMatrix.postTranslate(dx, dy);
            invalidate();
        }
    }

    public void postScale(float factor, float px, float py) {
        // A zero factor would collapse the matrix so it could not be inverted, so it is ignored.
        // The listener gets the total scale, not the factor.
        if (factor != 0) {
            currentImageMatrix.postScale(factor, factor, px, py);
            invalidate();
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float degrees, float px, float py) {
        if (degrees != 0) {
            currentImageMatrix.postRotate(degrees, px, py);
            invalidate();
            if (transformImageListener != null) {
                transformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so that case draws nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, currentImageMatrix, paint);
        }
    }
}
