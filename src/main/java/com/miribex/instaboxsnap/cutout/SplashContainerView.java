/*
 * Wraps a SplashView in a FrameLayout with two image views: a circle that follows the finger and a
 * preview image. Nearly every editing call is passed straight to the SplashView and skipped when
 * it is null. init makes one square bitmap 100dp on a side and gives the SplashView a Canvas over
 * it. The preview image shows that same bitmap. The SplashView's touch callbacks move the circle
 * under the finger and show the preview while a finger is down. They slide the preview down or
 * back up when the finger nears the left-hand corners, and hide both views on lift. release
 * recycles the shared bitmap, so the view is not usable afterwards.
 */
package com.miribex.instaboxsnap.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.obvivex.lib.screen.ScreenInfoUtil;
import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;
import com.miribex.styleinstaboxsnap.R;

public class SplashContainerView extends FrameLayout {
    private SplashView splashView;
    private Context mContext;
    private Bitmap previewBmp;
    private Canvas previewCanvas;
    private IgnoreRecycleImageView previewView;
    private IgnoreRecycleImageView circleView;
    /**
     * Height of the editing area in pixels. Starts at 500, is set to the screen width in init,
     * then to the value passed to setSrcBitmap. It is used both to fit the image and as the
     * distance the preview slides.
     */
    private int SplashViwHeight = 500;
    /**
     * Diameter of the circle in pixels, starting at 30 and kept equal to the stroke width by
     * setStrokeWidth. Halving it centres the circle on the touch point.
     */
    private float pointWidth;
    /**
     * True from the first touch move until lift. The animation end callbacks read it to decide
     * whether the preview should be hidden once it stops.
     */
    private boolean isShowPreview = false;
    //预览往上还是往下运动，默认向上
    private boolean previewIsInUp = true;

    public SplashContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public SplashContainerView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.splash_container_view, this, true);
        // One size, 100dp in pixels, is used for the preview bitmap. The slide animations subtract
        // the same 100dp, so the bitmap and the slide distance stay in step.
        int size = ScreenInfoUtil.dip2px(context, 100);
        previewBmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        previewCanvas = new Canvas(previewBmp);
        pointWidth = 30;
        SplashViwHeight = ScreenInfoUtil.screenWidth(mContext);
        splashView = (SplashView) findViewById(R.id.splashView);
        circleView = (IgnoreRecycleImageView) findViewById(R.id.pointerView);
        circleView.setFromName("ManualCircleView");
        // The SplashView gets the canvas and its size. The preview image shows the bitmap behind
        // that canvas, which is set at the end of init.
        splashView.setPreviewCanvas(previewCanvas, size);
        // The listener uses previewView, which is only looked up after this call, near the end of
        // init.
        splashView.setColorSplashImageViewOnTouchListener(new SplashView.ColorSplashImageViewOnTouch() {

            @Override
            public void onTouchPointer(PointF point) {
                // In result mode touches give no circle or preview feedback.
                if (splashView != null && splashView.isShowResultMode()) {
                    return;
                }
                FrameLayout.LayoutParams pointLayoutParams = (FrameLayout.LayoutParams) circleView.getLayoutParams();
                // If showPaintBrushCircle centred the circle, gravity goes back to LEFT|TOP, so
                // the margins set below place it at the finger.
                if (pointLayoutParams != null && pointLayoutParams.gravity == Gravity.CENTER) {
                    hidePaintBrushCircle();
                }
                // Offsets by half the diameter to centre the circle. For example, with pointWidth
                // 30 and a touch at (200, 300), leftMargin is 185 and topMargin is 285.
                pointLayoutParams.leftMargin = (int) (point.x - pointWidth / 2);
                pointLayoutParams.topMargin = (int) (point.y - pointWidth / 2);
                // Only the first move after a lift makes the preview and circle visible. Later
                // moves just reposition the circle.
                if (!isShowPreview) {
                    isShowPreview = true;
                    previewView.setVisibility(VISIBLE);
                    circleView.setVisibility(VISIBLE);
                }

                // Size of the corner zone: 100dp plus 50 pixels. At density 3 that is 350 pixels.
                int margin = ScreenInfoUtil.dip2px(mContext, 100) + 50;
                // Finger in the bottom-left zone: if the preview was slid down, slide it back up.
                // previewIsInUp changes before the animation, so repeated moves in the zone do not
                // restart it.
                if (point.x - pointWidth / 2 <= margin && point.y + pointWidth / 2 >= (SplashViwHeight - margin)) {
                    if (!previewIsInUp) {
                        previewIsInUp = true;
                        playMoveUpAnimation();
                    }
                    circleView.setLayoutParams(pointLayoutParams);
                } else if (point.x - pointWidth / 2 <= margin && point.y - pointWidth / 2 <= margin) {
                    if (previewIsInUp) {
                        previewIsInUp = false;
                        playMoveDownAnimation();
                    }
                    circleView.setLayoutParams(pointLayoutParams);
                } else {
                    circleView.setLayoutParams(pointLayoutParams);
                }
            }

            @Override
            public void onColorSplashImageViewSinglePointerTouchUp(PointF point) {
                isShowPreview = false;
                // Clearing the animation drops the translation kept by setFillAfter, so the
                // preview returns to its upper position. That is why previewIsInUp is reset to
                // true here.
                previewView.clearAnimation();
                previewView.setVisibility(GONE);
                circleView.setVisibility(GONE);
                if (!previewIsInUp) {
                    previewIsInUp = true;
                }
            }
        });
        previewView = (IgnoreRecycleImageView) findViewById(R.id.previewImgView);
        previewView.setFromName("ManualPreviewView");
        previewView.setImageBitmap(previewBmp);
    }






    /**
     * With no SplashView this reports true, so callers treat the state as changed.
     */
    public boolean isChanged() {
        if (splashView != null)
            return splashView.isChanged();
        return true;
    }

    /**
     * releaseImage recycles the preview's bitmap, which is previewBmp. The isRecycled check in
     * recycleBitmap then stops a second recycle. init is not run again, so the view cannot be
     * reused after this call.
     */
    public void release(boolean clear) {
        releaseImage(previewView);
        releaseImage(circleView);
        if (splashView != null) {
            splashView.dispose(clear);
        }
        previewCanvas = null;
        recycleBitmap(previewBmp);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public Bitmap getForeResultBitmap() {
        if (splashView != null)
            return splashView.getForeResultBitmap();
        return null;
    }

    public Bitmap getResultBitmap() {
        if (splashView != null)
            return splashView.getResultBitmap();
        return null;
    }

    public void restoreData() {
        if (splashView != null)
            splashView.restoreData();
    }

    public void saveTmpData() {
        if (splashView != null) {
            splashView.saveTmpData();
        }
    }

    public void setControlEnableListener(SplashView.SplashControlStateListener listener) {
        if (splashView != null)
            splashView.setControlStateListener(listener);
    }

    /**
     * The circle's width and height are changed in place without setLayoutParams. The new size
     * takes effect on the next layout pass or the next touch move. pointWidth is updated so the
     * centring maths uses the new size.
     */
    public void setStrokeWidth(int width) {
        if (splashView != null) {
            splashView.setStrokeWidth(width);
            circleView.getLayoutParams().height = width;
            circleView.getLayoutParams().width = width;
            pointWidth = width;
        }
    }

    public void setAddMode(boolean isAdd) {
        if (splashView != null)
            splashView.setAddMode(isAdd);
    }

    public void setBlackAndWhiteMode(boolean isBlackAndWhite) {
        if (splashView != null)
            splashView.setBlackAndWhiteMode(isBlackAndWhite);
    }

    public void setMoveMode(boolean inMove) {
        if (splashView != null)
            splashView.setMoveMode(inMove);
    }

    public void setShowResultMode(boolean isShow) {
        if (splashView != null)
            splashView.setShowResultMode(isShow);
    }

    public void resetColorSplashPosition() {
        if (splashView != null)
            splashView.resetPosition();
    }

    public void resetColorSplash() {
        if (splashView != null)
            splashView.resetSplash();
    }

    public void redoPaint() {
        if (splashView != null)
            splashView.onRedoClicked();
    }

    public void undoPaint() {
        if (splashView != null)
            splashView.onUndoClicked();
    }

    /**
     * Old images are cleared first, so a null or recycled dstBmp leaves the SplashView empty. The
     * parameter hides the field of the same name, which is assigned just below.
     */
    public void setSrcBitmap(Bitmap dstBmp, Bitmap BgBitmap, int SplashViwHeight) {
        splashView.setImageBitmap(null, null);
        if (dstBmp == null || dstBmp.isRecycled()) {
            return;
        }

        splashView.setImageBitmap(dstBmp, BgBitmap);
        this.SplashViwHeight = SplashViwHeight;
        float screenWidth = ScreenInfoUtil.screenWidth(mContext);

        //View放大倍数
        float MaxWindth = screenWidth;
        // Fits the bitmap to the screen width, or to the area height if that is too tall. With a
        // 1080-pixel screen, a 2000x1000 bitmap and height 1500, MaxHeight is 540 and the scale is
        // 0.54. A 1000x3000 bitmap overflows (3240 > 1500), so the height is capped at 1500, the
        // width becomes 500 and the scale is 0.5.
        float MaxHeight = (MaxWindth * dstBmp.getHeight() / dstBmp.getWidth());
        if (MaxHeight > SplashViwHeight) {
            MaxHeight = SplashViwHeight;
            MaxWindth = MaxHeight * dstBmp.getWidth() / dstBmp.getHeight();
        }
        float scaleZoom = MaxWindth / dstBmp.getWidth();
        splashView.setDefaultScale(scaleZoom);

        //View移动距离
        float offsetY = (SplashViwHeight - dstBmp.getHeight()) / 2.0f * scaleZoom;
        float offsetX = (screenWidth - dstBmp.getWidth()) / 2.0f * scaleZoom;
        splashView.setDefaultTranslate(offsetX, offsetY);

        // The defaults are set first because the matrix is rebuilt from them here.
        splashView.resetMatrix();
    }


    public boolean hasAddPath() {
        if (splashView != null) {
            return splashView.hasAddPath();
        } else {
            return false;
        }
    }

    /**
     * The cast assumes a BitmapDrawable; any other drawable type throws ClassCastException. The
     * drawable's callback is dropped before its bitmap is recycled and the image is cleared.
     */
    public void releaseImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
        if (bd == null) {
            return;
        }
        imageView.setBackgroundResource(0);
        bd.setCallback(null);
        Bitmap bit = bd.getBitmap();
        if (bit != null && !bit.isRecycled()) {
            bit.recycle();
        }
        imageView.setImageBitmap(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPaintBrushStyle(int style) {
        if (splashView != null)
            splashView.setPaintBrushStyle(style);
    }

    /**
     * Shows the circle centred in the container, for example while the brush size is being chosen,
     * with no touch active.
     */
    public void showPaintBrushCircle() {
        circleView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams pointLayoutParams = (FrameLayout.LayoutParams) circleView.getLayoutParams();
        pointLayoutParams.gravity = Gravity.CENTER;
        pointLayoutParams.topMargin = 0;
        pointLayoutParams.leftMargin = 0;
        circleView.setLayoutParams(pointLayoutParams);
        circleView.requestLayout();
    }

    /**
     * Keeps the current margins but restores top-left gravity, which the margin placement in
     * onTouchPointer depends on.
     */
    public void hidePaintBrushCircle() {
        circleView.setVisibility(View.GONE);
        FrameLayout.LayoutParams pointLayoutParams = (FrameLayout.LayoutParams) circleView.getLayoutParams();
        pointLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        circleView.setLayoutParams(pointLayoutParams);
    }

    private void playMoveDownAnimation() {
        if (null == splashView) {
            return;
        }
        int fromX = 0;//X轴起始坐标
        int toX = 0;//X轴结束坐标
        // The preview ends one preview size above the bottom of the area. For example, with height
        // 1080 and density 3, toY is 1080 − 300 = 780.
        int toY = SplashViwHeight - ScreenInfoUtil.dip2px(mContext, 100);//Y轴结束坐标
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, toY);
        animation.setDuration(500);
        // setFillAfter keeps the preview at the end position after the 500 ms. The touch-up
        // handler clears it again.
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If the finger lifted during the slide, hide the preview once it stops.
                if (!isShowPreview) {
                    previewView.setVisibility(GONE);
                    splashView.invalidate();
                }
            }
        });
        previewView.startAnimation(animation);
    }

    private void playMoveUpAnimation() {
        if (null == splashView) {
            return;
        }
        int fromX = 0;//X轴起始坐标
        int toX = 0;//X轴结束坐标
        // Starts from the lower offset used by playMoveDownAnimation and returns to no
        // translation.
        int fromY = SplashViwHeight - ScreenInfoUtil.dip2px(mContext, 100);//Y轴起始坐标
        int toY = 0;

        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(500);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isShowPreview) {
                    previewView.setVisibility(GONE);
                    invalidate();
                }
            }
        });
        previewView.startAnimation(animation);// 执行动画
    }

    /**
     * Static accessors read or write private state directly. setPreviewIsInUp and setShowPreview
     * do not animate or change visibility. moveDownPreview and moveUpPreview do not update
     * previewIsInUp, so callers must keep the two in step, as onTouchPointer does.
     */
    public static int getSplashViwHeight(SplashContainerView con) {
        return con.SplashViwHeight;
    }

    public static IgnoreRecycleImageView getCircleView(SplashContainerView con) {
        return con.circleView;
    }

    public static void setShowPreview(SplashContainerView con, boolean is) {
        con.isShowPreview = is;
    }

    public static boolean isPreviewShown(SplashContainerView con) {
        return con.isShowPreview;
    }

    public static Context getHostContext(SplashContainerView con) {
        return con.mContext;
    }

    public static float getPointWidth(SplashContainerView con) {
        return con.pointWidth;
    }

    public static boolean isPreviewInUp(SplashContainerView con) {
        return con.previewIsInUp;
    }

    public static IgnoreRecycleImageView getPreviewView(SplashContainerView con) {
        return con.previewView;
    }

    public static SplashView getSplashView(SplashContainerView con) {
        return con.splashView;
    }

    public static void setPreviewIsInUp(SplashContainerView con, boolean is) {
        con.previewIsInUp = is;
    }

    public static void moveDownPreview(SplashContainerView con) {
        con.playMoveDownAnimation();
    }

    public static void moveUpPreview(SplashContainerView con) {
        con.playMoveUpAnimation();
    }
}
