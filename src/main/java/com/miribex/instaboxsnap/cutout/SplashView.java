/*
 * Lets the user paint or erase a selection mask over a photo, and pan or pinch-zoom the view.
 * setImageBitmap copies an initial mask into resultBitmap, which is the size of the source.
 * onTouch turns finger moves into CutTouchPath strokes in bitmap coordinates. onDraw burns the
 * pending segment into that mask, or replays stored strokes after undo, redo or restore, before
 * drawing the source with the tinted mask on top. zoomMatrix is rebuilt by resetMatrix from the
 * scale and translation fields, and is shared by drawing and by the inverse mapping of touch
 * points. Two listeners report control enablement and touch positions, and an optional external
 * canvas receives a magnified circular preview of the brush area.
 */
package com.miribex.instaboxsnap.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.miribex.styleinstaboxsnap.R;

import app.color.LayoutUtils;

import java.util.ArrayList;

import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

/**
 * Acts as its own OnTouchListener and registers itself in init, so every gesture flows through
 * onTouch. onDraw draws the bitmaps with zoomMatrix explicitly.
 */
public class SplashView extends IgnoreRecycleImageView implements View.OnTouchListener {
    Context mContext;
    public Paint sPaint;
    Canvas previewCanvas = null;
    Matrix zoomMatrix;
    Bitmap circleBitmap;
    Bitmap circleMaskBmp = null;
    Bitmap srcBitmap;
    Bitmap maskBitmap;
    Bitmap resultBitmap;
    /**
     * Full stroke history in drawing order. It is replayed over the initial mask after undo or
     * restore, and each entry's path mode decides whether it adds or erases.
     */
    ArrayList<CutTouchPath> allPathList = new ArrayList<>();
    /**
     * Recent strokes used by redo. Every add trims index 0 once the size reaches curPathSize, so
     * with the value 2, adding to a one-entry list leaves one entry.
     */
    ArrayList<CutTouchPath> curPathList = new ArrayList<>();
    /**
     * Redo stack: filled by undo, popped by redo, and cleared when a new stroke starts.
     */
    ArrayList<CutTouchPath> undoPaths = new ArrayList<>();
    private boolean useAllPath = false;
    private int curPathSize = 2;
    private CutTouchPath curPath = null;
    /**
     * Pending segment not yet burned into resultBitmap. onDraw draws it, resets it and restarts it
     * at startPointF so the next segment joins on.
     */
    private CutTouchPath mPath = new CutTouchPath();
    private Paint whiteCirclePaint, circlePaint;
    private Paint normalPaint;
    private Paint maskPaint;
    private int strockwidth = 30;
    private int previewDiffer = 30;
    private int previewBitmapWidth = 10;
    private ColorSplashImageViewOnTouch mListener;
    private int paintBrushStyle = 1;
    /**
     * 1 after a finger goes down, 2 while a stroke is drawn, 3 after a lift, and 0 after the first
     * preview frame. The preview is drawn only for 1 or 2.
     */
    private int touchStatus = 3;
    /**
     * 1 asks the next frame to replay curPathList (redo). 2 asks for a full replay and then ends
     * useAllPath (undo). onDraw sets it back to 0.
     */
    private int redoType = 0;
    /**
     * Path mode stamped on new strokes: 1 paints into the mask, 2 clears from it.
     */
    private int procMode = 1;
    private boolean isZoomMoveMode = false;
    private boolean isChanged = false;
    PointF curPointF = new PointF();
    PointF mMid = new PointF();
    PointF startPointF = new PointF();
    /**
     * Pinch scale change not yet folded into matrixScale. The effective scale is their sum, and it
     * is folded in on the next touch-down or second finger.
     */
    float accrualScale = 0;
    float defMatrixScale = 1f;
    float matrixScale = 1f;
    float oldDist = 0;
    float orignalTranslate[] = {0, 0};
    float matrixTranslate[] = {0, 0};
    /**
     * View corners after mapping by zoomMatrix, as left, top, right, bottom. onTouch inverts
     * touches through them.
     */
    public float[] m_transformedPoints = new float[4];
    float currentScale = 1;
    boolean isFirstDraw = true;
    int backTouchCount = 0;
    Canvas resultCanvas;
    private boolean isMoveMode = false;
    private boolean isBlackWhiteMode = false;
    private boolean isAddMode = true;
    private boolean isShowResultMode = false;
    private boolean isRunning = true;
    boolean isEnableUnDoState = false;
    boolean isEnableReDoState = false;
    boolean isEnableResetState = false;
    boolean isEnablePositionResetState = false;
    private float lastX, lastY;
    /**
     * Screen distance a finger must travel from where it went down before a stroke begins. init
     * replaces it with the system touch slop.
     */
    private float minDis = 3f;
    private boolean usedTwo = false;

    /**
     * Builds the paints and wires the view. It must run after mContext is set, because it decodes
     * the ring image and reads the touch slop through it. sPaint is the shared stroke and
     * compositing paint whose xfermode and mask filter change with the mode; circlePaint clips the
     * preview to a circle via DST_IN; maskPaint draws the mask through the color matrix.
     */
    private void init() {

        sPaint = new Paint();
        sPaint.setColor(Color.WHITE);
        sPaint.setStrokeWidth(strockwidth);
        sPaint.setAlpha(255);
        sPaint.setAntiAlias(true);
        sPaint.setDither(true);
        sPaint.setStyle(Paint.Style.STROKE);
        sPaint.setStrokeJoin(Paint.Join.ROUND);
        sPaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(1);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        normalPaint = new Paint();
        normalPaint.setDither(true);
        normalPaint.setAntiAlias(true);
        whiteCirclePaint = new Paint();
        whiteCirclePaint.setAntiAlias(true);
        whiteCirclePaint.setStyle(Paint.Style.STROKE);
        whiteCirclePaint.setColor(Color.WHITE);
        whiteCirclePaint.setStrokeWidth(5);
        maskPaint = new Paint();
        // tints the mask by its alpha channel and halves its opacity
        float[] cfMat = new float[]{
                0, 0, 0, 0.957f, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0.69f, 0,
                0, 0, 0, 0.5f, 0,
        };
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(new ColorMatrix(cfMat));
        maskPaint.setColorFilter(colorFilter);
        maskPaint.setAntiAlias(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnTouchListener(this);
        this.setScaleType(ImageView.ScaleType.MATRIX);
        circleBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bs_circle_cut);
        zoomMatrix = getImageMatrix();
        minDis = ViewConfiguration.get(mContext).getScaledTouchSlop();
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SplashView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Distance between the first two pointers. Callers only use it while more than one pointer is
     * down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Stores the midpoint of the first two pointers into point; for example, pointers at (100,200)
     * and (300,400) give (200,300).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set((float) (x / 2.0), (float) (y / 2.0));
    }

    /**
     * Overwrites the canvas with the initial mask. The CLEAR fill empties it first so earlier
     * strokes vanish, then maskBitmap is drawn at the origin without scaling. With no mask, or a
     * recycled one, the canvas is left untouched and earlier strokes remain.
     */
    private void drawMaskBmp(Canvas canvas) {
        if (maskBitmap == null) {
            return;
        }
        if (maskBitmap.isRecycled()) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Stops onDraw from painting and drops the bitmaps and canvases. The result bitmap is recycled
     * only when isReUse is true; otherwise only the reference is dropped, so a bitmap handed out
     * by getResultBitmap stays usable. The ring image is recycled but its field is kept, which
     * onDraw tolerates through its isRecycled check.
     */
    public void dispose(boolean isReUse) {
        isRunning = false;
        srcBitmap = null;
        maskBitmap = null;
        curPath = null;
        resultCanvas = null;
        previewCanvas = null;
        if (isReUse) {
            recycleBitmap(resultBitmap);
        }
        resultBitmap = null;
        recycleBitmap(circleBitmap);
        if (circleMaskBmp != null && !circleMaskBmp.isRecycled()) {
            circleMaskBmp.recycle();
        }
        circleMaskBmp = null;
    }

    /**
     * Returns a new source-sized bitmap holding the source only where the mask has alpha. The
     * source is drawn, then resultBitmap with DST_IN keeps source pixels scaled by the mask's
     * alpha, all inside a layer so the blend stays local. Needs srcBitmap and resultBitmap to be
     * set, and leaves sPaint's xfermode null afterwards.
     */
    public Bitmap getForeResultBitmap() {
        Bitmap fore_result = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fore_result);
        int restoreCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        sPaint.setXfermode(null);
        Matrix m = new Matrix();
        canvas.drawBitmap(srcBitmap, m, sPaint);
        sPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(resultBitmap, m, sPaint);
        sPaint.setXfermode(null);
        canvas.restoreToCount(restoreCount);
        return fore_result;
    }

    /**
     * Returns the live mask itself, which later strokes keep changing.
     */
    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    /**
     * True when some stroke still in the history was drawn in add mode (path mode 1). Undone
     * strokes are not counted, and a history of erase strokes only gives false.
     */
    public boolean hasAddPath() {
        if (allPathList != null) {
            for (CutTouchPath path : allPathList) {
                if (path != null && path.getPathMode() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean isShowResultMode() {
        return isShowResultMode;
    }

    /**
     * Renders one frame in three stages. A result branch composites and returns; otherwise pending
     * strokes are burned into resultBitmap unless panning or zooming; then the source and mask are
     * drawn and, while touching, the magnified preview. Throwables are caught and printed, so a
     * drawing failure skips the rest of the frame rather than crashing.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        // After dispose only the ImageView content is drawn.
        if (!isRunning) {
            return;
        }
        try {
            if (isShowResultMode) {
                // The first frame sets up the matrix here, since the view size is known only once
                // layout has run.
                if (isFirstDraw) {
                    isFirstDraw = false;
                    resetMatrix();
                }
                if (srcBitmap == null || srcBitmap.isRecycled()) {
                    return;
                }
                // Recreated from the initial mask if missing or recycled, which drops strokes
                // burned into the old bitmap.
                if (resultBitmap == null || resultBitmap.isRecycled()) {
                    resultBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    resultCanvas = new Canvas(resultBitmap);
                    drawMaskBmp(resultCanvas);
                }
                if (resultBitmap != null && !resultBitmap.isRecycled()) {
                    // Inside a layer the source is drawn, and DST_IN with the mask then keeps it
                    // only where the mask is opaque, so the frame shows the cut-out alone.
                    int restoreCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                    canvas.drawBitmap(srcBitmap, zoomMatrix, sPaint);
                    sPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    canvas.drawBitmap(resultBitmap, zoomMatrix, sPaint);
                    sPaint.setXfermode(null);
                    canvas.restoreToCount(restoreCount);
                }
                return;
            }
            // Black backs the mask-only view drawn further down.
            if (isBlackWhiteMode) {
                canvas.drawColor(Color.BLACK);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }
            if (isFirstDraw) {
                isFirstDraw = false;
                resetMatrix();
            }
            if (srcBitmap == null || srcBitmap.isRecycled()) {
                return;
            }
            if (resultBitmap == null || resultBitmap.isRecycled()) {
                resultBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                resultCanvas = new Canvas(resultBitmap);
                drawMaskBmp(resultCanvas);
            }
            if (resultBitmap == null || resultBitmap.isRecycled()) {
                return;
            }
            // Strokes are burned in only while not panning or pinching, so a gesture never paints.
            if (!(isZoomMoveMode || isMoveMode)) {
                // Remembers the user's edge style, since replay switches sPaint to each stroke's
                // own style.
                int baseEdgeStyle = paintBrushStyle;
                if (useAllPath) {
                    // redraw every path on top of the initial mask
                    drawMaskBmp(resultCanvas);
                    for (CutTouchPath path : allPathList) {
                        if (path != null && !path.isEmpty()) {
                            int edgemode = path.getEdgeMode();
                            setPaintEdgeStyle(edgemode);
                            // Blurred edges shave 5 off the width, floored at 1: width 20 gives
                            // 15, and width 4 gives 1.
                            if (edgemode == 2) {
                                float strockwidth = path.getStrockWidth() - 5;
                                strockwidth = strockwidth < 1 ? 1 : strockwidth;
                                sPaint.setStrokeWidth(strockwidth);
                            } else {
                                sPaint.setStrokeWidth(path.getStrockWidth());
                            }
                            // Mode 1 strokes paint mask alpha; other modes clear it with CLEAR.
                            if (path.getPathMode() == 1) {
                                sPaint.setXfermode(null);
                            } else {
                                sPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            }
                            resultCanvas.drawPath(path, sPaint);
                        }
                    }
                    // Replay leaves sPaint's xfermode at the last stroke's setting, so it is put
                    // back to the current add or erase mode.
                    if (isAddMode) {
                        sPaint.setXfermode(null);
                    } else {
                        sPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    }
                    // Undo wants a single full replay. Otherwise useAllPath stays on and every
                    // drawing frame replays the whole history, as happens after restoreData.
                    if (redoType == 2) {
                        useAllPath = false;
                    }
                    // onProcessFinish fires after each replay.
                    if (controlEnableListener != null) {
                        controlEnableListener.onProcessFinish();
                    }
                    redoType = 0;
                    setPaintEdgeStyle(baseEdgeStyle);
                } else {
                    // Redo draws only the recent strokes on top of the current mask instead of
                    // rebuilding it.
                    if (redoType == 1) {
                        int size = curPathList.size();
                        for (int i = 0; i < size; i++) {
                            CutTouchPath path = (CutTouchPath) curPathList.get(i);
                            if (path == null || path.isEmpty()) {
                                continue;
                            }
                            int edgemode = path.getEdgeMode();
                            setPaintEdgeStyle(edgemode);
                            if (edgemode == 2) {
                                float strockwidth = path.getStrockWidth() - 5;
                                strockwidth = strockwidth < 1 ? 1 : strockwidth;
                                sPaint.setStrokeWidth(strockwidth);
                            } else {
                                sPaint.setStrokeWidth(path.getStrockWidth());
                            }
                            if (path.getPathMode() == 1) {
                                sPaint.setXfermode(null);
                            } else {
                                sPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            }
                            resultCanvas.drawPath(path, sPaint);
                        }
                        if (isAddMode) {
                            sPaint.setXfermode(null);
                        } else {
                            sPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        }
                        if (controlEnableListener != null) {
                            controlEnableListener.onProcessFinish();
                        }
                    } else if (mPath != null && !mPath.isEmpty()) {
                        if (curPath != null && !curPath.isEmpty()) {
                            int edgemode = curPath.getEdgeMode();
                            setPaintEdgeStyle(edgemode);
                            if (edgemode == 2) {
                                float strockwidth = curPath.getStrockWidth() - 5;
                                strockwidth = strockwidth < 1 ? 1 : strockwidth;
                                sPaint.setStrokeWidth(strockwidth);
                            } else {
                                sPaint.setStrokeWidth(curPath.getStrockWidth());
                            }
                            resultCanvas.drawPath(mPath, sPaint);
                            // Restarts at the last point so the next segment continues the line
                            // without redrawing this one.
                            mPath.reset();
                            mPath.moveTo(startPointF.x, startPointF.y);

                        }
                    }
                    redoType = 0;
                    setPaintEdgeStyle(baseEdgeStyle);
                }

            }
            // Black-and-white mode shows only the mask; otherwise the source is drawn with the
            // tinted mask over it.
            if (isBlackWhiteMode) {
                canvas.drawBitmap(resultBitmap, zoomMatrix, null);
            } else {
                canvas.drawBitmap(srcBitmap, zoomMatrix, null);
                canvas.drawBitmap(resultBitmap, zoomMatrix, maskPaint);
            }
            if (mListener == null) {
                return;
            }
            // The preview needs a touch in progress and a canvas from setPreviewCanvas.
            if ((touchStatus != 1 && touchStatus != 2) || previewCanvas == null) {
                return;
            }
            // Between strokes, the last finished stroke supplies the brush width.
            CutTouchPath curPath = this.curPath;
            if (curPath == null || curPath.isEmpty()) {
                if (allPathList.size() > 0) {
                    curPath = allPathList.get(allPathList.size() - 1);
                } else {
                    return;
                }
            }
            // magnified preview of the area around the touch point
            int cCSize;
            if (previewCanvas != null)
                cCSize = previewCanvas.getWidth();
            else
                return;
            // The source square's side is the stroke width taken as a percent of the preview size.
            // Width 30 with a 300-pixel preview gives 90 bitmap pixels, shown enlarged over the
            // whole preview. percent is the ring's diameter in preview pixels.
            int brush_px = (int) (curPath.getStrockWidth() / 100 * cCSize);
            int percent = 100;
            // If the square would exceed the bitmap width, it is capped and the ring grows in
            // proportion: brush_px 600 with width 400 gives percent 150 and brush_px 400. Height
            // is checked only when the width cap did not apply.
            if (brush_px > srcBitmap.getWidth()) {
                percent = brush_px * percent / srcBitmap.getWidth();
                brush_px = srcBitmap.getWidth();
            } else if (brush_px > srcBitmap.getHeight()) {
                percent = brush_px * percent / srcBitmap.getHeight();
                brush_px = srcBitmap.getHeight();
            }
            previewCanvas.drawColor(Color.BLACK);
            // Square centered on the last touch, in bitmap coordinates; it may extend past the
            // bitmap edges.
            Rect rcFrame = new Rect((int) (startPointF.x - brush_px / 2.0f),
                    (int) (startPointF.y - brush_px / 2.0f), (int) (startPointF.x + brush_px / 2.0f),
                    (int) (startPointF.y + brush_px / 2.0f));
            Rect cCrect = new Rect(0, 0, previewCanvas.getWidth(), previewCanvas.getHeight());
            previewCanvas.drawBitmap(srcBitmap, rcFrame, cCrect, null);
            previewCanvas.drawBitmap(resultBitmap, rcFrame, cCrect, maskPaint);

            if (circleBitmap != null && !circleBitmap.isRecycled()) {
                previewCanvas.drawBitmap(circleBitmap, new Rect(0, 0, circleBitmap.getWidth(), circleBitmap.getHeight()),
                        new Rect((int) ((cCSize - percent) / 2.0f), (int) ((cCSize - percent) / 2.0f),
                                (int) ((cCSize + percent) / 2.0f), (int) ((cCSize + percent) / 2.0f)),
                        normalPaint);
            }
            // The circle mask is rebuilt only when it is missing or the preview size has changed.
            if (circleMaskBmp == null || circleMaskBmp.isRecycled()
                    || circleMaskBmp.getWidth() != cCSize) {
                recycleBitmap(circleMaskBmp);
                circleMaskBmp = Bitmap.createBitmap(cCSize, cCSize, Bitmap.Config.ARGB_4444);
                Canvas tmp = new Canvas(circleMaskBmp);
                tmp.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                Paint p = new Paint();
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.WHITE);
                tmp.drawCircle(cCSize / 2.0f, cCSize / 2.0f, cCSize / 2.0f - 1, p);
            }
            // DST_IN with the filled circle cuts the preview to a disc, and a white ring then
            // outlines it.
            previewCanvas.drawBitmap(circleMaskBmp, 0, 0, circlePaint);
            previewCanvas.drawCircle(cCSize / 2.0f, cCSize / 2.0f, cCSize / 2.0f - 3, whiteCirclePaint);

            // A plain touch-down shows the preview for one frame only.
            if (touchStatus == 1) {
                touchStatus = 0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the newest undone stroke back into the history and the recent list, then sets redoType
     * 1 so the next frame draws it over the current mask. Through the listener, redo turns off
     * when the stack empties and undo turns on.
     */
    public void onRedoClicked() {
        if (undoPaths.size() > 0) {
            allPathList.add(undoPaths.remove(undoPaths.size() - 1));
            curPathList.add((CutTouchPath) LayoutUtils.getFromEnd(allPathList, 1));
            if (curPathList.size() >= curPathSize) {
                curPathList.remove(0);
            }
            redoType = 1;
            if (undoPaths.size() == 0) {
                isEnableReDoState = false;
                if (controlEnableListener != null) {
                    controlEnableListener.onReDoStateChanged(isEnableReDoState);
                }
            }
            if (!isEnableUnDoState) {
                isEnableUnDoState = true;
                if (controlEnableListener != null) {
                    controlEnableListener.onUnDoStateChanged(isEnableUnDoState);
                }
            }
            isChanged = true;
            invalidate();
        }
    }

    /**
     * Pops the newest stroke onto the redo stack and asks for a full replay (useAllPath with
     * redoType 2), because a stroke already burned into the mask cannot be lifted out. The pending
     * segment is dropped so it is not burned in again.
     */
    public void onUndoClicked() {
        if (allPathList.size() > 0) {
            undoPaths.add(allPathList.remove(allPathList.size() - 1));
            if (curPathList.size() > 0) {
                curPathList.remove(curPathList.size() - 1);
            }
            useAllPath = true;
            redoType = 2;
            mPath.reset();
            if (!isEnableReDoState) {
                isEnableReDoState = true;
                if (controlEnableListener != null) {
                    controlEnableListener.onReDoStateChanged(isEnableReDoState);
                }
            }
            if (allPathList.size() == 0) {
                isEnableUnDoState = false;
                if (controlEnableListener != null) {
                    controlEnableListener.onUnDoStateChanged(isEnableUnDoState);
                }
            }
            isChanged = true;
            invalidate();
        }
    }

    /**
     * Maps the touch into bitmap coordinates by inverting zoomMatrix through the mapped view
     * corners, which works because the matrix only scales and translates. Example: width 1000,
     * scale 2 about the center and no translation put the corners at -500 and 1500, so a touch at
     * x 0 maps to 500/2000 × 1000 = 250. Returns true so the rest of the gesture keeps arriving.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int touchCount = event.getPointerCount();
        float widthScale = (event.getX() - m_transformedPoints[0]) / (m_transformedPoints[2] - m_transformedPoints[0]);
        float x = widthScale * getWidth();
        float heightScale = (event.getY() - m_transformedPoints[1]) / (m_transformedPoints[3] - m_transformedPoints[1]);
        float y = heightScale * getHeight();
        float offSet;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Folds any pinch change into the base scale before a new gesture.
                matrixScale += accrualScale;
                accrualScale = 0;
                touchStatus = 1;
                isZoomMoveMode = false;
                curPointF.set(event.getX(), event.getY());
                // startPointF is in bitmap coordinates; curPointF, lastX and lastY are in screen
                // pixels.
                startPointF.set(x, y);

                accrualScale = 0;

                backTouchCount = 1;
                resetMatrix();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to zoom, and usedTwo blocks drawing until every finger
                // is lifted.
                if (touchCount >= 1) {
                    usedTwo = true;
                    isZoomMoveMode = true;
                    matrixScale += accrualScale;
                    accrualScale = 0;
                    // Zero tells the first zoom move to take a fresh baseline distance.
                    oldDist = 0;
                    midPoint(mMid, event);
                    backTouchCount = touchCount;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // When the pointer count has changed since the last event, only the new count is
                // recorded, so no delta is taken across fingers being added or lifted.
                if (backTouchCount != touchCount) {
                    backTouchCount = touchCount;
                    break;
                }
                if (isZoomMoveMode) {
                    if (mListener != null) {
                        // Each zoom move sends the single-pointer touch-up callback with the last
                        // bitmap point.
                        mListener.onColorSplashImageViewSinglePointerTouchUp(startPointF);
                    }
                    if (touchCount > 1) {
                        if (oldDist == 0) {
                            oldDist = spacing(event);
                            curPointF.set(event.getX(), event.getY());
                        }
                        float newDist = spacing(event);
                        // Each move adds the relative change in distance: fingers going from 100
                        // to 110 pixels apart add 0.1 to the scale.
                        accrualScale += (newDist / oldDist) - 1;
                        oldDist = newDist;
                        // Panning follows the first pointer, in screen pixels.
                        matrixTranslate[0] += (event.getX() - curPointF.x);
                        matrixTranslate[1] += (event.getY() - curPointF.y);
                        curPointF.set(event.getX(), event.getY());
                        resetMatrix();
                        if (!isEnableResetState) {
                            isEnableResetState = true;
                            if (controlEnableListener != null) {
                                controlEnableListener.onResetStateChanged(isEnableResetState);
                            }
                        }
                        if (!isEnablePositionResetState) {
                            isEnablePositionResetState = true;
                            if (controlEnableListener != null) {
                                controlEnableListener.onPositionStateChanged(isEnablePositionResetState);
                            }
                        }
                        invalidate();
                    }
                } else if (isMoveMode) {
                    offSet = event.getX() - curPointF.x;
                    float yOffset2 = event.getY() - curPointF.y;
                    matrixTranslate[0] += offSet;
                    matrixTranslate[1] += yOffset2;
                    curPointF.set(event.getX(), event.getY());
                    resetMatrix();
                    if (!isEnableResetState) {
                        isEnableResetState = true;
                        if (controlEnableListener != null) {
                            controlEnableListener.onResetStateChanged(isEnableResetState);
                        }
                    }
                    if (!isEnablePositionResetState) {
                        isEnablePositionResetState = true;
                        if (controlEnableListener != null) {
                            controlEnableListener.onPositionStateChanged(isEnablePositionResetState);
                        }
                    }
                    invalidate();
                } else {
                    float ex = event.getX();
                    float ey = event.getY();
                    // Drawing starts only past the touch slop from the touch-down point, and never
                    // during a gesture that used two fingers or in result mode.
                    if (Math.abs(ex - lastX) > minDis || Math.abs(ey - lastY) > minDis) {
                        if (usedTwo || isShowResultMode) {
                            break;
                        }
                        // The first qualifying move begins a new stroke. The redo stack is
                        // cleared, the stroke takes the current mode, edge style and width, and it
                        // joins both lists.
                        if (curPath == null) {
                            curPath = new CutTouchPath();
                            curPath.reset();
                            undoPaths.clear();
                            curPath.setPathMode(procMode);
                            curPath.setEdgeMode(paintBrushStyle);
                            // The width in bitmap units is divided by the zoom so the brush looks
                            // the same on screen: 30 at scale 2 becomes 15.
                            curPath.setStrockWidth((float) (strockwidth / currentScale));
                            curPathList.add(curPath);
                            allPathList.add(curPath);
                            if (curPathList.size() >= curPathSize) {
                                curPathList.remove(0);
                            }
                            mPath.reset();
                            mPath.moveTo(x, y);
                            curPath.moveTo(x, y);
                            if (isEnableReDoState) {
                                isEnableReDoState = false;
                                if (controlEnableListener != null) {
                                    controlEnableListener.onReDoStateChanged(isEnableReDoState);
                                }
                            }
                            if (!isEnableResetState) {
                                isEnableResetState = true;
                                if (controlEnableListener != null) {
                                    controlEnableListener.onResetStateChanged(isEnableResetState);
                                }
                            }
                            if (!isEnableUnDoState) {
                                isEnableUnDoState = true;
                                if (controlEnableListener != null) {
                                    controlEnableListener.onUnDoStateChanged(isEnableUnDoState);
                                }
                            }
                            resetMatrix();
                        }
                        float dy = Math.abs(startPointF.y - y);
                        float dx = Math.abs(startPointF.x - x);
                        // A segment is added only after 3 bitmap units of travel, so small jitters
                        // collect into the next segment.
                        if (dx >= 3.f || dy >= 3.f) {
                            if (mListener != null) {
                                mListener.onTouchPointer(
                                        new android.graphics.PointF(event.getX(), event.getY()));
                            }
                            // The midpoint between the last point and the current point serves as
                            // the quadratic control point, and both the pending segment and the
                            // stored stroke receive it.
                            float tx = (startPointF.x + x) / 2;
                            float ty = (startPointF.y + y) / 2;
                            mPath.quadTo(tx, ty, x, y);
                            curPath.quadTo(tx, ty, x, y);
                            touchStatus = 2;
                            curPointF.set(event.getX(), event.getY());
                            startPointF.set(x, y);
                            isChanged = true;
                            invalidate();
                        }
                        mPath.addPoint(x, y);
                    }
                }
                break;
            // Lifting one of several fingers ends zoom mode. Drawing stays blocked by usedTwo
            // until the last finger lifts.
            case MotionEvent.ACTION_POINTER_UP:
                isZoomMoveMode = false;
                if (mListener != null) {
                    mListener.onColorSplashImageViewSinglePointerTouchUp(startPointF);
                }
                touchStatus = 3;
                break;
            case MotionEvent.ACTION_UP:
                // Ends the stroke so the next move starts a new one.
                curPath = null;
                usedTwo = false;
                touchStatus = 3;
                curPointF.set(event.getX(), event.getY());
                if (mListener != null) {
                    mListener.onColorSplashImageViewSinglePointerTouchUp(startPointF);
                }
                break;
        }
        return true;
    }

    /**
     * Restores the scale and translation given to setDefaultScale and setDefaultTranslate and
     * redraws; strokes are kept.
     */
    public void resetPosition() {
        matrixTranslate[0] = orignalTranslate[0];
        matrixTranslate[1] = orignalTranslate[1];
        accrualScale = 0;
        matrixScale = defMatrixScale;
        resetMatrix();
        invalidate();
        if (isEnablePositionResetState) {
            isEnablePositionResetState = false;
            if (controlEnableListener != null) {
                controlEnableListener.onPositionStateChanged(isEnablePositionResetState);
            }
        }
    }

    /**
     * Clears all history, rebuilds the mask from the initial mask, restores the default pose, and
     * disables the undo, redo, reset and position controls. Needs resultCanvas from setImageBitmap
     * whenever srcBitmap is set.
     */
    public void resetSplash() {
        allPathList.clear();
        undoPaths.clear();
        curPathList.clear();
        curPath = null;
        matrixTranslate[0] = orignalTranslate[0];
        matrixTranslate[1] = orignalTranslate[1];
        accrualScale = 0;
        matrixScale = defMatrixScale;
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            drawMaskBmp(resultCanvas);
        }
        resetMatrix();
        invalidate();
        if (isEnableUnDoState) {
            isEnableUnDoState = false;
            if (controlEnableListener != null) {
                controlEnableListener.onUnDoStateChanged(isEnableUnDoState);
            }
        }
        if (isEnableReDoState) {
            isEnableReDoState = false;
            if (controlEnableListener != null) {
                controlEnableListener.onReDoStateChanged(isEnableReDoState);
            }
        }
        if (isEnableResetState) {
            isEnableResetState = false;
            if (controlEnableListener != null) {
                controlEnableListener.onResetStateChanged(isEnableResetState);
            }
        }
        if (isEnablePositionResetState) {
            isEnablePositionResetState = false;
            if (controlEnableListener != null) {
                controlEnableListener.onPositionStateChanged(isEnablePositionResetState);
            }
        }
        isChanged = true;
    }

    /**
     * Appends the strokes kept by saveTmpData in the SplashUtils singleton to the current lists,
     * so it is meant for a fresh view after setImageBitmap. useAllPath makes the following frames
     * replay the whole history onto the mask.
     */
    public void restoreData() {
        if (SplashUtils.getInstance().getAllPathList() != null) {
            allPathList.addAll(SplashUtils.getInstance().getAllPathList());
            useAllPath = true;
        }
        if (SplashUtils.getInstance().getCurPathList() != null) {
            curPathList.addAll(SplashUtils.getInstance().getCurPathList());
        }
        if (SplashUtils.getInstance().getUndoPaths() != null) {
            undoPaths.addAll(SplashUtils.getInstance().getUndoPaths());
        }
        if (SplashUtils.getInstance().getCurPath() != null) {
            curPath = new CutTouchPath();
            curPath.addPath(SplashUtils.getInstance().getCurPath());
        }
        if (SplashUtils.getInstance().getmPath() != null) {
            mPath.addPath(SplashUtils.getInstance().getmPath());
        }
        invalidate();
    }

    /**
     * Hands the live lists and paths to the SplashUtils singleton for a later restoreData.
     */
    public void saveTmpData() {
        SplashUtils.getInstance().setData(allPathList, curPathList, undoPaths, curPath, mPath);
    }

    /**
     * Switches between painting (procMode 1, normal blending) and erasing (procMode 2, CLEAR), and
     * leaves result and move modes. The mode applies to sPaint now and to strokes started
     * afterwards.
     */
    public void setAddMode(boolean isAddMode) {

        this.isAddMode = isAddMode;
        this.isShowResultMode = false;
        this.isMoveMode = false;
        if (isAddMode) {
            procMode = 1;
            sPaint.setXfermode(null);
        } else {
            procMode = 2;
            sPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        invalidate();
    }

    /**
     * Leaves result mode; onDraw then shows either the mask alone over black or the source with
     * the tinted mask.
     */
    public void setBlackAndWhiteMode(boolean isBlackWhiteMode) {
        this.isBlackWhiteMode = isBlackWhiteMode;
        this.isShowResultMode = false;
        invalidate();
    }

    /**
     * Turns one-finger moves into panning instead of drawing. No redraw is requested here.
     */
    public void setMoveMode(boolean isMoveMode) {
        this.isMoveMode = isMoveMode;
    }

    /**
     * Maps the UI brush choice to edge styles: 1 or 3 give blurred edges (style 2, 5-pixel blur),
     * and any other value gives hard edges (style 1).
     */
    public void setPaintBrushStyle(int paintBrushMode) {
        if (paintBrushMode == 1 || paintBrushMode == 3) {
            paintBrushStyle = 2;
            sPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        } else {
            paintBrushStyle = 1;
            sPaint.setMaskFilter(null);
        }
    }

    /**
     * Changes sPaint's mask filter only when the style differs from the recorded one, so
     * paintBrushStyle has to match sPaint's current filter. Styles other than 1 or 2 change the
     * record but not the filter.
     */
    public void setPaintEdgeStyle(int paintBrushMode) {
        if (paintBrushStyle == paintBrushMode) {
            return;
        }
        if (paintBrushMode == 1) {
            sPaint.setMaskFilter(null);
        } else if (paintBrushMode == 2) {
            sPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        }
        paintBrushStyle = paintBrushMode;
    }

    /**
     * Gives onDraw an external canvas for the magnified preview; its width sets the preview size.
     */
    public void setPreviewCanvas(Canvas canvas, int viewSize) {
        previewCanvas = canvas;
        previewBitmapWidth = viewSize;
    }

    /**
     * In result mode sPaint is reset to normal blending for compositing. Leaving result mode
     * restores CLEAR if erase mode is active.
     */
    public void setShowResultMode(boolean isShowResultMode) {
        this.isShowResultMode = isShowResultMode;
        sPaint.setXfermode(isShowResultMode || isAddMode ? null : new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        invalidate();
    }

    /**
     * New strokes take this width divided by the zoom, and a stroke in progress is updated too.
     */
    public void setStrokeWidth(int mStrokeWidth) {
        strockwidth = mStrokeWidth;
        CutTouchPath curPath = this.curPath;
        if (curPath != null) {
            curPath.setStrockWidth(mStrokeWidth);
        }
    }

    /**
     * Rebuilds the matrix scaled about the view center.
     */
    public void resetMatrix() {
        resetMatrix(true, 0, 0);
    }

    /**
     * Rebuilds zoomMatrix as a scale about the given point or the center, followed by the
     * translation, and refreshes m_transformedPoints and currentScale. The summed scale is clamped
     * to 0.5..10; on clamping, the pending pinch is folded in, so 9.5 plus 1.0 yields 10 with
     * accrualScale 0.
     */
    public void resetMatrix(boolean drawCenter, float centx, float centy) {
        m_transformedPoints[0] = 0;
        m_transformedPoints[1] = 0;
        m_transformedPoints[2] = getWidth();
        m_transformedPoints[3] = getHeight();
        float curScale = matrixScale + accrualScale;
        float minScale = 0.5f;
        if (curScale < minScale) {
            curScale = minScale;
            matrixScale = minScale;
            accrualScale = 0;
        }
        float maxScale = 10;
        if (curScale > maxScale) {
            curScale = maxScale;
            matrixScale = maxScale;
            accrualScale = 0;
        }
        if (drawCenter) {
            zoomMatrix.setScale(curScale, curScale, m_transformedPoints[2] / 2,
                    m_transformedPoints[3] / 2);
        } else {
            zoomMatrix.setScale(curScale, curScale, centx, centy);
        }
        zoomMatrix.postTranslate(matrixTranslate[0], matrixTranslate[1]);
        zoomMatrix.mapPoints(m_transformedPoints);
        currentScale = curScale;
    }

    /**
     * onTouchPointer gets screen coordinates during drawing. The touch-up callback gets the last
     * point in bitmap coordinates, on lift and during zoom.
     */
    public interface ColorSplashImageViewOnTouch {
        public void onTouchPointer(android.graphics.PointF centerPtf);

        public void onColorSplashImageViewSinglePointerTouchUp(android.graphics.PointF centerPtf);
    }

    /**
     * Reports when the view's controls should be enabled. Each state callback fires only when its
     * tracked flag flips, and onProcessFinish fires after a replay.
     */
    public interface SplashControlStateListener {
        public abstract void onProcessFinish();

        public abstract void onUnDoStateChanged(boolean isEnable);

        public abstract void onReDoStateChanged(boolean isEnable);

        public abstract void onPositionStateChanged(boolean isEnable);

        public abstract void onResetStateChanged(boolean isEnable);
    }

    SplashControlStateListener controlEnableListener;

    public void setControlStateListener(SplashControlStateListener controlListener) {
        controlEnableListener = controlListener;
    }

    public void setColorSplashImageViewOnTouchListener(ColorSplashImageViewOnTouch listener) {
        mListener = listener;
    }

    /**
     * Sets the source and the initial mask, and creates the source-sized result mask pre-filled
     * with that mask. A null or recycled source clears srcBitmap and returns, leaving the previous
     * result in place.
     */
    public void setImageBitmap(Bitmap bitmap, Bitmap mask) {
        srcBitmap = bitmap;
        maskBitmap = mask;
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            srcBitmap = null;
            return;
        }
        resultBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        resultCanvas = new Canvas(resultBitmap);
        drawMaskBmp(resultCanvas);
    }

    /**
     * Sets the baseline zoom used by resetPosition and resetSplash, and applies it now.
     */
    public void setDefaultScale(float defaultScale) {
        defMatrixScale = defaultScale;
        matrixScale = defMatrixScale;
        accrualScale = 0;
        resetMatrix();
        invalidate();
    }

    /**
     * Sets the baseline translation and applies it; unlike setDefaultScale, it does not request a
     * redraw.
     */
    public void setDefaultTranslate(float xTranslate, float yTranslate) {
        orignalTranslate[0] = xTranslate;
        orignalTranslate[1] = yTranslate;
        matrixTranslate[0] = xTranslate;
        matrixTranslate[1] = yTranslate;
        resetMatrix();
    }

}
