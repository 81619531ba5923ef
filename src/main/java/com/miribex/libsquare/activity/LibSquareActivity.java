/*
 * Edits one picture inside a square canvas view, letting the user change its size, filter, frame,
 * background (color, gradient, image, blur or mosaic), text and stickers, and then renders the
 * result. The picture Uri comes from the launch intent. onResume loads it once, asynchronously,
 * into sourceBitmap, which the blur and mosaic backgrounds later crop from. Bottom-bar menu ids go
 * through handleBottomAction to the show*Bar methods. Each of those first calls clearAllBars, so
 * at most one panel sits in the toolbar, and picking the same menu again closes it. renderOutput
 * asks the size view for a bitmap at the configured output width, draws the text-sticker layer
 * onto it and passes it to the onBitmapLoaded hook.
 */
package com.miribex.libsquare.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.libsquare.BackKeyHandler;
import com.miribex.libsquare.DisplayConfig;
import com.miribex.libsquare.R;
import com.miribex.libsquare.fx.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.miribex.libsquare.manager.background.ImageBackgroundRes;
import com.miribex.libsquare.manager.res.GradientRes;
import com.miribex.libsquare.view.SizeViewRename;
import com.miribex.libsquare.widget.BlurUtil;
import com.miribex.libsquare.widget.CommonBarView;
import com.miribex.libsquare.widget.EffectBarView;
import com.miribex.libsquare.widget.FilterBarView;
import com.miribex.libsquare.widget.GradientBarView;
import com.miribex.libsquare.widget.LibSquareBottomBar;
import com.miribex.libsquare.widget.SizeEditBarView;
import com.miribex.libsquare.widget.SquareBgBarNewView;
import com.miribex.libsquare.widget.SquareFrameBarView;
import com.miribex.libsquare.widget.TopBar;
import com.miribex.libsquare.widget.label.ISShowTextStickerView;
import com.obvivex.libsticker.sticker.StickerNewBarView;
import galtatec.BitmapFiles;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.obvivex.lib.bitmap.AsyncBitmapLoader;
import org.obvivex.lib.bitmap.BitmapUtil;
import org.obvivex.lib.bitmap.OnBitmapLoadListener;
import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.lib.io.GaltaTecCache;
import org.obvivex.lib.io.IntentUriUtil;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.screen.ScreenInfoUtil;
import org.obvivex.lib.text.TextStickerHelper;
import org.obvivex.lib.text.util.TextResourceInit;
import org.obvivex.lib.widget.ColorBarView;

/**
 * Edits a photo inside a square canvas: size, filters, frames, backgrounds,
 * text and stickers.
 */
public class LibSquareActivity extends ActivityFather implements CommonBarView.CommonBarListener,
        FilterBarView.FilterBarListener, GradientBarView.GradientBgListener, SizeEditBarView.SizeEditBarListener,
        SquareFrameBarView.FrameChangedListener, TopBar.TopBarListener, ColorBarView.OnColorChangedListener {


    /**
     * Uri of the image being edited.
     */
    protected Uri imageUri;
    /**
     * The square editing view that holds the picture, background, border, filter, shadow and
     * sticker canvas; nearly every edit in this activity is forwarded to it.
     */
    protected SizeViewRename sizeView;
    protected LibSquareBottomBar bottomBar;
    protected TopBar topBar;
    private TextView messageText;
    /**
     * Set when a result arrives with result code FOR_RESULT; the next onResume then closes all
     * bars and clears the flag.
     */
    private boolean returnedFromResult;
    /**
     * Source image, loaded when the activity resumes.
     */
    protected Bitmap sourceBitmap;
    private Bitmap cacheBitmap;
    /**
     * Guards onResume so the asynchronous load starts once per Uri; loadImageFromIntent sets it
     * back to false so the next onResume loads the newly picked image.
     */
    private boolean imageLoaded = false;
    /**
     * Last rendered result; renderOutput recycles it before each new render and onDestroy recycles
     * it at the end.
     */
    Bitmap outputBitmap = null;
    /**
     * Bottom container that receives the panels; each panel is added with bottom gravity and
     * removed again in clearAllBars.
     */
    private FrameLayout toolbar;
    private View topBackView;
    private EffectBarView effectBar;
    private CommonBarView commonBar;
    private SquareBgBarNewView bgBar;
    private SquareFrameBarView frameBar;
    private SizeEditBarView sizeEditBar;
    /**
     * Both seek bars are created lazily and placed in seekBarLayout; a null field means that bar
     * is not on screen, which onCommonAction relies on.
     */
    private SeekBar blurSeekBar;
    private SeekBar mosaicSeekBar;

    /**
     * Read by onKeyDown: while true, the back key closes the open panels instead of calling
     * onBackAction.
     */
    public boolean barShowing = false;
    /**
     * Zoom scale of the image
     */
    private float zoomScale = 1f;

    /**
     * Range 0..100 on the blur seek bar, divided by 100 and then multiplied by 55 for the blur
     * radius; the default 20 gives 0.2 and a radius of 11.
     */
    int blurProgress = 20;
    /**
     * Range 0..10 on the mosaic seek bar, used as the pixel block level; applyMosaicBackground
     * raises anything below 2 to 2.
     */
    int mosaicProgress = 2;
    /**
     * Kind of background to be set
     */
    int bgMode = 0; // 0 - color, 1 - blur, 2 - mosaic
    /**
     * Set from applyMosaicBackground's toBackground argument and read inside its asynchronous
     * callback, so turning the shadow on (which sets it false) before the pixelate finishes stops
     * the mosaic intensity being applied.
     */
    boolean mosaicEnabled = false;
    boolean strawable = false;
    float blurOpacity = 0;
    /**
     * Image the blur background is cropped from: either the very same object as sourceBitmap or an
     * image picked through REQUEST_SELECT_BLUR_IMAGE; recycle paths compare it with sourceBitmap
     * so the source is not released through this alias.
     */
    private Bitmap blurBitmap;
    /**
     * These four hold labels of the last choices, such as "Filter_<name>", "Frame_<name>",
     * "Common_<id>" or "ImageBg_<name>"; renderOutput copies only the non-empty ones into a map.
     */
    private String filterUse = "";
    private String shotUse = "";
    private String frameUse = "";
    private String backUse = "";
    private boolean shadow = false;
    /**
     * True when onCommonAction found the blur seek bar already showing; with that, action 2 opens
     * the gallery picker instead of showing the bar again, so the first blur tap shows the bar and
     * a second tap picks a new blur image.
     */
    private boolean isChooseBlur = false;
    /**
     * Longer side of the source divided by 9, computed in the mosaic callback; a 1800x1200 source
     * gives 200.
     */
    private int mosaicIntensity = 0;
    FrameLayout seekBarLayout;
    /**
     * Gets the back key before anything else in onKeyDown; only showBgBar assigns it, and
     * clearAllBars sets it back to null.
     */
    BackKeyHandler keyHandler;
    private int maxWidth = 960;
    private int maxHeight = 960;
    public RelativeLayout rootLayout;
    /**
     * Flipped on each toggleStrawable call and pushed to the size view.
     */
    private boolean strawableEnabled=false;

    /**
     * Render the final image.
     */
    private void renderOutput() {

        // Failures while collecting the labels are swallowed so rendering always goes on.
        try {
            HashMap<String, String> pathMap = new HashMap();
            if (frameUse != null && frameUse != ""&&frameUse!=null) {
                pathMap.put("FrameUse",frameUse);
            }
            if (filterUse != null && filterUse != "") {
                pathMap.put("FilterUse", filterUse);
            }
            if (backUse != null && backUse != "") {
                pathMap.put("BackUse", backUse);
            }

            if (shotUse != null && shotUse != "") {
                pathMap.put("ShotUse", shotUse);
            }

        } catch (Exception e) {
        }
        // Output width comes from the display size config; this local hides the maxWidth field
        // inside this method.
        int maxWidth= DisplayConfig.getInstance().getSizeConfig().getOutputSize();
        // The previous result is released first, so at most one rendered bitmap is held at a time.
        if (outputBitmap != null) {
            if (!outputBitmap.isRecycled()) {
                outputBitmap.recycle();
            }
            outputBitmap = null;
        }
        try {
            // The sticker layer is drawn with a source rect covering the whole sticker bitmap and
            // a destination rect covering the whole output, so it is stretched to match whatever
            // output size was created.
            outputBitmap = sizeView.createOutputBitmap(maxWidth);
            Canvas canvas = new Canvas(outputBitmap);
            // The draw filter turns on anti-aliasing and bitmap filtering for the scaled sticker
            // drawing.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
            // The sticker bitmap is only needed for this one draw and is recycled right after it.
            Bitmap sBitmap = textStickerHelper.getResultBitmap();
            if (sBitmap != null) {
                canvas.drawBitmap(sBitmap, new Rect(0, 0, sBitmap.getWidth(), sBitmap.getHeight()), new RectF(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight()), null);
                if (!sBitmap.isRecycled()) {
                    sBitmap.recycle();
                    sBitmap = null;
                }
            }
        }catch (Throwable e) {
            // On any failure the render is retried at 90% and then 81% of the configured width;
            // for 2048 that is 2048*9/10 = 1843 and then 1843*9/10 = 1658 with integer division.
            // These fallback bitmaps do not get the sticker layer drawn on them.
            System.gc();

            int sWidth = DisplayConfig.getInstance().getSizeConfig().getOutputSize()*9/10;

            try {
                outputBitmap = sizeView.createOutputBitmap(sWidth);
            }catch (OutOfMemoryError e1) {
                System.gc();
                int sWidth1 = DisplayConfig.getInstance().getSizeConfig().getOutputSize()*9/10*9/10;

                try {
                    outputBitmap = sizeView.createOutputBitmap(sWidth1);

                }catch (OutOfMemoryError e2) {
                    // If even the smallest size runs out of memory, the processing dialog is
                    // dismissed and outputBitmap can be null when it is handed on.
                    dismissProcessDialog();

                }
            }

        }


        // The hook receives the result, possibly null; the base implementation ignores it, so
        // subclasses decide what to do with the rendered image.
        onBitmapLoaded(outputBitmap);

    }

    /**
     * Show the background mosaic effect
     */
    private void showMosaicBar() {
        // Created once and reused while the field is non-null; clearAllBars and onCommonAction
        // null it, so the next call builds a fresh bar starting from the saved mosaicProgress.
        if (mosaicSeekBar == null) {

            mosaicSeekBar = new SeekBar(this);
            mosaicSeekBar.setMax(10);
            mosaicSeekBar.setProgress(mosaicProgress);
            mosaicSeekBar.setThumb(getResources().getDrawable(
                    R.drawable.effect_frosted_glass_seekthumb));
            mosaicSeekBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.effect_frosted_glass_seekbar));
            mosaicSeekBar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        // The mosaic is recomputed only when the thumb is released, because each
                        // change runs a full pixelate pass on a cropped copy of the source.
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            mosaicProgress = seekBar.getProgress();

                            applyMosaicBackground(mosaicProgress, sourceBitmap, true, false);
                            bgMode = 2;
                        }
                    });

        }
        // Existing layout params are reused if the bar already has them; otherwise it spans the
        // width at its natural height.
        ViewGroup.LayoutParams params = mosaicSeekBar.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        // The index check prevents adding the same bar twice when this method runs again while it
        // is shown.
        if (seekBarLayout.indexOfChild(mosaicSeekBar) < 0) {
            seekBarLayout.addView(mosaicSeekBar, params);
        }

        // The current level is applied right away, so showing the bar switches the background to
        // mosaic without needing a drag.
        applyMosaicBackground(mosaicProgress, sourceBitmap, true, false);
        bgMode = 2;
    }

    /**
     * Show the background blur bar
     */
    private void showBlurBar() {
        // Passes the current blur source to the common bar, which receives it through
        // setBlurImage.
        if (blurBitmap != null) {
            if (commonBar != null) {
                commonBar.setBlurImage(blurBitmap);
            }
        }
        if (blurSeekBar == null) {

            blurSeekBar = new SeekBar(this);
            blurSeekBar.setMax(100);
            blurSeekBar.setProgress(blurProgress);
            blurSeekBar.setThumb(getResources().getDrawable(
                    R.drawable.effect_frosted_glass_seekthumb));
            blurSeekBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.effect_frosted_glass_seekbar));
            blurSeekBar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            // While dragging, only the zero position is applied at once, which
                            // sets the unblurred crop; any other value waits for
                            // onStopTrackingTouch.
                            float value = seekBar.getProgress() / 100f;
                            if (value == 0) {
                                applyBlurRadius(value);
                            }
                            bgMode = 1;
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Storing the position lets a recreated bar start where the user left
                            // it.
                            blurProgress = seekBar.getProgress();
                            float value = seekBar.getProgress() / 100f;
                            applyBlurRadius(value);
                            bgMode = 1;

                        }
                    });

        }
        ViewGroup.LayoutParams params = blurSeekBar.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        // The image-add control on the common bar is shown only when the blur bar is first
        // attached.
        if (seekBarLayout.indexOfChild(blurSeekBar) < 0) {
            seekBarLayout.addView(blurSeekBar, params);
            if (commonBar != null) {
                commonBar.setImgAddVisible(true);
            }
        }

        // Applies the stored level at once; the default progress 20 gives 0.2.
        applyBlurRadius(blurProgress / 100f);
        bgMode = 1;
    }

    /**
     * Reset the background to plain white without shadow or mosaic
     */
    private void resetBackground() {
        // Turns off the strawable mode, shadow and mosaic intensity, and sets both the drawable
        // and the stored squareBgColor to opaque white so the two stay in step.
        sizeView.setStrawable(false);
        sizeView.setShadow(0);
        this.sizeView.setMosaicIntensity(0);
        shadow = false;
        ColorDrawable color = new ColorDrawable(0xffffffff);
        sizeView.squareBgColor = 0xffffffff;
        this.sizeView.setSquareBackground(color);
        if (commonBar != null) {
            commonBar.setShadowState(shadow);
        }
    }

    /**
     * Resolves the picked picture from the result's data Uri or, failing that, from a "data"
     * bitmap extra, which is saved to a file so it can be loaded like any other Uri.
     */
    private void loadImageFromIntent(Intent data) {
        if (data == null) {
            Toast.makeText(this, "Fail to get Data,Very Sorry",
                    Toast.LENGTH_LONG).show();
            return;
        }
        imageUri = data.getData();
        if (imageUri == null) {

            if (data.getExtras() != null) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");

                if (photo == null) {
                    Toast.makeText(this, "Fail to get Data,Very Sorry",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // The extra bitmap is written by saveBitmap under the name "SquarePic"; the Uri is
                // built from the returned path and the bitmap is recycled because only the file is
                // used from here on.
                filePath = BitmapFiles.saveBitmap(this, "SquarePic", photo);
                imageUri = Uri.fromFile(new File(filePath));
                if (photo != null) {
                    if (!photo.isRecycled()) {
                        photo.recycle();
                        photo = null;
                    }
                }
            }
        }
        // Resetting the flag makes the next onResume load the new imageUri.
        imageLoaded = false;

    }

    /**
     * Sets a blurred background from a center crop of blurBitmap (or sourceBitmap when no blur
     * image is held). The radius is value*55, truncated to int: 0.2 gives 11 and 1.0 gives 55. A
     * value of 0 sets the crop without blurring.
     */
    private void applyBlurRadius(float value) {
        sizeView.setStrawable(false);
        Bitmap bgBlurBitmap=null;
        // Falls back to the loaded picture when no separate blur image is held or the held one has
        // been recycled.
        if(blurBitmap == null || blurBitmap.isRecycled())
        {
            blurBitmap = sourceBitmap;
        }

        // A 400x400 center crop is tried first; if it yields nothing usable, a 200x200 crop is
        // attempted, with exceptions from that attempt ignored.
        bgBlurBitmap=BitmapUtil.cropCenter(blurBitmap,400,400);
        if(bgBlurBitmap == null || bgBlurBitmap.isRecycled())
        {
            if(blurBitmap!=null&&!blurBitmap.isRecycled())
            {
                HashMap<String, String> pathMap = new HashMap<String, String>();
                pathMap.put("Blur_Crop_bgBlurBitmap_IsNull", blurBitmap.getWidth() + "_" + blurBitmap.getHeight() );
            }

            try{
                bgBlurBitmap=BitmapUtil.cropCenter(blurBitmap,200,200);
                if(bgBlurBitmap == null || bgBlurBitmap.isRecycled()) {
                    if (blurBitmap != null) {
                        HashMap<String, String> pathMap = new HashMap<String, String>();
                        pathMap.put("Blur_Crop_bgBlurBitmap_IsNull", blurBitmap.getWidth() + "_" + blurBitmap.getHeight() );
                    }
                }
            }catch(Exception e)
            {

            }
        }
        Log.i("blur","BlurStart");
        // Zero skips the blur call, so the plain crop becomes the background.
        if(value!=0){
            if(bgBlurBitmap!=null&&!bgBlurBitmap.isRecycled()) {
                int radius = (int) (value * 55);
                try {
                    // On success the blurred bitmap replaces the crop; if the blur throws, the
                    // unblurred crop is kept and used below.
                    bgBlurBitmap = FastBlurFilter.blur(bgBlurBitmap, radius, true);
                } catch (Exception e) {
                    HashMap<String, String> pathMap = new HashMap<String, String>();
                    pathMap.put("Blur_Crop_blurBitmap_Error", e.toString());
                }catch (Throwable e) {
                    HashMap<String, String> pathMap = new HashMap<String, String>();
                    pathMap.put("Blur_Crop_blurBitmap_Error", e.toString());
                }
            }else
            {

                if(blurBitmap!=null) {
                    HashMap<String, String> pathMap = new HashMap<String, String>();
                    pathMap.put("Blur_Crop_blurBitmap_IsNull", blurBitmap.getWidth() + "_" + blurBitmap.getHeight() );
                }
            }
        }

        Log.i("blur","BlurEnd");
        // The background is replaced only when a usable bitmap exists; otherwise the current
        // background stays as it is.
        if(bgBlurBitmap!=null&&!bgBlurBitmap.isRecycled()) {
            BitmapDrawable blurredBitmapDrawable = new BitmapDrawable(getResources(), bgBlurBitmap);

            blurredBitmapDrawable.setDither(true);
            sizeView.setSquareBackground(blurredBitmapDrawable);
        }

    }

    /**
     * Receives the bitmap produced by renderOutput, which may be null; it is empty here so
     * subclasses can save or share the result.
     */
    public void onBitmapLoaded(Bitmap bitmap) {
    }

    /**
     * Slides the view up from offset pixels below its resting place over animDuration milliseconds
     * (300 by default).
     */
    protected void animateIn(View contentView, int offset) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, offset, 0);
        animation.setDuration(animDuration);
        contentView.startAnimation(animation);
    }

    /**
     * Set source image to size view
     *
     * @param bitmap
     *            the loaded image
     */
    private void setSourceImage(Bitmap bitmap) {
        // Runs from the asynchronous load callback in onResume; the picture set here is also what
        // blur and mosaic backgrounds are cropped from.
        sizeView.setPictureImageBitmap(bitmap);
        sizeView.setSizeScaleEnable(true);
        messageText.setVisibility(View.INVISIBLE);
        sourceBitmap = bitmap;
        // The source is also stored under "src_cache" in GaltaTecCache, besides being held here.
        GaltaTecCache.put( "src_cache", sourceBitmap );
        imageLoaded = true;
    }

    @Override
    public void onHueChanged(float hue) {
        // The hue value must be set before applyHue, which uses it.
        sizeView.setHueValue(hue);
        sizeView.applyHue();
    }

    @Override
    public void onColorChanged(int color) {
        // Only the drawable is changed here; squareBgColor and bgMode are left untouched, unlike
        // the color path in the background bar.
        ColorDrawable cd = new ColorDrawable(color);
        sizeView.setSquareBackground(cd);
    }

    @Override
    public void onFrameSelected(WBRes res) {
        // The processing dialog stays up until the size view reports that the frame has been
        // applied through postFinished.
        showProcessDialog();
        frameUse = "Frame_" + res.getName();
        sizeView.setBorder(res, new OnFilterFinishedListener() {
            @Override
            public void postFinished() {
                dismissProcessDialog();
            }
        });
    }
    @Override
    public void applyFilter(WBRes res, String resname, int index, int cmdtagid)
    {
        // The resname, index and cmdtagid arguments are not used; the dialog is closed in the
        // filter's finish callback.
        showProcessDialog();
        filterUse = "Filter_" + res.getName();
        sizeView.setFilter(res, new OnFilterFinishedListener() {
            @Override
            public void postFinished() {
                dismissProcessDialog();
            }
        });
    }

    @Override
    public void onGradientBgChanged(WBRes res) {
        // Keeps the current hue and applies it again to the new gradient, unlike
        // onGradientBgSelected, which resets the hue to 0.
        GradientDrawable gd = ((GradientRes) res).getGradientDrawable();
        sizeView.setSquareBackground(gd);
        bgMode = 0;
        sizeView.applyHue();
    }
    /**
     * Returns NOAD here, so onCreate skips the margin adjustment; the enum value returned decides
     * whether onCreate adjusts margins.
     */
    protected EADEnum getAdType() {
        return EADEnum.NOAD;
    }

    @Override
    protected void onAdContainerReady(ViewGroup container) {

    }


    @Override
    public void onGradientBgSelected(WBRes res) {
        // The hue is reset to 0 before the gradient is set, so a new gradient starts without any
        // earlier hue shift.
        sizeView.setHueValue(0);
        GradientDrawable gd = ((GradientRes) res).getGradientDrawable();
        bgMode = 0;
        sizeView.setSquareBackground(gd);

    }


    /**
     * Duration in milliseconds of the slide-in used by animateIn.
     */
    int animDuration = 300;

    /**
     * Each call inverts the flag and redraws the size view so the change shows at once.
     */
    private void toggleStrawable() {
        strawableEnabled=!strawableEnabled;
        sizeView.setStrawable(strawableEnabled);
        sizeView.invalidate();
    }

    /**
     * Closes any panel, enters edit mode and adds a new text item through the sticker helper.
     */
    private void showTextBar()
    {
        clearAllBars();
        enterEditMode();
        textStickerHelper.addText();

    }
    private void openStickerBar() {
        showStickerBar();

    }
    private void hideBars() {
        clearAllBars();

    }
    /**
     * Maps bottom-bar menu ids 1 to 9 and 16 to panels; every id except 5 turns strawable mode off
     * first. barShowing is set true afterwards for every id, even when the called method has just
     * closed its own panel, so the next back key press runs clearAllBars again before reaching
     * onBackAction.
     */
    protected void handleBottomAction(int menuId) {
        switch (menuId) {
            case 1:
                sizeView.setStrawable(false);
                showSizeEditBar();
                break;
            case 2:
                sizeView.setStrawable(false);
                showEffectBar();
                break;
            case 3:
                sizeView.setStrawable(false);
                clearBarsOnly();
                break;
            case 4:
                sizeView.setStrawable(false);
                showBgBar();
                break;
            case 5:
                toggleStrawable();
                break;
            case 6:
                sizeView.setStrawable(false);
                showSquareFrameBar();
                break;
            case 7:
                sizeView.setStrawable(false);
                showTextBar();
                break;
            case 8:
                sizeView.setStrawable(false);
                showCommonBar();
                break;
            case 9:
                sizeView.setStrawable(false);
                openStickerBar();
                break;
            case 16:
                sizeView.setStrawable(false);
                hideBars();
                break;
            default:
                break;
        }
        barShowing = true;
    }

    /**
     * Binds the views and sizes the square view to the smaller of two lengths: the screen height
     * in dp minus 150, converted to pixels, and the screen width in pixels minus 30. For a 360x640
     * dp screen at density 3 these are 1470 and 1050, so the view is 1050 pixels square.
     */
    protected void initViews() {
        rootLayout=(RelativeLayout) findViewById(R.id.root_layout);
        toolbar = (FrameLayout) findViewById(R.id.toolbar);
        seekBarLayout = (FrameLayout) findViewById(R.id.seekbarlayout);
        messageText = (TextView) findViewById(R.id.txtmessage);
        bottomBar = (LibSquareBottomBar) findViewById(R.id.libsquare_bottom_bar);
        bottomBar.setOnBottomBarListener(new LibSquareBottomBar.BottomBarListener() {
            @Override
            public void onMenuClick(int menuId) {
                handleBottomAction(menuId);
            }
        });
        topBar = (TopBar) findViewById(R.id.top_Bar);
        topBar.setOnTopBarListener(this);
        topBackView = (View) findViewById(R.id.vTopBack);
        topBackView.setOnClickListener(new BackClickListener());

        sizeView = (SizeViewRename) findViewById(R.id.size);
        // Clicks on the square view are consumed and do nothing.
        sizeView.setOnClickListener(new NoopClickListener());

        int maxims = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.screenHeightDp(this) - 150);


        int max = ScreenInfoUtil.screenWidthPx(this) - 30;

        if (maxims > max) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView
                    .getLayoutParams();
            params.width = max;
            params.height = max;
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView
                    .getLayoutParams();
            params.width = maxims;
            params.height = maxims;
        }

    }

    @Override
    public void onEditAction(int actionId) {
        try {
            HashMap<String, String> pathMap = new HashMap<String, String>();
            pathMap.put("Edit_" + String.valueOf(actionId), "Edit_" + String.valueOf(actionId));
        } catch (Exception e) {
        }
        // Actions 1 and 2 zoom, 3 and 4 rotate by plus or minus 90 degrees, 5 and 6 set the
        // reversal to 180 or 0, and 7 restores the original.
        switch (actionId) {
            case 1:
                // Zooming in from 1 or above multiplies by 1.1; below 0.95 it divides by 0.9 to
                // undo a zoom-out step, so 1 goes to 0.9 and back to 1. Between 0.95 and 1 nothing
                // happens.
                if (zoomScale >= 1) {
                    sizeView.scale(1.1f);
                    zoomScale *= 1.1f;
                } else if (zoomScale < 0.95f) {
                    sizeView.scale(1 / 0.9f);
                    zoomScale = zoomScale * 1 / 0.9f;
                }
                break;
            case 2:
                // Mirror of zoom in: at 1 or below it multiplies by 0.9; above 1.05 it divides by
                // 1.1, so 1.1 goes back to 1. Between 1 and 1.05 nothing happens.
                if (zoomScale <= 1) {
                    sizeView.scale(0.9f);
                    zoomScale *= 0.9f;
                } else if (zoomScale > 1.05f) {
                    sizeView.scale(1 / 1.1f);
                    zoomScale = zoomScale * 1 / 1.1f;
                }
                break;
            case 3:
                sizeView.setSizeRotation(90);
                break;
            case 4:
                sizeView.setSizeRotation(-90);
                break;
            case 5:
                sizeView.setSizeReversal(180);
                break;
            case 6:
                sizeView.setSizeReversal(0);
                break;
            case 7:
                sizeView.setOrignial();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the image container's top margin to 52 dp. The 130 dp bottom margin is added only when
     * the screen height minus 230 dp is still larger than the width; for 360x740 dp that is 510 >
     * 360, so it applies. The banner gets a 50 dp top margin.
     */
    protected void adjustMargins() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(
                R.id.image_container).getLayoutParams();
        if (params != null) {
            int topBottomMargin = 50;
            params.topMargin = ScreenInfoUtil.dip2px(this, 70-18);
            if (ScreenInfoUtil.screenHeightDp(this) - topBottomMargin - topBottomMargin - 130 > ScreenInfoUtil
                    .screenWidthDp(this)) {
                params.bottomMargin = ScreenInfoUtil.dip2px(this, 130);
            }
        }

        RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) findViewById(
                R.id.ad_banner).getLayoutParams();
        if (adParams != null) {
            adParams.topMargin = ScreenInfoUtil.dip2px(this, 50);
        }
    }

    @Override
    public void onCommonAction(int actionId)
    {
        // An open blur bar is removed first, and its presence is remembered in isChooseBlur;
        // action 2 uses that to decide between opening the picker and showing the bar again.
        if(blurSeekBar != null)
        {
            isChooseBlur = true;
            blurSeekBar.destroyDrawingCache();
            seekBarLayout.removeView(blurSeekBar);
            if (commonBar != null) {
                commonBar.setImgAddVisible(false);
            }
            blurSeekBar = null;
        }else
        {
            isChooseBlur = false;
        }
        // Any open mosaic bar is removed as well, so a new common action always starts with no
        // seek bar showing.
        if(mosaicSeekBar != null)
        {
            mosaicSeekBar.destroyDrawingCache();
            seekBarLayout.removeView(mosaicSeekBar);
            if (commonBar != null) {
                commonBar.setImgAddVisible(false);
            }
            mosaicSeekBar = null;
        }
        // Records the action id; the actions are 0 reset, 1 strawable, 2 blur, 3 gradient, 4
        // shadow, 5 fit, 6 mosaic.
        backUse = "Common"+"_"+String.valueOf(actionId);
        if (actionId == 0)
        {
            resetBackground();
        }
        if (actionId == 1)
        {
            toggleStrawable();

        }
        else if (actionId == 2)
        {
            sizeView.setStrawable(false);
            // The picker is used only when a blur source exists and the blur bar was open when
            // this call began; the picked image arrives in onActivityResult, which shows the blur
            // bar again.
            if (this.blurBitmap != null&&isChooseBlur) {
                Intent getImageBySDCard = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getImageBySDCard.setType("image/*");
                this.startActivityForResult(getImageBySDCard, REQUEST_SELECT_BLUR_IMAGE);
            } else
            {

                showBlurBar();
            }
        }
        else if (actionId == 3)
        {
            sizeView.setStrawable(false);
            // A second gradient request closes it. Otherwise clearAllBars also removes the common
            // bar, so the gradient bar takes its place while the bottom bar state is marked
            // COMMON.
            if (gradientBar != null) {
                clearAllBars();

                gradientBar = null;
                return;
            }
            clearAllBars();

            if (gradientBar == null) {
                gradientBar = new GradientBarView(this, null);
                gradientBar.setOnGradientBgChangedListener(this);
            }

            barShowing = true;
            bottomBar.barState = LibSquareBottomBar.BottomBarState.COMMON;
            FrameLayout.LayoutParams clParams = (FrameLayout.LayoutParams) gradientBar
                    .getLayoutParams();
            if (clParams == null) {
                clParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            clParams.gravity = Gravity.BOTTOM;

            if (toolbar.indexOfChild(gradientBar) < 0) {
                toolbar.addView(gradientBar, clParams);

            }
        }
        else if (actionId == 4)
        {
            sizeView.setStrawable(false);
            mosaicEnabled = false;
            // Toggles between a shadow of 15 and no shadow, and mirrors the new state on the
            // common bar's shadow control.
            if (!shadow)
            {
                this.sizeView.setShadow(15);
                shadow = true;
            } else
            {

                this.sizeView.setShadow(0);
                shadow = false;
            }

            if (commonBar != null)
            this.commonBar.setShadowState(shadow);
        }
        else if (actionId == 5)
        {
            sizeView.setStrawable(false);
            // After switching, the common bar's fit control shows false for FIT_TO_SCREEN and true
            // for any other display type.
            this.sizeView.switchDisplayType();
            if (this.sizeView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
            {

                if (commonBar != null)
                commonBar.setFitState(false);

            } else
            {
                if (commonBar != null)
                commonBar.setFitState(true);

            }
        }
        else if (actionId == 6)
        {
            // A level-2 mosaic is applied at once, then showMosaicBar applies mosaicProgress
            // again. The intensity pushed here is whatever the most recently finished pixelate
            // callback stored, and the shadow is switched off.
            applyMosaicBackground(2, sourceBitmap, true, false);
            sizeView.setStrawable(false);
            showMosaicBar();
            this.sizeView.setMosaicIntensity(mosaicIntensity);
            this.sizeView.setShadow(0);
            shadow = false;
            if (commonBar != null)
            this.commonBar.setShadowState(shadow);
        }
    }

    protected void clearBarsOnly() {
        clearAllBars();
    }

    /**
     * Only action 3 leads to a render; every action turns strawable mode off first.
     */
    @Override
    public void onCommonBarApply(int actionId) {
        sizeView.setStrawable(false);
        if (actionId == 3) {
            renderOutput();

        }
    }
    protected class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackAction();
        }
    }

    /**
     * Closes every panel. exitEditMode runs first, then each panel is disposed where it supports
     * that, detached and nulled. Closing the sticker bar brings back the text view and top bar.
     * The seek bars live in seekBarLayout, so removeAllViews is what detaches them. Finally
     * barShowing, keyHandler and isChooseBlur are reset.
     */
    protected void clearAllBars() {
        exitEditMode();
        messageText.setVisibility(View.INVISIBLE);
        if (sizeEditBar != null) {
            toolbar.removeView(sizeEditBar);
            sizeEditBar = null;
        }
        if (commonBar != null) {
            toolbar.removeView(commonBar);
            commonBar = null;
        }
        if (effectBar != null) {
            effectBar.dispose();
            toolbar.removeView(effectBar);
            effectBar = null;
        }
        if (frameBar != null) {
            frameBar.dispose();
            toolbar.removeView(frameBar);
            frameBar = null;
        }

        if (bgBar != null) {
            bgBar.dispose();
            toolbar.removeView(bgBar);

            bgBar = null;
        }

        if (blurSeekBar != null) {
            blurSeekBar.destroyDrawingCache();
            toolbar.removeView(blurSeekBar);
            blurSeekBar = null;
        }

        if (mosaicSeekBar != null) {
            mosaicSeekBar.destroyDrawingCache();
            toolbar.removeView(mosaicSeekBar);
            mosaicSeekBar = null;
        }
        // The sticker bar is attached to the root layout rather than the toolbar, so it is removed
        // from there.
        if (stickerBar != null) {
            rootLayout.removeView(stickerBar);
            stickerBar.dispose();

            stickerBar = null;
            textStickerView.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
        }
        if(gradientBar!=null)
        {
            gradientBar.dispose();
            toolbar.removeView(gradientBar);
            gradientBar = null;
        }

        // Removes whichever seek bar is showing, since both are added to this layout rather than
        // to the toolbar.
        seekBarLayout.removeAllViews();
        barShowing = false;
        keyHandler = null;
        isChooseBlur = false;
    }

    /**
     * Apply the mosaic effect to background picture
     *
     * @param blurProgress
     *            level of effect
     * @param sourceBitmap
     *            original picture
     */
    public void applyMosaicBackground(int blurProgress, Bitmap sourceBitmap,
                                      final boolean toBackground, final boolean useLowResolution) {
        // The argument is copied into the field, so the asynchronous callback checks the value
        // current at completion time.
        mosaicEnabled = toBackground;
        int level = blurProgress;
        // Block sizes below 2 are raised to 2.
        if (level < 2)
            level = 2;
        // The crop side is 400 rounded down to a multiple of level, plus one level, so whole
        // blocks tile the crop exactly: level 7 gives 7 + 400 - 1 = 406 = 58*7, and level 2 gives
        // 402.
        int r = level + 400 - 400 % level;
        Bitmap bgBitmap = BitmapUtil.cropCenter(sourceBitmap,
                r, r);
        // If the exact-multiple crop fails, a fixed 200x200 crop is tried; if that is unusable
        // too, the method returns without changing the background.
        if(bgBitmap== null || bgBitmap.isRecycled()) {
            try {
                int s=200%level;
                bgBitmap = BitmapUtil.cropCenter(sourceBitmap,
                        200, 200);
                if(bgBitmap== null || bgBitmap.isRecycled()) {
                    Log.i("SquareMaker", "blurBitmap is null or isRecycled" );
                    return;
                }
            }catch (Exception e)
            {

            }
        }

        // The pixelate result is delivered through the callback; errors are ignored, which leaves
        // the previous background in place.
        BlurUtil.pixelate(bgBitmap, level, new BlurUtil.BlurCallback() {
            @Override
            public void onFinished(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                BitmapDrawable blurredBitmapDrawable = new BitmapDrawable(
                        getResources(), bitmap);
                blurredBitmapDrawable.setDither(true);
                int intensity = 0;
                // Intensity is the longer side of the source divided by 9; a 1200x1800 source
                // gives 200.
                if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
                    intensity = sourceBitmap.getWidth() / 9;
                } else {
                    intensity = sourceBitmap.getHeight() / 9;
                }
                mosaicIntensity = intensity;
                sizeView.setSquareBackground(blurredBitmapDrawable);
                // The intensity is applied only while mosaic mode is still on; useLowResolution
                // selects the two-argument overload.
                if (mosaicEnabled) {
                    if (!useLowResolution)
                        sizeView.setMosaicIntensity(intensity);
                    else
                        sizeView.setMosaicIntensity(intensity, true);
                }
            }

            @Override
            public void onError(String errString) {

            }
        }, true);

    }

    /**
     * Show the effect bar
     */
    protected void showEffectBar() {
        // Tapping the effect menu while its bar is open closes it; otherwise all panels are
        // cleared and a fresh bar slides in from 70 dp below.
        if (effectBar != null) {
            effectBar.dispose();
            clearAllBars();
            effectBar = null;
            return;
        }
        clearAllBars();

        if (effectBar == null) {
            effectBar = new EffectBarView(this);
            effectBar.setOnFilterBarViewListener(this);

        }

        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) effectBar
                .getLayoutParams();
        if (flParams == null) {
            flParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        flParams.gravity = Gravity.BOTTOM;

        if (toolbar.indexOfChild(effectBar) < 0) {
            toolbar.addView(effectBar, flParams);
            animateIn(effectBar, ScreenInfoUtil.dip2px(this, 70));
        }

    }

    /**
     * Show the size edit bar
     */
    private void showSizeEditBar() {
        // Same toggle as the other panels: a second request closes it, and a first request clears
        // the others and slides it in from 70 dp below.
        if (sizeEditBar != null) {
            clearAllBars();
            sizeEditBar = null;
            return;
        }
        clearAllBars();

        if (sizeEditBar == null) {
            sizeEditBar = new SizeEditBarView(this);
            sizeEditBar.setOnSizeEditBarViewListener(this);
        }

        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) sizeEditBar
                .getLayoutParams();
        if (flParams == null) {
            flParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        flParams.gravity = Gravity.BOTTOM;

        if (toolbar.indexOfChild(sizeEditBar) < 0) {
            toolbar.addView(sizeEditBar, flParams);
            animateIn(sizeEditBar, ScreenInfoUtil.dip2px(this, 70));
        }

    }


    /**
     * Opened from the common bar's action 3 and closed by clearAllBars; showCommonBar treats it as
     * part of the common panel.
     */
    private GradientBarView gradientBar;

    /**
     * Show the common bar
     */
    protected void showCommonBar() {
        // The gradient bar counts as part of the common panel, so the common menu closes either
        // one.
        if(commonBar!= null||gradientBar!=null)
        {
            clearAllBars();
            commonBar = null;
            gradientBar=null;
            return;
        }
        clearAllBars();

        if (commonBar == null) {
            commonBar = new CommonBarView(this);
            commonBar.setOnCommonClickedListener(this);
        }

        barShowing = true;
        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) commonBar
                .getLayoutParams();
        if (flParams == null) {
            flParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        flParams.gravity = Gravity.BOTTOM;

        if (toolbar.indexOfChild(commonBar) < 0) {
            toolbar.addView(commonBar, flParams);
            animateIn(commonBar, ScreenInfoUtil.dip2px(this, 70));
        }
        // Each opening points the blur source back at the loaded picture and hides the image-add
        // control until the blur bar is shown.
        blurBitmap = sourceBitmap;
        commonBar.setBlurImage(blurBitmap);
        commonBar.setImgAddVisible(false);
    }

    /**
     * Show frame of the square bar
     */
    protected void showSquareFrameBar() {
        // A second request closes the frame bar; a first request clears the others and slides it
        // in from 70 dp below.
        if (frameBar != null) {
            clearAllBars();
            frameBar = null;
            return;
        }
        clearAllBars();

        if (frameBar == null) {
            frameBar = new SquareFrameBarView(this);
            frameBar.setOnSquareFrameChangedListener(this);
        }

        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) frameBar
                .getLayoutParams();
        if (flParams == null) {
            flParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        flParams.gravity = Gravity.BOTTOM;

        if (toolbar.indexOfChild(frameBar) < 0) {
            toolbar.addView(frameBar, flParams);
            animateIn(frameBar, ScreenInfoUtil.dip2px(this, 70));
        }

    }

    /**
     * Show the background bar
     */
    protected void showBgBar() {
        // A second request closes the background bar. Once created, the bar also becomes
        // keyHandler, so it gets the back key first, and it slides in from 90 dp below.
        if (bgBar != null) {
            clearAllBars();
            bgBar = null;
            return;
        }
        clearAllBars();

        if (bgBar == null) {
            bgBar = new SquareBgBarNewView(this);
            keyHandler = bgBar;
            bgBar.setOnNewBgItemClickListener(new SquareBgBarNewView.BgItemListener() {

                @Override
                public void onBgHueChanged(float f) {
                    // Hue changes switch bgMode to 0 and apply the new hue to the current
                    // background at once.
                    sizeView.setHueValue(f);
                    bgMode = 0;
                    sizeView.applyHue();
                }

                @Override
                public void onBgItemClick(WBRes res, int index) {
                    if (res != null) {
                        if (res instanceof WBImageRes) {
                            sizeView.setHueValue(0);
                            backUse = "ImageBg"+"_"+res.getName();
                            WBImageRes imgres = (WBImageRes) res;


                            // The picked image resource is copied into a new ImageBackgroundRes
                            // with the same file, location type and fit type, and that copy does
                            // the loading.
                            final WBImageRes bgimgres = new ImageBackgroundRes();
                            bgimgres.setContext(LibSquareActivity.this);
                            bgimgres.setImageFileName(imgres.getImageFileName());
                            if (imgres.getImageType() == WBRes.LocationType.ASSERT) {
                                bgimgres.setImageType(WBRes.LocationType.ASSERT);
                            } else if (imgres.getImageType() == WBRes.LocationType.CACHE) {
                                bgimgres.setImageType(WBRes.LocationType.CACHE);
                            }
                            if (imgres.getFitType() == WBImageRes.FitType.TITLE) {
                                bgimgres.setScaleType(WBImageRes.FitType.TITLE);
                            } else if (imgres.getFitType() == WBImageRes.FitType.SCALE) {
                                bgimgres.setScaleType(WBImageRes.FitType.SCALE);
                            }

                            bgimgres.getImageBitmap(LibSquareActivity.this, new WBImageRes.OnImageLoadListener() {
                                @Override
                                public void onImageLoadFail() {
                                }

                                @Override
                                public void onImageLoadFinish(Bitmap bitmap) {
                                    if (bitmap == null || bitmap.isRecycled()) {
                                        return;
                                    }
                                    BitmapDrawable bgdrawable = new BitmapDrawable(getResources(), bitmap);
                                    // Images with the TITLE fit type are tiled with REPEAT in both
                                    // directions; other fit types are drawn as a single bitmap.
                                    if (bgimgres.getFitType() == WBImageRes.FitType.TITLE) {
                                        bgdrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                    }
                                    bgdrawable.setDither(true);
                                    bgMode = 0;
                                    sizeView.setSquareBackground(bgdrawable);
                                }
                            });


                        } else if (res instanceof ColorRes) {
                            // A color choice also updates squareBgColor so the stored color and
                            // the drawable match; the label has the form "Color<int>" with no
                            // underscore.
                            int color = ((ColorRes) res).getColor();
                            backUse = "Color"+String.valueOf(color);
                            ColorDrawable cd = new ColorDrawable(color);
                            sizeView.squareBgColor = color;
                            bgMode = 0;
                            sizeView.setSquareBackground(cd);
                        }
                    }
                }
            });
        }

        FrameLayout.LayoutParams clParams = (FrameLayout.LayoutParams) bgBar
                .getLayoutParams();
        if (clParams == null) {
            clParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        clParams.gravity = Gravity.BOTTOM;

        if (toolbar.indexOfChild(bgBar) < 0) {
            toolbar.addView(bgBar, clParams);
            animateIn(bgBar, ScreenInfoUtil.dip2px(this, 90));
        }

    }


    /**
     * Empty hook called by the top back view and by the back key when no handler or panel took it.
     */
    public void onBackAction() {
    }

    @Override
    public void onCloseRequested() {
        clearAllBars();
    }

    @Override
    public void onCommonBarRequested() {
        clearAllBars();
        sizeView.setStrawable(false);
        showCommonBar();
    }

    /**
     * Only RESULT_OK results are handled for the two request codes; result code FOR_RESULT is
     * checked separately below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            sizeView.setStrawable(false);

            switch (requestCode) {
                case REQUEST_SELECT_IMAGE:
                    loadImageFromIntent(data);
                    break;
                case REQUEST_SELECT_BLUR_IMAGE:
                    // This local hides the imageUri field, so picking a blur image never changes
                    // the edited picture.
                    Uri imageUri = data.getData();
                    if (imageUri == null) {
                        if (data.getExtras() != null) {
                            // When the data Uri is null, the Uri is taken from the extras through
                            // IntentUriUtil. If that is also null, the "data" bitmap extra becomes
                            // the blur source; an older blur image is recycled first unless it is
                            // the source itself, and the break leaves the switch.
                            imageUri = IntentUriUtil.getUri(data);
                            if (imageUri == null) {
                                Bundle bundle = data.getExtras();
                                if (blurBitmap != sourceBitmap) {
                                    if (blurBitmap != null
                                            && !blurBitmap.isRecycled()) {
                                        blurBitmap.recycle();
                                        blurBitmap = null;
                                    }
                                }
                                blurBitmap = (Bitmap) bundle.get("data");
                                showBlurBar();
                                break;
                            }
                        }
                    }
                    if (imageUri != null) {
                        if (blurBitmap != null && !blurBitmap.isRecycled()) {

                            // An older blur image is recycled only when it is not the source, or
                            // when there is no source at all, so the picture being edited is never
                            // released here.
                            if (sourceBitmap != null && blurBitmap != sourceBitmap) {
                                blurBitmap.recycle();
                                blurBitmap = null;
                            }
                            if (sourceBitmap == null) {
                                blurBitmap.recycle();
                                blurBitmap = null;
                            }
                        }
                        // The picked image is loaded with a size argument of 400, which matches
                        // the 400x400 crop used for the blur.
                        blurBitmap = BitmapUtil.loadFromUri(this, imageUri, 400);
                        showBlurBar();
                    } else {
                        Toast.makeText(this, "The image does not exist!",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }

        if (resultCode == FOR_RESULT) {
            returnedFromResult = true;
        }
    }

    private String filePath;

    /**
     * Builds the views before the text stickers, because initTextStickers links to the size view's
     * sticker canvas. The picture Uri is read from the SelectPicturePath extra or else from "uri",
     * and with neither the activity finishes. Loading the picture is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.square_activity_size);
        initViews();
        initTextStickers();

        Intent intent = getIntent();

        imageUri = intent.getParcelableExtra(SelectPicturePath);

        if (imageUri == null) {
            imageUri = intent.getParcelableExtra("uri");
        }

        if (imageUri == null) {
            Toast.makeText(this, "load image failed", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Any failure in this block, including the class lookup, is ignored so setup continues;
        // only a TOP result from getAdType adjusts the margins and hands the banner container to
        // onAdContainerReady.
        try {
            Class.forName("android.os.AsyncTask");
            if (getAdType() == EADEnum.TOP) {
                adjustMargins();
                onAdContainerReady((LinearLayout)findViewById(R.id.ad_banner));
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Panels are disposed and the size view is released before the bitmaps they display are
     * recycled. When blurBitmap is the same object as sourceBitmap, it is already recycled by the
     * time it is checked and is skipped.
     */
    @Override
    protected void onDestroy() {
        clearAllBars();
        sizeView.release();
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();

        }
        sourceBitmap = null;
        if (cacheBitmap != null) {
            if (!cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
            }
            cacheBitmap = null;
        }
        if (outputBitmap != null) {
            if (!outputBitmap.isRecycled()) {
                outputBitmap.recycle();
            }
            outputBitmap = null;
        }
        if (blurBitmap != null) {
            if (!blurBitmap.isRecycled()) {
                blurBitmap.recycle();
                blurBitmap = null;
            }
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For the back key, keyHandler goes first, then any open panel is closed; only when
        // neither applies is onBackAction called and true returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sizeView.setStrawable(false);
            if (keyHandler != null && keyHandler.handleKeyDown(keyCode, event)) {
                return false;
            }

            if(barShowing){
                clearAllBars();
                return false;
            }
            onBackAction();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        sizeView.resume();
        // The flag is set before the asynchronous load starts, so a second onResume during loading
        // does not start another load. The processing dialog stays up until setSourceImage has
        // run.
        if (!imageLoaded) {
            imageLoaded = true;
            showProcessDialog();
            // Maximum load size comes from the display size config.
            int max= DisplayConfig.getInstance().getSizeConfig().getMaxLoadSize(this);

            AsyncBitmapLoader.load(this, imageUri,max, new OnBitmapLoadListener() {

                @Override
                public void onBitmapLoadFinish(Bitmap data) {
                    setSourceImage(data);
                    dismissProcessDialog();
                }
            });
        }
        // Coming back with the FOR_RESULT result code closes every panel once.
        if (returnedFromResult) {
            clearAllBars();
            returnedFromResult = false;
        }
        // With the sticker bar still open, edit mode is restored.
        if (stickerBar != null) {
            enterEditMode();
        }
        textStickerHelper.resume();

    }

    /**
     * Intent extra key for the picture Uri; onCreate also accepts "uri".
     */
    protected final static String SelectPicturePath = "SelectPicturePath";

    /**
     * Request codes for startActivityForResult; FOR_RESULT is compared against the result code,
     * not the request code.
     */
    private final static int REQUEST_SELECT_IMAGE = 1;
    private final static int REQUEST_SELECT_BLUR_IMAGE = 3;
    private final static int FOR_RESULT = 256;

    private StickerNewBarView stickerBar;
    public ISShowTextStickerView textStickerView;
    private TextStickerHelper textStickerHelper;


    /**
     * Wires the text root and text view into a TextStickerHelper. Edit start and end map to
     * enterEditMode and exitEditMode. The helper's sticker controller and the size view's sticker
     * canvas are linked both ways, so stickers are drawn on the size view and their events reach
     * the controller.
     */
    private void initTextStickers() {
        FrameLayout textRoot = (FrameLayout)findViewById(R.id.text_root);

        textStickerView = (ISShowTextStickerView) findViewById(R.id.show_text_view);
        textStickerHelper = new TextStickerHelper(textRoot, textStickerView);

        TextResourceInit.init(this);

        textStickerHelper.setOnTextEditListener(new TextStickerHelper.OnTextEditListener() {
            @Override
            public void onEditStart() {
                enterEditMode();
            }

            @Override
            public void onEditEnd() {
                exitEditMode();
            }

        });

        textStickerHelper.getStickerController().setStickerCanvasView(sizeView.getStickerCanvasView());
        sizeView.getStickerCanvasView().setStickerCallBack(textStickerHelper.getStickerController());

    }

    /**
     * Opens the sticker chooser as an overlay with the full screen height in the root layout,
     * hiding the text view and top bar while it is open. Every closing path shows them again, and
     * a second request closes the overlay.
     */
    public void showStickerBar() {

        if (stickerBar != null) {
            clearAllBars();
            textStickerView.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            return;
        }
        clearAllBars();
        barShowing = true;
        stickerBar = new StickerNewBarView(this);
        textStickerView.setVisibility(View.INVISIBLE);
        topBar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams clParams = (RelativeLayout.LayoutParams) stickerBar
                .getLayoutParams();
        int screenHeight = ScreenInfoUtil.screenHeightPx(this);
        if (clParams == null) {
            clParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        }
        stickerBar.setLayoutParams(clParams);

        rootLayout.addView(stickerBar);
        stickerBar.setOnStickerNewChooseListener(new StickerNewBarView.OnStickerNewChooseListener() {
            @Override
            public void onClose() {
                clearAllBars();
                textStickerView.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStickersChosen(List<WBRes> stickerList) {
                // An empty choice closes the chooser right away.
                if (stickerList.size() == 0)
                {
                    clearAllBars();
                    textStickerView.setVisibility(View.VISIBLE);
                    topBar.setVisibility(View.VISIBLE);
                }
                for (WBRes res : stickerList) {
                    WBImageRes imgRes = (WBImageRes) res;

                    // Each sticker image loads on its own; the first one to finish is added with
                    // an empty label and closes the chooser, and later ones are still added
                    // because textStickerView remains set.
                    imgRes.getImageBitmap(LibSquareActivity.this, new WBImageRes.OnImageLoadListener() {
                        @Override
                        public void onImageLoadFail() {
                            Toast.makeText(LibSquareActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onImageLoadFinish(Bitmap bitmap) {
                            if (textStickerView != null) {
                                ISShowTextStickerView temp= textStickerView;
                                if(temp!=null) {
                                    temp.addBitmapSticker(bitmap, "");
                                    clearAllBars();
                                    textStickerView.setVisibility(View.VISIBLE);
                                    topBar.setVisibility(View.VISIBLE);
                                }

                            }


                        }
                    });
                }
            }

        });
    }

    /**
     * Value returned by getAdType; only TOP changes behavior in onCreate.
     */
    public enum EADEnum {
        TOP, BOTTOM, NOAD
    }


    /**
     * Click listener that consumes the click and does nothing, used on the square view.
     */
    protected class NoopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }

    }


}
