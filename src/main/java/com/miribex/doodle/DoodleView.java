/*
 * Holds the strokes in two stacks: items are the strokes shown, and redoItems are the strokes undo
 * took off. The layer bitmap always matches items. addItem draws onto it one stroke at a time,
 * while undo, redo and clear repaint it from scratch. onSizeChanged fits and centres the bitmap,
 * toX and toY undo that mapping for touch points, and the stroke in progress, set with
 * setDrawingItem, is drawn over a copy of the layer on each frame. onReady fires once, on the
 * first size where both sides are above zero.
 */
package com.miribex.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.miribex.doodle.core.IDoodle;
import com.miribex.doodle.core.IDoodleColor;
import com.miribex.doodle.core.IDoodleItem;
import com.miribex.doodle.core.IDoodlePen;
import com.miribex.doodle.data.DoodleStickerRes;
import com.miribex.doodle.doodleitem.shape.DoodleShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bitmap fitted in the view and draws strokes over it on a layer of the bitmap's size.
 * Strokes can be undone and redone; output hands the layer, cut to the strokes, to the listener.
 */
public class DoodleView extends View implements IDoodle {
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    /**
     * Same pixel size as the bitmap, so items draw in bitmap coordinates with no scaling; it is
     * transparent wherever no stroke is.
     */
    private Bitmap layer;
    private final List<IDoodleItem> items = new ArrayList<>();
    private final List<IDoodleItem> redoItems = new ArrayList<>();
    private IDoodleItem drawingItem;
    private DoodleTouchDetector touchDetector;
    /**
     * centerScale fits the bitmap to the view and transX/transY centre it; on screen a bitmap
     * point lands at trans + point * centerScale * scale.
     */
    private float centerScale = 1f, transX, transY;
    /**
     * scale is the user zoom, multiplied on top of centerScale; the min and max setters pull it
     * back into their range.
     */
    private float scale = 1f, minScale = 0.25f, maxScale = 5f;
    private float size, screenRatio = 1f, zoomerScale;
    private IDoodlePen pen;
    private DoodleShape shape;
    private IDoodleColor color;
    private boolean editMode, drawableOutside, drawPenSizeCircle, ready;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        layer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1000x500 bitmap in a 500x500 view gives min(0.5, 1) = 0.5, so it shows at
        // 500x250 with transX = 0 and transY = (500 - 250) / 2 = 125.
        centerScale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        transX = (w - bitmap.getWidth() * centerScale) / 2f;
        transY = (h - bitmap.getHeight() * centerScale) / 2f;
        // ready keeps the callback to one call; later size changes only recompute the fit.
        if (!ready && w > 0 && h > 0) {
            ready = true;
            listener.onReady(this);
        }
    }

    /** Scale that fits the bitmap in the view. */
    public float getCenterScale() {
        return centerScale;
    }

    private float allScale() {
        return centerScale * scale;
    }

    /** View x to bitmap x. */
    public float toX(float x) {
        // Inverse of onDraw's translate-then-scale: with transX 0 and allScale 0.5, a touch at
        // view x 100 lands on bitmap x 200.
        return (x - transX) / allScale();
    }

    public float toY(float y) {
        return (y - transY) / allScale();
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        touchDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a detector the view keeps the default View touch handling.
        if (touchDetector == null) {
            return super.onTouchEvent(event);
        }
        return touchDetector.onTouchEvent(event);
    }

    void setDrawingItem(IDoodleItem item) {
        drawingItem = item;
        refresh();
    }

    public void refresh() {
        invalidate();
    }

    private void redrawLayer() {
        // Erased first because items are drawn over whatever is there; without this, undone
        // strokes would stay visible.
        layer.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(layer);
        for (IDoodleItem item : items) {
            item.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(allScale(), allScale());
        // Unless drawing outside is allowed, the bitmap, the layer and any stroke are cut to the
        // bitmap's bounds, given in bitmap coordinates.
        if (!drawableOutside) {
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (drawingItem != null) {
            // the stroke being drawn goes on a copy of the layer, so the eraser shows while drawing
            Bitmap temp = layer.copy(Bitmap.Config.ARGB_8888, true);
            drawingItem.draw(new Canvas(temp));
            canvas.drawBitmap(temp, 0, 0, null);
            // A new copy is made on every frame while a stroke is in progress, so it is recycled
            // as soon as it has been drawn.
            temp.recycle();
        } else {
            canvas.drawBitmap(layer, 0, 0, null);
        }
        canvas.restore();
        // Drawn after restore, in view coordinates: a circle at the view centre whose diameter is
        // the pen size in bitmap pixels times allScale, with a line width of screenRatio.
        if (drawPenSizeCircle) {
            circlePaint.setStrokeWidth(screenRatio);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size * allScale() / 2f, circlePaint);
        }
    }

    @Override
    public float getUnitSize() {
        // Example: with density 3 and centerScale 0.5, one dp on screen covers 3 / 0.5 = 6 bitmap
        // pixels.
        return getResources().getDisplayMetrics().density / centerScale;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
        refresh();
    }

    @Override
    public void setScreenRation(float ratio) {
        screenRatio = ratio;
    }

    @Override
    public IDoodlePen getPen() {
        return pen;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    @Override
    public DoodleShape getShape() {
        return shape;
    }

    @Override
    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    @Override
    public IDoodleColor getColor() {
        return color;
    }

    @Override
    public void setColor(IDoodleColor color) {
        this.color = color;
    }

    @Override
    public void setZoomerScale(float scale) {
        zoomerScale = scale;
    }

    @Override
    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
    }

    @Override
    public void setDoodleMinScale(float scale) {
        minScale = scale;
        // Raising the minimum pulls a smaller current zoom up to it; for example, min 1 with scale
        // 0.5 makes scale 1.
        this.scale = Math.max(this.scale, minScale);
    }

    @Override
    public void setDoodleMaxScale(float scale) {
        maxScale = scale;
        this.scale = Math.min(this.scale, maxScale);
    }

    @Override
    public void setDrawPenSizeCircle(boolean draw) {
        drawPenSizeCircle = draw;
        refresh();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void addItem(IDoodleItem item) {
        // A new item drops everything that could be redone. Only the new item is drawn onto the
        // layer, since the earlier ones are already on it.
        items.add(item);
        redoItems.clear();
        item.draw(new Canvas(layer));
        refresh();
    }

    @Override
    public List<IDoodleItem> getAllItem() {
        return new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getRedoItemCount() {
        return redoItems.size();
    }

    @Override
    public boolean undo() {
        if (items.isEmpty()) {
            return false;
        }
        // The last item moves to the redo stack, then the whole layer is repainted, because one
        // stroke's pixels cannot be taken off on their own.
        redoItems.add(items.remove(items.size() - 1));
        redrawLayer();
        refresh();
        return true;
    }

    @Override
    public boolean redo() {
        if (redoItems.isEmpty()) {
            return false;
        }
        // Items come back in the reverse order of their undo: the one undone last is redone first.
        items.add(redoItems.remove(redoItems.size() - 1));
        redrawLayer();
        refresh();
        return true;
    }

    @Override
    public void clear() {
        items.clear();
        redoItems.clear();
        redrawLayer();
        refresh();
    }

    @Override
    public void output() {
        int w = layer.getWidth(), h = layer.getHeight();
        int[] pixels = new int[w * h];
        layer.getPixels(pixels, 0, w, 0, 0, w, h);
        // The bounds start inverted so that any pixel that is not fully transparent narrows them;
        // right stays -1 when no such pixel is found.
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Color.alpha(pixels[y * w + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // The scanned bounds are inclusive, so +1 gives the exclusive right and bottom: pixels at
        // x 10..19 give a width of 10. An empty layer gives an empty Rect and a null sticker
        // bitmap.
        Rect stickerRect = right < 0 ? new Rect() : new Rect(left, top, right + 1, bottom + 1);
        Bitmap sticker = right < 0 ? null : Bitmap.createBitmap(layer, left, top, stickerRect.width(), stickerRect.height());
        // srcRect is the whole layer, so the listener can place the sticker at stickerRect inside
        // a picture of the bitmap's size; the callback passed is null.
        listener.onOutput(this, new DoodleStickerRes(sticker, new Rect(0, 0, w, h), stickerRect), null);
    }
}
