/*
 * Holds the photo behind the crop frame and keeps it covering the frame. The overlay reports each
 * new frame, which is copied into cropRect, and the photo is then scaled and shifted until the
 * frame lies wholly inside it; the same correction runs when a gesture ends and before a crop. One
 * finger moves the photo and two scale or rotate it, all through the inherited matrix. Cropping
 * renders the frame's part of the photo through that matrix into a new bitmap, saves it to
 * outputPath and reports the result.
 */
package com.bramerel.suit.square.widget.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bramerel.suit.square.widget.crop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The photo under the crop frame. One finger moves it, two fingers scale it (and rotate it when
 * enabled); it is kept covering the frame. The crop is the part of the photo inside the frame.
 */
public class GestureCropImageView extends TransformImageView {
    /**
     * The frame in view pixels, copied from the overlay; empty until the overlay or the first
     * layout fills it.
     */
    private final RectF cropRect = new RectF();
    private float targetAspectRatio;
    /**
     * Upper bound on the photo's scale as a multiple of the smallest scale that still covers the
     * frame.
     */
    private float maxScaleMultiplier = 10f;
    private long wrapAnimDuration;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;
    private OverlayView overlayView;
    private float lastX, lastY, lastDistance, lastAngle;
    /**
     * Finger count at the last gesture reset; a change in count re-bases the last positions so a
     * move does not jump.
     */
    private int pointers;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void attachOverlay(OverlayView overlay) {
        overlayView = overlay;
        // Every frame change from the overlay re-wraps the photo at once.
        overlay.setOverlayViewChangeListener(rect -> {
            cropRect.set(rect);
            setImageToWrapCropBounds();
        });
    }

    /** A photo already in memory; the crop will be written to outputPath. */
    public void setCropBitmap(Bitmap bitmap, String outputPath) {
        this.outputPath = outputPath;
        setLoadedBitmap(bitmap);
    }

    /** 0 takes the photo's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (overlayView != null) {
            float r = ratio;
            // A ratio of 0 or less falls back to the photo's width over height, e.g. 4000 by 3000
            // gives 1.33.
            if (r <= 0 && bitmap != null) {
                r = (float) bitmap.getWidth() / bitmap.getHeight();
            }
            overlayView.setTargetAspectRatio(r);
        }
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        wrapAnimDuration = duration;
    }

    public void setMaxResultImageSizeX(int size) {
        maxResultImageSizeX = size;
    }

    public void setMaxResultImageSizeY(int size) {
        maxResultImageSizeY = size;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    /** The frame follows at once, so there is no running animation to stop. */
    public void cancelAllAnimations() {
    }

    /** Rotation about the frame's centre. */
    public void postRotate(float degrees) {
        postRotate(degrees, cropRect.centerX(), cropRect.centerY());
    }

    @Override
    protected void onImageLaidOut() {
        // Re-applies the stored ratio now that the photo is known, which is what resolves a ratio
        // of 0.
        setTargetAspectRatio(targetAspectRatio);
        if (cropRect.isEmpty()) {
            // With no frame yet, the whole view acts as the frame.
            cropRect.set(0, 0, getWidth(), getHeight());
        }
        currentImageMatrix.reset();
        // The larger ratio makes the photo cover the frame in both directions; e.g. a 1000 by 500
        // frame on a 500 by 500 photo gives s = max(2, 1) = 2.
        float s = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        currentImageMatrix.postScale(s, s);
        currentImageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * s / 2f,
                cropRect.centerY() - bitmap.getHeight() * s / 2f);
        invalidate();
        super.onImageLaidOut();
    }

    /** Scales up and moves the photo until it covers the whole frame. */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        // Maps the frame's four corners back into photo pixels, so the checks below compare
        // against the photo's own bounds whatever rotation the matrix holds.
        Matrix inverse = new Matrix();
        currentImageMatrix.invert(inverse);
        RectF inPhoto = new RectF(cropRect);
        float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        inverse.mapPoints(corners);
        inPhoto.set(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < 8; i += 2) {
            inPhoto.union(corners[i], corners[i + 1]);
        }
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        // If the frame's box in photo pixels is larger than the photo in either direction, the
        // photo grows by that ratio, e.g. a box 1200 wide on a 1000-wide photo gives 1.2; the
        // method then runs again to measure the new state.
        float grow = Math.max(inPhoto.width() / bw, inPhoto.height() / bh);
        if (grow > 1f) {
            postScale(grow, cropRect.centerX(), cropRect.centerY());
            setImageToWrapCropBounds();
            return;
        }
        // Otherwise the overhang past each photo edge, in photo pixels, becomes the shift.
        float dx = 0, dy = 0;
        if (inPhoto.left < 0) dx = inPhoto.left; else if (inPhoto.right > bw) dx = inPhoto.right - bw;
        if (inPhoto.top < 0) dy = inPhoto.top; else if (inPhoto.bottom > bh) dy = inPhoto.bottom - bh;
        if (dx != 0 || dy != 0) {
            // Mapping the offset and the origin and subtracting turns a photo-space shift into a
            // view-space one that carries scale and rotation but not translation.
            float[] v = {0, 0, dx, dy};
            currentImageMatrix.mapPoints(v);
            postTranslate(v[2] - v[0], v[3] - v[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP || event.getPointerCount() != pointers) {
            // On ACTION_POINTER_UP the event still counts the lifting finger, so one is
            // subtracted.
            pointers = action == MotionEvent.ACTION_POINTER_UP ? event.getPointerCount() - 1 : event.getPointerCount();
            // If the first finger lifts, the second finger's position becomes the anchor.
            int keep = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(keep);
            lastY = event.getY(keep);
            if (event.getPointerCount() >= 2) {
                lastDistance = distance(event);
                lastAngle = angle(event);
            }
            // A down or count-change event only re-bases and moves nothing.
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() >= 2) {
                // Scaling and rotation pivot on the midpoint of the first two fingers.
                float px = (event.getX(0) + event.getX(1)) / 2f, py = (event.getY(0) + event.getY(1)) / 2f;
                float d = distance(event), a = angle(event);
                if (scaleEnabled && lastDistance > 0) {
                    float factor = d / lastDistance;
                    // A step is dropped, not clamped, when it would pass maxScaleMultiplier times
                    // the covering scale; shrinking is allowed here and undone by the wrap on
                    // release.
                    if (getCurrentScale() * factor <= maxScaleMultiplier * minScale()) {
                        postScale(factor, px, py);
                    }
                }
                if (rotateEnabled) {
                    // The change in angle between events, in degrees, rotates about the same
                    // midpoint.
                    postRotate(a - lastAngle, px, py);
                }
                lastDistance = d;
                lastAngle = a;
            } else {
                postTranslate(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pointers = 0;
            setImageToWrapCropBounds();
        }
        return true;
    }

    /**
     * Smallest scale at which the photo covers the frame, the same formula onImageLaidOut uses.
     */
    private float minScale() {
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }

    /**
     * Renders the frame's part of the photo at the photo's resolution (limited to the maximum
     * result size), writes it to the output path and reports the file.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        try {
            if (bitmap == null || cropRect.isEmpty() || outputPath == null) {
                throw new IllegalStateException("nothing to crop");
            }
            // Wrapping first ensures the frame holds only photo pixels.
            setImageToWrapCropBounds();
            float scale = getCurrentScale();
            // Dividing by the view scale returns the frame to photo resolution; e.g. a
            // 1000-pixel-wide frame at scale 2 gives 500 output pixels.
            float outScale = 1f / scale;
            int w = Math.max(1, Math.round(cropRect.width() * outScale));
            int h = Math.max(1, Math.round(cropRect.height() * outScale));
            float limit = 1f;
            // Each axis limit that is set and exceeded shrinks the scale to the tighter ratio;
            // e.g. w 4000 with a maximum X of 2000 gives limit 0.5, and both sides halve.
            if (maxResultImageSizeX > 0 && w > maxResultImageSizeX) limit = Math.min(limit, (float) maxResultImageSizeX / w);
            if (maxResultImageSizeY > 0 && h > maxResultImageSizeY) limit = Math.min(limit, (float) maxResultImageSizeY / h);
            outScale *= limit;
            w = Math.max(1, Math.round(cropRect.width() * outScale));
            h = Math.max(1, Math.round(cropRect.height() * outScale));
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Matrix m = new Matrix(currentImageMatrix);
            // Moving the frame's top-left corner to the origin and then scaling maps exactly the
            // frame onto the output bitmap.
            m.postTranslate(-cropRect.left, -cropRect.top);
            m.postScale(outScale, outScale);
            new Canvas(out).drawBitmap(bitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            Matrix inverse = new Matrix();
            currentImageMatrix.invert(inverse);
            // The frame's top-left corner in photo pixels is reported as the crop offset.
            float[] origin = {cropRect.left, cropRect.top};
            inverse.mapPoints(origin);
            File file = new File(outputPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (FileOutputStream stream = new FileOutputStream(file)) {
                out.compress(format, quality, stream);
            }
            out.recycle();
            callback.onBitmapCropped(Uri.fromFile(file), (int) origin[0], (int) origin[1], w, h);
        } catch (Throwable t) {
            callback.onCropFailure(t);
        }
    }
}
