/*
 * Draws the crop frame over the photo and owns its rectangle. The frame is computed as the largest
 * rectangle of the target ratio centred inside the padding, on each ratio change and each changed
 * layout, and the listener hears each new rectangle. Drawing dims everything outside the frame,
 * optionally around an oval hole, then adds grid lines and a border. In freestyle mode a corner
 * can be dragged; the rectangle updates live while dragging, but the listener is told only when
 * the gesture ends.
 */
package com.bramerel.suit.square.widget.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the photo: dims what lies outside it, draws its border and grid, and in
 * freestyle mode lets a corner be dragged.
 */
public class OverlayView extends View {

    /** Told the frame moved, with the new frame in view pixels. */
    public interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    /**
     * Returned directly by getCropViewRect and passed to the listener, so receivers get this live
     * object.
     */
    private final RectF cropViewRect = new RectF();
    private float targetAspectRatio;
    private boolean freestyleCropEnabled;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    /**
     * The alpha byte 0x8c is about 55 percent opacity.
     */
    private int dimmedColor = 0x8c000000;
    private int gridRows = 2;
    private int gridColumns = 2;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OverlayViewChangeListener listener;
    /**
     * Index from cornerAt of the corner being dragged, -1 when none.
     */
    private int draggedCorner = -1;
    /**
     * Radius in pixels around a corner that counts as a hit, 30 dp; twice it is also the smallest
     * frame side while dragging.
     */
    private final float touchSlop;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xffffffff);
        framePaint.setStrokeWidth(3f);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80ffffff);
        gridPaint.setStrokeWidth(1f);
        touchSlop = 30f * getResources().getDisplayMetrics().density;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCropEnabled = enabled;
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int rows) {
        gridRows = rows;
        invalidate();
    }

    public void setCropGridColumnCount(int columns) {
        gridColumns = columns;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    /** Width / height of the frame; the frame is the largest such rectangle centred in the view. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        setupCropBounds();
    }

    public void setupCropBounds() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or with no ratio, the frame stays as it was.
        if (w <= 0 || h <= 0 || targetAspectRatio <= 0) {
            return;
        }
        // Tries full width first and falls back to full height; e.g. a 1000 by 800 area with ratio
        // 1 gives fh 1000 > 800, so the frame is 800 by 800 with left 100.
        float fw = w, fh = w / targetAspectRatio;
        if (fh > h) {
            fh = h;
            fw = h * targetAspectRatio;
        }
        float left = getPaddingLeft() + (w - fw) / 2f, top = getPaddingTop() + (h - fh) / 2f;
        cropViewRect.set(left, top, left + fw, top + fh);
        if (listener != null) {
            listener.onCropRectUpdated(cropViewRect);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout recomputes, so a frame dragged in freestyle survives layouts that
        // change nothing.
        if (changed) {
            setupCropBounds();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropViewRect.isEmpty()) {
            return;
        }
        canvas.save();
        Path hole = new Path();
        if (circleDimmedLayer) {
            hole.addOval(cropViewRect, Path.Direction.CW);
        } else {
            hole.addRect(cropViewRect, Path.Direction.CW);
        }
        // Clipping with DIFFERENCE leaves only the outside of the hole, so drawColor dims around
        // the frame and not inside it.
        canvas.clipPath(hole, Region.Op.DIFFERENCE);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            for (int i = 1; i <= gridRows; i++) {
                // gridRows lines split the height into gridRows + 1 bands; the default 2 gives
                // thirds.
                float y = cropViewRect.top + cropViewRect.height() * i / (gridRows + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumns; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (gridColumns + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!freestyleCropEnabled || cropViewRect.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = cornerAt(x, y);
                // Claiming the gesture only on a corner hit lets other touches go to other views.
                return draggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner < 0) {
                    return false;
                }
                float min = touchSlop * 2;
                float l = cropViewRect.left, t = cropViewRect.top, r = cropViewRect.right, b = cropViewRect.bottom;
                // Each edge follows the finger but stays at least min from the opposite edge and
                // inside the padding; the corner number picks which edges move.
                if (draggedCorner == 0 || draggedCorner == 3) l = Math.max(getPaddingLeft(), Math.min(x, r - min));
                if (draggedCorner == 1 || draggedCorner == 2) r = Math.min(getWidth() - getPaddingRight(), Math.max(x, l + min));
                if (draggedCorner == 0 || draggedCorner == 1) t = Math.max(getPaddingTop(), Math.min(y, b - min));
                if (draggedCorner == 2 || draggedCorner == 3) b = Math.min(getHeight() - getPaddingBottom(), Math.max(y, t + min));
                cropViewRect.set(l, t, r, b);
                invalidate();
                return true;
            // Up, cancel and any other action end the drag; the listener hears the rectangle once
            // here rather than on each move.
            default:
                if (draggedCorner >= 0 && listener != null) {
                    listener.onCropRectUpdated(cropViewRect);
                }
                draggedCorner = -1;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        float[][] c = {{cropViewRect.left, cropViewRect.top}, {cropViewRect.right, cropViewRect.top},
                {cropViewRect.right, cropViewRect.bottom}, {cropViewRect.left, cropViewRect.bottom}};
        // Corners are tested in order, so when two lie within reach of the touch, the lower index
        // wins.
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - c[i][0], y - c[i][1]) < touchSlop) {
                return i;
            }
        }
        return -1;
    }
}
