/*
 * Shows a square photo edit as a stack of layers inflated from one layout: a background image
 * view, a zoomable picture, a light overlay, a frame layer, and sticker, text and snap views.
 * Picture edits (filter, vignette, border, leak, GPU adjust) are stored as current settings, and
 * each change re-runs AsyncSizeProcess over src with all of them; the result comes back on the
 * main thread and becomes dst, replacing the previous dst. Shadow and mosaic are layered on the
 * displayed image afterwards, from dst or src, with the shadowed and isMosaic flags telling the
 * next pipeline run whether to reapply them. getCurBitmap and getSizeBitmap draw background,
 * light, picture, frame and snap layers into a new bitmap of a requested width, while
 * createViewCanvas draws only the picture at view size for the color straw. The view owns src and
 * dst and recycles them when they are replaced.
 */
package com.bramerel.suit.square.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miribex.doodle.supportcode.utils.ImageUtils;
import com.bramerel.suit.square.R;
import com.bramerel.suit.square.imagezoom.ImageViewTouch;
import com.bramerel.suit.square.imagezoom.ImageViewTouchBase.DisplayType;
import com.bramerel.suit.square.widget.bgleak.SquareLightImageView;
import com.bramerel.suit.square.widget.label.ISShowTextStickerView;
import com.bramerel.suit.square.widget.leak.SquareLeakRes;
import com.bramerel.suit.square.widget.online_frame.SquareFrameRes;
import com.bramerel.suit.square.widget.online_frame.SquareFramesViewProcess;

import app.color.LayoutUtils;

import colorstraw.TouchLockable;
import colorstraw.ColorStraw;

import colorpicker.ColorChangeListener2;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.syslayerselector.widget.pointer.TouchPointView;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.syssnap.DragSnapView;

public class SquareMainView extends RelativeLayout implements TouchLockable, ColorChangeListener2 {
    /**
     * Latest color from onColorChanged; setPictureImageBitmap paints img_bg with it.
     */
    public int backgroundColor = Color.WHITE;
    /**
     * Background drawn on screen by img_bg and redrawn into exports; initView starts it as plain
     * white.
     */
    public Drawable backgroundDrawable;
    /**
     * Latest pipeline result. updateImagePic recycles the previous one only when it is a different
     * object from src, because src stays the input for later runs.
     */
    public Bitmap dst;
    /**
     * GPU adjust filter that setAdjust stores; every pipeline run receives it along with the other
     * settings.
     */
    GPUImageFilter adjustFilter;
    private OnSizeChanged sizeChanged;
    /**
     * Unedited picture used as input for every pipeline run and for mosaic; recycled by recyclePic
     * or when a new picture replaces it.
     */
    private Bitmap src;
    /**
     * Current filter, vignette and border resources; null means none is chosen, and recyclePic
     * resets all three.
     */
    private WBRes curFilterRes;
    private WBRes curVigRes;
    private WBRes curBorderRes;
    /**
     * Shadow padding in pixels passed to Shadowfilter; 0 or less means no shadow.
     */
    private int shadowRadius = 0;
    /**
     * True while the displayed image already has its shadow, so updateImagePic does not add
     * another; each setter that re-runs the pipeline clears it so the new result gets the shadow
     * again.
     */
    private boolean shadowed = false;
    /**
     * When true, updateImagePic reapplies the edge fade after each new result.
     */
    private boolean isMosaic = false;
    /**
     * Set when the first pipeline result arrives; setMosaicIntensity(int) uses it to choose dst
     * over src.
     */
    private boolean isFiltered = false;

    /**
     * Hue passed to ColorFilterGenerator.adjustHue; setHueValue only stores it, and handleImage
     * applies it.
     */
    private float mHueValue = 0f;
    /**
     * Fade from alpha 0 to 1. initView sets it to 800 ms with fill-after, and it replays on img_bg
     * at every background change.
     */
    AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);

    /**
     * Zoomable view that shows src, dst, or a shadow or mosaic copy; its image matrix places the
     * picture in exports.
     */
    private ImageViewTouch img_pic;

    //位置
    private TouchPointView img_pointer;
    /**
     * Background layer; a tiled bitmap goes in its View background, any other drawable in its
     * image content.
     */
    private ImageView img_bg;
    /**
     * Remembered so the overlay flag can be reapplied to img_pic when
     * setPictureImageBitmapWithAdjustEffect swaps the picture.
     */
    boolean IsOverlay = false;
    /**
     * Light overlay whose bitmap and paint are redrawn over the background in the exports.
     */
    private SquareLightImageView img_light;

    /**
     * Sticker layer; initView initialises its canvas and starts rendering right after inflation.
     */
    protected StickerCanvasView sfcView_faces;
    /**
     * Frame layer; its width and height come from onSizeChanged or addFrame, and its bitmap is
     * drawn over the picture in exports.
     */
    private SquareFramesViewProcess mFrameView;
    /**
     * Resource the frame view reported as current after the last addFrame call.
     */
    private SquareFrameRes mFrameRes;

    protected ISShowTextStickerView mShowTextStickerView;
    /**
     * Snap layer drawn last in both export methods.
     */
    DragSnapView dragSnapView;

    /**
     * Each constructor stores the context before initView, since initView inflates the child views
     * that every other method uses.
     */
    public SquareMainView(Context context) {
        super(context);
        this.mContext = context;

        initView();
    }

    public SquareMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    /**
     * Context kept for the filter pipeline, leak bitmap loading and the color straw.
     */
    private Context mContext;

    public SquareMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Returns a new bitmap with the picture on a colored card, shadowed by a blur of radius
     * pading. The longer side keeps its length and the shorter side shrinks so the output has the
     * aspect of the picture plus pading on each side. A null or recycled bitmap, or pading of 0 or
     * less, is returned as given.
     */
    public static Bitmap Shadowfilter(Bitmap bitmap1, int color, int pading) {
        Bitmap bitmap = bitmap1;
        if (bitmap == null) return bitmap;
        if (bitmap.isRecycled()) return bitmap;
        int color1 = color;
        int pading1 = pading;
        if (pading1 <= 0) {
            return bitmap;
        }
        Bitmap shadowedFrame = null;
        {
            int width4 = bitmap.getWidth();
            int height4 = bitmap.getHeight();

            float ratio = 0;

            float ww = 0;
            float hh = 0;

            float ww3 = 0;
            float hh3 = 0;
            // Portrait case, e.g. 100x200 with pading 10: ww 120, hh 220, ratio 1.833, ww3 =
            // (int)(109.09+0.5) = 109. The output is 109x200 and the picture fills
            // (10,10)-(99,190).
            if (height4 > width4) {
                ww = width4 + pading1 * 2;
                hh = height4 + pading1 * 2;

                ratio = (float) hh / (float) ww;

                ww3 = (int) (height4 / ratio + 0.5f);
                hh3 = height4;

                // Adding 0.5 before the int cast rounds the float size to the nearest pixel.
                shadowedFrame = Bitmap.createBitmap((int) (ww3 + 0.5f), (int) (hh3 + 0.5f), Bitmap.Config.ARGB_8888);

                Canvas cvs = new Canvas(shadowedFrame);
                Paint paint = new Paint();
                paint.setColor(color1);

                // A shadow layer with zero offset spreads the color evenly from the card into the
                // pading margin on all four sides.
                paint.setShadowLayer(pading1, 0, 0, color1);

                RectF rect = new RectF(pading1, pading1, ww3 - pading1, hh3 - pading1);

                cvs.drawRect(rect, paint);

                // The shadow is cleared before the picture is drawn so the picture is not blurred
                // or shadowed itself; it is stretched over the card rect.
                paint.setShadowLayer(0, 0, 0, 0);
                cvs.drawBitmap(bitmap1, null, rect, paint);

            } else {
                // Landscape or square case, e.g. 200x100 with pading 10: ratio 120/220 = 0.545,
                // hh3 = (int)(109.09+0.5) = 109. The output is 200x109 and the picture fills
                // (10,10)-(190,99).
                ww = width4 + pading1 * 2;
                hh = height4 + pading1 * 2;

                ratio = (float) hh / (float) ww;

                ww3 = width4;
                hh3 = (int) (width4 * ratio + 0.5f);

                shadowedFrame = Bitmap.createBitmap((int) (ww3 + 0.5f), (int) (hh3 + 0.5f), Bitmap.Config.ARGB_8888);

                Canvas cvs = new Canvas(shadowedFrame);
                Paint paint = new Paint();
                paint.setColor(color1);

                paint.setShadowLayer(pading1, 0, 0, color1);

                RectF rect = new RectF(pading1, pading1, ww3 - pading1, hh3 - pading1);

                cvs.drawRect(rect, paint);

                paint.setShadowLayer(0, 0, 0, 0);
                cvs.drawBitmap(bitmap1, null, rect, paint);

            }
        }
        return shadowedFrame;
    }

    /**
     * Copies the bitmap onto white and fades all four edges to transparent over mMosaicIntensity
     * pixels; it returns a new bitmap and leaves the input untouched. A null or recycled input is
     * returned unchanged.
     */
    private Bitmap getMosaicSrcBitmap(Bitmap bitmap) {
        if (bitmap == null) return bitmap;
        if (bitmap.isRecycled()) return bitmap;
        Bitmap mosaicSrcBitmap = null;
        try {
            mosaicSrcBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // On out-of-memory it retries at half, then a quarter, of the source size; a third
            // failure propagates the error.
            try {
                mosaicSrcBitmap = Bitmap.createBitmap(bitmap.getWidth() / 2, bitmap.getHeight() / 2, Config.ARGB_8888);
            } catch (OutOfMemoryError e2) {
                mosaicSrcBitmap = Bitmap.createBitmap(bitmap.getWidth() / 4, bitmap.getHeight() / 4, Config.ARGB_8888);
            }
        }

        Canvas cvs = new Canvas(mosaicSrcBitmap);

        Paint p = new Paint();
        p.setColor(Color.WHITE);
        // White goes under the copy so transparent source pixels come out white before the edges
        // fade.
        Rect destRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        cvs.drawRect(destRect, p);
        cvs.drawBitmap(bitmap, null, destRect, p);

        p = new Paint();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int edge = mMosaicIntensity;

        // DST_IN scales each existing pixel by the gradient alpha: with edge 20, x=0 becomes fully
        // transparent, x=10 keeps about half its alpha, and x=20 and beyond are unchanged. Corners
        // get two fades multiplied together.
        p.setShader(new LinearGradient(0, 0, edge, 0, 0x00ffffff, 0xffffffff, TileMode.CLAMP));
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        cvs.drawRect(0, 0, edge, height, p);

        // The right, top and bottom strips repeat the same fade, each running from opaque inside
        // to transparent at its own edge.
        p.setShader(new LinearGradient(width - edge, 0, width, 0, 0xffffffff, 0x00ffffff, TileMode.CLAMP));
        cvs.drawRect(width - edge, 0, width, height, p);

        p.setShader(new LinearGradient(0, 0, 0, edge, 0x00ffffff, 0xffffffff, TileMode.CLAMP));
        cvs.drawRect(0, 0, width, edge, p);

        p.setShader(new LinearGradient(0, height - edge, 0, height, 0xffffffff, 0x00ffffff, TileMode.CLAMP));
        cvs.drawRect(0, height - edge, width, height, p);

        return mosaicSrcBitmap;
    }


    /**
     * Inflates the layout into this view, so every findViewById below depends on the inflate
     * running first.
     */
    private void initView() {

        LayoutInflater factory = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.square_view_size, this, true);

        img_bg = (ImageView) this.findViewById(R.id.img_bg);

        img_pic = (ImageViewTouch) this.findViewById(R.id.img_pic);
        img_pic.setDisplayType(DisplayType.FIT_TO_SCREEN);

        //位置
        img_pointer = (TouchPointView) this.findViewById(R.id.img_pointer);


        backgroundDrawable = new ColorDrawable(Color.WHITE);

        fadeAnimation.setDuration(800);
        fadeAnimation.setFillAfter(true);

        mFrameView = (SquareFramesViewProcess) findViewById(R.id.frame_fv);

        img_light = (SquareLightImageView) findViewById(R.id.img_light);
        // The sticker canvas is started here, so stickers render as soon as the view exists.
        img_light.invalidate();

        sfcView_faces = (StickerCanvasView) findViewById(R.id.img_facial);
        sfcView_faces.initCanvas();
        sfcView_faces.startRender();

        mShowTextStickerView = (ISShowTextStickerView) findViewById(R.id.show_text_view);
        dragSnapView = (DragSnapView) findViewById(R.id.drag_snap_view);


    }

    /**
     * INVISIBLE hides the frame layer and keeps its space in the layout.
     */
    public void showFrameContact(boolean isShow) {
        if (isShow) {
            mFrameView.setVisibility(VISIBLE);
        } else {
            mFrameView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Leak texture, already rotated by setLeak or setLeakRorate, that each pipeline run receives.
     */
    Bitmap leakBitmap;

    //执行Filter 操作
    private void updateImagePic(final OnFilterFinishedListener l) {
        // With no usable source the listener is still notified, so callers waiting on it are not
        // left hanging.
        if (src == null || src.isRecycled()) {
            if (l != null) {
                l.postFinished();
            }
            return;
        }


        // Every run applies all current settings to the untouched src, so changing one setting
        // re-renders from scratch and not on top of the last dst.
        AsyncSizeProcess.executeAsyncFilter(mContext, src, curFilterRes, curVigRes, curBorderRes, leakBitmap, curLeakRes, adjustFilter, new OnPostFilteredListener() {

            @Override
            public void postFiltered(final Bitmap bitmap) {


                // The result may arrive off the main thread, so view and bitmap state is updated
                // through a main-looper Handler.
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {


                        isFiltered = true;
                        // The view is detached from the old image before dst is recycled, so it
                        // never draws a recycled bitmap.
                        img_pic.setImageBitmapWithStatKeep(null);

                        if (dst != null && !dst.isRecycled()) {
                            if (dst != src) {
                                dst.recycle();
                            }
                        }

                        dst = bitmap;
                        img_pic.setImageBitmapWithStatKeep(dst);

                        // The shadow copy is only displayed; dst keeps the unshadowed result, and
                        // later shadow or mosaic calls start from it.
                        if (shadowRadius > 0 && !shadowed) {
                            if (dst != null && !dst.isRecycled()) {
                                Bitmap b = Shadowfilter(dst, Color.BLACK, shadowRadius);
                                img_pic.setImageBitmapWithStatKeep(b);
                            } else if (src != null && !src.isRecycled()) {
                                img_pic.setImageBitmapWithStatKeep(dst);
                            }

                            shadowed = true;
                        } else if (shadowRadius < 1) {
                            shadowed = false;
                        }
                        // Mosaic is reapplied last, from the new dst, and it replaces whatever the
                        // shadow step displayed.
                        if (isMosaic) setMosaicIntensity(mMosaicIntensity);


                        // The listener fires only after the new image is on screen.
                        if (l != null) {
                            l.postFinished();
                        }
                    }
                });

            }
        });
    }


    /**
     * A null resource is ignored and the listener is not called. Clearing shadowed lets the new
     * result get the shadow again.
     */
    public void setFilter(WBRes res, OnFilterFinishedListener l) {
        if (res != null) {
            curFilterRes = res;
            shadowed = false;
            updateImagePic(l);
        }
    }

    /**
     * Same pattern as setFilter: null is ignored, and a non-null vignette triggers a full
     * re-render.
     */
    public void setVignette(WBRes res, OnFilterFinishedListener l) {
        if (res != null) {
            curVigRes = res;
            shadowed = false;
            updateImagePic(l);
        }
    }

    /**
     * Choosing a border also turns off mosaic, so the re-rendered result is shown without the edge
     * fade.
     */
    public void setBorder(WBRes res, OnFilterFinishedListener l) {
        if (res != null) {
            curBorderRes = res;
            shadowed = false;
            isMosaic = false;
            updateImagePic(l);
        }
    }


    /**
     * Replaces the picture but keeps chosen effects, re-running the pipeline without a listener if
     * any filter, vignette, border, leak or adjust is set. The view takes over the bitmap: the old
     * src and dst are recycled, and passing the current src again does nothing.
     */
    public void setPictureImageBitmapWithAdjustEffect(Bitmap bitmap) {

        if (bitmap != null && !bitmap.isRecycled()) {
            if (src == bitmap) {
                return;
            }
            // Detach from the old image before recycling it.
            img_pic.setImageBitmap(null);

            if (src != null && !src.isRecycled()) {
                src.recycle();
                src = null;
            }

            if (dst != null && !dst.isRecycled()) {
                dst.recycle();
                dst = null;
            }
            src = bitmap;
            img_pic.setImageBitmap(src);
            if (IsOverlay) {
                img_pic.setIsOverlay(true);
            }

            if (curBorderRes != null || curFilterRes != null || curVigRes != null || curLeakRes != null || adjustFilter != null) {
                updateImagePic(null);
            }

        }
    }

    /**
     * Unlike setPictureImageBitmapWithAdjustEffect, clears filter, vignette and border, recycles
     * old bitmaps, disposes frame and light, and then shows the new picture unfiltered. A null or
     * recycled bitmap is ignored.
     */
    public void setPictureImageBitmap(Bitmap bm) {

        if (bm != null && !bm.isRecycled()) {
            resetClear();

            src = bm;
            img_pic.setImageBitmap(src);
            img_bg.setBackgroundColor(backgroundColor);

        }
    }

    /**
     * recyclePic plus disposal of the frame and light layers.
     */
    public void resetClear() {
        recyclePic();

        if (mFrameView != null) {
            mFrameView.dispose();
        }

        if (img_light != null) {
            img_light.dispose();
        }
    }

    /**
     * Resets the filter, border and vignette choices but keeps the leak and adjust settings, then
     * detaches img_pic before recycling src and dst.
     */
    public void recyclePic() {
        curFilterRes = null;
        curBorderRes = null;
        curVigRes = null;

        img_pic.setImageBitmap(null);

        if (src != null && !src.isRecycled()) {
            src.recycle();
            src = null;
        }

        if (dst != null && !dst.isRecycled()) {
            dst.recycle();
            dst = null;
        }
    }

    public void setOrignial() {
        Bitmap bmp = img_pic.getImageBitmap();
        img_pic.setImageBitmap(bmp);
    }

    /**
     * A bitmap set to repeat in X goes in img_bg's View background so it tiles across the view;
     * anything else is set as the image. The other slot is cleared so two backgrounds never stack.
     */
    public void setSquareBackground(Drawable dr) {
        this.backgroundDrawable = dr;
        //平铺效果
        if (this.backgroundDrawable instanceof BitmapDrawable && ((BitmapDrawable) this.backgroundDrawable).getTileModeX() == Shader.TileMode.REPEAT) {
            img_bg.setImageDrawable(null);
            img_bg.setBackground(backgroundDrawable);
        } else {
            img_bg.setBackground(null);
            img_bg.setImageDrawable(backgroundDrawable);
        }
        // Every background change replays the fade-in.
        img_bg.startAnimation(fadeAnimation);

    }

    public OnSizeChanged getSizeChanged() {
        return sizeChanged;
    }

    public void setSizeChanged(OnSizeChanged sizeChanged) {
        this.sizeChanged = sizeChanged;
    }

    /**
     * The frame layer is resized and redrawn before the outside listener hears of the new size.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (mFrameView != null) {
            mFrameView.width = w;
            mFrameView.height = h;
            mFrameView.invalidate();
        }

        if (sizeChanged != null)
            sizeChanged.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * A positive radius with no shadow showing shadows dst, or src if dst is unusable, for display
     * only, and turns off mosaic. Otherwise the flag is cleared and the pipeline re-runs. A second
     * positive call therefore re-renders, and updateImagePic adds the shadow at the new radius.
     */
    public void setShadow(int n) {
        shadowRadius = n;

        if (shadowRadius > 0 && !shadowed) {
            if (dst != null && !dst.isRecycled()) {
                Bitmap b = Shadowfilter(dst, Color.BLACK, shadowRadius);
                img_pic.setImageBitmapWithStatKeep(null);
                img_pic.setImageBitmapWithStatKeep(b);

            } else if (src != null && !src.isRecycled()) {
                Bitmap b = Shadowfilter(src, Color.BLACK, shadowRadius);
                img_pic.setImageBitmapWithStatKeep(null);
                img_pic.setImageBitmapWithStatKeep(b);
            }

            isMosaic = false;

            shadowed = true;
        } else {
            shadowed = false;
            updateImagePic(null);
        }
    }

    /**
     * Setting true stops the next pipeline result from adding a shadow; setting false lets it add
     * one.
     */
    public void setShadowed(boolean bl) {
        shadowed = bl;
    }

    public void setRotateDegree(float dr) {
        if (img_pic != null) {
            img_pic.changeRotation(dr);
        }
    }

    /**
     * The hue goes to img_bg's View background when one is set (the tiled case) and otherwise to
     * the ImageView's own color filter.
     */
    public void handleImage() {

        if (img_bg != null && img_bg.getBackground() != null) {
            img_bg.getBackground().setColorFilter(ColorFilterGenerator.adjustHue(mHueValue));
            img_bg.invalidate();
        } else {
            img_bg.setColorFilter(ColorFilterGenerator.adjustHue(mHueValue));
            img_bg.invalidate();
        }

    }

    /**
     * Only stores the value; handleImage applies it to the background.
     */
    public void setHueValue(float value) {
        mHueValue = value;
    }

    /**
     * A null resource, or one named "ori" or "b00", removes the frame and zeroes its width; any
     * other is sized to this view. The frame view's resulting resource is read back into
     * mFrameRes.
     */
    public void addFrame(SquareFrameRes res, int width, int height) {
        if (res == null || res.getName().compareTo("ori") == 0) {
            mFrameView.width = 0;
            mFrameView.changeRes(null);
        } else {
            if ("b00".equals(res.getName())) {
                mFrameView.width = 0;
                mFrameView.changeRes(null);
            } else {
                mFrameView.width = getWidth();
                mFrameView.height = getHeight();
                mFrameView.changeRes(res);
            }

        }
        mFrameRes = mFrameView.getCurrentRes();

        mFrameView.invalidate();
    }

    /**
     * Same rules as the overload taking a width and height.
     */
    public void addFrame(SquareFrameRes res) {
        if (res == null || res.getName().compareTo("ori") == 0) {
            mFrameView.width = 0;
            mFrameView.changeRes(null);
        } else {
            if ("b00".equals(res.getName())) {
                mFrameView.width = 0;
                mFrameView.changeRes(null);
            } else {
                mFrameView.width = getWidth();
                mFrameView.height = getHeight();
                mFrameView.changeRes(res);
            }

        }
        mFrameRes = mFrameView.getCurrentRes();

        mFrameView.invalidate();
    }

    /**
     * Passes the progress to the frame layer unchanged; like the hue and size setters below, it
     * does nothing when there is no frame view.
     */
    public void setFrameAlpha(int progress) {
        if (mFrameView == null) return;
        mFrameView.setAlphaProgress(progress);
    }

    public void setFrameHue(int progress) {
        if (mFrameView == null) return;
        mFrameView.setHue(progress);
    }

    public void setFrameSize(int progress) {
        if (mFrameView == null) return;
        mFrameView.setSizeProgress(progress);
    }

    /**
     * Recycles only a BitmapDrawable's bitmap; other drawables are ignored. Detach the drawable
     * from any view first, as onColorChanged does.
     */
    public void recycleDrawable(Drawable dr) {
        if (dr instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) dr).getBitmap();
            if (bm == null) return;
            if (!bm.isRecycled()) {
                bm.recycle();
            }

        }
    }

    /**
     * Draws dst, or src when dst is unusable, at view size with img_pic's current matrix and no
     * background, giving the straw the same pixels the user sees. Before layout, width or height
     * is 0 and Bitmap.createBitmap throws.
     */
    public Bitmap createViewCanvas() {
        int width = getWidth();
        int height = getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // The draw filter adds anti-aliasing and bitmap filtering even to draws made with a null
        // paint.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Matrix matrix = new Matrix();// 设置图片显示属性
        matrix.set(img_pic.getImageViewMatrix());// 设置img_pic显示的mapMatrix属性

        if (dst != null && !dst.isRecycled()) {
            canvas.drawBitmap(dst, matrix, null);

        } else if (src != null && !src.isRecycled()) {
            canvas.drawBitmap(src, matrix, null);
        }
        return bitmap;
    }

    /**
     * Exceptions from the frame view are printed and swallowed, so a reset never breaks the
     * caller.
     */
    public void resetFrameAdjust() {
        try {
            if (mFrameView != null) {
                mFrameView.resetAdjust();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SCREEN blending lets the light texture only brighten what lies under it. A null resource is
     * ignored.
     */
    public void setLightBitmap(WBImageRes res) {
        if (res != null) {
            Bitmap res_bitmap = res.getLocalImageBitmap();
            img_light.setImageBitmap(res_bitmap);
            img_light.setPaintXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        }
    }

    /**
     * Inverts the slider: progress 0 passes 255 and progress 255 passes 0.
     */
    public void setLightAlpha(int progress) {
        progress = 255 - progress;
        img_light.SetAlpha(progress);
    }

    public void setLightHue(int progress) {
        img_light.SetHueColorFilter(progress);
    }


    /**
     * Stretches the background drawable over the view's current size and redraws.
     */
    public void changeBgDrawableBound() {
        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        invalidate();
    }

    /**
     * TouchLockable callback from the color straw; it locks img_pic's touch handling while a color
     * is being picked.
     */
    @Override
    public void Stawing(Boolean isStawing) {
        img_pic.setLockTouch(isStawing);
    }

    /**
     * Width in pixels of the edge fade in getMosaicSrcBitmap.
     */
    private int mMosaicIntensity = 0;
    private boolean isStrawable = false;
    /**
     * Created on first setStrawable call and kept afterwards.
     */
    private ColorStraw mColorStraw = null;


    /**
     * Exports the composition at width size, with height set by the view's aspect: a 1080x1440
     * view and size 1080 give 1080x1440. Both sides are then divided by the scale
     * ImageUtils.computeBitmapSimple returns for that pixel count against four thirds of the
     * screen's pixel count. The output is ARGB_4444, drawn as background, light, picture, frame
     * and snap layers.
     */
    public Bitmap getCurBitmap(int size) {
        Paint p = new Paint();
        p.setDither(true);
        p.setAntiAlias(true);

        WindowManager wManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display dis = wManager.getDefaultDisplay();
        int screenW = dis.getWidth();
        int screenH = dis.getHeight();


        float ratio = (float) getWidth() / getHeight();
        float mainWidth = size;
        int mainHeight = (int) (mainWidth / ratio + 0.5f);

        //处理大小
        float scale = ImageUtils.computeBitmapSimple(size * mainHeight, (int) (screenW * screenH * 4 / 3));
        mainWidth = (int) (mainWidth / scale + 0.5f);
        mainHeight = (int) (mainHeight / scale + 0.5f);

        Bitmap bitmap = Bitmap.createBitmap((int) (mainWidth + 0.5f), (int) (mainHeight + 0.5f), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        p.setColorFilter(ColorFilterGenerator.adjustHue(mHueValue));

        Rect bgBounds = null;
        //背景
        if (backgroundDrawable != null) {
            int bgWidth = backgroundDrawable.getIntrinsicWidth();
            int bgHeight = backgroundDrawable.getIntrinsicHeight();

            if (bgWidth > 0 && bgHeight > 0) {
                int offsetX = 0;
                int offsetY = 0;
                // The cross-multiplication asks whether the background is relatively wider than
                // the output; if so it is cropped sideways by offsetX, otherwise vertically by
                // offsetY. Only the plain bitmap branch uses these offsets.
                if (bgWidth * mainHeight > (int) mainWidth * bgHeight) {
                    float mainHeight2 = (float) mainWidth / (float) mainHeight;

                    float bgWidth2 = bgWidth;
                    float offset = 0.5f;

                    offsetX = (int) LayoutUtils.scaleOffset(bgWidth2, mainHeight2, bgWidth2, offset);
                } else {
                    float mainHeight2 = (float) mainHeight / (float) mainWidth;
                    float bgHeight2 = bgHeight;

                    float bgWidth2 = bgWidth;
                    float offset = 0.5f;

                    offsetY = (int) LayoutUtils.scaleOffset(bgWidth2, mainHeight2, bgHeight2, offset);
                }
                int state = canvas.getSaveCount();
                canvas.save();

                // The on-screen bounds are saved so the export's temporary bounds can be put back
                // afterwards.
                bgBounds = backgroundDrawable.copyBounds();

                // A tiled background is first rendered at view size, so the tiles look as they do
                // on screen, and that image is then scaled to the output.
                if (backgroundDrawable instanceof BitmapDrawable && ((BitmapDrawable) backgroundDrawable).getTileModeX() == Shader.TileMode.REPEAT) {
                    Bitmap bm = null;
                    if (backgroundDrawable.getOpacity() != PixelFormat.OPAQUE) {
                        bm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    } else {
                        bm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
                    }
                    Canvas cvs = new Canvas(bm);
                    backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
                    backgroundDrawable.draw(cvs);
                    Rect dstRect = new Rect(0, 0, (int) (mainWidth + 0.5f), (int) (mainHeight + 0.5f));
                    canvas.drawBitmap(bm, null, dstRect, null);

                    if (img_light != null && img_light.getImageBitmap() != null) {
                        Rect dstRect2 = new Rect(0, 0, (int) (mainWidth + 0.5f), (int) (mainHeight + 0.5f));
                        canvas.drawBitmap(img_light.getImageBitmap(), null, dstRect2, img_light.getLeakPaint());
                    }
                    canvas.restoreToCount(state);

                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                        bm = null;
                    }


                } else if (backgroundDrawable instanceof BitmapDrawable) {
                    Bitmap bm = null;
                    if (backgroundDrawable.getOpacity() != PixelFormat.OPAQUE) {
                        bm = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
                    } else {
                        bm = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565);
                    }
                    Canvas cvs = new Canvas(bm);
                    backgroundDrawable.setBounds(0, 0, bgWidth, bgHeight);
                    backgroundDrawable.draw(cvs);

                    Rect srcRect = new Rect(offsetX, offsetY, bgWidth - offsetX, bgHeight - offsetY);

                    Rect dstRect = new Rect(0, 0, (int) (mainWidth + 0.5f), (int) (mainHeight + 0.5f));
                    canvas.drawBitmap(bm, srcRect, dstRect, null);

                    if (img_light != null && img_light.getImageBitmap() != null) {
                        Rect dstRect2 = new Rect(0, 0, (int) (mainWidth + 0.5f), (int) (mainHeight + 0.5f));
                        canvas.drawBitmap(img_light.getImageBitmap(), null, dstRect2, img_light.getLeakPaint());
                    }
                    canvas.restoreToCount(state);

                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                        bm = null;
                    }


                } else {
                    // Other drawables with an intrinsic size are bounded to the output directly,
                    // and the light overlay is not drawn in this case.
                    backgroundDrawable.setBounds(0, 0, (int) (mainWidth + 0.5f), (int) (mainHeight + 0.5f));
                    backgroundDrawable.draw(canvas);
                    canvas.restoreToCount(state);
                }

            } else {
                // Drawables without an intrinsic size, such as ColorDrawable, fill the whole
                // output and get the light overlay.
                bgBounds = backgroundDrawable.copyBounds();
                backgroundDrawable.setBounds(0, 0, (int) (mainWidth + 0.5f), (int) (mainHeight + 0.5f));
                backgroundDrawable.draw(canvas);

                if (img_light != null && img_light.getImageBitmap() != null) {
                    Rect dstRect2 = new Rect(0, 0, (int) (mainWidth + 0.5f), (int) (mainHeight + 0.5f));
                    canvas.drawBitmap(img_light.getImageBitmap(), null, dstRect2, img_light.getLeakPaint());
                }

                if (backgroundDrawable != null) backgroundDrawable.setBounds(bgBounds);
            }
        }
        if (bgBounds != null) {
            if (backgroundDrawable != null) backgroundDrawable.setBounds(bgBounds);
        }


        //绘制图片
        p.reset();
        p.setAntiAlias(true);
        Bitmap mainBitmap = img_pic.getDisplayBitmap();
        if (mainBitmap != null && !mainBitmap.isRecycled()) {
            Matrix mainMatrix = new Matrix();
            mainMatrix.set(img_pic.getImageViewMatrix());

            // img_pic's matrix places the bitmap in view pixels, so scaling by output width over
            // view width maps it to the export; e.g. a 720-wide view exported at 1080 scales by
            // 1.5.
            float ratioMatrix = (float) (mainWidth) / (img_pic.getWidth());
            mainMatrix.postScale(ratioMatrix, ratioMatrix);
            canvas.drawBitmap(mainBitmap, mainMatrix, p);
            ratioMatrix = 1.0f / ratioMatrix;
            mainMatrix.postScale(ratioMatrix, ratioMatrix);
        }

        //绘制frame
        if (null != mFrameView) {
            // The frame bitmap is stretched over the whole output and then recycled here after
            // drawing.
            Bitmap fb = mFrameView.getBitmap();
            if (fb != null && !fb.isRecycled()) {
                canvas.drawBitmap(fb, null, new RectF(0, 0, mainWidth,
                        mainHeight), new Paint());
                if (!fb.isRecycled()) {
                    fb.recycle();
                    fb = null;
                }
            }

        }

        if (dragSnapView != null) {
            dragSnapView.drawToCanvas(canvas);
        }


        return bitmap;
    }

    /**
     * Color picker callback. In color mode a solid background goes through setSquareBackground
     * with its fade. Otherwise a bitmap background is detached and recycled and replaced by a
     * plain color with no fade. backgroundColor is stored in both cases.
     */
    @Override
    public void onColorChanged(int color, boolean isColor) {
        backgroundColor = color;
        if (isColor) {
            ColorDrawable colorDrawable = new ColorDrawable(color);
            setSquareBackground(colorDrawable);
        } else {//安卓背景是BitmapDrawable  回收
            if (backgroundDrawable instanceof BitmapDrawable) {
                img_bg.setBackground(null);
                img_bg.setImageDrawable(null);
                recycleDrawable(backgroundDrawable);
            }
            backgroundDrawable = new ColorDrawable(color);
            img_bg.setImageDrawable((ColorDrawable) backgroundDrawable);

        }
    }

    /**
     * Stored as well, so a later picture swap through setPictureImageBitmapWithAdjustEffect keeps
     * the overlay setting.
     */
    public void setIsOverlay(boolean bl) {
        img_pic.setIsOverlay(bl);
        this.IsOverlay = bl;
    }

    /**
     * Always fades from src, ignoring any filtered dst, and sets the image with setImageBitmap,
     * not the state-keeping variant the one-argument overload uses.
     */
    public void setMosaicIntensity(int mosaicIntensity, boolean isTouch) {
        mMosaicIntensity = mosaicIntensity;
        Bitmap mosaicSrcBitmap = getMosaicSrcBitmap(src);
        img_pic.setImageBitmap(null);
        img_pic.setImageBitmap(mosaicSrcBitmap);
        isMosaic = true;
        shadowed = false;
    }

    /**
     * Uses dst while a pipeline result is held, so the fade sits on top of the filters.
     * updateImagePic calls this to reapply mosaic after each run.
     */
    public void setMosaicIntensity(int mosaicIntensity) {
        mMosaicIntensity = mosaicIntensity;
        Bitmap mosaicSrcBitmap = null;
        // When neither bitmap is usable, the null or recycled input comes back unchanged and that
        // is what img_pic receives. The faded copy is displayed only, never stored.
        if (isFiltered && dst != null && !dst.isRecycled()) {
            mosaicSrcBitmap = getMosaicSrcBitmap(dst);
        } else {
            mosaicSrcBitmap = getMosaicSrcBitmap(src);
        }

        img_pic.setImageBitmapWithStatKeep(null);
        img_pic.setImageBitmapWithStatKeep(mosaicSrcBitmap);
        isMosaic = true;
        shadowed = false;
    }

    /**
     * Setting the same value again does nothing. The straw gets img_pointer and reports back to
     * this view, so touch locking comes through Stawing and picked colors through onColorChanged.
     */
    public void setStrawable(boolean isStrawable) {
        if (this.isStrawable == isStrawable) {
            return;
        }
        this.isStrawable = isStrawable;

        if (mColorStraw == null) {
            mColorStraw = new ColorStraw(mContext, img_pointer);
            mColorStraw.touchLockable = this;
            mColorStraw.colorChangeListener = this;
        }
        if (isStrawable) {
            // Enabling takes a fresh snapshot, so the straw samples the picture as it currently
            // looks, and drops the straw's previous state.
            Bitmap bitmap = createViewCanvas();
            if (bitmap != null) {
                mColorStraw.clear();
                mColorStraw.bitmap = bitmap;
                mColorStraw.bitmapWidth = bitmap.getWidth();
                mColorStraw.bitmapHeight = bitmap.getHeight();
            } else {
                isStrawable = false;
            }
        }

        mColorStraw.setStrawEnabled(isStrawable);
    }

    /**
     * Without a chosen leak this does nothing, and the listener is not called.
     */
    public void setLeakStrength(int strength, OnFilterFinishedListener l) {
        if (curLeakRes != null) {
            curLeakRes.setStrength(strength);
            updateImagePic(l);
        }
    }

    /**
     * Toggles between the two display types: FILL_TO_SCREEN becomes FIT_TO_SCREEN, and any other
     * type becomes FILL_TO_SCREEN. Then the display is reset.
     */
    public void changeDisplayType() {
        if (null != img_pic) {
            DisplayType type = img_pic.getDisplayType();
            if (type == DisplayType.FILL_TO_SCREEN) {
                img_pic.setDisplayType(DisplayType.FIT_TO_SCREEN);
            } else {
                img_pic.setDisplayType(DisplayType.FILL_TO_SCREEN);
            }
            img_pic.resetDisplay();
        }
    }

    public void changeDisplayType(DisplayType type) {
        if (null != img_pic) {
            img_pic.setDisplayType(type);
            img_pic.resetDisplay();
        }
    }

    /**
     * Falls back to FIT_TO_SCREEN, the type initView sets, when img_pic is missing.
     */
    public DisplayType getDisplayType() {
        if (null != img_pic) {
            return img_pic.getDisplayType();
        }

        return DisplayType.FIT_TO_SCREEN;
    }

    public void Zoom(float value) {
        img_pic.Zoom(value);

    }

    /**
     * Reapplies the current background, defaulting to white, and replays the fade.
     */
    public void updateSquareBackground() {
        if (backgroundDrawable == null) {
            backgroundDrawable = new ColorDrawable(Color.WHITE);
        }
        setSquareBackground(backgroundDrawable);
    }

    public StickerCanvasView getStickerCanvasView() {
        if (sfcView_faces != null) {
            return sfcView_faces;
        }
        return null;
    }

    /**
     * Exports the same layers as getCurBitmap at exactly intMidSize wide, with no screen-based
     * reduction, in ARGB_8888 and with bitmap filtering. A 720x960 view and intMidSize 1080 give
     * 1080x1440.
     */
    public Bitmap getSizeBitmap(int intMidSize) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        float fScale = (float) getWidth() / getHeight();//全屏的宽高比
        float w = intMidSize;
        int h = (int) (w / fScale + 0.5f);

        Bitmap bitmap = Bitmap.createBitmap(intMidSize, h, Bitmap.Config.ARGB_8888);
        Canvas cvs = new Canvas(bitmap);
        // Pre-filled white so any transparent part of the background comes out white.
        cvs.drawColor(Color.WHITE);
        cvs.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        paint.setColorFilter(ColorFilterGenerator.adjustHue(mHueValue));

        Rect bgBounds = null;
        //背景
        if (backgroundDrawable != null) {
            int bgWidth = backgroundDrawable.getIntrinsicWidth();
            int bgHeight = backgroundDrawable.getIntrinsicHeight();

            if (bgWidth > 0 && bgHeight > 0) {
                int offsetX = 0;
                int offsetY = 0;
                // Same centred-crop choice as in getCurBitmap, comparing the background's aspect
                // with the output's.
                if (bgWidth * h > intMidSize * bgHeight) {
                    float mainWidth2 = (float) intMidSize / (float) h;

                    float bgWidth2 = bgWidth;
                    float offset = 0.5f;

                    offsetX = (int) LayoutUtils.scaleOffset(bgWidth2, mainWidth2, bgWidth2, offset);
                } else {
                    float mainHeight2 = (float) h / (float) intMidSize;
                    float bgHeight2 = bgHeight;

                    float bgWidth2 = bgWidth;
                    float offset = 0.5f;

                    offsetY = (int) LayoutUtils.scaleOffset(bgWidth2, mainHeight2, bgHeight2, offset);
                }
                int state = cvs.getSaveCount();
                cvs.save();

                bgBounds = backgroundDrawable.copyBounds();

                // Tiled backgrounds are rendered at view size and scaled, matching the screen;
                // plain bitmaps are cropped and stretched.
                if (backgroundDrawable instanceof BitmapDrawable && ((BitmapDrawable) backgroundDrawable).getTileModeX() == Shader.TileMode.REPEAT) {
                    Bitmap bm = null;
                    if (backgroundDrawable.getOpacity() != PixelFormat.OPAQUE) {
                        bm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    } else {
                        bm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
                    }
                    Canvas cvs2 = new Canvas(bm);
                    backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
                    backgroundDrawable.draw(cvs2);
                    Rect dstRect = new Rect(0, 0, (int) (intMidSize + 0.5f), (int) (h + 0.5f));
                    cvs.drawBitmap(bm, null, dstRect, null);

                    if (img_light != null && img_light.getImageBitmap() != null) {
                        Rect dstRect2 = new Rect(0, 0, (int) (intMidSize + 0.5f), (int) (h + 0.5f));
                        cvs.drawBitmap(img_light.getImageBitmap(), null, dstRect2, img_light.getLeakPaint());
                    }
                    cvs.restoreToCount(state);

                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                        bm = null;
                    }


                } else if (backgroundDrawable instanceof BitmapDrawable) {
                    Bitmap bm = null;
                    if (backgroundDrawable.getOpacity() != PixelFormat.OPAQUE) {
                        bm = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
                    } else {
                        bm = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565);
                    }
                    Canvas cvs2 = new Canvas(bm);
                    backgroundDrawable.setBounds(0, 0, bgWidth, bgHeight);
                    backgroundDrawable.draw(cvs2);

                    Rect srcRect = new Rect(offsetX, offsetY, bgWidth - offsetX, bgHeight - offsetY);

                    Rect dstRect = new Rect(0, 0, (int) (intMidSize + 0.5f), (int) (h + 0.5f));
                    cvs.drawBitmap(bm, srcRect, dstRect, null);

                    if (img_light != null && img_light.getImageBitmap() != null) {
                        Rect dstRect2 = new Rect(0, 0, (int) (intMidSize + 0.5f), (int) (h + 0.5f));
                        cvs.drawBitmap(img_light.getImageBitmap(), null, dstRect2, img_light.getLeakPaint());
                    }
                    cvs.restoreToCount(state);

                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                        bm = null;
                    }


                } else {
                    // Other drawables with an intrinsic size are bounded to the output, and no
                    // light overlay is drawn.
                    backgroundDrawable.setBounds(0, 0, intMidSize, h);
                    backgroundDrawable.draw(cvs);
                    cvs.restoreToCount(state);
                }

            } else {
                bgBounds = backgroundDrawable.copyBounds();
                backgroundDrawable.setBounds(0, 0, (int) (intMidSize + 0.5f), (int) (h + 0.5f));
                backgroundDrawable.draw(cvs);

                if (img_light != null && img_light.getImageBitmap() != null) {
                    Rect dstRect2 = new Rect(0, 0, (int) (intMidSize + 0.5f), (int) (h + 0.5f));
                    cvs.drawBitmap(img_light.getImageBitmap(), null, dstRect2, img_light.getLeakPaint());
                }

                if (backgroundDrawable != null) backgroundDrawable.setBounds(bgBounds);
            }
        }
        if (bgBounds != null) {
            if (backgroundDrawable != null) backgroundDrawable.setBounds(bgBounds);
        }

        //绘制图片
        paint.reset();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        Bitmap mainBitmap = img_pic.getDisplayBitmap();
        if (mainBitmap != null && !mainBitmap.isRecycled()) {
            Matrix mainMatrix = new Matrix();
            mainMatrix.set(img_pic.getImageViewMatrix());
            // Maps view pixels to export pixels, e.g. 1080 / 720 = 1.5.
            float ratioMatrix = (float) (intMidSize) / (img_pic.getWidth());
            mainMatrix.postScale(ratioMatrix, ratioMatrix);
            cvs.drawBitmap(mainBitmap, mainMatrix, paint);
            ratioMatrix = 1.0f / ratioMatrix;
            mainMatrix.postScale(ratioMatrix, ratioMatrix);
        }

        if (null != mFrameView) {
            // As in getCurBitmap, the frame bitmap is stretched to the output and recycled after
            // drawing.
            Bitmap fb = mFrameView.getBitmap();
            if (fb != null && !fb.isRecycled()) {
                cvs.drawBitmap(fb, null, new RectF(0, 0, intMidSize, h), new Paint());
                if (!fb.isRecycled()) {
                    fb.recycle();
                    fb = null;
                }
            }

        }
        if (dragSnapView != null) {
            dragSnapView.drawToCanvas(cvs);
        }

        return bitmap;
    }

    /**
     * A null filter is ignored. A new adjust filter turns off mosaic and lets the re-rendered
     * result get the shadow again.
     */
    public void setAdjust(GPUImageFilter filter, OnFilterFinishedListener l) {
        if (filter != null) {
            adjustFilter = filter;
            shadowed = false;
            isMosaic = false;
            updateImagePic(l);
        }
    }

    /**
     * Leak resource chosen by setLeak; setLeakStrength and setLeakRorate act only while it is set.
     */
    private SquareLeakRes curLeakRes;

    /**
     * Loads the leak texture and passes it through the resource's getRotateBitmap before
     * re-rendering, so the pipeline gets the rotated texture.
     */
    public void setLeak(SquareLeakRes res, OnFilterFinishedListener l) {
        if (res != null) {
            curLeakRes = res;

            leakBitmap = curLeakRes.getLeakBitmap(mContext);
            leakBitmap = curLeakRes.getRotateBitmap(leakBitmap);

            updateImagePic(l);

        }
    }

    /**
     * The rotation is stored on the resource first, so the reloaded texture is rotated by the new
     * angle.
     */
    public void setLeakRorate(float rotate, OnFilterFinishedListener l) {
        if (curLeakRes != null) {
            curLeakRes.setRotation(rotate);
            leakBitmap = curLeakRes.getLeakBitmap(mContext);
            leakBitmap = curLeakRes.getRotateBitmap(leakBitmap);

            updateImagePic(l);

        }
    }

    public void setSizeScaleEnable(boolean enable) {
        img_pic.setScaleEnabled(enable);
    }

    public void setSizeRotationEnable(boolean enable) {
        img_pic.SetRotationEnable(enable);
    }

    public void setSizeRotation(float r) {
        img_pic.postRotation(r);
    }

    public void setSizeReversal(float r) {
        img_pic.Reversal(r);
    }

    public void setScale(float s) {
        if (img_pic != null)
            img_pic.changeScale(s);
    }

    /**
     * Clears any border resource and re-renders; with no border chosen nothing happens.
     */
    public void setRoundCorner(float w, float h) {
        if (curBorderRes != null) {
            curBorderRes = null;
            updateImagePic(null);
        }


    }

    public DragSnapView getDragSnapView() {
        return dragSnapView;
    }

    public ISShowTextStickerView getShowTextStickerView() {
        return mShowTextStickerView;
    }

    public float getSizeScale() {
        float scale = img_pic.getScale();
        return scale;
    }

    /**
     * Value captured at the last addFrame call, not read live from the frame view.
     */
    public SquareFrameRes getFrameRes() {
        return mFrameRes;
    }

    /**
     * Receives this view's onSizeChanged arguments after the frame layer has been resized.
     */
    public interface OnSizeChanged {
        public void onSizeChanged(int w, int h, int oldw, int oldh);
    }

}
