/*
 * Composes a photo collage on screen and renders it into a 960 by 960 bitmap. setViewSize,
 * setCollageBitmaps and setCollageStyle build one SuperImageView per layout rectangle inside
 * ly_collage. Each rectangle is scaled from the 960 output space down to the preview size.
 * Background, border, filter and sticker setters then change that state. getResultBitmap reverses
 * the scaling and paints, in order, the background, each photo slot with its background, image and
 * shape mask, the frame border from framesViewProcess, and the sticker layer. The view also
 * forwards sticker callbacks from its StickerCanvasView to registered listeners, and recycles the
 * bitmaps it keeps in its lists.
 */
package com.miribex.frame.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.frame.resource.FrameBorderRes;
import com.miribex.frame.resource.FrameCollageItemRes;
import com.miribex.frame.resource.FrameCollageRes;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.manager.resource.background.mg.ImageManager;
import com.miribex.stylephotocollage.view.FramesViewProcess;

import callback.CameraCallbacks;
import collage.CollageInfo;
import filterres.FilterTypeRes;
import bitmapfilter.BitmapFilterUtils;
import app.color.LayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instasticker.util.StickerCallback;
import org.obvivex.syscollage.LibMaskImageViewTouch;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.view.superimage.SuperImageView;

public class FrameCollageView extends FrameLayout implements CameraCallbacks, StickerCallback {

    FrameLayout ly_collage;
    FrameLayout ly_border;
    FramesViewProcess framesViewProcess;
    /**
     * Preview size in pixels, replaced by setViewSize; the slot layout and the result rendering
     * both divide by it.
     */
    int mViewWidth = 720;//预览图标准宽和高
    /**
     * Starts at 0, so setViewSize must run before setCollageStyle. With a height of 0, axisH /
     * mViewHeight is infinite and every slot gets a top margin of 0 and a height of 1.
     */
    int mViewHeight;
    /**
     * Output coordinate space; layout rectangles from FrameCollageRes are in these units. With a
     * preview width of 720, the ratio is 960 / 720 = 1.333.
     */
    int axisW = 960;//最大输出标准宽和高
    int axisH = 960;

    /**
     * Slot i is tagged "photo" + i, which onTouching parses back into mSelectIndex; emptied by
     * clearCollageStyleRes.
     */
    List<SuperImageView> mCollageViewList = new ArrayList<SuperImageView>();//每一个图片view
    /**
     * Index j supplies the photo for slot j in setCollageStyle and for the filter in setFilter;
     * these bitmaps are recycled by clearSrcBitmap.
     */
    List<Bitmap> mSrcBitmaps = new ArrayList<Bitmap>();//原始图片集合
    /**
     * Fixed array of m_vwCount mask views built in the constructor; getViewBitmap matches a view
     * against it by index.
     */
    LibMaskImageViewTouch[] m_vws;
    LibMaskImageViewTouch m_vSel;
    private SuperImageView mSelectPhotoView;
    private int mSelectIndex;
    private int mBackgroundColor = 0;

    // 当前边框样式
    private FrameCollageRes mCurrentFrameCollageRes = null;
    // 当前选择的背景
    private Drawable mBackgroundDrawable;

    public OnViewItemClickListener listener;
    private List<StickerCallback> stickerStateCallSpreaders;
    /**
     * Shape mask bitmaps taken from the current style's items; recycled and cleared whenever the
     * style changes or the view is disposed.
     */
    private List<Bitmap> mResBitmaps = new ArrayList<Bitmap>();// 图片合成资源bitmaps
    /**
     * Bitmaps passed to addSticker, kept so editButtonClicked can recycle the bitmap of a sticker
     * it deletes.
     */
    private List<Bitmap> stickerBitmapList = new ArrayList<Bitmap>();// 触摸生成的所有stickBitmap
    private StickerCanvasView surface_sticker;
    /**
     * Sticker currently under the finger or selected; set by onImageDown and stickerSelected,
     * cleared by noStickerSelected and by deletion.
     */
    private Sticker mCurrentFace;

    private FilterTypeRes currentFilterRes;

    private int mindex;
    private Bitmap mResourceBmp;

    private int m_vwCount = 9;
    /**
     * Keyed by source bitmap, holding the filtered bitmap currently shown for it, so the previous
     * filtered result can be recycled before a new one is stored.
     */
    private HashMap<Bitmap, Bitmap> mSrc2FilterMap = new HashMap<Bitmap, Bitmap>();
    private int mHueValue = 0;
    private Drawable backgroundDrawable;
    private int minnerWidth;

    public FrameCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the child layout into this view itself, so the findViewById lookups below
        // resolve within this view's own children.
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_frame_collage, this, true);

        ly_collage = (FrameLayout) findViewById(R.id.ly_collage);
        ly_border = (FrameLayout) findViewById(R.id.ly_border);
        framesViewProcess = (FramesViewProcess) findViewById(R.id.framesViewProcess);

        surface_sticker = ((StickerCanvasView) findViewById(R.id.img_sticker));
        // The sticker canvas is prepared and rendering started before this view registers as its
        // callback, so sticker events reach the methods below.
        surface_sticker.initCanvas();
        surface_sticker.startRender();
        surface_sticker.setStickerCallBack(this);

        stickerStateCallSpreaders = new ArrayList<StickerCallback>();

        // 初始化控件
        {
            // Builds m_vwCount (9) mask views, each tagged and indexed with its position. Each
            // OnViewItemListener constructor also writes its index into mindex, so mindex ends at
            // 8.
            m_vws = new LibMaskImageViewTouch[m_vwCount];
            for (int i = 0; i < m_vwCount; ++i) {
                LibMaskImageViewTouch vw = creatMaskView();
                vw.setTag(i);
                vw.setOnClickListener(new OnViewItemListener(i));
                m_vws[i] = vw;
                vw.setIndex(i);
            }
        }
    }

    /**
     * Detaches images and shape masks from every slot before recycling mResBitmaps, so no view
     * still draws a recycled bitmap. It then empties the slot list and ly_collage, which lets
     * setCollageStyle rebuild the slots.
     */
    private void clearCollageStyleRes() {
        for (int i = 0; i < mCollageViewList.size(); i++) {
            mCollageViewList.get(i).setShapeImage(null, false);
            mCollageViewList.get(i).setImageBitmap(null);
        }
        for (int i = 0; i < mResBitmaps.size(); i++) {
            Bitmap res = mResBitmaps.get(i);
            if (res != null && !res.isRecycled()) {
                res.recycle();
            }
        }
        mResBitmaps.clear();
        mCollageViewList.clear();
        ly_collage.removeAllViews();
    }

    /**
     * Clears the images from the slots first, then recycles and forgets every source bitmap; null
     * or already recycled entries are skipped.
     */
    private void clearSrcBitmap() {
        for (int i = 0; i < mCollageViewList.size(); i++) {
            mCollageViewList.get(i).setImageBitmap(null);
        }
        for (int i = 0; i < mSrcBitmaps.size(); i++) {
            Bitmap res = mSrcBitmaps.get(i);
            if (res != null && !res.isRecycled()) {
                res.recycle();
            }
        }
        mSrcBitmaps.clear();
    }

    /**
     * New mask views start invisible and fit to screen.
     */
    private LibMaskImageViewTouch creatMaskView() {
        LibMaskImageViewTouch vwTmp = new LibMaskImageViewTouch(getContext());
        vwTmp.setFitToScreen(true);
        vwTmp.setVisibility(View.INVISIBLE);
        return vwTmp;
    }

    /**
     * 取得与控件对应的原始图片
     */
    private Bitmap getViewBitmap(View sView) {
        if (m_vws == null) {
            return null;
        }
        if (mSrcBitmaps == null) {
            return null;
        }
        for (int i = 0; i < mSrcBitmaps.size(); i++) {
            if (sView == m_vws[i]) {
                return mSrcBitmaps.get(i);
            }
        }
        return null;
    }

    /**
     * Takes the collage rectangles of the current style and hands them the aspect rate and a scale
     * from a 3060-unit reference. For 720 by 960 the rate is 0.75 and rW = 960 / 3060 ≈ 0.3137. rH
     * is 720 / (0.75 × 3060) ≈ 0.3137, equal to rW because rate cancels the width. Requires
     * mCurrentFrameCollageRes to be set.
     */
    public void Changelayout(int viewWidth, int viewHeight, float alpha, int innerWidth, int colorIndex) {
        // 使用尺寸做参照，获取放大比例
        float mWidth = viewWidth;
        float mHeight = viewHeight;
        float rate = mWidth / mHeight;
        final float rW = mHeight / 3060.0F;
        final float rH = mWidth / (rate * 3060.0F);

        // 遍历矩形布局部分
        for (int i = 0; i < mCurrentFrameCollageRes.getCollageInfo().size(); i++) {
            if (mCurrentFrameCollageRes.getCollageInfo().size() < 1) {
                continue;
            }
            CollageInfo ui = (CollageInfo) mCurrentFrameCollageRes.getCollageInfo().get(i);
            // An innerWidth of -1 keeps each CollageInfo's current inner width. Any other value is
            // written into every CollageInfo and remembered in minnerWidth.
            if (innerWidth != -1) {// 调整了内边距
                ui.innerWidth = innerWidth;
                minnerWidth = innerWidth;
            }
            // 把比例放进去，等待局类计算并计算xy
            Rect vi = ((CollageInfo) mCurrentFrameCollageRes.getCollageInfo().get(i)).computeRect(rate);
            ((CollageInfo) mCurrentFrameCollageRes.getCollageInfo().get(i)).updateLayout(rW, rH, vi.left,
                    vi.top, rate);

            int px = (int) LayoutUtils.multiplyAdd(vi.left, rW, 1.0F, 0.5F);
            int py = (int) LayoutUtils.multiplyAdd(vi.top, rH, 1.0F, 0.5F);
            int pw = (int) LayoutUtils.multiplyAdd(vi.right, rW, 1.0F, 0.5F) - px;
            int ph = (int) LayoutUtils.multiplyAdd(vi.bottom, rH, 1.0F, 0.5F) - py;
            {
                FrameLayout.LayoutParams params_rl = new FrameLayout.LayoutParams(pw, ph);
                params_rl.setMargins(px, py, 0, 0);
                params_rl.gravity = Gravity.LEFT;
            }
        }

    }

    /**
     * Releases everything this view owns: the background bitmap if it is a BitmapDrawable, the
     * shape masks and slots, the source photos, and the frame border resource.
     */
    public void dispose() {
        if (mBackgroundDrawable != null) {
            recycleDrawable(mBackgroundDrawable);
        }
        clearCollageStyleRes();
        clearSrcBitmap();
        framesViewProcess.changeRes(null);
    }

    /**
     * Scales the sticker to a third of this view's width and places its origin at one third of the
     * width and height. For a 720-wide view and a 480-wide sticker, scaler is 720 / 3 / 480 = 0.5
     * and the offset is 240 on the x axis.
     */
    public void addSticker(Bitmap resourceBitmap) {
        Sticker f = new Sticker(mViewWidth);

        f.setBitmap(resourceBitmap);
        float scaler = getWidth() / 3f / f.getWidth();
        Matrix matrix = new Matrix();
        Matrix moveMatrix = new Matrix();
        Matrix scaleMatrix = LayoutUtils.createScaleMatrix(scaler, scaler);
        moveMatrix.postTranslate(getWidth() / 3f, getHeight() / 3f);

        // Recorded so the bitmap can be recycled when this sticker is deleted through
        // editButtonClicked.
        stickerBitmapList.add(resourceBitmap);
        surface_sticker.addSticker(f, matrix, moveMatrix, scaleMatrix);

        // Deselects every sticker so the new one does not appear selected.
        if (surface_sticker.canvasHelper != null) {
            surface_sticker.canvasHelper.stickerManager.cancelSelected();
        }
        surface_sticker.invalidate();
    }

    // make a set of callback interface to anyone who is interested in it.
    public void addStickerStateCallSpreader(StickerCallback callSpreader) {
        if (stickerStateCallSpreaders != null)
            stickerStateCallSpreaders.add(callSpreader);
    }

    public void clearStickerStateCallSpreader() {
        if (stickerStateCallSpreaders != null)
            stickerStateCallSpreaders.clear();
    }

    /**
     * Only BitmapDrawable backed bitmaps are recycled; gradient or other drawables are left as
     * they are.
     */
    private void recycleDrawable(Drawable sDrawable) {
        if (sDrawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) sDrawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void editButtonClicked() {
        // delete the selected sticker and recycle its bitmap
        if (mCurrentFace != null) {
            surface_sticker.removeSelectedSticker();

            Bitmap resBitmap = mCurrentFace.getBitmap();
            for (int i = 0; i < stickerBitmapList.size(); i++) {
                if (resBitmap == stickerBitmapList.get(i)) {
                    stickerBitmapList.remove(resBitmap);
                    resBitmap.recycle();
                    resBitmap = null;
                }
            }

            mCurrentFace = null;

        }

        // Listeners are told even when no sticker was selected.
        if (stickerStateCallSpreaders != null) {
            for (StickerCallback callSpreader : stickerStateCallSpreaders) {
                callSpreader.editButtonClicked();
            }
        }

    }



    /**
     * 组合图片，绘图区域
     */
    public Bitmap getResultBitmap() {
        // The output size is fixed at 960 by 960, matching axisW and axisH, whatever the preview
        // size. The plain background colour is painted first, then the drawable over it.
        Bitmap canvasBitmap = Bitmap.createBitmap(960, 960, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(mBackgroundColor);

        // draw background pattern or image
        if (mBackgroundDrawable == null) {
        } else {
            Rect rt = new Rect();
            rt.left = 0;
            rt.right = 960;
            rt.top = 0;
            rt.bottom = 960;
            mBackgroundDrawable.setBounds(rt);
            mBackgroundDrawable.draw(canvas);
        }

        // draw each photo image
        for (int i = 0; i < mCollageViewList.size(); i++) {
            SuperImageView curView = mCollageViewList.get(i);
            FrameLayout.LayoutParams curLayoutParam = (FrameLayout.LayoutParams) curView
                    .getLayoutParams();
            int curWidth = curLayoutParam.width;
            int curHeight = curLayoutParam.height;
            int curLeft = curLayoutParam.leftMargin;
            int curTop = curLayoutParam.topMargin;

            float xc = curLeft;
            float yc = curTop;
            float widthRatio = (float) axisW / (float) mViewWidth;
            float heightRatio = (float) axisH / (float) mViewHeight;
            Rect bnd = new Rect();
            bnd.left = (int) (xc * widthRatio);
            bnd.top = (int) (yc * heightRatio);
            bnd.right = (int) ((xc + curWidth) * widthRatio);
            bnd.bottom = (int) ((yc + curHeight) * heightRatio);

            Rect clipRectA = curView.shapeMarginRect1;
            Rect clipRectB = curView.shapeMarginRect2;

            int layerId = -1;
            {
                // Each slot draws into its own layer so the shape masks below affect only that
                // slot. restoreToCount in the finally block merges the layer back even when a
                // branch uses continue, and also pops the extra layer the image background branch
                // saves.
                layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null,
                        Canvas.ALL_SAVE_FLAG);
            }

            int previousTranslucency = -1;
            Paint paint = curView.paint;
            try {
                // update translucency if it's different
                {
                    // The slot's paint takes on the view's image alpha and keeps it, so
                    // background, image and shape draws all share that translucency.
                    previousTranslucency = paint.getAlpha();
                    if (previousTranslucency != curView.imageAlpha) {
                        paint.setAlpha(curView.imageAlpha);
                    }
                }

                // draw background
                {
                    // A missing or recycled pattern, image or gradient skips the rest of this
                    // slot, image and shape included. The finally block still resets the paint and
                    // restores the layer.
                    if (curView.backgroundMode == SuperImageView.BackgroundMode.BG_IS_PATTERN) { // pattern
                        Bitmap bg = curView.patternBitmap;
                        if (bg == null || bg.isRecycled()) {
                            continue;
                        }
                        if (curView.patternDrawable == null) {
                            continue;
                        }
                        curView.patternDrawable.setBounds(bnd);
                        curView.patternDrawable.draw(canvas);

                    } else if (curView.backgroundMode == SuperImageView.BackgroundMode.BG_IS_COLOR) { // color
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(curView.backgroundColor);
                        canvas.drawRect(bnd, paint);

                    } else if (curView.backgroundMode == SuperImageView.BackgroundMode.BG_IS_IMAGE) { // image
                        Bitmap bg = curView.backgroundBitmap;
                        if (bg == null || bg.isRecycled()) {
                            continue;
                        }
                        canvas.drawBitmap(curView.backgroundBitmap, (Rect) null, curView.backgroundRect, paint);
                        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(),
                                null, Canvas.ALL_SAVE_FLAG);
                    } else if (curView.backgroundMode == SuperImageView.BackgroundMode.BG_IS_GRADIENT) { // gradient
                        if (curView.gradientDrawable == null) {
                            continue;
                        }
                        curView.gradientDrawable.setBounds(bnd);
                        curView.gradientDrawable.draw(canvas);
                    }
                }

                int bdw = (bnd.right - bnd.left);
                int bdh = (bnd.bottom - bnd.top);
                float bAspect = (float) bdw / (float) bdh;
                Bitmap bitmap = curView.imageBitmap;
                if (bitmap == null) {
                } else if (bitmap.isRecycled()) {
                } else {
                    // Mirror and flip are scale transforms of -1 about the slot centre. Applying
                    // the same scale again after drawing undoes it, so later slots are drawn
                    // unmirrored.
                    PointF center = new PointF();
                    center.x = 0.5f * (bnd.right - bnd.left) + bnd.left;
                    center.y = 0.5f * (bnd.bottom - bnd.top) + bnd.top;
                    if (curView.mirrored) { // mirror
                        canvas.scale(-1.0f, 1.0f, center.x, center.y);
                    }

                    if (curView.flipped) { // flip
                        canvas.scale(1.0f, -1.0f, center.x, center.y);
                    }
                    canvas.drawBitmap(bitmap, curView.imageSrcRect, bnd, paint);
                    if (curView.flipped) { // flip
                        canvas.scale(1.0f, -1.0f, center.x, center.y);
                    }
                    if (curView.mirrored) { // mirror
                        canvas.scale(-1.0f, 1.0f, center.x, center.y);
                    }

                }

                // no shapes mode with null background
                {
                    // When a shape is set but the slot has no background and no usable image, the
                    // slot is filled white so the shape mask has pixels to cut.
                    if (curView.shapeMode == SuperImageView.ShapeMode.SP_IS_NULL) {
                    } else if (curView.backgroundMode == SuperImageView.BackgroundMode.BG_IS_NULL) {
                        if (curView.imageBitmap == null) {
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(Color.WHITE);
                            canvas.drawRect(bnd, paint);
                        } else if (curView.imageBitmap.isRecycled()) {
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(Color.WHITE);
                            canvas.drawRect(bnd, paint);
                        }
                    }
                }

                // draw shape
                if (curView.shapeMode == SuperImageView.ShapeMode.SP_IS_IMAGE) {
                    Bitmap shapeBitmap = curView.shapeBitmap;
                    if (shapeBitmap == null || shapeBitmap.isRecycled()) {
                        continue;
                    }
                    Rect srect = new Rect();// 调整shape bitmap rect
                    // Fits the shape bitmap inside the slot by its aspect ratio and centres it.
                    // For a 300 by 400 slot (aspect 0.75) and a 200 by 100 shape (aspect 2), sh =
                    // 300 × 100 / 200 = 150. The shape is then centred vertically with a 125
                    // offset and widened by one pixel on each side.
                    if (curView.shapeAspect == bAspect) {
                        srect = bnd;
                    } else if (curView.shapeAspect > bAspect) {
                        int sh = (int) (1.0f * bdw * curView.shapeHeight / curView.shapeWidth);
                        if (sh < 1) {
                            sh = 1;
                        }
                        // Heights or widths within one pixel of the slot snap to the slot size, so
                        // rounding leaves no thin unmasked strip.
                        if (Math.abs(sh - bdh) < 2) {
                            sh = bdh;
                        }
                        srect.left = bnd.left - 1;
                        srect.top = bnd.top - 1 + (bdh - sh) / 2;
                        srect.right = srect.left + bdw + 2;
                        srect.bottom = srect.top + sh + 2;

                    } else {
                        int sw = (int) (1.0f * bdh * curView.shapeWidth / curView.shapeHeight);
                        if (sw < 1) {
                            sw = 1;
                        }
                        if (Math.abs(sw - bdw) < 2) {
                            sw = bdw;
                        }
                        srect.left = bnd.left - 1 + (bdw - sw) / 2;
                        srect.top = bnd.top - 1;
                        srect.right = srect.left + sw + 2;
                        srect.bottom = srect.top + bdh + 2;
                    }
                    // 去颜色
                    if (curView.clearShapeMargin
                            && ((curView.shapeOuter && curView.shapeInverse)
                            || (!curView.shapeOuter && !curView.shapeInverse))) {
                        paint.setXfermode(curView.clearXfermode);
                        clipRectA.set(bnd);
                        clipRectB.set(bnd);
                        if (bdw > srect.right) {
                            clipRectA.right = srect.left;
                            clipRectB.left = srect.right;
                        } else {
                            clipRectA.bottom = srect.top;
                            clipRectB.top = srect.bottom;
                        }
                        canvas.drawRect(clipRectA, paint);
                        canvas.drawRect(clipRectB, paint);
                    }

                    // Inverse or outer shapes use the view's outer shape transfer mode, and all
                    // others use its normal shape mode. The shape bitmap is then drawn over the
                    // slot with that mode.
                    if (curView.shapeInverse || curView.shapeOuter) {
                        paint.setXfermode(curView.outerShapeXfermode);
                    } else {
                        paint.setXfermode(curView.shapeXfermode);
                    }
                    canvas.drawBitmap(curView.shapeBitmap, (Rect) null, srect, paint);
                }

            } finally {
                // The paint belongs to the slot view, so its transfer mode and path effect are
                // reset here for later drawing; the alpha set above stays.
                paint.setXfermode(null);
                paint.setPathEffect(null);
                canvas.restoreToCount(layerId);
            }
        }

        // draw frame border
        {
            if (framesViewProcess == null) {
            } else {
                // The frame border bitmap, when present, is stretched over the whole 960 output.
                Bitmap bmp1 = framesViewProcess.getBitmap();
                if (bmp1 == null) {
                } else {
                    Paint paint = new Paint();
                    canvas.drawBitmap(bmp1, null, new Rect(0, 0, 960, 960), paint);
                }
            }

        }

        // draw sticker
        Bitmap alBM = surface_sticker.getResultBitmap();
        canvas.drawBitmap(alBM, new Rect(0, 0, alBM.getWidth(), alBM.getHeight()), new Rect(0, 0,
                960, 960), null);
        if (alBM.isRecycled() == false) {
            alBM.recycle();
        }

        // Before returning, the background drawable is set back onto ly_collage with 960-pixel
        // bounds.
        if (mBackgroundDrawable == null) {
        } else {
            mBackgroundDrawable.setBounds(0, 0, 960, 960);
            setMyViewBackgroud(mBackgroundDrawable);
        }

        return canvasBitmap;
    }

    public StickerCanvasView getStickerCanvasView() {
        return surface_sticker;
    }

    @Override
    public void noStickerSelected() {

        mCurrentFace = null;

        if (stickerStateCallSpreaders != null) {
            for (StickerCallback callSpreader : stickerStateCallSpreaders) {
                callSpreader.noStickerSelected();
            }
        }

    }

    @Override
    public void onDoubleClicked() {

        if (stickerStateCallSpreaders != null) {
            for (StickerCallback callSpreader : stickerStateCallSpreaders) {
                callSpreader.onDoubleClicked();
            }
        }

    }

    @Override
    public void onImageDown(Sticker f) {

        mCurrentFace = f;

    }

    @Override
    public void onStickerChanged() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (ly_collage.getFocusedChild() == null) {
            unSelectAllPhotos();
        }
        return false;
    }

    @Override
    public void onTouching(boolean state, SuperImageView touchedView) {
        for (int i = 0; i < ly_collage.getChildCount(); i++) {
            View curView = ly_collage.getChildAt(i);
            if (curView.getTag() == null) {
                continue;
            }
            if (!(curView instanceof SuperImageView)) {
                continue;
            }
            if (((SuperImageView) curView) != touchedView) {
                ((SuperImageView) curView).setTouchingState(false);

            } else {
                mSelectPhotoView = touchedView;
                mSelectIndex = Integer.parseInt(((String) touchedView.getTag()).substring("photo"
                        .length()));
            }
        }
    }

    /**
     * A null resource changes nothing. The FitType.TITLE case tiles the image in both directions,
     * and the other image case stretches it; both use 1280 by 1280 bounds.
     */
    public void setBackground(int background_type, WBRes res) {
        final int bt = background_type;
        if (res == null) {
        } else {
            // Type 2 means a colour resource; anything else is treated as an image resource. The
            // colour also becomes mBackgroundColor, which getResultBitmap paints.
            if (bt == 2) {
                setViewBackgroundColor(((ColorRes) res).color);
            } else {
                WBImageRes imgRes = (WBImageRes) res;
                if (imgRes.getFitType() == WBImageRes.FitType.TITLE) {
                    Bitmap bitmap = imgRes.getLocalImageBitmap();
                    Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                    ((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT);
                    drawable.setDither(true);
                    drawable.setBounds(0, 0, 1280, 1280);
                    setViewBitmapBackground(drawable);
                } else {
                    Bitmap bitmap = imgRes.getLocalImageBitmap();
                    Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                    drawable.setBounds(0, 0, 1280, 1280);
                    setViewBitmapBackground(drawable);
                }
            }
        }
        return;
    }

    /**
     * 设置边框
     *
     * @param border
     */
    public void setBorderStyle(FrameBorderRes border) {
        // A border named "ori" removes the frame resource and leaves the current background as it
        // is.
        if (border.getName().compareTo("ori") == 0) {
            framesViewProcess.width = mViewWidth;
            framesViewProcess.changeRes(null);
            return;
        }
        framesViewProcess.width = mViewWidth;
        framesViewProcess.height = mViewHeight;
        framesViewProcess.changeRes(border);
        // An image background border loads its image through ImageManager and tiles it. Any other
        // border type uses its gradient drawable as the view background.
        if (border.getBackgroundType() == FrameBorderRes.BackgroundType.BGIMAGE) {
            ImageManager iManager = new ImageManager(getContext(), -1);
            WBImageRes timg = (WBImageRes) iManager.getRes(border.getBgImageResName());
            timg.setContext(getContext());
            Bitmap bitmap = timg.getLocalImageBitmap();
            Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
            ((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
            drawable.setDither(true);
            drawable.setBounds(0, 0, 1280, 1280);
            setViewBitmapBackground(drawable);

        } else {
            setViewGradientBackground(border.getGradientDrawable());
        }
    }

    /**
     * 设置布局前导图纸
     */
    public void setCollageBitmaps(List<Bitmap> bitmap) {
        for (Bitmap bp : bitmap) {
            Bitmap copy = Bitmap.createBitmap(bp);
            mSrcBitmaps.add(copy);
        }
    }

    /**
     * 设置布局样式
     */
    public void setCollageStyle(FrameCollageRes style) {
        // Null clears all slots. A style with the same name as the current one is ignored, so
        // re-selecting a layout keeps its slots and their touch state.
        if (style == null) {
            mCurrentFrameCollageRes = style;
            this.clearCollageStyleRes();
        } else {
            if ((mCurrentFrameCollageRes == null)
                    || (style.getName().compareTo(mCurrentFrameCollageRes.getName()) != 0)) {
                this.clearCollageStyleRes();
                mCurrentFrameCollageRes = style;
                // The number of slots comes from the position rectangles, so the shape list must
                // have at least that many items.
                int numofImg = style.getPosRect().size();
                List<Rect> rectList = style.getPosRect();
                List<FrameCollageItemRes> shapeList = style.getShapes();
                if (mCollageViewList.size() == 0) {
                    for (int i = 0; i < numofImg; i++) {
                        SuperImageView superImageView = new SuperImageView(getContext(), null);
                        ly_collage.addView(superImageView);
                        superImageView.setTag("photo" + i);
                        superImageView.setViewTouchedListener(this);
                        superImageView.setImageScrollable(true);
                        mCollageViewList.add(superImageView);
                    }
                }

                for (int j = 0; j < numofImg; j++) {
                    FrameCollageItemRes item = shapeList.get(j);
                    Rect Frect = rectList.get(j);
                    Bitmap shapeBitmap = item.getLocalImageBitmap();
                    if (shapeBitmap != null) {
                        mResBitmaps.add(shapeBitmap);
                    }
                    // A slot with no matching source photo gets a null image; a null shape bitmap
                    // is passed through and not tracked for recycling.
                    Bitmap content = (mSrcBitmaps.size() > j) ? mSrcBitmaps.get(j) : null;

                    withOneSuperImageView(mCollageViewList.get(j), (int) Frect.left,
                            (int) Frect.top, (int) Frect.right, (int) Frect.bottom, content,
                            shapeBitmap, item.isShapeOuter());
                }
            }
        }

    }

    /**
     * 设置滤镜
     *
     * @param filterRes
     */
    public void setFilter(FilterTypeRes filterRes) {
        // Stores the filter and, unless it is null, re-filters every source photo from the
        // original. The old filtered bitmap for each photo is recycled after its slot image is
        // cleared. Needs at least as many slots as source photos.
        currentFilterRes = filterRes;
        if (currentFilterRes == null) {
        } else {
            for (int i = 0; i < mSrcBitmaps.size(); i++) {
                Bitmap filteredBmp = BitmapFilterUtils.applyFilter(getContext(), mSrcBitmaps.get(i), currentFilterRes.getFilterType());
                SuperImageView stickerView = mCollageViewList.get(i);
                stickerView.setImageBitmap(null);
                Bitmap key = mSrcBitmaps.get(i);
                if (mSrc2FilterMap.get(key) != null) {
                    if (!mSrc2FilterMap.get(key).isRecycled()) {
                        mSrc2FilterMap.get(key).recycle();
                    }
                }
                mSrc2FilterMap.remove(key);
                mSrc2FilterMap.put(key, filteredBmp);
                stickerView.setImageBitmap(mSrc2FilterMap.get(key));
            }
        }

    }

    public void setFilter(FilterTypeRes mCurRes, int i, Bitmap filteredBitmap) {
        // Records the index and bitmap, then re-filters every slot with the given filter.
        mindex = i;
        mResourceBmp = filteredBitmap;
        setFilter(mCurRes);
    }

    /**
     * View.setBackground exists from API 16, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setMyViewBackgroud(View sView, Drawable sDrawable) {
        sView.setBackground(sDrawable);
    }

    private void setMyViewBackgroud(Drawable sDrawable) {
        setMyViewBackgroud(ly_collage, sDrawable);
    }

    /**
     * Replaces the sticker canvas reference only; the callback and render setup from the
     * constructor are not repeated for the new view.
     */
    public void setSfcView_faces(StickerCanvasView sfcView_faces) {
        this.surface_sticker = sfcView_faces;
    }

    /**
     * 设置背景颜色
     */
    public void setViewBackgroundColor(int sColor) {
        mBackgroundColor = Color.WHITE;
        if (mBackgroundDrawable != null) {
            recycleDrawable(mBackgroundDrawable);
            mBackgroundDrawable = null;
        }
        ly_collage.setBackgroundColor(sColor);
        mBackgroundColor = sColor;
    }

    /**
     * 设置背景bitmap
     */
    public void setViewBitmapBackground(Drawable sDrawable) {
        mBackgroundColor = Color.WHITE;
        if (mBackgroundDrawable != null) {
            recycleDrawable(mBackgroundDrawable);
            mBackgroundDrawable = null;
        }
        mBackgroundColor = 0;
        mBackgroundDrawable = sDrawable;
        setMyViewBackgroud(sDrawable);
    }

    /**
     * 渐变颜色
     */
    public void setViewGradientBackground(Drawable sDrawable) {
        mBackgroundColor = Color.WHITE;
        if (mBackgroundDrawable != null) {
            recycleDrawable(mBackgroundDrawable);
            mBackgroundDrawable = null;
        }
        mBackgroundColor = 0;
        int width = getWidth();
        int height = getHeight();
        mBackgroundDrawable = sDrawable;
        mBackgroundDrawable.setBounds(0, 0, width, height);
        setMyViewBackgroud(sDrawable);
    }

    /**
     * 当前布局view尺寸
     */
    public void setViewSize(int width, int height) {
        // Must be called before setCollageStyle and getResultBitmap, which both divide by these
        // values.
        mViewHeight = height;
        mViewWidth = width;
    }

    @Override
    public void stickerSelected(Sticker s) {
        mCurrentFace = s;

        if (stickerStateCallSpreaders != null) {

            for (StickerCallback callSpreader : stickerStateCallSpreaders) {
                callSpreader.stickerSelected(s);
            }
        }

    }

    /**
     * 清除当前所有选择状态是区域
     */
    public void unSelectAllPhotos() {
        for (int i = 0; i < ly_collage.getChildCount(); i++) {
            View curView = ly_collage.getChildAt(i);
            if (curView.getTag() == null) {
                continue;
            }
            if (!(curView instanceof SuperImageView)) {
                continue;
            }

            ((SuperImageView) curView).setTouchingColor(Color.rgb(0, 200, 0));
            ((SuperImageView) curView).setTouchingState(false);
        }
    }

    /**
     * Re-applies the current background drawable at the view's present size and clears the plain
     * colour; does nothing without a drawable.
     */
    public void updateGradientBackground() {
        int width = getWidth();
        int height = getHeight();
        if (mBackgroundDrawable == null) {
        } else {
            mBackgroundDrawable.setBounds(0, 0, width, height);
            mBackgroundColor = 0;
            setMyViewBackgroud(mBackgroundDrawable);
        }
    }

    /**
     * Converts an output-space rectangle into preview layout params by dividing by the
     * output-to-preview ratio. With a ratio of 1.333, x 120 becomes a margin of 90 and w 360
     * becomes 270 + 1. The extra pixel covers truncation, and the slot is placed from the top
     * edge.
     */
    private void withOneSuperImageView(SuperImageView v_photo, int x, int y, int w, int h,
                                       Bitmap bm, Bitmap btmShape, boolean isSizeExpandToShape) {
        {
            float hr = (float) axisW / (float) mViewWidth;
            float vr = (float) axisH / (float) mViewHeight;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (w / hr) + 1,
                    (int) (h / vr) + 1);
            params.topMargin = (int) (y / vr);
            params.leftMargin = (int) (x / hr);
            params.gravity = Gravity.TOP;
            v_photo.setLayoutParams(params);
            v_photo.setImageBitmap(bm);
            v_photo.setShapeImage(btmShape, isSizeExpandToShape);
        }
    }

    /**
     * Reports the clicked view's index and its layout geometry to the outer listener. Nothing
     * happens when the view has no layout params or no listener is set.
     */
    public class OnViewItemListener implements View.OnClickListener {
        int index = 0;

        public OnViewItemListener(int i) {
            FrameCollageView.this.mindex = i;
            index = i;
        }

        @Override
        public void onClick(View v) {
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) v.getLayoutParams();
            if (lps == null) {
            } else {
                if (listener == null) {
                } else {
                    int h = lps.height;
                    int w = lps.width;
                    int x = lps.leftMargin;
                    int y = lps.topMargin;
                    listener.onCollageViewItemClick(v, index, x, y, w, h);
                }
            }
        }
    }

    /**
     * 点击监听
     */
    public interface OnViewItemClickListener {
        void onCollageViewItemClick(View v, int index, int x, int y, int width, int height);

    }

    /**
     * Uses the current measured size, which is 0 before layout.
     */
    public void Changelayout(int alpha, int innerWidth, int colorIndex) {
        Changelayout(getWidth(), getHeight(), alpha, innerWidth, colorIndex);
    }

    public StickerCanvasView getSurface_sticker() {
        return surface_sticker;
    }
}
