/*
 * Composes an editable poster on screen and renders the same picture into an output bitmap. The
 * layers are a background asset, a person bitmap drawn once across the canvas and once more inside
 * a cut region, and then a frame and a foreground asset; the cut comes either from a shape mask or
 * from a finger-drawn path. Asset names come from a JSON config and are joined to a folder prefix,
 * and the on-screen B_W draw reloads missing or recycled assets from those paths. On the first
 * draw that has both a person and a background, lazyTransMatrix fits the background into
 * mImageMatrix and places the person through mMaskMatrix; touch gestures then translate, scale and
 * rotate mMaskMatrix. Drawing goes through one of two DrawHandle objects chosen by the style mode,
 * and saveEffect reuses the export path by scaling copies of both matrices to the output width.
 */
package com.miribex.instaboxsnap.cutout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import bitmapfilter.BitmapFilterUtils;

import java.io.File;

import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.gpu.normal.GPUImagePixelationFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImagePolkaDotFilter;
import org.obvivex.sysutillib.view.redraw.ReDrawView;
import org.json.JSONObject;

import bitmap.BitmapLoader;

/**
 * mPaint, canvasWidth, canvasHeight and the three xfermode fields are inherited, not declared
 * here. mPaint is shared by every draw step, so each step clears the color filter and xfermode it
 * set before the next one runs.
 */
public class PosterView extends ReDrawView implements IEffectInterface {

    /**
     * B_W draws through bwDrawHandle. MOSAIC and POLKA_DOT both draw through filterDrawHandle,
     * using filterBitmap.
     */
    public enum StyleMode {B_W, MOSAIC, POLKA_DOT}

    /**
     * shape cuts with the mask bitmap; touch cuts with the path traced during the current finger
     * gesture.
     */
    public enum SplashType {shape, touch}

    //背景
    private Bitmap mSplashBg;
    /**
     * Relative asset names read from the JSON config. Each is loaded as prefixPath + separator +
     * name.
     */
    private String mSplashBgP;
    //前景
    private Bitmap mSplashFg;
    private String mSplashFgP;
    //框
    private Bitmap mSplashFrame;
    private String mSplashFrameP;
    //形状
    private Bitmap mSplashMask;
    private String mSplashMaskP;


    /**
     * Given in person-bitmap pixels. When it has positive width and height, lazyTransMatrix fits
     * this rect instead of the whole bitmap and centres it on the canvas.
     */
    private RectF personRect;   //人物rect 用于归正

    /**
     * Built once in the constructor with saturation 0, so any bitmap drawn with it comes out gray.
     */
    private ColorMatrixColorFilter grayColorFilter;

    private String prefixPath;//素材路径前缀

    /**
     * Moves to MOSAIC or POLKA_DOT only when the filtered bitmap arrives in the setStyleMode
     * listener.
     */
    private StyleMode myStyleMode = StyleMode.B_W;
    private SplashType mSplashType = SplashType.shape;

    private Bitmap mImageBitmap;      //人物bitmap
    /**
     * Filtered copy of mImageBitmap made by setStyleMode. It is recycled on return to B_W and
     * before a new filter runs.
     */
    private Bitmap filterBitmap;      //滤镜bitmap
    /**
     * Index last passed to loadSplashShape. It starts at 0, so calling loadSplashShape(0) before
     * any other index only toggles inversion.
     */
    private int curShapeMode = 0;   //当前形状
    /**
     * Despite the name, this matrix places the person bitmap in B_W mode and the mask and frame in
     * the filter modes. Touch gestures change only this matrix.
     */
    private Matrix mMaskMatrix;       //形状的matrix
    /**
     * In B_W mode it places the background, mask, frame and foreground; in the filter modes it
     * places the person. A non-null value also marks that the layout has been computed.
     */
    private Matrix mImageMatrix;      //人物的matrix
    /**
     * Equals 1 / bgScale after lazyTransMatrix, or the imageScale passed to setImageBitmap.
     */
    private float mImageScale = 1.0f; //人物的ScaleX ScaleY

    /**
     * Swaps which side of the cut is gray in B_W mode, or filtered in the filter modes.
     */
    private boolean mSplashInverse = false; //反向剪切

    private void initColorMatrix() {
        //遮罩层 黑白 滤镜；
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        grayColorFilter = new ColorMatrixColorFilter(cm);
    }


    /**
     * Called on every on-screen draw, but it builds the matrices only once. It returns early while
     * the person or background is missing, and whenever mImageMatrix is already set. The
     * background gets a uniform fit scale anchored at the top-left; the person gets its own fit
     * scale, is placed bottom-centre, and is then centred by personRect when one is set.
     */
    private void lazyTransMatrix(int curWidth, int curHeight) {
        try {
            // A failed load is only logged. mSplashBg then stays unusable, and the early return
            // below postpones the layout to a later draw.
            if (mSplashBg == null || mSplashBg.isRecycled()) {
                //设置背景
                mSplashBg = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + mSplashBgP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //matrix计算
        if (mImageBitmap == null || mImageBitmap.isRecycled() || mSplashBg == null || mSplashBg.isRecycled() || mImageMatrix != null) {
            return;
        }
        //背景的
        float bgW = mSplashBg.getWidth();
        float bgH = mSplashBg.getHeight();

        // Picks the scale that keeps the whole background inside the canvas. For a 1000x2000
        // canvas and a 500x500 background, 2 > 1 gives bgScale 0.5, so mImageScale is 2 and the
        // background draws 1000x1000 from the top-left. A 1000x500 canvas gives bgScale 1 and a
        // 500x500 draw.
        float bgScale = (curHeight / (float) curWidth) > (bgH / bgW) ? bgW / curWidth : bgH / curHeight;
        float personScale;


        //人物遮罩matrix 高度上下两边撑满用 width; 否则取height
        int imageW;
        int imageH;
        // Only a rect with positive size is used; otherwise the whole bitmap is fitted.
        if (personRect != null && personRect.width() > 0 && personRect.height() > 0) {
            imageW = (int) personRect.width();
            imageH = (int) personRect.height();
        } else {
            imageW = mImageBitmap.getWidth();
            imageH = mImageBitmap.getHeight();
        }
        // Applies the same fit rule to the person. A 400x400 rect on a 1000x2000 canvas gives
        // personScale 0.4, so maskScale 2.5 makes the rect 1000 wide.
        personScale = (curHeight / (float) curWidth) > (imageH / (float) imageW) ? imageW / (float) curWidth : imageH / (float) curHeight;

        mImageMatrix = new Matrix();
        mMaskMatrix = new Matrix();
        mImageScale = 1f / bgScale;

        float maskScale = 1f / personScale;
        mMaskMatrix.postScale(maskScale, maskScale);

        //矫正到 背景的底部中心位置
        float x = (curWidth - imageW / personScale) / 2.0f;
        float y = curHeight - imageH / personScale;
        mMaskMatrix.postTranslate(x, y);

        // The background-side layers share this single scale and get no translation.
        mImageMatrix.postScale(mImageScale, mImageScale);

        if (personRect != null && personRect.width() > 0 && personRect.height() > 0) {
            // Maps the rect through the scale and offset above to find where the person lands,
            // then shifts it so the rect centre sits at the canvas centre. For example, a mapped
            // centre of (600, 1400) on a 1000x2000 canvas moves by (-100, -400).
            RectF tempR = new RectF(personRect);
            mMaskMatrix.mapRect(tempR);
            {
                //用人物rect 矫正到画布中心
                float center_x1 = curWidth / 2.0f;
                float center_y1 = curHeight / 2.0f;
                mMaskMatrix.postTranslate(-(tempR.centerX() - center_x1), -(tempR.centerY() - center_y1));
            }
        }
    }

    //region matrix 特效移动

    /**
     * Scales the mask around the touch midpoint
     */
    public void postScale(float dis) {
        // The pivot is mMid, which onTouchEvent refreshes just before calling this in the same
        // move step.
        mMaskMatrix.postScale(dis, dis, mMid.x, mMid.y);
        invalidate();
    }

    /**
     * Rotates the mask around the touch midpoint
     */
    public void postRotation(float degree) {
        // Uses the same mMid pivot as postScale.
        mMaskMatrix.postRotate(degree, mMid.x, mMid.y);
        invalidate();
    }

    /**
     * Moves the mask
     */
    public void postTranslate(float dx, float dy) {
        // dx and dy are the finger movement since the previous move event, so successive calls add
        // up.
        mMaskMatrix.postTranslate(dx, dy);
        invalidate();
    }

    /**
     * mStart is the point the next drag delta is measured from. mMid, oldDist and oldDegree hold
     * the previous two-finger midpoint, spacing and angle, so each move applies only the change
     * since the last event.
     */
    protected PointF mStart = new PointF();
    protected PointF mMid = new PointF();
    protected PointF mCurPoint = new PointF();
    protected float oldDist;
    protected float oldDegree;

    /**
     * Gesture states: DRAG translates, and ZOOM scales and rotates. JUMP marks that one of several
     * fingers lifted, so the next move re-anchors instead of jumping.
     */
    protected static final int NONE = 0;
    protected static final int DRAG = 1;
    protected static final int JUMP = 2;
    protected static final int ZOOM = 3;
    protected int mode = NONE;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getX() reads pointer 0, so in a multi-finger gesture mCurPoint follows the first
        // pointer.
        mCurPoint.set(event.getX(), event.getY());

        // Any exception, such as reading pointer 1 when only one finger is down, is logged, and
        // the event is still consumed.
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN://单点触控起始
                    touch_start(mCurPoint);
                    mode = DRAG;
                    mStart.set(mCurPoint.x, mCurPoint.y);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN://多点触控起始
                    // Resets the drag anchor only when the new finger took index 0.
                    if (event.getActionIndex() < 1) {
                        mStart.set(mCurPoint.x, mCurPoint.y);
                    }
                    // Baseline spacing and angle for the first move's ratio and difference.
                    oldDist = (float) spacing(event);
                    oldDegree = rotation(event);
                    mode = ZOOM;
                    midPoint(mMid, event);
                    break;
                case MotionEvent.ACTION_MOVE://单点/多点滑动
                    // The path grows in every mode. It is drawn only when the splash type is
                    // touch.
                    touch_move(mCurPoint);

                    float dx = mCurPoint.x - mStart.x;
                    float dy = mCurPoint.y - mStart.y;
                    if (mode == DRAG) {
                        postTranslate(dx, dy);
                        mStart.set(mCurPoint.x, mCurPoint.y);
                    }
                    // After a finger lifts, pointer 0 may be a different finger in another place.
                    // Re-anchoring here without translating avoids applying that gap as a drag.
                    if (mode == JUMP) {
                        mode = DRAG;
                        mStart.set(mCurPoint.x, mCurPoint.y);
                    }
                    if (mode == ZOOM) {
                        float newDist = (float) spacing(event);
                        // Ratio of the current spacing to the previous one. Fingers moving from
                        // 200 to 220 px apart scale by 1.1 around the new midpoint.
                        float dis = newDist / oldDist;
                        midPoint(mMid, event);
                        postScale(dis);
                        oldDist = newDist;

                        float newDegree = rotation(event);
                        // Angle change since the last event. Crossing the ±180 wrap of atan2 gives
                        // a change near 360, which rotates to almost the same place as the small
                        // real change.
                        float degree = newDegree - oldDegree;
                        postRotation(degree);
                        oldDegree = newDegree;
                    }
                    break;
                case MotionEvent.ACTION_UP://最后一个手指松开
                    // Returns to NONE, so later moves neither drag nor zoom until the next down
                    // event.
                    touch_up();
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_POINTER_UP://多点中的一个手指松开
                    // Zoom stops as soon as any one finger lifts.
                    mode = JUMP;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Uses pointers 0 and 1 only; any further fingers are ignored.
     */
    private void midPoint(PointF mid, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        mid.set(x / 2, y / 2);
    }

    /**
     * Distance between pointers 0 and 1. For example, offsets of 3 and 4 px give 5.
     */
    private double spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    // 用于绘画path的xy坐标
    private float mX;
    private float mY;

    /**
     * Holds the current finger trace in view pixels. No matrix is ever applied to it.
     */
    private Path mPath = new Path();

    /**
     * A move is recorded only once it reaches 4 px on at least one axis.
     */
    private static final float TOUCH_TOLERANCE = 4;

    // 手指点下屏幕时调用
    private void touch_start(PointF cur) {
        // 重置绘制路线，即隐藏之前绘制的轨迹
        mPath.reset();
        mPath.moveTo(cur.x, cur.y);
        mX = cur.x;
        mY = cur.y;
    }

    // 手指在屏幕上滑动时调用
    private void touch_move(PointF cur) {

        final float dx = Math.abs(cur.x - mX);
        final float dy = Math.abs(cur.y - mY);

        // The last recorded point becomes the control point, and the midpoint towards the new
        // point becomes the end point, which smooths the trace. A move from (0,0) to (10,0) curves
        // to (5,0).
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
       /* 贝塞尔曲线(Bezier curve)是应用于二维图形应用程序的数学曲线。曲线定义是由起始点、
       终止点（也称锚点）以及切线的交点(两个)等因素确定。
       quadTo()是绘制贝塞尔曲线用到的，x1，y1为控制点的坐标值，x2,y2为终点的坐标值*/
            mPath.quadTo(mX, mY, (cur.x + mX) / 2, (cur.y + mY) / 2);
            mX = cur.x;
            mY = cur.y;
        }
    }

    // 手指离开屏幕时调用
    private void touch_up() {
        // reset follows at once, so the path is empty after each gesture and the touch-mode cut
        // shows only while a finger is down.
        mPath.lineTo(mX, mY);
        mPath.reset();
    }

    /**
     * Gray-style rendering. The person is drawn across the canvas (gray unless inverted), then
     * drawn again inside the cut with the opposite colouring, so the cut shows colour against gray
     * or the reverse. Only drawView reloads missing assets; drawImage does not.
     */
    private DrawHandle bwDrawHandle = new DrawHandle() {

        @Override
        public void drawView(Canvas canvas) {

            //缺少的图片按路径重新加载

            //背景
            if ((mSplashBg == null || mSplashBg.isRecycled()) && !TextUtils.isEmpty(mSplashBgP)) {
                mSplashBg = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + mSplashBgP);
            }
            if (mSplashBg != null && !mSplashBg.isRecycled()) {
                // Clearing the color filter after each draw keeps shared-paint state from leaking
                // into the next layer.
                canvas.drawBitmap(mSplashBg, mImageMatrix, mPaint);
                mPaint.setColorFilter(null);
            }

            //人物
            if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
                if (!mSplashInverse) {
                    mPaint.setColorFilter(grayColorFilter);
                }
                // mMaskMatrix places the person, so gestures move the person over the fixed
                // background.
                canvas.drawBitmap(mImageBitmap, mMaskMatrix, mPaint);
                mPaint.setColorFilter(null);
            }

            //形状剪切
            if (mSplashType == SplashType.shape) {
                // The offscreen layer confines the mask's xfermode to the second person copy. The
                // background and the first copy below it are left untouched.
                int count = canvas.saveLayer(0, 0, canvasWidth, canvasHeight, null, Canvas.ALL_SAVE_FLAG);
                //人物
                if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
                    if (mSplashInverse) {
                        mPaint.setColorFilter(grayColorFilter);
                    }
                    canvas.drawBitmap(mImageBitmap, mMaskMatrix, mPaint);
                    mPaint.setColorFilter(null);
                }
                //形状
                if ((mSplashMask == null || mSplashMask.isRecycled()) && !TextUtils.isEmpty(mSplashMaskP)) {
                    mSplashMask = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + mSplashMaskP);
                }
                if (mSplashMask != null && !mSplashMask.isRecycled()) {
                    // The mask uses the background matrix, so the cut stays fixed relative to the
                    // background while the person moves under it.
                    mPaint.setXfermode(dstInXfermode);
                    canvas.drawBitmap(mSplashMask, mImageMatrix, mPaint);
                    mPaint.setXfermode(null);
                }
                // Frame and foreground are drawn after the layer is merged, so they sit on top and
                // are not combined by the xfermode.
                canvas.restoreToCount(count);
                //框
                if ((mSplashFrame == null || mSplashFrame.isRecycled()) && !TextUtils.isEmpty(mSplashFrameP)) {
                    mSplashFrame = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + mSplashFrameP);
                }
                if (mSplashFrame != null && !mSplashFrame.isRecycled()) {
                    canvas.drawBitmap(mSplashFrame, mImageMatrix, mPaint);
                }
                //前景
                if ((mSplashFg == null || mSplashFg.isRecycled()) && !TextUtils.isEmpty(mSplashFgP)) {
                    mSplashFg = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + mSplashFgP);
                }
                if (mSplashFg != null && !mSplashFg.isRecycled()) {
                    canvas.drawBitmap(mSplashFg, mImageMatrix, mPaint);
                    mPaint.setColorFilter(null);
                }
            }
            //touch
            if (mSplashType == SplashType.touch) {
                // Touch cut: the stroked path goes into a layer first, and the person is then
                // drawn over it with srcInXfermode. This branch needs mImageBitmap set; otherwise
                // the exception ends up in drawView's catch.
                int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                // 绘制路径
                canvas.drawPath(mPath, mPaint);
                mPaint.setXfermode(srcInXfermode);
                if (mSplashInverse) {
                    mPaint.setColorFilter(grayColorFilter);
                }
                canvas.drawBitmap(mImageBitmap, mMaskMatrix, mPaint);
                mPaint.setColorFilter(null);
                mPaint.setXfermode(null);
                canvas.restoreToCount(count);
            }

        }

        @Override
        public void drawImage(Canvas canvas) {
            int curWidth = canvas.getWidth();
            int curHeight = canvas.getHeight();
            // Only width sets the zoom, so the target must keep the on-screen aspect ratio, as
            // saveEffect arranges.
            float zoom = curWidth / (float) canvasWidth;

            // Working on copies leaves the live matrices free of the export scale.
            Matrix imageMatrix = new Matrix();
            imageMatrix.set(mImageMatrix);
            Matrix maskMatrix = new Matrix();
            maskMatrix.set(mMaskMatrix);
            imageMatrix.postScale(zoom, zoom);
            maskMatrix.postScale(zoom, zoom);

            //背景
            if (mSplashBg != null && !mSplashBg.isRecycled()) {
                canvas.drawBitmap(mSplashBg, imageMatrix, mPaint);
                mPaint.setColorFilter(null);
            }
            //人物
            if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
                if (!mSplashInverse) {
                    mPaint.setColorFilter(grayColorFilter);
                }
                canvas.drawBitmap(mImageBitmap, maskMatrix, mPaint);
                mPaint.setColorFilter(null);
            }
            //形状剪切
            if (mSplashType == SplashType.shape) {
                // Layer bounds here use the target size, not canvasWidth.
                int count = canvas.saveLayer(0, 0, curWidth, curHeight, null, Canvas.ALL_SAVE_FLAG);
                //人物
                if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
                    if (mSplashInverse) {
                        mPaint.setColorFilter(grayColorFilter);
                    }
                    canvas.drawBitmap(mImageBitmap, maskMatrix, mPaint);
                    mPaint.setColorFilter(null);
                }
                //形状
                if (mSplashMask != null && !mSplashMask.isRecycled()) {
                    mPaint.setXfermode(dstInXfermode);
                    canvas.drawBitmap(mSplashMask, imageMatrix, mPaint);
                    mPaint.setXfermode(null);
                }
                canvas.restoreToCount(count);
                //框
                if (mSplashFrame != null && !mSplashFrame.isRecycled()) {
                    canvas.drawBitmap(mSplashFrame, imageMatrix, mPaint);
                }
                //前景
                if (mSplashFg != null && !mSplashFg.isRecycled()) {
                    canvas.drawBitmap(mSplashFg, imageMatrix, mPaint);
                    mPaint.setColorFilter(null);
                }
            }
            //touch
            if (mSplashType == SplashType.touch) {
                // The path stays in screen pixels and is not scaled by zoom.
                int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                // 绘制路径
                canvas.drawPath(mPath, mPaint);
                mPaint.setXfermode(srcInXfermode);
                if (mSplashInverse) {
                    mPaint.setColorFilter(grayColorFilter);
                }
                canvas.drawBitmap(mImageBitmap, maskMatrix, mPaint);
                mPaint.setColorFilter(null);
                mPaint.setXfermode(null);
                canvas.restoreToCount(count);
            }

        }
    };

    /**
     * Filter-style rendering. The whole canvas shows either the filtered copy or the original
     * person through mImageMatrix, and the cut shows the other one. Here mMaskMatrix places the
     * mask and frame, so gestures move the cut over a fixed picture. No background or foreground
     * asset is drawn, and nothing is reloaded.
     */
    private DrawHandle filterDrawHandle = new DrawHandle() {

        @Override
        public void drawView(Canvas canvas) {
            //背景
            if (!mSplashInverse) {
                if (filterBitmap != null && !filterBitmap.isRecycled()) {
                    canvas.drawBitmap(filterBitmap, mImageMatrix, mPaint);
                    mPaint.setColorFilter(null);
                }
            } else {
                if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
                    canvas.drawBitmap(mImageBitmap, mImageMatrix, mPaint);
                    mPaint.setColorFilter(null);
                }
            }

            //形状剪切
            if (mSplashType == SplashType.shape) {
                int count = canvas.saveLayer(0, 0, canvasWidth, canvasHeight, null, Canvas.ALL_SAVE_FLAG);

                //形状
                if (mSplashMask != null && !mSplashMask.isRecycled()) {
                    // The mask goes into the layer first, and the picture is then drawn with
                    // srcInXfermode. The order matters because the xfermode combines the picture
                    // with what the layer already holds.
                    canvas.drawBitmap(mSplashMask, mMaskMatrix, mPaint);
                }
                if (mSplashInverse) {
                    if (filterBitmap != null && !filterBitmap.isRecycled()) {
                        mPaint.setXfermode(srcInXfermode);
                        canvas.drawBitmap(filterBitmap, mImageMatrix, mPaint);
                        mPaint.setColorFilter(null);
                        mPaint.setXfermode(null);
                    }
                } else {
                    if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
                        mPaint.setXfermode(srcInXfermode);
                        canvas.drawBitmap(mImageBitmap, mImageMatrix, mPaint);
                        mPaint.setColorFilter(null);
                        mPaint.setXfermode(null);
                    }
                }
                canvas.restoreToCount(count);
                //框
                if (mSplashFrame != null && !mSplashFrame.isRecycled()) {
                    canvas.drawBitmap(mSplashFrame, mMaskMatrix, mPaint);
                }

            }
            //touch
            if (mSplashType == SplashType.touch) {
                // Unlike the shape branch, this branch always draws the original person rather
                // than filterBitmap, and it grays it when inverted.
                int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                // 绘制路径
                canvas.drawPath(mPath, mPaint);
                mPaint.setXfermode(srcInXfermode);
                if (mSplashInverse) {
                    mPaint.setColorFilter(grayColorFilter);
                }
                canvas.drawBitmap(mImageBitmap, mImageMatrix, mPaint);
                mPaint.setColorFilter(null);
                mPaint.setXfermode(null);
                canvas.restoreToCount(count);
            }

        }

        @Override
        public void drawImage(Canvas canvas) {
            int curWidth = canvas.getWidth();
            int curHeight = canvas.getHeight();
            float zoom = curWidth / (float) canvasWidth;

            Matrix imageMatrix = new Matrix();
            imageMatrix.set(mImageMatrix);
            Matrix maskMatrix = new Matrix();
            maskMatrix.set(mMaskMatrix);
            imageMatrix.postScale(zoom, zoom);
            maskMatrix.postScale(zoom, zoom);
            //背景
            if (!mSplashInverse) {
                if (filterBitmap != null && !filterBitmap.isRecycled()) {
                    canvas.drawBitmap(filterBitmap, imageMatrix, mPaint);
                    mPaint.setColorFilter(null);
                }
            } else {
                if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
                    canvas.drawBitmap(mImageBitmap, imageMatrix, mPaint);
                    mPaint.setColorFilter(null);
                }
            }
            //形状剪切
            if (mSplashType == SplashType.shape) {
                int count = canvas.saveLayer(0, 0, curWidth, curHeight, null, Canvas.ALL_SAVE_FLAG);

                if (mSplashMask != null && !mSplashMask.isRecycled()) {
                    canvas.drawBitmap(mSplashMask, maskMatrix, mPaint);
                }
                if (mSplashInverse) {
                    if (filterBitmap != null && !filterBitmap.isRecycled()) {
                        mPaint.setXfermode(srcInXfermode);
                        canvas.drawBitmap(filterBitmap, imageMatrix, mPaint);
                        mPaint.setColorFilter(null);
                        mPaint.setXfermode(null);
                    }
                } else {
                    if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
                        mPaint.setXfermode(srcInXfermode);
                        canvas.drawBitmap(mImageBitmap, imageMatrix, mPaint);
                        mPaint.setColorFilter(null);
                        mPaint.setXfermode(null);
                    }
                }
                canvas.restoreToCount(count);
                //框
                if (mSplashFrame != null && !mSplashFrame.isRecycled()) {
                    canvas.drawBitmap(mSplashFrame, maskMatrix, mPaint);
                }
            }
            //touch
            if (mSplashType == SplashType.touch) {
                int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                // 绘制路径
                canvas.drawPath(mPath, mPaint);
                mPaint.setXfermode(srcInXfermode);
                if (mSplashInverse) {
                    mPaint.setColorFilter(grayColorFilter);
                }
                canvas.drawBitmap(mImageBitmap, imageMatrix, mPaint);
                mPaint.setColorFilter(null);
                mPaint.setXfermode(null);
                canvas.restoreToCount(count);
            }

        }
    };

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Every constructor ends here, so the gray filter exists before any draw.
     */
    public PosterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColorMatrix();
    }


    /**
     * Places the mask relative to the person bitmap according to curShapeMode, then applies
     * mImageScale; with no person or mask, only that scale remains. In the default branch, an
     * 800x1200 image and a 200x200 mask give maskScale 800/400 = 2, an offset of (160, 300) and a
     * -15 degree turn about the origin.
     */
    private void resetMaskMatrix() {
        mMaskMatrix = new Matrix();
        if (mImageBitmap != null && !mImageBitmap.isRecycled() && mSplashMask != null && !mSplashMask.isRecycled()) {

            int imageW = mImageBitmap.getWidth();
            int imageH = mImageBitmap.getHeight();

            float maskScale = imageW / (2.0f * mSplashMask.getWidth());
            // For landscape images, the half-size scale is based on height instead of width.
            if (imageW > imageH) {
                maskScale = imageH / (2.0f * mSplashMask.getHeight());
            }

            float maskScaleW1 = imageW / (float) mSplashMask.getWidth();
            float maskScaleH1 = imageH / (float) mSplashMask.getWidth();

            float bodyW = imageW;
            float bodyH = imageH;

            // Mode 2 scales the mask by the image's shorter side over the mask width, then shifts
            // it by half the side difference along the longer side.
            if (curShapeMode == 2) {
                //顺时针 翻转90度
                if (imageW < imageH) {
                    mMaskMatrix.postScale(maskScaleW1, maskScaleW1);
                    mMaskMatrix.postTranslate(0, (bodyH - bodyW) / 2.0f);
                } else {
                    mMaskMatrix.postScale(maskScaleH1, maskScaleH1);
                    mMaskMatrix.postTranslate((bodyW - bodyH) / 2.0f, 0f);
                }
            } else if (curShapeMode == 4 || curShapeMode == 5 || curShapeMode == 6) {
                //最大
                if (imageW < imageH) {
                    float scale = bodyW / 1.3f / mSplashMask.getWidth();
                    mMaskMatrix.postScale(scale, scale);
                    // Mapping the point (width, height) through a pure scale gives the scaled
                    // size.
                    float[] values = {mSplashMask.getWidth(), mSplashMask.getHeight()};
                    mMaskMatrix.mapPoints(values);
                    float x = (bodyW - values[0]) / 2.0f;
                    float y = (bodyH - values[1]) / 2.0f;
                    mMaskMatrix.postTranslate(x, y);
                } else {
                    float scale = bodyH / 1.3f / mSplashMask.getHeight();
                    mMaskMatrix.postScale(scale, scale);
                    float[] values = {mSplashMask.getWidth(), mSplashMask.getHeight()};
                    mMaskMatrix.mapPoints(values);
                    float x = (bodyW - values[0]) / 2.0f;
                    float y = (bodyH - values[1]) / 2.0f;
                    mMaskMatrix.postTranslate(x, y);
                }
            } else {
                mMaskMatrix.postScale(maskScale, maskScale);
                mMaskMatrix.postTranslate(bodyW / 5.0f, bodyH / 4.0f);
                mMaskMatrix.postRotate(-15);
            }


        }
        // Applied last, so the image-relative placement is then scaled like the background.
        mMaskMatrix.postScale(mImageScale, mImageScale);

    }


    /**
     * Loads the clip shape; choosing the current shape again toggles the inversion
     */
    public void loadSplashShape(int index) {
        // Passing the current index toggles inversion. setBodyContent and updateBodyContent pass
        // 1, so once curShapeMode is 1 they toggle inversion instead of reloading.
        if (index == curShapeMode) {
            setSplashInverse();
            return;
        }
        // The old mask is recycled and nulled, and the frame is recycled but kept. For any index
        // other than 0, both then count as missing, and the B_W drawView reloads them from the
        // config paths.
        if (mSplashMask != null && !mSplashMask.isRecycled()) {
            mSplashMask.recycle();
        }
        mSplashMask = null;

        if (mSplashFrame != null && !mSplashFrame.isRecycled()) {
            mSplashFrame.recycle();
        }
        // Index 0 builds a plain rectangle in code: a 68x90 white mask inset by 1 px, and a frame
        // that is filled white and then drawn over inside the same inset with clearXfermode.
        if (index == 0) {
            int width = 68;
            int height = 90;
            mSplashMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mSplashFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas maskCanvas = new Canvas(mSplashMask);
            Canvas frameCanvas = new Canvas(mSplashFrame);

            // Sets the shared paint's colour to white, and it stays white for later uses of mPaint
            // such as the touch path.
            mPaint.setColor(Color.WHITE);
            maskCanvas.drawRect(1, 1, width - 1, height - 1, mPaint);

            frameCanvas.drawColor(Color.WHITE);
            mPaint.setXfermode(clearXfermode);
            frameCanvas.drawRect(1, 1, width - 1, height - 1, mPaint);
            mPaint.setXfermode(null);
        }


        curShapeMode = index;
        invalidate();
    }

    @Override
    public void updateBodyContent(Bitmap bmp) {
        // Replaces the person but keeps personRect and any existing matrices.
        mImageBitmap = bmp;
        loadSplashShape(1);
        invalidate();
    }

    @Override
    public void setBodyContent(Bitmap bmp, RectF bodyRect) {
        // The new rect only changes the layout if lazyTransMatrix has not yet run, because it
        // stops once mImageMatrix exists.
        mImageBitmap = bmp;
        personRect = bodyRect;

        loadSplashShape(1);

        invalidate();
    }

    /**
     * B_W switches at once. The filter modes run a GPU filter on mImageBitmap and set myStyleMode
     * only when the listener delivers the result, so the previous style keeps drawing until then.
     * Without a person bitmap, the filter modes do nothing.
     */
    public void setStyleMode(final StyleMode mode) {
        if (myStyleMode == mode) {
            return;
        }

        if (mode == StyleMode.B_W) {
            myStyleMode = mode;

            // Only filterDrawHandle reads the filtered copy, so it is released when leaving the
            // filter styles.
            if (filterBitmap != null && !filterBitmap.isRecycled()) {
                filterBitmap.recycle();
                filterBitmap = null;
            }

            invalidate();
        } else if (mode == StyleMode.MOSAIC) {
            if (mImageBitmap == null || mImageBitmap.isRecycled()) {
                return;
            }
            // Switching between the two filter modes drops the old copy first. Until the new copy
            // arrives, filterDrawHandle skips every step that needs filterBitmap.
            if (filterBitmap != null && !filterBitmap.isRecycled()) {
                filterBitmap.recycle();
                filterBitmap = null;
            }

            GPUImagePixelationFilter filter = new GPUImagePixelationFilter();

            filter.setOutBitmap(true);
            filter.setFractionalWidthOfPixel(0.04f);
            BitmapFilterUtils.applyFilter(mImageBitmap, filter, new OnPostFilteredListener() {
                @Override
                public void postFiltered(Bitmap bitmap) {
                    filterBitmap = bitmap;
                    myStyleMode = mode;
                    invalidate();
                }
            });
        } else if (mode == StyleMode.POLKA_DOT) {
            if (mImageBitmap == null || mImageBitmap.isRecycled()) {
                return;
            }
            if (filterBitmap != null && !filterBitmap.isRecycled()) {
                filterBitmap.recycle();
                filterBitmap = null;
            }

            GPUImagePolkaDotFilter filter = new GPUImagePolkaDotFilter();
            filter.setOutBitmap(true);
            filter.setFractionalWidthOfPixel(0.04f);
            filter.setDotScaling(0.8f);
            BitmapFilterUtils.applyFilter(mImageBitmap, filter, new OnPostFilteredListener() {
                @Override
                public void postFiltered(Bitmap bitmap) {
                    filterBitmap = bitmap;
                    myStyleMode = mode;
                    invalidate();
                }
            });
        }

    }

    /**
     * Export dispatch. Unlike drawView, it neither checks the size nor runs lazyTransMatrix, so it
     * draws with whatever matrices earlier on-screen draws or setImageBitmap left.
     */
    public void drawImage(Canvas canvas) {
        if (myStyleMode == StyleMode.B_W) {
            bwDrawHandle.drawImage(canvas);
        } else {
            filterDrawHandle.drawImage(canvas);
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void drawView(Canvas canvas) {
        try {
            int curWidth = canvas.getWidth();
            int curHeight = canvas.getHeight();

            if (curWidth <= 0 || curHeight <= 0) {
                return;
            }
            lazyTransMatrix(curWidth, curHeight);

            if (myStyleMode == StyleMode.B_W) {
                bwDrawHandle.drawView(canvas);
            } else {
                filterDrawHandle.drawView(canvas);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Bitmap saveEffect(int width) {
        try {
            int curWidth = this.getWidth();
            int curHeight = this.getHeight();
            if (curWidth <= 0 || curHeight <= 0) {
                return null;
            }
            int outWidth = width;
            int outHeight = (int) (outWidth / (curWidth / (float) curHeight));
            Bitmap outBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outBitmap);

            Matrix imageMatrix = new Matrix();

            if (mImageMatrix != null) {
                imageMatrix.set(mImageMatrix);
                float scale = outWidth / (float) curWidth;
                imageMatrix.postScale(scale, scale);
            }
            // drawImage derives its own zoom from this canvas's width.
            drawImage(canvas);
            return outBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the layout directly from the caller's scales, with no offsets. Because mImageMatrix
     * becomes non-null, lazyTransMatrix will not replace it, and any earlier gesture changes to
     * mMaskMatrix are discarded.
     */
    public void setImageBitmap(Bitmap bmp, float maskScale, float imageScale) {
        mImageBitmap = bmp;
        mImageMatrix = new Matrix();
        mImageMatrix.postScale(imageScale, imageScale);
        mImageScale = imageScale;
        mMaskMatrix = new Matrix();
        mMaskMatrix.postScale(maskScale, maskScale);
    }

    /**
     * Toggles the inverted split region
     */
    public void setSplashInverse() {
        // Only flips the colouring of the cut and its surroundings; no bitmap is reloaded or
        // refiltered.
        mSplashInverse = !mSplashInverse;

        invalidate();
    }

    /**
     * Init the splash type
     */
    public void setSplashType(SplashType type) {
        // Touch mode turns the shared paint into a 12-px round stroke for the path. These settings
        // stay on mPaint if the type is later set back to shape.
        mSplashType = type;
        if (type == SplashType.touch) {
            mPaint.setStyle(Paint.Style.STROKE);//设置非填充
            mPaint.setStrokeJoin(Paint.Join.ROUND);//设置外边缘
            mPaint.setStrokeCap(Paint.Cap.ROUND);//形状
            mPaint.setStrokeWidth(12.0f);//画笔宽度
        }

    }


    @Override
    public void configWithJson(String path, String config) {
        // prefixPath is set before parsing. A parse failure leaves the earlier asset paths in
        // place, and a missing key becomes an empty string via getString.
        try {
            this.prefixPath = path;
            JSONObject json = new JSONObject(config);
            mSplashFrameP = getString(json, "s_frame");
            mSplashMaskP = getString(json, "s_mask");
            mSplashBgP = getString(json, "s_bg");
            mSplashFgP = getString(json, "s_fg");

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // All four assets load in one try block, so a failure on one skips the ones after it.
            // The B_W drawView later reloads any asset that is still missing and has a non-empty
            // path.
            mSplashFrame = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + mSplashFrameP);
            mSplashMask = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + mSplashMaskP);
            mSplashBg = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + mSplashBgP);
            mSplashFg = BitmapLoader.loadBitmap(getContext(), prefixPath + File.separator + mSplashFgP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the key is missing or its text is not a number.
     */
    private float getFloat(JSONObject jsonObject, String key) {
        float value = 0;
        try {
            value = Float.valueOf(jsonObject.getString(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns 0 when the key is missing or its text is not an integer, such as "1.5".
     */
    private int getInt(JSONObject jsonObject, String key) {
        int value = 0;
        try {
            value = Integer.valueOf(jsonObject.getString(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns an empty string for a missing key, and configWithJson stores that as the path.
     */
    private String getString(JSONObject jsonObject, String key) {
        String value = "";
        try {
            value = jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    @Override
    public void destroy() {
        if (mSplashMask != null && !mSplashMask.isRecycled()) {
            mSplashMask.recycle();
        }
        mSplashMask = null;
        if (mSplashFrame != null && !mSplashFrame.isRecycled()) {
            mSplashFrame.recycle();
        }
        if (filterBitmap != null && !filterBitmap.isRecycled()) {
            filterBitmap.recycle();
        }
        if (mSplashBg != null && !mSplashBg.isRecycled()) {
            mSplashBg.recycle();
            mSplashBg = null;
        }
        if (mSplashFg != null && !mSplashFg.isRecycled()) {
            mSplashFg.recycle();
            mSplashFg = null;
        }
        filterBitmap = null;
    }

    /**
     * drawView renders with the live matrices; drawImage renders with copies scaled to the target
     * canvas width.
     */
    public static interface DrawHandle {
        public void drawView(Canvas canvas);

        public void drawImage(Canvas canvas);
    }


}
