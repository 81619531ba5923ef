/*
 * Builds a square photo editing canvas from stacked child views: a background image, a pannable
 * and zoomable picture, a frame overlay, a light-leak overlay, and sticker, text and drag-snap
 * layers, all inflated in initViews. The effect setters store the chosen filter, vignette, border,
 * leak or adjust filter and call processImage, which starts a thread on a copy of pictureBitmap;
 * onEffectDone then installs that run's output as effectBitmap and adds the edge fade and shadow
 * on top. pictureBitmap is the untouched source, effectBitmap the latest effect output, and
 * shadowApplied records whether the shown image already has a shadow border. renderToBitmap
 * flattens the layers into one bitmap of a requested width, and setStrawable samples colors from
 * the picture for onColorChanged.
 */
package com.sg.quatevel.view;

import app.color.LayoutUtils;
import app.bitmap.FrameImageRes;
import app.rotate.RotatedStickerRes;
import straw.ColorStraw;
import straw.TouchLockable;
import colorpicker.ColorChangeListener2;
import size.SizeChangedListener;
import bitmap.BitmapLoader;
import com.bramerel.suit.square.square.ColorFilterGenerator;
import effect.EffectParams;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sg.quatevel.R;
import com.sg.quatevel.imagezoom.ImageViewTouch;
import com.sg.quatevel.imagezoom.ImageViewTouchBase;
import com.sg.quatevel.widget.bgleak.SquareLightImageView;
import com.sg.quatevel.widget.frame.SquareFramesViewProcess;
import com.bramerel.suit.square.widget.label.ISShowTextStickerView;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.syslayerselector.widget.pointer.TouchPointView;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.syssnap.DragSnapView;

/**
 * Implements TouchLockable so the straw helper can lock picture touches while the pointer is
 * dragged, and ColorChangeListener2 so picked colors reach onColorChanged.
 */
public class SquareMainView extends RelativeLayout implements TouchLockable, ColorChangeListener2 {
    public final Context context;
    public ImageView backgroundView;
    public ImageViewTouch pictureView;
    public StickerCanvasView stickerCanvasView;
    public ISShowTextStickerView showTextStickerView;

    public SquareFramesViewProcess framesView;
    public FrameImageRes frameRes;
    /**
     * Leak image loaded from leakRes.label and rotated by setLeak or setLeakRorate; each effect
     * run receives it.
     */
    public Bitmap leakBitmap;
    public TouchPointView pointerView;
    public Drawable backgroundDrawable;
    /**
     * Current effect choices, with null meaning none. Any non-null value makes
     * setPictureImageBitmapWithAdjustEffect re-run the effects, and recycleBitmaps clears all
     * three.
     */
    public WBRes filterRes, vignetteRes, borderRes;
    public RotatedStickerRes leakRes;
    /**
     * pictureBitmap is the source picture and is never drawn over by effects. effectBitmap is the
     * latest installed effect output. Both are owned here and recycled when replaced.
     */
    public Bitmap pictureBitmap, effectBitmap;
    /**
     * Last color from onColorChanged, painted behind each new picture by setPictureImageBitmap.
     */
    public int backgroundColor = Color.WHITE;
    public SquareLightImageView lightView;
    public DragSnapView dragSnapView;
    /**
     * Shadow margin in pixels for addShadowBorder; 0 or less means no shadow.
     */
    public int shadowWidth = 0;
    /**
     * True while the shown image already carries a shadow border, so setShadow re-runs the effect
     * instead of drawing a second border over the first.
     */
    public boolean shadowApplied = false;
    /**
     * Set after an edge fade replaces the shown image, and cleared by setShadow, setAdjust and
     * setBorder.
     */
    public boolean redrawNeeded = false;
    /**
     * Becomes true once an effect output is installed; from then on setMosaicIntensity(int) fades
     * effectBitmap rather than pictureBitmap.
     */
    public boolean useAdjusted = false;
    /**
     * Hue passed to ColorFilterGenerator.adjustHue by updateBackgroundTint and renderToBitmap.
     */
    public float hueValue = 0f;
    /**
     * One animation object, restarted on each setSquareBackground call; initViews sets it to 800
     * ms and keeps the final opacity.
     */
    public final AlphaAnimation fadeIn = new AlphaAnimation(0, 1);

    /**
     * Kept so that setPictureImageBitmapWithAdjustEffect can switch overlay mode back on for a new
     * picture.
     */
    public boolean overlayEnabled=false;
    /**
     * GPU filter from setAdjust. A non-null value counts as an active effect when a new picture
     * arrives.
     */
    public GPUImageFilter adjustFilter;
    /**
     * The listener of the latest effect run. onEffectDone shows only that run's result, so an
     * older run, or one of an earlier picture, never covers it.
     */
    public OnFilterFinishedListener latestEffectListener;
    /**
     * Width in pixels of the fading band that applyEdgeFade draws along each edge. At 0,
     * onEffectDone skips the fade.
     */
    public int mosaicIntensity = 0;
    /**
     * strawHelper is created on the first setStrawable call; strawEnabled makes repeated calls
     * with the same value do nothing.
     */
    public boolean strawEnabled = false;
    public ColorStraw strawHelper = null;

    /**
     * Every constructor stores the context and calls initViews, so all child view fields are set
     * once construction ends.
     */
    public SquareMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public SquareMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SquareMainView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Returns the input unchanged when it is null, recycled or shadowWidth is at most 0. Otherwise
     * it returns a new bitmap: the longer side stays fixed and the shorter side is sized so that
     * the picture, inset by shadowWidth on every side, keeps its aspect ratio. Landscape example,
     * 1000x800 with shadow 20: ratio = 840/1040 ≈ 0.8077, newHeight = (int)(807.69 + 0.5) = 808.
     * The picture fills the rect (20,20)-(980,788), which is 960x768, still 1.25:1. The input is
     * not recycled.
     */
    public static Bitmap addShadowBorder(Bitmap bitmap, int shadowWidth) {
        if (bitmap == null) {
            return bitmap;
        }
        if (bitmap.isRecycled()) {
            return bitmap;
        }
        if (shadowWidth <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Portrait case, with height fixed. Example, 800x1000 with shadow 20: ratio = 1040/840 ≈
        // 1.238, newWidth = (int)(807.69 + 0.5) = 808, so the output is 808x1000.
        if (height > width) {
            float ratio = (float) (height + shadowWidth * 2) / (float) (width + shadowWidth * 2);
            int newWidth = (int) ((height / ratio) + 0.5f);
            Bitmap result = Bitmap.createBitmap(newWidth, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            // The black rect under the picture casts a blur of radius shadowWidth into the margin,
            // and this blur is the visible shadow.
            paint.setShadowLayer(shadowWidth, 0, 0, paint.getColor());
            Rect rect = new Rect(shadowWidth, shadowWidth, newWidth - shadowWidth, height - shadowWidth);
            canvas.drawRect(new Rect(rect), paint);

            // The shadow layer is cleared before the picture is drawn, so the picture itself casts
            // no second shadow.
            paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            canvas.drawBitmap(bitmap, null, rect, paint);
            paint = null;
            return result;
        } else {
            float ratio = (float) (height + shadowWidth * 2) / (float) (width + shadowWidth * 2);
            int newHeight = (int) (width * ratio + 0.5f);
            Bitmap result = Bitmap.createBitmap(width, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setShadowLayer(shadowWidth, 0, 0, paint.getColor());
            Rect rect = new Rect(shadowWidth, shadowWidth, width - shadowWidth, newHeight - shadowWidth);
            canvas.drawRect(new Rect(rect), paint);

            paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            canvas.drawBitmap(bitmap, null, rect, paint);

            paint = null;
            return result;
        }
    }

    /**
     * The straw helper gets this view as its lockListener in setStrawable, and the flag goes on to
     * pictureView so the picture does not pan while the pointer moves.
     */
    @Override
    public final void Stawing(Boolean lockOthers) {
        pictureView.setLockTouch(lockOthers);
    }

    /**
     * The names "ori" and "b00" both mean no frame: the frame view gets width 0 and a null res.
     * Any other frame is sized to this view. frame and its name must not be null, because
     * compareTo(null) throws. frameRes is read back from framesView so that it matches what the
     * frame view holds.
     */
    public final void applyFrame(FrameImageRes frame) {
        if ("ori".compareTo(frame.getName()) == 0 || "b00".equals(frame.getName())) {
            framesView.width = 0;
            framesView.setRes(null);
        } else {
            framesView.width = getWidth();
            framesView.height = getHeight();
            framesView.setRes(frame);
        }
        frameRes = framesView.getCurrentRes();
        framesView.invalidate();
    }

    /**
     * Returns a new bitmap of the same size: white under the picture, then four gradient masks
     * that take the alpha down to 0 at the outer edge over mosaicIntensity pixels. Null or
     * recycled input is returned as is. If createBitmap throws an Exception, half and then quarter
     * sizes are tried.
     */
    public final Bitmap applyEdgeFade(Bitmap bitmap) {
        if (bitmap == null) {
            return bitmap;
        }
        if (bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            try {
                result = Bitmap.createBitmap(bitmap.getWidth() / 2, bitmap.getHeight() / 2, Bitmap.Config.ARGB_8888);
            } catch (Exception e1) {
                result = Bitmap.createBitmap(bitmap.getWidth() / 4, bitmap.getHeight() / 4, Bitmap.Config.ARGB_8888);
            }
        }
        Canvas canvas = new Canvas(result);

        // 填充成白色背景
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRect(rect, paint);
        canvas.drawBitmap(bitmap, null, rect, paint);

        // 绘制边缘渐变部分
        paint = new Paint();
        // Example, a 1000x800 picture with intensity 50: the left band is x 0..50 with alpha
        // rising 0→255, the right band is x 950..1000 with alpha falling. The top and bottom bands
        // work the same way, so at the corners two masks multiply.
        int width = mosaicIntensity;
        int bmpW = bitmap.getWidth();
        int bmpH = bitmap.getHeight();
        // 左边
        paint.setShader(new LinearGradient(0, 0, width, 0, 0x00ffffff, 0xffffffff, Shader.TileMode.CLAMP));
        // DST_IN keeps the destination and scales it by the source alpha, so only the gradient's
        // alpha matters, not its white color. The mode stays on the paint for all four bands.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, width, bmpH, paint);
        // 右边
        paint.setShader(new LinearGradient(bmpW - width, 0, bmpW, 0, 0xffffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        canvas.drawRect(bmpW - width, 0, bmpW, bmpH, paint);
        // 上边
        paint.setShader(new LinearGradient(0, 0, 0, width, 0x00ffffff, 0xffffffff, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, bmpW, width, paint);
        // 下边
        paint.setShader(new LinearGradient(0, bmpH - width, 0, bmpH, 0xffffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        canvas.drawRect(0, bmpH - width, bmpW, bmpH, paint);

        paint = null;
        return result;
    }

    /**
     * The output height follows this view's aspect ratio. Example: a 1080x1350 view with
     * targetWidth 2160 gives scale 0.8 and targetHeight = (int)(2700 + 0.5) = 2700. The layers go
     * down in this order: white, background with the light overlay, the picture as currently
     * positioned, the frame, then the drag-snap layer. The caller owns the result.
     */
    public final Bitmap renderToBitmap(int targetWidth) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        float scale = (float) getWidth() / (float) getHeight();
        int targetHeight = (int) ((targetWidth / scale) + 0.5f);
        Bitmap resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawColor(Color.WHITE);
        // Clears no flags and adds anti-alias and bitmap filtering to every draw on this canvas,
        // including the draws below that pass a null paint.
        PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(drawFilter);
        paint.setColorFilter(ColorFilterGenerator.adjustHue(hueValue));

        Rect origBackgroundBounds = null;
        // Draw background
        if (backgroundDrawable != null) {
            // A ColorDrawable, as set by initViews and onColorChanged, reports -1 for these and so
            // goes to the plain stretched branch further down.
            int bgWidth = backgroundDrawable.getIntrinsicWidth();
            int bgHeight = backgroundDrawable.getIntrinsicHeight();
            if (bgWidth > 0 && bgHeight > 0) {
                // Draw background with center-crop mode
                int x = 0, y = 0;
                // Compares aspect ratios by cross-multiplying. A background wider than the target
                // is cropped left and right by x; otherwise it is cropped top and bottom by y. The
                // src rect at the non-tiled draw uses x and y as equal insets on both sides.
                if (bgWidth * targetHeight > targetWidth * bgHeight) { // scale to height
                    float ratio = (float) targetWidth / (float) targetHeight;
                    x = (int) LayoutUtils.scaleOffset(bgWidth, ratio, bgWidth, 0.5f);
                } else { // scale to width
                    float ratio = (float) targetHeight / (float) targetWidth;
                    y = (int) LayoutUtils.scaleOffset(bgWidth, ratio, bgHeight, 0.5f);
                }
                int saveCount = canvas.getSaveCount();
                canvas.save();
                // The on-screen bounds are saved so the shared drawable can get them back after
                // being resized for this render.
                origBackgroundBounds = backgroundDrawable.copyBounds();
                if (backgroundDrawable instanceof BitmapDrawable) {
                    // A repeating tile is drawn at view size and then stretched to the target, so
                    // tiles cover the same share of the image as on screen. A non-tiled bitmap is
                    // drawn at its own size and center-cropped.
                    if (((BitmapDrawable) backgroundDrawable).getTileModeX() == Shader.TileMode.REPEAT) {
                        // Opaque drawables use RGB_565, which takes half the memory of ARGB_8888
                        // and needs no alpha.
                        Bitmap bgBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                                backgroundDrawable.getOpacity() == PixelFormat.OPAQUE ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
                        Canvas canvasTemp = new Canvas(bgBitmap);
                        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
                        backgroundDrawable.draw(canvasTemp);
                        canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, targetWidth, targetHeight), null);
                        // The light overlay goes on right after the background and before the
                        // picture, using lightView's leak paint with its alpha and hue settings,
                        // so it tints only the background.
                        if (lightView != null && lightView.getImageBitmap() != null)
                            canvas.drawBitmap(lightView.getImageBitmap(), null, new Rect(0, 0, targetWidth, targetHeight),
                                    lightView.getLeakPaint());
                        canvas.restoreToCount(saveCount);
                        // The temporary bitmap is recycled once its pixels have been drawn into
                        // the output.
                        if (bgBitmap != null && !bgBitmap.isRecycled()) {
                            bgBitmap.recycle();
                        }
                    } else {
                        Bitmap bgBitmap = Bitmap.createBitmap(bgWidth, bgHeight,
                                backgroundDrawable.getOpacity() == PixelFormat.OPAQUE ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
                        Canvas canvasTemp = new Canvas(bgBitmap);
                        backgroundDrawable.setBounds(0, 0, bgWidth, bgHeight);
                        backgroundDrawable.draw(canvasTemp);
                        canvas.drawBitmap(bgBitmap, new Rect(x, y, bgWidth - x, bgHeight - y), new Rect(0, 0, targetWidth, targetHeight), null);
                        if (lightView != null && lightView.getImageBitmap() != null)
                            canvas.drawBitmap(lightView.getImageBitmap(), null, new Rect(0, 0, targetWidth, targetHeight),
                                    lightView.getLeakPaint());
                        canvas.restoreToCount(saveCount);
                        if (bgBitmap != null && !bgBitmap.isRecycled()) {
                            bgBitmap.recycle();
                        }
                    }
                } else {
                    // Drawables that are not bitmaps but report a positive size are stretched over
                    // the whole output without cropping.
                    backgroundDrawable.setBounds(0, 0, targetWidth, targetHeight);
                    backgroundDrawable.draw(canvas);
                    canvas.restoreToCount(saveCount);
                }
            } else {
                // Here the drawable is stretched to the full output, and its bounds are restored
                // right after drawing.
                origBackgroundBounds = backgroundDrawable.copyBounds();
                backgroundDrawable.setBounds(0, 0, targetWidth, targetHeight);
                backgroundDrawable.draw(canvas);
                if (lightView != null && lightView.getImageBitmap() != null)
                    canvas.drawBitmap(lightView.getImageBitmap(), null, new Rect(0, 0, targetWidth, targetHeight),
                            lightView.getLeakPaint());
                if (backgroundDrawable != null) {
                    backgroundDrawable.setBounds(origBackgroundBounds);
                }
            }
        }
        // Puts back the saved bounds on the paths that did not restore them, so the background
        // shown on screen does not move.
        if (origBackgroundBounds != null && backgroundDrawable != null)
            backgroundDrawable.setBounds(origBackgroundBounds);

        // Drops the hue color filter and flags set above, so the picture is drawn with a plain,
        // smoothly filtered paint.
        paint.reset();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // getDisplayBitmap is what the picture view shows, so effects, edge fade and shadow are
        // included.
        Bitmap bitmapToUse = pictureView.getDisplayBitmap();
        if (bitmapToUse != null && !bitmapToUse.isRecycled()) {
            Matrix drawMatrix = new Matrix();
            drawMatrix.set(pictureView.getImageViewMatrix());
            // pictureView's matrix maps bitmap pixels to view pixels, and scaling it by
            // target/view width maps them into the output. Example: view width 1080, target 2160,
            // scale 2, so a pixel shown at (100,50) lands at (200,100).
            scale = targetWidth / (float) pictureView.getWidth();
            // Draw picture
            drawMatrix.postScale(scale, scale);
            canvas.drawBitmap(bitmapToUse, drawMatrix, paint);
            scale = 1 / scale;
            drawMatrix.postScale(scale, scale);
        }

        // Draw frame
        final SquareFramesViewProcess framesView = this.framesView;
        // The frame bitmap is stretched over the whole output whatever its own size is, then
        // recycled.
        if (framesView != null) {
            Bitmap frameBitmap = framesView.getBitmap();
            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, targetWidth, targetHeight), new Paint());
                if (!frameBitmap.isRecycled()) {
                    frameBitmap.recycle();
                }
            }
        }

        // Draw drag snap view
        if (dragSnapView != null) {
            // The canvas has no scale left from the earlier draws when the drag-snap layer draws
            // itself here, on top of everything.
            dragSnapView.drawToCanvas(canvas);
        }
        return resultBitmap;
    }

    /**
     * A drawable set as the view's background, which is the tiled case of setSquareBackground, is
     * tinted directly. Otherwise the filter goes on the ImageView and tints its image drawable.
     */
    public final void updateBackgroundTint() {
        if (backgroundView != null && backgroundView.getBackground() != null) {
            backgroundView.getBackground().setColorFilter(ColorFilterGenerator.adjustHue(hueValue));
            backgroundView.invalidate();
        } else {
            backgroundView.setColorFilter(ColorFilterGenerator.adjustHue(hueValue));
            backgroundView.invalidate();
        }
    }

    /**
     * Inflates the layout into this view and looks up each child by id. The casts depend on the
     * layout giving those ids these view types.
     */
    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.plugin_square_view_size, this, true);

        backgroundView = (ImageView) findViewById(R.id.img_bg);
        pictureView = (ImageViewTouch) findViewById(R.id.img_pic);
        pictureView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        pointerView = (TouchPointView) findViewById(R.id.img_pointer);
        // The default is a white color background until a color or drawable is chosen.
        backgroundDrawable = new ColorDrawable(Color.WHITE);

        fadeIn.setDuration(800);
        fadeIn.setFillAfter(true);

        framesView = (SquareFramesViewProcess) findViewById(R.id.frame_fv);

        lightView = (SquareLightImageView) findViewById(R.id.img_light);
        lightView.invalidate();

        stickerCanvasView = (StickerCanvasView) findViewById(R.id.img_facial);
        // The sticker canvas is set up and starts rendering at once, before any picture is loaded.
        stickerCanvasView.initCanvas();
        stickerCanvasView.startRender();

        showTextStickerView = (ISShowTextStickerView) findViewById(R.id.show_text_view);
        dragSnapView = (DragSnapView) findViewById(R.id.drag_snap_view);
    }

    /**
     * Frees all picture-related bitmaps and clears the filter, border and vignette choices.
     * leakRes and adjustFilter are kept.
     */
    public final void recycleBitmaps() {
        filterRes = null;
        borderRes = null;
        vignetteRes = null;
        // The picture view is cleared first so it never draws a bitmap that is recycled below.
        pictureView.setImageBitmap(null);

        // Each field is set to null before its old bitmap is recycled, so later code reading the
        // field sees null instead of a recycled bitmap.
        if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            Bitmap oldbm = pictureBitmap;
            pictureBitmap = null;
            oldbm.recycle();
        }

        if (effectBitmap != null && !effectBitmap.isRecycled()) {
            Bitmap oldbm = effectBitmap;
            effectBitmap = null;
            oldbm.recycle();
        }

        // The cached frame and light bitmaps are freed as well, and the frame's current res is
        // dropped.
        if (framesView != null) {
            Bitmap frameBitmap = framesView.cachedBitmap;
            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                framesView.cachedBitmap.recycle();
            }
            framesView.cachedBitmap = null;
            framesView.currentRes = null;
        }


        if (lightView != null) {
            Bitmap lightBitmap = lightView.bitmap;
            if (lightBitmap != null && !lightBitmap.isRecycled()) {
                lightView.bitmap.recycle();
            }
            lightView.bitmap = null;
        }
    }

    /**
     * Falls back to FIT_TO_SCREEN, the type initViews sets, when there is no picture view.
     */
    public ImageViewTouchBase.DisplayType getDisplayType() {
        if (pictureView != null) {
            return pictureView.getDisplayType();
        }
        return ImageViewTouchBase.DisplayType.FIT_TO_SCREEN;
    }

    public DragSnapView getDragSnapView() {
        return dragSnapView;
    }

    public FrameImageRes getFrameRes() {
        return frameRes;
    }

    public ISShowTextStickerView getShowTextStickerView() {
        return showTextStickerView;
    }

    /**
     * setSizeChanged stores nothing, so this always returns null.
     */
    public SizeChangedListener getSizeChanged() {
        return null;
    }

    /**
     * Returns the current zoom factor of the picture view.
     */
    public float getSizeScale() {
        return pictureView.getScale();
    }

    public StickerCanvasView getStickerCanvasView() {
        return stickerCanvasView;
    }

    /**
     * Copies every effect field into EffectParams before starting the thread, so a running job
     * keeps the values it started with even if a setter changes them later. The run works on a
     * copy of the picture, so a picture recycled here meanwhile is never read. Each call starts a
     * new thread and nothing here cancels an earlier one, but only the latest run's result is
     * shown. With no usable picture the listener is told right away, and a null listener is
     * allowed.
     */
    public final void processImage(OnFilterFinishedListener filterFinishedListener) {
        // A null or recycled source picture skips the run; the else branch tells the caller at
        // once.
        if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            EffectParams param = new EffectParams();
            param.context = context;
            // The copy belongs to the run, so this view can recycle pictureBitmap while the thread
            // is still working.
            param.bitmap = pictureBitmap.copy(pictureBitmap.getConfig(), false);
            param.filterRes = filterRes;
            param.vignetteRes = vignetteRes;
            param.borderRes = borderRes;
            param.leakBitmap = leakBitmap;
            param.leakRes = leakRes;
            param.filter = adjustFilter;
            param.view = this;
            // Each run gets a listener of its own, by which onEffectDone knows the latest run.
            param.listener = latestEffectListener = new OnFilterFinishedListener() {
                @Override
                public void postFinished() {
                    if (filterFinishedListener != null) {
                        filterFinishedListener.postFinished();
                    }
                }
            };
            param.paint = new Paint();
            param.paint.setAntiAlias(true);
            param.paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_ATOP));
            // EffectParams is the Runnable, and each call starts one new thread for it.
            new Thread(param).start();
        } else {
            if (filterFinishedListener != null) {
                filterFinishedListener.postFinished();
            }
        }
    }

    /**
     * The end of an effect run, on the main thread: the latest run's result becomes the shown
     * picture (keeping the user's pan and zoom, with the chosen edge fade and shadow) and the
     * listener is told. An older run's result is dropped; its listener is still told.
     */
    public final void onEffectDone(Bitmap result, OnFilterFinishedListener filterFinishedListener) {
        // Only the newest run's wrapper listener passes this check. Example: setFilter(A) and then
        // setFilter(B); if A finishes after B has started, A's output is skipped but A's caller is
        // still told. setPictureImageBitmap sets latestEffectListener to null, so runs on an old
        // picture never match.
        if (filterFinishedListener == latestEffectListener && result != null && !result.isRecycled() && pictureBitmap != null) {
            // The old output is recycled only when it is neither the new result nor the source
            // picture, and the view is cleared first so it never draws it recycled.
            if (effectBitmap != null && effectBitmap != result && effectBitmap != pictureBitmap && !effectBitmap.isRecycled()) {
                Bitmap old = effectBitmap;
                pictureView.setImageBitmapWithStatKeep(null);
                old.recycle();
            }
            // effectBitmap keeps the raw output without fade or shadow, so later fades and shadows
            // start from it and do not stack.
            effectBitmap = result;
            useAdjusted = true;
            // The edge fade and the shadow the user chose stay on top of the new effect output.
            Bitmap shown = result;
            // The fade comes before the shadow so that only the picture fades and the shadow
            // border sits outside it.
            if (mosaicIntensity > 0) {
                shown = applyEdgeFade(shown);
            }
            if (shadowWidth > 0) {
                shown = addShadowBorder(shown, shadowWidth);
                // With shadowApplied true, a later setShadow re-runs the effect, and the new width
                // is applied here.
                shadowApplied = true;
            }
            pictureView.setImageBitmapWithStatKeep(shown);
        }
        // Called whether or not the result was installed, so every caller of processImage hears
        // back.
        if (filterFinishedListener != null) {
            filterFinishedListener.postFinished();
        }
    }

    /**
     * applyToBackground sends the color through setSquareBackground, which shows it with the
     * fade-in animation. Otherwise a bitmap background is taken off the view and its bitmap
     * recycled, and the color is set as the image drawable without animation.
     */
    @Override
    public final void onColorChanged(int color, boolean applyToBackground) {
        backgroundColor = color;
        if (applyToBackground) {
            setSquareBackground(new ColorDrawable(color));
        } else {
            if (backgroundDrawable instanceof BitmapDrawable) {
                // 释放图片
                backgroundView.setBackground(null);
                backgroundView.setImageDrawable(null);
                if (backgroundDrawable instanceof BitmapDrawable) {
                    Bitmap oldBm = ((BitmapDrawable) backgroundDrawable).getBitmap();
                    if (oldBm != null && !oldBm.isRecycled()) {
                        oldBm.recycle();
                        oldBm = null;
                    }
                }
            }
            // This replaces a background drawable whose bitmap may have just been recycled, so
            // renderToBitmap never draws it.
            backgroundDrawable = new ColorDrawable(color);
            backgroundView.setImageDrawable(backgroundDrawable);
        }
    }

    /**
     * Keeps the frame overlay the same size as this view on every layout size change.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        if (framesView != null) {
            framesView.width = w;
            framesView.height = h;
            framesView.invalidate();
        }
    }

    /**
     * A null filter is ignored, and the listener is then never called. shadowApplied is reset
     * because the coming output has no shadow until onEffectDone adds one.
     */
    public void setAdjust(GPUImageFilter filter, OnFilterFinishedListener filterFinishedListener) {
        if (filter != null) {
            adjustFilter = filter;
            shadowApplied = false;
            redrawNeeded = false;
            processImage(filterFinishedListener);
        }
    }

    /**
     * Same flow as setAdjust but for the border res; a null res is ignored without calling the
     * listener.
     */
    public void setBorder(WBRes res, OnFilterFinishedListener filterFinishedListener) {
        if (res != null) {
            borderRes = res;
            shadowApplied = false;
            redrawNeeded = false;
            processImage(filterFinishedListener);
        }
    }

    /**
     * Same as setBorder for the filter res, except that redrawNeeded is left as it is.
     */
    public void setFilter(WBRes res, final OnFilterFinishedListener filterFinishedListener) {
        if (res != null) {
            filterRes = res;
            shadowApplied = false;
            processImage(filterFinishedListener);
        }
    }

    /**
     * These three frame setters forward to the frame view and do nothing when it is missing.
     */
    public void setFrameAlpha(int alpha) {
        if (framesView != null) {
            framesView.setAlphaProgress(alpha);
        }
    }

    public void setFrameHue(int hue) {
        if (framesView != null) {
            framesView.setHue(hue);
        }
    }

    public void setFrameSize(int size) {
        if (framesView != null) {
            framesView.setSizeProgress(size);
        }
    }

    /**
     * Only stores the value; it takes effect at the next updateBackgroundTint or renderToBitmap.
     */
    public void setHueValue(float hueValue) {
        this.hueValue = hueValue;
    }

    /**
     * The flag is also kept in overlayEnabled so that a new picture gets overlay mode again.
     */
    public void setIsOverlay(boolean isOverlay){
        pictureView.setIsOverlay(isOverlay);
        this.overlayEnabled=isOverlay;
    }

    /**
     * Loads the leak image by its label and rotates it using the res settings before re-running
     * the effects.
     */
    public void setLeak(RotatedStickerRes leakRes, OnFilterFinishedListener filterFinishedListener) {
        if (leakRes != null) {
            this.leakRes = leakRes;
            leakBitmap = BitmapLoader.loadBitmap(context.getResources(), leakRes.label);
            leakBitmap = this.leakRes.getRotateBitmap(leakBitmap);
            processImage(filterFinishedListener);
        }
    }

    public void setLeakRorate(float rotate, OnFilterFinishedListener filterFinishedListener) {
        if (leakRes != null) {
            leakRes.rotation = rotate;
            // The image is reloaded from resources each time, so the new rotation applies to the
            // unrotated image rather than adding to the last one.
            leakBitmap = BitmapLoader.loadBitmap(context.getResources(), leakRes.label);
            leakBitmap = leakRes.getRotateBitmap(leakBitmap);
            processImage(filterFinishedListener);
        }
    }

    /**
     * Strength is stored on leakRes, which each run receives, and then the effects are re-run.
     */
    public void setLeakStrength(int strength, OnFilterFinishedListener filterFinishedListener) {
        if (leakRes != null) {
            leakRes.opacity = strength;
            processImage(filterFinishedListener);
        }
    }

    public void setLightAlpha(int progress) {
        // The slider is inverted. Example: progress 0 gives alpha 255, fully shown; progress 255
        // gives alpha 0, hidden.
        int alpha = 255 - progress;
        // The paint is created lazily with the same settings here and in setLightHue, so either
        // setter can be called first.
        if (lightView.leakPaint == null) {
            lightView.leakPaint = new Paint();
            lightView.leakPaint.setAntiAlias(true);
            lightView.leakPaint.setDither(true);
            lightView.leakPaint.setAntiAlias(true);
            lightView.leakPaint.setFilterBitmap(true);
        }
        lightView.leakPaint.setAlpha(alpha);
        lightView.invalidate();
    }

    /**
     * A null res is ignored. SCREEN blending only lightens what lies under the light layer.
     */
    public void setLightBitmap(WBImageRes lightRes) {
        if (lightRes != null) {
            Bitmap bitmap = lightRes.getLocalImageBitmap();
            lightView.setImageBitmap(bitmap);
            lightView.setPaintXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        }
    }

    /**
     * Degrees are clamped to [-180,180] and turned into radians. Example: hue 90 gives angle π/2,
     * cos 0 and sin 1.
     */
    public void setLightHue(int hue) {
        if (lightView.leakPaint == null) {
            lightView.leakPaint = new Paint();
            lightView.leakPaint.setAntiAlias(true);
            lightView.leakPaint.setDither(true);
            lightView.leakPaint.setAntiAlias(true);
            lightView.leakPaint.setFilterBitmap(true);
        }
        Paint leakPaint = lightView.leakPaint;
        ColorMatrix colorMatrix = new ColorMatrix();
        // Hue rotation in radians, clamped to [-180, 180] degrees
        float angle = Math.min(180f, Math.max(-180f, hue)) / 180f * (float) Math.PI;
        // Hue 0 keeps the identity ColorMatrix, so colors stay unchanged.
        if (angle != 0f) {
            double angleRad = angle;
            float cos = (float) Math.cos(angleRad);
            float sin = (float) Math.sin(angleRad);
            // Hue-rotation matrix built on the luminance weights 0.213, 0.715 and 0.072. At 90°,
            // the red row comes out as 0, 0 and 0.928+0.072 = 1, so red output takes the blue
            // input. The alpha row stays identity.
            float green = cos * -0.715f + 0.715f;
            float blue = -0.072f * cos + 0.072f;
            float red = -0.213f * cos + 0.213f;
            float[] hueMatrix = {
                    sin * -0.213f + (0.787f * cos + 0.213f), -0.715f * sin + green, sin * 0.928f + blue, 0f, 0f,
                    0.143f * sin + red, 0.14f * sin + (0.28500003f * cos + 0.715f), -0.283f * sin + blue, 0f, 0f,
                    -0.787f * sin + red, 0.715f * sin + green, sin * 0.072f + (cos * 0.928f + 0.072f), 0f, 0f,
                    0f, 0f, 0f, 1f, 0f,
                    0f, 0f, 0f, 0f, 1f};
            colorMatrix.postConcat(new ColorMatrix(hueMatrix));
        }
        // A new filter is set on every call, replacing the last one instead of adding to it.
        leakPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        lightView.invalidate();
    }

    /**
     * Fades the installed effect output if there is one, otherwise the source. The fade always
     * starts from the unfaded bitmap, so repeated calls do not stack.
     */
    public void setMosaicIntensity(int value) {
        mosaicIntensity = value;
        Bitmap bitmapToProcess = useAdjusted && effectBitmap != null && !effectBitmap.isRecycled() ? effectBitmap : pictureBitmap;
        // applyEdgeFade returns a new bitmap; with no picture it returns null, and the view is
        // cleared.
        bitmapToProcess = applyEdgeFade(bitmapToProcess);
        pictureView.setImageBitmapWithStatKeep(null);
        pictureView.setImageBitmapWithStatKeep(bitmapToProcess);
        // The faded image has no shadow; shadowApplied is reset so the next setShadow draws one.
        redrawNeeded = true;
        shadowApplied = false;
    }

    /**
     * Sets the bitmap already shown on pictureView again.
     */
    public void setOrignial() {
        Bitmap bitmap = pictureView.getImageBitmap();
        pictureView.setImageBitmap(bitmap);
    }

    /**
     * The view takes ownership of bitmap, and recycleBitmaps frees the old picture, the effect
     * output and the filter choices first. Effects are not re-run.
     */
    public void setPictureImageBitmap(Bitmap bitmap) {
        if (bitmap != null && (!bitmap.isRecycled())) {
            recycleBitmaps();
            pictureBitmap = bitmap;
            // Setting this to null makes onEffectDone drop any run still working on the old
            // picture.
            latestEffectListener = null;
            pictureView.setImageBitmap(bitmap);
            // Paints the last picked color behind the new picture.
            backgroundView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Replaces the picture but keeps every effect choice and re-runs them on the new bitmap.
     * Passing the bitmap already set does nothing.
     */
    public void setPictureImageBitmapWithAdjustEffect(Bitmap bitmap) {
        if (bitmap != null && (!bitmap.isRecycled()) && pictureBitmap != bitmap) {//不重复设置
            // 释放原来的图片
            pictureView.setImageBitmap(null);
            // Both old bitmaps are freed after the view was cleared above, and each field is set
            // to null before its recycle.
            if (pictureBitmap != null && (!pictureBitmap.isRecycled())) {
                final Bitmap oldBitmap = pictureBitmap;
                pictureBitmap = null;
                oldBitmap.recycle();
            }
            if (effectBitmap != null && (!effectBitmap.isRecycled())) {
                final Bitmap oldBitmap = effectBitmap;
                effectBitmap = null;
                oldBitmap.recycle();
            }

            pictureBitmap = bitmap;
            latestEffectListener = null;
            pictureView.setImageBitmap(bitmap);
            if(overlayEnabled){
                pictureView.setIsOverlay(true);
            }

            // The run is started with a null listener, so no caller is told when it ends.
            if (borderRes != null || filterRes != null || vignetteRes != null || leakRes != null || adjustFilter != null) {
                processImage(null);
            }
        }
    }

    /**
     * Rotates the picture by degree inside its view and redraws.
     */
    public void setRotateDegree(float degree) {
        if (pictureView != null) {
            pictureView.rotateImage(degree);
            pictureView.invalidate();
        }
    }

    /**
     * Clears any border and re-runs the effects; with no border set, it does nothing.
     */
    public void setRoundCorner(float rx, float ry) {
        if (borderRes != null) {
            borderRes = null;
            processImage(null);
        }
        return;
    }

    /**
     * Zooms the picture view to the given scale and redraws.
     */
    public void setScale(float scale) {
        if (pictureView != null) {
            pictureView.zoomTo(scale);
            pictureView.invalidate();
        }
    }

    /**
     * With a positive width and no shadow yet, the border is drawn at once on effectBitmap, or on
     * pictureBitmap when there is no effect output, without a new run. Otherwise the effect is
     * re-run, and onEffectDone applies the current width, or none at 0. Example: setShadow(20)
     * twice draws the border once, then re-runs and puts a single 20-pixel border on the fresh
     * output.
     */
    public void setShadow(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        if (shadowWidth > 0 && (!shadowApplied)) {
            // The border goes on the raw bitmap, so any edge fade on the shown image is not kept
            // here.
            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                Bitmap shadowed = addShadowBorder(effectBitmap, shadowWidth);
                pictureView.setImageBitmapWithStatKeep(null);
                pictureView.setImageBitmapWithStatKeep(shadowed);
            } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                Bitmap shadowed = addShadowBorder(pictureBitmap, shadowWidth);
                pictureView.setImageBitmapWithStatKeep(null);
                pictureView.setImageBitmapWithStatKeep(shadowed);
            }
            redrawNeeded = false;
            shadowApplied = true;
        } else {
            // With no usable picture, processImage returns without a run and tells no one, since
            // the listener is null.
            processImage(null);
        }
    }

    /**
     * Lets callers set the shadow flag directly, which decides whether setShadow draws at once or
     * re-runs.
     */
    public void setShadowed(final boolean shadowed) {
        shadowApplied = shadowed;
    }

    public void setSizeChanged(SizeChangedListener listener) {
    }

    /**
     * The current scale is stored first. The display matrix is then flipped vertically about the
     * view center and rotated by rotation about the same point, and the combined matrix is
     * applied.
     */
    public void setSizeReversal(float rotation) {
        pictureView.mScaleFactor = pictureView.getScale();
        pictureView.displayMatrix.postScale(1, -1, pictureView.getWidth() / 2, pictureView.getHeight() / 2);
        pictureView.displayMatrix.postRotate(rotation, pictureView.getWidth() / 2, pictureView.getHeight() / 2);
        pictureView.setImageMatrix(pictureView.getImageViewMatrix());
    }

    /**
     * Rotates the picture inside its view by the given angle.
     */
    public void setSizeRotation(float rotation) {
        pictureView.rotateImage(rotation);
    }

    /**
     * Turns rotation of the picture on or off through the view's rotateEnabled flag.
     */
    public void setSizeRotationEnable(boolean enable) {
        pictureView.rotateEnabled = enable;
    }

    /**
     * Turns scaling of the picture on or off.
     */
    public void setSizeScaleEnable(boolean enable) {
        pictureView.setScaleEnabled(enable);
    }

    /**
     * A repeating bitmap is set as the view background so it tiles across the view; anything else
     * is set as the image drawable. renderToBitmap picks its branch by the same test.
     */
    public void setSquareBackground(Drawable drawable) {
        backgroundDrawable = drawable;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getTileModeX() == Shader.TileMode.REPEAT) {
            backgroundView.setImageDrawable(null);
            backgroundView.setBackground(backgroundDrawable);
        } else {
            backgroundView.setBackground(null);
            backgroundView.setImageDrawable(backgroundDrawable);

        }
        // The fade-in restarts on every call, even when the same drawable is set again.
        backgroundView.startAnimation(fadeIn);
    }

    /**
     * Calls that do not change the state do nothing. The helper is built once, with this view as
     * both its lock and its color listener, so picked colors reach onColorChanged.
     */
    public void setStrawable(boolean enable) {
        if (strawEnabled == enable) {
            return;
        }
        strawEnabled = enable;
        if (strawHelper == null) {
            strawHelper = new ColorStraw(context, pointerView);
            strawHelper.lockListener = this;
            strawHelper.colorListener = this;
        }
        if (enable) {
            // On enable, the picture is copied at view size through pictureView's matrix, so
            // sample points line up with what is on screen. The background, frame and overlays are
            // left out, and areas outside the picture stay transparent.
            Bitmap bitmapWithOriginImage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapWithOriginImage);
            PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(drawFilter);
            Matrix drawMatrix = new Matrix();
            drawMatrix.set(pictureView.getImageViewMatrix());
            // The raw effect output is preferred to the source; fade and shadow are not part of
            // the copy.
            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                canvas.drawBitmap(effectBitmap, drawMatrix, null);
            } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                canvas.drawBitmap(pictureBitmap, drawMatrix, null);
            }
            if (bitmapWithOriginImage != null) {
                strawHelper.reset();
                strawHelper.sampleBitmap = bitmapWithOriginImage;
                strawHelper.sampleWidth = bitmapWithOriginImage.getWidth();
                strawHelper.sampleHeight = bitmapWithOriginImage.getHeight();
            } else {
                enable = false;
            }
        }
        // The helper is told the final state last, after any new sample bitmap is in place.
        strawHelper.setEnabled(enable);
    }

    /**
     * Same flow as setFilter for the vignette res; a null res is ignored without calling the
     * listener.
     */
    public void setVignette(WBRes res, OnFilterFinishedListener filterFinishedListener) {
        if (res != null) {
            vignetteRes = res;
            shadowApplied = false;
            processImage(filterFinishedListener);
        }
    }

    /**
     * Always fades the source picture and ignores any effect output; reset is not read.
     */
    public void setMosaicIntensity(int value, boolean reset) {
        mosaicIntensity = value;
        Bitmap bitmapToProcess = pictureBitmap;
        bitmapToProcess = applyEdgeFade(bitmapToProcess);
        // Uses setImageBitmap, not the setImageBitmapWithStatKeep that onEffectDone uses to keep
        // pan and zoom.
        pictureView.setImageBitmap(null);
        pictureView.setImageBitmap(bitmapToProcess);
        redrawNeeded = true;
        shadowApplied = false;
    }
}
