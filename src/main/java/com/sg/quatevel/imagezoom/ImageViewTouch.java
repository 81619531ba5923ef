/*
 * Image view that lets the user drag, pinch-zoom and rotate its picture, drawing it through the
 * base view's image matrix with antialiasing and bitmap filtering. onTouchEvent keeps a touch mode
 * plus the last point, pointer spacing and angle between events, and turns each move into
 * translateBy, scaleBy or rotateBy calls. When overlay mode is on, onDraw instead draws a cached
 * bitmap made of the image with nested shrinking copies on top. getDisplayBitmap also reads that
 * cache. setIsOverlay and setImageBitmapWithStatKeep recycle it so the next draw rebuilds it.
 */
package com.sg.quatevel.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import handlers.ViewMessageHandler;

public class ImageViewTouch extends ImageViewTouchBase {
    /**
     * Always 0, assigned in the static block at the end of the class.
     */
    public static final int DEFAULT_MODE;
    public final boolean doubleTapEnabled;
    public boolean scaleEnabled;
    public boolean rotateEnabled;
    /**
     * Fixed at 30 by both constructors and exposed only through getRadius.
     */
    public final int radius;
    public Bitmap imageBitmap;
    /**
     * Overlay image built lazily by onDraw. It is cleared, and recycled unless it is the image
     * bitmap itself, whenever the overlay flag or the image changes.
     */
    public Bitmap overlayBitmap;
    /**
     * When true, onTouchEvent returns false at once, so touches are neither handled nor consumed.
     */
    public boolean lockTouch;
    public final ViewMessageHandler handler;
    public final PaintFlagsDrawFilter drawFilter;
    public final Paint paint;
    public boolean overlayEnabled;

    public ImageViewTouch(Context context) {
        super(context);
        doubleTapEnabled = true;
        scaleEnabled = true;
        rotateEnabled = true;
        radius = 30;
        lockTouch = false;
        handler = new ViewMessageHandler(this,2);
        // Sets ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG on every draw.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        overlayEnabled = false;
    }

    public ImageViewTouch(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouch(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        doubleTapEnabled = true;
        scaleEnabled = true;
        rotateEnabled = true;
        radius = 30;
        lockTouch = false;
        handler = new ViewMessageHandler(this,2);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        overlayEnabled = false;
    }


    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two
     * pointers; pointers at (0,0) and (30,40) give 50.
     */
    public static float getPointerDistance(final MotionEvent event) {
        final float x = event.getX(0) - event.getX(1);
        final float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }



    @Override
    public final void updateDrawable(final Drawable bitmap, final Matrix matrix, final float minZoom, final float maxZoom) {
        super.updateDrawable(bitmap, matrix, minZoom, maxZoom);
        getMaxScale();
    }


    @Override
    public final void init(final Context context, final AttributeSet attrs, final int defStyle) {
        super.init(context, attrs, defStyle);
        @SuppressWarnings("unused") final int touchSlop = ViewConfiguration.get(getContext())
                .getScaledTouchSlop();
    }

    public Bitmap getDisplayBitmap() {
        // Returns the cached overlay when one exists, otherwise the current image, refreshing
        // imageBitmap as a side effect.
        if (overlayBitmap != null) {
            return overlayBitmap;
        } else {
            imageBitmap = getImageBitmap();
            return imageBitmap;
        }
    }

    public boolean getDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        canvas.setDrawFilter(drawFilter);

        // Nothing is drawn while the image is missing or recycled.
        imageBitmap = getImageBitmap();
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            final Matrix matrix = new Matrix();
            matrix.set(getImageViewMatrix());
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);// 过滤
            paint.setDither(true);
            // The overlay is built only once, then cached in overlayBitmap and reused until
            // setIsOverlay or setImageBitmapWithStatKeep discards it.
            if (overlayEnabled && overlayBitmap == null) {
                Bitmap bitmap = imageBitmap;

                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        bitmap = null;
                    } else {
                        final int width = bitmap.getWidth();
                        final int height = bitmap.getHeight();
                        @SuppressWarnings("SuspiciousNameCombination") final Bitmap bitmapResult = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_8888);
                        Canvas canvasTemp = new Canvas(bitmapResult);
                        // The copy starts with the full image, then three smaller copies are drawn
                        // on top, each inset by another twentieth of the size on every side. For a
                        // 400x300 image the insets are 20/15, 40/30 and 60/45, so the last copy
                        // fills (60,45)-(340,255).
                        canvasTemp.drawBitmap(bitmap, 0, 0, null);
                        paint.setAntiAlias(true);
                        paint.setFilterBitmap(true);
                        canvasTemp.drawBitmap(bitmap, null, new RectF(width / 20, height / 20,
                                width - (width / 20), height - (height / 20)), paint);
                        canvasTemp.drawBitmap(bitmap, null, new RectF(width / 20 * 2,
                                height / 20 * 2, width - (width / 20 * 2), height
                                - (height / 20 * 2)), paint);
                        canvasTemp.drawBitmap(bitmap, null, new RectF(width / 20 * 3,
                                height / 20 * 3, width - (width / 20 * 3), height
                                - (height / 20 * 3)), paint);

                        bitmap = bitmapResult;
                    }
                }

                overlayBitmap = bitmap;
            }

            if (overlayEnabled) {
                canvas.drawBitmap(overlayBitmap, matrix, paint);
            } else {
                // With the overlay off, a cached overlay is freed unless it is the image itself,
                // so enabling the overlay again rebuilds it from the current image.
                if (overlayBitmap != null && !overlayBitmap.isRecycled() && overlayBitmap != imageBitmap) {
                    overlayBitmap.recycle();
                    overlayBitmap = null;
                }
                canvas.drawBitmap(imageBitmap, matrix, paint);
            }
        }

    }


    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (lockTouch) {
            return false;
        }
        // Down and up reach the handler as messages 0 and 1 before gesture handling, so they are
        // sent even if that later processing throws.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                handler.sendEmptyMessage(0);
                break;
            case MotionEvent.ACTION_UP:
                handler.sendEmptyMessage(1);
                break;
        }

        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // touchMode 1 is a one-finger drag, 3 a two-finger pinch and rotate, and 2 the
                    // state after a finger lifts.
                    touchMode = 1;
                    lastPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The starting spacing, angle and midpoint of the first two pointers are
                    // recorded for the moves that follow.
                    if (event.getPointerCount() >= 2) {
                        oldDistance = getPointerDistance(event);
                        oldRotation = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
                                event.getX(0) - event.getX(1)));
                        touchMode = 3;
                        midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event
                                .getY(1)) / 2);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    touchMode = 2;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == 1) {
                        translateBy(event.getX() - lastPoint.x, event.getY()
                                - lastPoint.y);
                        lastPoint.set(event.getX(), event.getY());
                    }
                    // After a finger lifts, the first move only re-anchors lastPoint and returns
                    // to drag mode, so the remaining finger's different position does not make the
                    // image jump.
                    if (touchMode == 2) {
                        touchMode = 1;
                        lastPoint.set(event.getX(), event.getY());
                    }
                    if (touchMode == 3) {
                        if (scaleEnabled) {
                            float newDistance = getPointerDistance(event);
                            // Scale is applied step by step from the previous move's spacing, so
                            // going from 200 px to 220 px gives scaleBy(1.1). A zero spacing is
                            // skipped to avoid dividing by it, and factors below 0.2 are ignored.
                            if (oldDistance != 0) {
                                final float scale = newDistance / oldDistance;
                                if (scale >= 0.2f) {
                                    scaleBy(scale);
                                }

                            }
                            // The spacing is updated even when the factor was rejected, so the
                            // next move compares against it.
                            oldDistance = newDistance;
                        }

                        if (rotateEnabled) {
                            float newRotation = (float) Math.toDegrees(Math.atan2(event.getY(0)
                                            - event.getY(1), event.getX(0)
                                            - event.getX(1)));
                            // Only the angle change since the previous move, in degrees, is
                            // applied.
                            float deltaRotation = newRotation - oldRotation;
                            rotateBy(deltaRotation);
                            oldRotation = newRotation;
                            break;
                        }
                    }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, and the event is still consumed.
            System.out.println("error:" + e.getMessage());
        }
        return true;
    }

    public void setBottom() {
        final RectF rectF = getBitmapRect();
        // The image moves vertically until its bottom edge meets the view's bottom.
        translateBy(0, getHeight() - rectF.bottom);
    }

    public void setCenter() {
        final RectF rectF = getBitmapRect();
        // Moving by half the difference between the right and left gaps centres the image. In a
        // 1000 px wide view, a rect from 100 to 700 has gaps of 100 and 300, so it moves 100 to
        // span 200 to 800.
        final float deltaX = -rectF.left + (getWidth() - rectF.right)
                ;
        final float deltaY = -rectF.top + (getHeight() - rectF.bottom);
        translateBy(deltaX / 2, deltaY / 2);
    }

    @Override
    public void setImageBitmapWithStatKeep(final Bitmap bitmap) {
        // The overlay built from the old image is dropped so the next draw rebuilds it from the
        // new one; the identity check keeps the displayed image from being recycled.
        if (overlayBitmap != null && !overlayBitmap.isRecycled() && overlayBitmap != imageBitmap) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
        super.setImageBitmapWithStatKeep(bitmap);
    }

    public void setIsOverlay(final boolean overlayEnabled) {
        if (overlayBitmap != null && !overlayBitmap.isRecycled() && overlayBitmap != imageBitmap) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
        this.overlayEnabled = overlayEnabled;
        invalidate();
    }

    public void setLeft() {
        // setLeft, setTop and setRight likewise line up one image edge with the matching view
        // edge.
        translateBy(-getBitmapRect().left, 0);
    }

    public void setLockTouch(final boolean lockTouch) {
        this.lockTouch = lockTouch;
    }

    public void setRight() {
        final RectF rectF = getBitmapRect();
        translateBy(getWidth() - rectF.right, 0);
    }

    public void setScaleEnabled(final boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setTop() {
        translateBy(0, -getBitmapRect().top);
    }

    static {
        DEFAULT_MODE = 0;
    }
}
