/*
 * Holds stickers in a StickerCanvasHelper that is built on the first initCanvas or addSticker;
 * until then nothing is drawn and touches are refused. onTouchEvent runs a small state machine:
 * ACTION_DOWN picks the delete button, the zoom button or the topmost sticker and sets mode. Later
 * moves apply deltas or scale and rotation steps to the selected StickerItem, and ACTION_UP
 * reports a change through the callback. Fields such as lastX, startDistance and changed carry
 * state between events of one gesture. onHide and onShow only gate drawing; getResultBitmap paints
 * the stickers off-screen without the selection.
 */
package org.obvivex.instasticker.drawonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.instasticker.R;
import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instasticker.core.StickerItem;
import org.obvivex.instasticker.util.StickerCallback;

/**
 * Draws stickers over a photo. A touch on a sticker selects it; dragging moves it, dragging its
 * bottom-right button or pinching with two fingers scales and turns it, and its top-left button
 * asks the callback to delete it (editButtonClicked).
 */
public class StickerCanvasView extends View {
    /**
     * Null until initCanvas or the first addSticker; every method here checks it first.
     */
    public StickerCanvasHelper canvasHelper;
    private StickerCallback callback;
    private boolean rendering = true;
    /**
     * Returned for touches that hit no sticker; false on ACTION_DOWN makes Android withhold the
     * rest of that gesture from this view.
     */
    private boolean touchResult = true;
    /**
     * Set by any move or scale step and cleared on ACTION_DOWN, so onStickerChanged fires at most
     * once per gesture and only if something moved.
     */
    private boolean changed;

    /**
     * NONE ignores moves, MOVE drags with one finger, ZOOM scales and turns about the centre
     * through the bottom-right button, PINCH through two fingers.
     */
    private static final int NONE = 0, MOVE = 1, ZOOM = 2, PINCH = 3;
    private int mode = NONE;
    private float lastX, lastY;
    /**
     * Distance and angle of the last applied step, so each move scales and turns by the change
     * since the previous move, not since the gesture began.
     */
    private float startDistance, startAngle;
    private long lastDownTime;
    /**
     * The last sticker touched down on, and when, for double-tap detection.
     */
    private StickerItem lastDownItem;

    public StickerCanvasView(Context context) {
        super(context);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerCanvasView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initCanvas() {
        // 12 dp as pixels: at a density of 2 the button half-side is 24 px.
        float radius = 12 * getResources().getDisplayMetrics().density;
        canvasHelper = new StickerCanvasHelper(ContextCompat.getDrawable(getContext(), R.drawable.sticker_del),
                ContextCompat.getDrawable(getContext(), R.drawable.sticker_zoom), radius);
    }

    /** Draws the stickers again. */
    public void startRender() {
        rendering = true;
        invalidate();
    }

    public void onShow() {
        startRender();
    }

    /** Stops drawing the stickers until onShow; they stay on the canvas. */
    public void onHide() {
        rendering = false;
        invalidate();
    }

    public void setStickerCallBack(StickerCallback callback) {
        this.callback = callback;
    }

    /** Whether touches that miss every sticker are kept by this view. */
    public void setTouchResult(boolean touchResult) {
        this.touchResult = touchResult;
    }

    public void addSticker(Sticker sticker, Matrix rotateMatrix, Matrix translateMatrix, Matrix scaleMatrix) {
        if (canvasHelper == null) {
            initCanvas();
        }
        // StickerItem copies the three matrices, so later moves leave the caller's matrices alone;
        // the new item goes on top and becomes selected.
        StickerItem item = new StickerItem(sticker, rotateMatrix, translateMatrix, scaleMatrix);
        canvasHelper.stickerManager.items.add(item);
        canvasHelper.stickerManager.selected = item;
        invalidate();
    }

    public List<StickerItem> getStickers() {
        // Before the helper exists a fresh empty list is returned, so adding to it has no effect;
        // afterwards it is the live list.
        return canvasHelper == null ? new ArrayList<StickerItem>() : canvasHelper.stickerManager.items;
    }

    public int getStickersCount() {
        return getStickers().size();
    }

    /** The selected sticker, the one the delete button removes. */
    public Sticker getCurRemoveSticker() {
        if (canvasHelper == null || canvasHelper.stickerManager.selected == null) {
            return null;
        }
        return canvasHelper.stickerManager.selected.sticker;
    }

    public void removeSelectedSticker() {
        if (canvasHelper != null) {
            canvasHelper.stickerManager.removeSelected();
            invalidate();
        }
    }

    /** The stickers alone, without frame and buttons, on a transparent bitmap of the view's size. */
    public Bitmap getResultBitmap() {
        // Bitmap.createBitmap rejects a zero size, so before layout there is no result.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        if (canvasHelper != null) {
            // false leaves out the selected sticker's frame and buttons; outlines of stickers with
            // getIsShowBorder still go in.
            canvasHelper.draw(new Canvas(result), false);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // rendering is cleared only by onHide, which keeps the items.
        if (rendering && canvasHelper != null) {
            canvasHelper.draw(canvas, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvasHelper == null) {
            // No helper yet: returning false lets the gesture go elsewhere.
            return false;
        }
        StickerManager manager = canvasHelper.stickerManager;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                changed = false;
                // Each gesture starts from a clean state, so a mode left by a cancelled gesture
                // cannot carry over.
                mode = NONE;
                StickerItem selected = manager.selected;
                if (selected != null) {
                    float[] c = selected.getCorners();
                    // The delete button is checked before the zoom button and before hit-testing,
                    // so a tap on it deletes even where another sticker lies above. A callback,
                    // when set, decides; without one the sticker is removed here.
                    if (canvasHelper.onButton(x, y, c[0], c[1])) {
                        if (callback != null) {
                            callback.editButtonClicked();
                        } else {
                            removeSelectedSticker();
                        }
                        invalidate();
                        return true;
                    }
                    // The zoom button works only on adjustable stickers, matching what draw shows.
                    if (selected.sticker.isCanbeAdjust() && canvasHelper.onButton(x, y, c[4], c[5])) {
                        mode = ZOOM;
                        PointF center = selected.getCenter();
                        // The reference is the line from the sticker's centre to the finger, which
                        // later moves compare against.
                        startDistance = distance(center.x, center.y, x, y);
                        startAngle = angle(center.x, center.y, x, y);
                        return true;
                    }
                }
                // A touch on neither button hit-tests all stickers from the top down, not only the
                // selected one.
                StickerItem hit = manager.find(x, y);
                if (hit == null) {
                    // A miss clears the selection and returns touchResult, so setTouchResult
                    // decides whether the view keeps the gesture.
                    manager.cancelSelected();
                    if (callback != null) {
                        callback.noStickerSelected();
                    }
                    invalidate();
                    return touchResult;
                }
                // select moves the sticker to the end of the list, drawing it on top and making it
                // the first found by later hit tests.
                manager.select(hit);
                mode = MOVE;
                lastX = x;
                lastY = y;
                if (callback != null) {
                    callback.onImageDown(hit.sticker);
                    callback.stickerSelected(hit.sticker);
                }
                long now = event.getEventTime();
                // A second down on the same sticker within the double-tap timeout counts: with 300
                // ms, downs 200 ms apart fire onDoubleClicked. The time is updated on every down,
                // so a third quick tap counts again.
                if (hit == lastDownItem && now - lastDownTime < ViewConfiguration.getDoubleTapTimeout() && callback != null) {
                    callback.onDoubleClicked();
                }
                lastDownItem = hit;
                lastDownTime = now;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when exactly two fingers are down on an adjustable selected
                // sticker; it replaces the first finger's MOVE.
                if (manager.selected != null && manager.selected.sticker.isCanbeAdjust() && event.getPointerCount() == 2) {
                    mode = PINCH;
                    startDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    startAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                StickerItem selected = manager.selected;
                if (selected == null) {
                    return touchResult;
                }
                if (mode == MOVE) {
                    // lastX and lastY advance each step, so the sticker follows the finger by
                    // per-event deltas.
                    selected.move(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    changed = true;
                } else if (mode == ZOOM || (mode == PINCH && event.getPointerCount() >= 2)) {
                    float d, a;
                    if (mode == ZOOM) {
                        PointF center = selected.getCenter();
                        d = distance(center.x, center.y, x, y);
                        a = angle(center.x, center.y, x, y);
                    } else {
                        d = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                        a = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    }
                    // Zero distances would divide by zero or scale to nothing, so such steps are
                    // skipped. With startDistance 100 and d 120 the sticker grows by 1.2; an angle
                    // going from 30 to 45 turns it 15 degrees. Crossing ±180 gives a step near
                    // ±358 degrees, which ends at the same turn as the small step.
                    if (startDistance > 0 && d > 0) {
                        selected.scaleAndRotate(d / startDistance, a - startAngle);
                        // The reference moves to this step, keeping the next factor relative.
                        startDistance = d;
                        startAngle = a;
                        changed = true;
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down goes on moving the sticker.
                mode = MOVE;
                // When the first of two fingers lifts, keep is 1, otherwise 0. lastX and lastY
                // come from the finger staying down, which ACTION_MOVE then reads through getX()
                // as index 0, so the sticker doesn't jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                // Reported once at the end of the gesture, not on each step.
                if (changed && callback != null) {
                    callback.onStickerChanged();
                }
                return touchResult;
        }
        return touchResult;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Degrees from -180 to 180; screen y points down, so a growing angle turns clockwise, the same
     * way Matrix.setRotate turns.
     */
    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
