package org.obvivex.syscollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bramerel.suit.collage.collage.LibCollageInfo;

import org.obvivex.syscollage.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * One cell of a collage: a photo that pans and zooms inside the cell's shape (a path in view
 * coordinates, an optional mask image, rounded corners), with an optional shadow, frame line and
 * selection outline. A touch reports the cell to its listeners: a click on the down, a touch-up on
 * release, and a long press (used to drag the photo to another cell).
 */
public class LibMaskImageViewTouch extends ImageViewTouch {

    public interface OnCustomeClickListener {
        void CustomeClick(int id);

        void CustomeTouchUp(int id);
    }

    public interface OnCustomeLongClickListener {
        void CustomeLongClick(int id);
    }

    public OnCustomeClickListener mClickListener;
    private OnCustomeLongClickListener longClickListener;

    private int index;
    private LibCollageInfo collageInfo;
    private Path path;
    private Bitmap mask;
    private int radius;
    private boolean canCorner = true;
    private boolean showFrame;
    private boolean usingShadow;
    private int shadowColor = Color.parseColor("#99000000");
    /** Room left around the shape for the shadow, in pixels. */
    private int changePadding = 10;
    private int rotationDegree;
    private boolean drawRectangle;
    private int lineColor = Color.WHITE;

    /** Whether a long press on this cell starts a drag at all. */
    private boolean isLongclick = true;
    /** Armed on each down; setlongclickEnable(false) keeps the current press from turning long. */
    private boolean longClickArmed;
    private boolean longPressed;
    private boolean moved;
    private float downX;
    private float downY;
    private final int touchSlop;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (longClickArmed && !moved) {
                longPressed = true;
                if (longClickListener != null) {
                    longClickListener.CustomeLongClick(index);
                }
            }
        }
    };

    public LibMaskImageViewTouch(Context context) {
        this(context, null);
    }

    public LibMaskImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        lineWidth = 3 * context.getResources().getDisplayMetrics().density;
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        shadowPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setCollageInfo(LibCollageInfo info) {
        collageInfo = info;
    }

    public LibCollageInfo getCollageInfo() {
        return collageInfo;
    }

    public void setCustomeLongClickListener(OnCustomeLongClickListener listener) {
        longClickListener = listener;
    }

    public void setIsLongclick(boolean value) {
        isLongclick = value;
    }

    public void setlongclickEnable(boolean value) {
        longClickArmed = value;
        if (!value) {
            handler.removeCallbacks(longPressRunnable);
        }
    }

    /** The cell's shape in this view's coordinates; null uses the whole view. */
    public void setPath(Path path) {
        this.path = path;
        invalidate();
    }

    /** Its alpha cuts the photo, stretched over the cell's shape. */
    public void setMask(Bitmap mask) {
        this.mask = mask;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void changeRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setIsCanCorner(boolean value) {
        canCorner = value;
    }

    public void setIsShowFrame(boolean value) {
        showFrame = value;
    }

    public void setIsUsingShadow(boolean value) {
        usingShadow = value;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setChangePadding(int padding) {
        changePadding = padding;
    }

    public void setRotationDegree(int degree) {
        rotationDegree = degree;
    }

    public boolean getDrowRectangle() {
        return drawRectangle;
    }

    public void setDrowRectangle(boolean value) {
        drawRectangle = value;
        invalidate();
    }

    /** Colour of the selection outline. */
    public void setDrawLineMode(int color) {
        lineColor = color;
        invalidate();
    }

    public Bitmap getSrcBitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** Swaps the photo and keeps the user's pan and zoom. */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        setImageBitmap(bitmap, false);
    }

    /** Lets go of the photo and the mask (their owner recycles them) and any pending press. */
    public void clear() {
        handler.removeCallbacks(longPressRunnable);
        setImageBitmap(null, true);
        mask = null;
        invalidate();
    }

    /** Fills the cell: the photo is scaled to cover it and centred. */
    @Override
    protected void getProperBaseMatrix(Drawable drawable, Matrix matrix) {
        if (!fitToScreen) {
            super.getProperBaseMatrix(drawable, matrix);
            return;
        }
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        matrix.reset();
        if (w <= 0 || h <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.max(viewWidth / w, viewHeight / h);
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
    }

    /** x, y in the parent's coordinates: true when they fall inside the cell's shape. */
    public boolean isInViewArea(int x, int y) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        int lx = x - getLeft();
        int ly = y - getTop();
        if (lx < 0 || ly < 0 || lx > getWidth() || ly > getHeight()) {
            return false;
        }
        if (path == null) {
            return true;
        }
        Region region = new Region();
        region.setPath(path, new Region(0, 0, getWidth(), getHeight()));
        return region.contains(lx, ly);
    }

    /** The cell as it shows, without the selection outline, drawn at width x height. */
    public Bitmap getDisplayImage(int width, int height) {
        if (width <= 0 || height <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale((float) width / getWidth(), (float) height / getHeight());
        drawCell(canvas);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCell(canvas);
        if (drawRectangle) {
            linePaint.setColor(lineColor);
            canvas.drawPath(shape(), linePaint);
        }
    }

    /** The cell's shape, shrunk by the shadow padding while the shadow is on, corners rounded. */
    private Path shape() {
        int w = getWidth();
        int h = getHeight();
        Path p = new Path();
        if (path != null) {
            p.set(path);
        } else {
            p.addRect(0, 0, w, h, Path.Direction.CW);
        }
        if (usingShadow && changePadding > 0) {
            RectF b = new RectF();
            p.computeBounds(b, true);
            if (b.width() > 2 * changePadding && b.height() > 2 * changePadding) {
                Matrix m = new Matrix();
                m.setScale((b.width() - 2 * changePadding) / b.width(), (b.height() - 2 * changePadding) / b.height(),
                        b.centerX(), b.centerY());
                p.transform(m);
            }
        }
        if (canCorner && radius > 0) {
            Paint round = new Paint();
            round.setPathEffect(new CornerPathEffect(radius));
            Path rounded = new Path();
            round.getFillPath(p, rounded);
            return rounded;
        }
        return p;
    }

    private void drawCell(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        Path shape = shape();
        if (usingShadow) {
            shadowPaint.setColor(shadowColor);
            shadowPaint.setShadowLayer(Math.max(1, changePadding), 0, 0, shadowColor);
            canvas.drawPath(shape, shadowPaint);
        }
        int layer = canvas.saveLayer(0, 0, w, h, null);
        canvas.save();
        canvas.rotate(rotationDegree, w / 2f, h / 2f);
        super.onDraw(canvas);
        canvas.restore();
        if (mask != null && !mask.isRecycled()) {
            RectF bounds = new RectF();
            shape.computeBounds(bounds, true);
            canvas.drawBitmap(mask, null, bounds, maskPaint);
        }
        // A blend mode only acts where a shape is drawn, so everything outside the cell is
        // cleared by drawing the shape's inverse.
        Path outside = new Path(shape);
        outside.toggleInverseFillType();
        canvas.drawPath(outside, clearPaint);
        canvas.restoreToCount(layer);
        if (showFrame) {
            linePaint.setColor(Color.WHITE);
            canvas.drawPath(shape, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                longPressed = false;
                longClickArmed = isLongclick;
                if (mClickListener != null) {
                    mClickListener.CustomeClick(index);
                }
                if (longClickArmed) {
                    handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)) {
                    moved = true;
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                handler.removeCallbacks(longPressRunnable);
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);
                if (mClickListener != null) {
                    mClickListener.CustomeTouchUp(index);
                }
                if (!moved && !longPressed) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                break;
        }
        // While a long press drags the photo to another cell, this one's photo stays still.
        if (longPressed) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
