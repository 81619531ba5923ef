/*
 * Builds a photo editor that places one picture inside a resizable frame (sizeView) over a
 * background, and saves the combined result with a text layer on top. The background can be a
 * blurred image, a mosaic, a color, a gradient or a tiled image. The picture URI arrives in the
 * launching Intent, and onResume loads it once. setPictureBitmap then stores it both as
 * originalBitmap and as the default blur source, blurBitmap. Bottom-bar taps go through
 * onBottomBarItemSelected to the show methods; each one calls resetPanels to remove any open
 * panel, then shrinks the picture area, refits the frame and slides its own panel in. Panel
 * callbacks and the listener interfaces write into sizeView and into shared fields such as
 * blurProgress, bgMode, scaleRatio and fitToScreen, which later layout and save steps read back.
 */
package com.miribex.instaboxsnap.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.l;

import com.miribex.instaboxsnap.widget.Topbar;
import com.miribex.instaboxsnap.widget.leak.LeakView;
import com.miribex.lib.filterbar.SquareUILidowFilterView;
import com.bramerel.suit.square.widget.filterbar.SquareUiLidowFilterManager;
import org.obvivex.lib.bitmap.AsyncBitmapLoader;
import org.obvivex.lib.bitmap.OnBitmapLoadListener;
import com.miribex.libsquare.activity.ActivityFather;
import com.miribex.libsquare.BackKeyHandler;
import com.miribex.libsquare.DisplayConfig;
import com.miribex.libsquare.fx.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.miribex.libsquare.manager.bg.ImageBackgroundRes;
import com.miribex.libsquare.manager.res.GradientRes;
import com.miribex.libsquare.view.LeakRes;
import com.miribex.libsquare.view.SizeViewRename;
import com.miribex.libsquare.widget.CommonBarView;
import com.miribex.libsquare.widget.FilterBarView;
import com.miribex.libsquare.widget.GradientBarView;
import com.miribex.libsquare.widget.LibSquareBottomBar;
import com.miribex.libsquare.widget.MosaicTask;
import com.miribex.libsquare.widget.SizeEditBarView;
import com.miribex.libsquare.widget.SquareFrameBarView;
import com.miribex.libsquare.widget.label.ISShowTextStickerView;
import com.miribex.libsquare.widget.scale.ScaleView;
import com.miribex.stylephotocollage.widget.groupbg.ViewGroupBgNew;

import java.util.HashMap;

import filterres.FilterTypeRes;
import org.obvivex.lib.bitmap.BitmapUtil;
import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.lib.io.IntentUriUtil;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.screen.ScreenUtil;
import org.obvivex.lib.text.TextStickerManager;
import org.obvivex.lib.text.util.TextFontUtil;
import colorpicker.ColorChangeListener;

public class SquarePicActivity extends ActivityFather implements Topbar.OnTopBarListener,
        CommonBarView.OnCommonClickedListener, FilterBarView.OnFilterBarViewListener,
        GradientBarView.OnGradientBgChangedListener, SizeEditBarView.OnSizeEditBarViewListener,
        SquareFrameBarView.OnSquareFrameChangedListener, ColorChangeListener {
    /**
     * Light-leak panel; it is non-null only while attached to flRoot, and resetPanels removes it
     * and clears the field.
     */
    LeakView leakView;
    /**
     * Background panel; it is non-null only while attached to flRoot, and resetPanels removes it
     * and clears the field.
     */
    ViewGroupBgNew bgView;
    /**
     * Distance in pixels (50dp, set in onCreate) that the top bar, ad banner and image container
     * slide up while a panel is open. The close paths slide them from -barOffset back to 0.
     */
    protected int barOffset;
    private View backButton;
    private TextView messageText;
    private SizeViewRename sizeView;
    private Uri imageUri;
    /**
     * Picture loaded from imageUri, recycled in onDestroy. blurBitmap often refers to this same
     * object, so every path that recycles blurBitmap first checks that the two differ.
     */
    private Bitmap originalBitmap;
    private Bitmap cachedBitmap;
    private FrameLayout toolbarFrame;
    private LibSquareBottomBar bottomBar;
    private SizeEditBarView sizeEditBar;
    private CommonBarView commonBar;
    /**
     * Created lazily in showBlurSeekBar and showMosaicSeekBar and set to null whenever removed, so
     * each showing inflates a fresh bar set to the stored progress.
     */
    private SeekBar blurSeekBar;
    private SeekBar mosaicSeekBar;
    private SquareFrameBarView frameBar;
    /**
     * Source image for the blurred background: either originalBitmap itself or an image picked
     * from the gallery in onActivityResult. applyBlurBackground falls back to originalBitmap when
     * this is null or recycled.
     */
    private Bitmap blurBitmap;
    private TextStickerManager textManager;
    private GradientBarView gradientBar;
    private SquareUILidowFilterView filterBar;
    private ScaleView scaleView;
    protected FrameLayout imageContainer;
    protected Topbar topBar;
    FrameLayout seekBarContainer;
    BackKeyHandler pendingPanel;
    public ISShowTextStickerView stickerView;
    public RelativeLayout squareRoot;
    public FrameLayout flRoot;
    View switchButton;
    LinearLayout adBanner;
    /**
     * Combined output of the last save; it is recycled before each new save and in onDestroy.
     */
    Bitmap resultBitmap = null;
    /**
     * True while a bottom-bar panel counts as open. The back key closes panels when it is set and
     * otherwise calls finishEditing.
     */
    public boolean panelOpen = false;
    /**
     * bgMode records the background kind last applied: 0 for image, color or gradient, 1 for blur,
     * 2 for mosaic. blurProgress is the blur slider value from 0 to 100 and is divided by 100
     * before use, so the default 20 gives a blur radius of 11. animDuration is the length in
     * milliseconds of every slide and translation animation.
     */
    int bgMode = 0, blurProgress = 20, animDuration = 300;
    /**
     * Blocks a second save while one is in progress; onResume clears it.
     */
    protected boolean saving = false;
    /**
     * Mosaic slider value from 0 to 10, used as the mosaic cell size; applyMosaic raises anything
     * below 2 to 2.
     */
    int mosaicProgress = 2;
    /**
     * Last intensity computed by the mosaic callback: the longer side of the source divided by 9.
     */
    private int mosaicIntensity = 0;
    /**
     * Makes onResume start the picture load only once per activity instance.
     */
    private boolean pictureLoaded = false;
    /**
     * Carries fitToScreen to the observer registered in initViews, which marks switchButton
     * selected whenever the value is false.
     */
    private l<Boolean> fitLiveData = new l<>();
    /**
     * fitToScreen is true when the frame is square, that is when scaleRatio equals 1.
     * mosaicEnabled decides whether the mosaic callback pushes an intensity. useBlurBg says the
     * background is currently a blur, which sets the starting slider value in showBgPanel.
     */
    boolean fitToScreen = true, mosaicEnabled = false, useBlurBg = true;
    /**
     * seekBarShown records whether onCommonClicked found the blur slider open, so a second tap on
     * the blur action opens the gallery instead. strawEnabled is the state flipped by
     * toggleStrawable.
     */
    private boolean seekBarShown = false, strawEnabled = false;
    /**
     * Background kind reported at save time; an empty value skips that report.
     */
    protected String bgName = "";
    /**
     * Pixel bounds the frame is fitted into. initViews replaces the 720 defaults, and each panel
     * lowers viewMaxHeight to make room for itself.
     */
    protected int viewMaxHeight = 720, viewWidth = 720;
    /**
     * Filter chosen in the filter panel; it is passed back when the panel is rebuilt, so the panel
     * reopens on the same item.
     */
    int filterIndex = 0;
    /**
     * scaleRatio is the frame's width-to-height ratio, set by the scale panel or by
     * toggleFitToScreen. zoomScale tracks the total zoom applied by the size-edit buttons, so a
     * zoom step can be undone exactly.
     */
    private float scaleRatio = 1.0f, zoomScale = 1.0f;
    /**
     * Names of the last used common action, shot, filter and frame; saveResult reports the
     * non-empty ones when saving.
     */
    private String commonName = "", shotName = "", filterName = "", frameName = "";
    /**
     * Whether sizeView currently draws a shadow; kept in step with the common bar's shadow button.
     */
    private boolean shadowOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.miribex.libcollage.R.layout.square_activity_size);
        ActivityLogger.logEvent(this, "in_activity");
        // initViews must run first: it looks up sizeView, which initTextTools and every later step
        // use.
        initViews();
        barOffset = ScreenUtil.dip2px(this, 50.0F);
        initTextTools();
        Intent intent = getIntent();
        // The picture URI may come under either of two extra keys, and the first one present wins.
        // Without a URI the activity shows a toast and finishes before any loading starts.
        imageUri = intent.getParcelableExtra("SelectPicturePath");
        if (imageUri == null) {
            imageUri = intent.getParcelableExtra("uri");
        }
        if (imageUri == null) {
            Toast.makeText(this, "load image failed", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        try {
            // Any Throwable from this class lookup or from the ad request is swallowed, so a
            // failure only leaves the banner empty. An ad is requested only when getAdPlacement
            // returns TOP.
            Class.forName("android.os.AsyncTask");
            if (getAdPlacement() == EADEnum.TOP) {
                loadAdView(adBanner);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the save guard, so returning from a save or share screen allows another save.
        saving = false;
        sizeView.resume();
        // pictureLoaded is set before the asynchronous load starts, so a second onResume during
        // loading does not start another load.
        if (!pictureLoaded) {
            pictureLoaded = true;
            showProcessDialog();
            // The load size comes from the shared display configuration. The process dialog stays
            // up until the loader calls back.
            int size = DisplayConfig.getInstance().getSizeConfig().getLoadSize(this);
            AsyncBitmapLoader.loadBitmap(this, imageUri, size, new OnBitmapLoadListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    setPictureBitmap(bitmap);
                    dismissProcessDialog();
                }
            });
        }
        if (textManager != null)
            textManager.onResume();
    }

    /**
     * Puts the loaded picture into sizeView and hides the message text. It then makes the same
     * bitmap the default blur source and draws the first blurred background at blurProgress / 100
     * (0.2 by default).
     */
    private void setPictureBitmap(Bitmap bitmap) {
        sizeView.setPictureImageBitmap(bitmap);
        sizeView.setSizeScaleEnable(true);
        messageText.setVisibility(LinearLayout.INVISIBLE);
        originalBitmap = bitmap;
        // blurBitmap points at the original object, not a copy; for this reason every recycle path
        // compares it with originalBitmap before recycling.
        blurBitmap = originalBitmap;
        pictureLoaded = true;
        applyBlurBackground(blurProgress / 100.0f);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // resetPanels runs first, so panel views release their resources while sizeView is still
        // alive.
        resetPanels();
        sizeView.release();
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }
        originalBitmap = null;
        if (cachedBitmap != null) {
            if (!cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
            }
            cachedBitmap = null;
        }
        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
            resultBitmap = null;
        }
        // blurBitmap may be the same object as originalBitmap, already recycled above; the
        // isRecycled check prevents a second recycle.
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        super.onDestroy();
    }


    /**
     * Looks up the views and wires the switch, bottom bar, top bar and back button. It then sizes
     * the frame as a square whose side is the smaller of the screen width and the available
     * height.
     */
    protected void initViews() {
        squareRoot = findViewById(com.miribex.styleinstaboxsnap.R.id.square_root);
        flRoot = findViewById(com.miribex.styleinstaboxsnap.R.id.fl_root);
        adBanner = findViewById(com.miribex.styleinstaboxsnap.R.id.ad_banner);
        switchButton = findViewById(com.miribex.styleinstaboxsnap.R.id.square_switch);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFitToScreen();
            }
        });
        toolbarFrame = findViewById(com.facebook.ads.R.id.toolbar);
        seekBarContainer = findViewById(com.miribex.styleinstaboxsnap.R.id.seekbarlayout);
        messageText = findViewById(com.miribex.styleinstaboxsnap.R.id.txtmessage);
        bottomBar = findViewById(com.miribex.libcollage.R.id.libsquare_bottom_bar);
        bottomBar.setOnBottomBarListener(new LibSquareBottomBar.BottomBarListener() {
            @Override
            public void onBottomBarItemClick(int i) {
                onBottomBarItemSelected(i);
            }
        });
        topBar = findViewById(com.miribex.libcollage.R.id.top_Bar);
        topBar.setOnTopBarListener(this);
        backButton = findViewById(org.obvivex.SysSnap.R.id.vTopBack);
        // The top back view logs a save-share event and calls finishEditing, which is empty in
        // this class.
        backButton.setOnClickListener(new SaveShareClickListener());
        imageContainer = findViewById(com.miribex.libcollage.R.id.image_container);
        sizeView = findViewById(com.miribex.libcollage.R.id.size);
        // Setting a click listener makes sizeView clickable, so taps on it are consumed instead of
        // reaching views behind it.
        sizeView.setOnClickListener(new NoOpClickListener());
        // Available height is the screen height minus 190dp, converted to pixels. For example, an
        // 800dp-tall screen at density 3 gives (800 - 190) * 3 = 1830 pixels.
        viewMaxHeight = ScreenUtil.dip2px(this, ScreenUtil.getScreenHeightDp(this) - 190);
        viewWidth = ScreenUtil.getScreenWidth(this);
        ((RelativeLayout.LayoutParams) imageContainer.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 90.0F);
        android.widget.FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
        // The frame starts square, with the smaller bound as its side; with width 1080 and height
        // 1830 it becomes 1080 by 1080.
        if (viewMaxHeight > viewWidth) {
            lp.width = viewWidth;
            lp.height = viewWidth;
        } else {
            lp.width = viewMaxHeight;
            lp.height = viewMaxHeight;
        }
        // Selects switchButton when the value is false, so the button shows when the frame is not
        // square.
        fitLiveData.a(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                switchButton.setSelected(!aBoolean.booleanValue());
            }
        });
        // Pushes the initial fitToScreen value, which is true.
        fitLiveData.b(fitToScreen);
    }

    /**
     * Sends bottom-bar indices to their panels. Most indices log the function name and turn off
     * color picking (setStrawable(false)) before the new panel replaces the current one.
     */
    protected void onBottomBarItemSelected(int index) {
        // When this stays true, the switch button is hidden after the panel opens. Frame, reset,
        // light leak, blur and unknown indices set it false, so the switch is not touched here.
        boolean shouldShowSwitch = true;
        switch (index) {
            case 1:
                ActivityLogger.logFunctionUse(this, "edit");
                this.sizeView.setStrawable(false);
                showEditPanel();
                break;
            case 2:
                ActivityLogger.logFunctionUse(this, "filter");
                this.sizeView.setStrawable(false);
                showFilterPanel();
                break;
            case 4:
                ActivityLogger.logFunctionUse(this, "new_bg");
                this.sizeView.setStrawable(false);
                showBgPanel();
                break;
            case 6:
                ActivityLogger.logFunctionUse(this, "frame");
                this.sizeView.setStrawable(false);
                toggleFrameBar();
                shouldShowSwitch = false;
                break;
            case 7:
                ActivityLogger.logFunctionUse(this, "text");
                this.sizeView.setStrawable(false);
                showTextPanel();
                break;
            case 8:
                ActivityLogger.logFunctionUse(this, "canvas");
                this.sizeView.setStrawable(false);
                showScalePanel();
                break;
            case 9:
                ActivityLogger.logFunctionUse(this, "sticker");
                this.sizeView.setStrawable(false);
                showStickerPanel();
                break;
            // Index 16 only closes panels, without logging.
            case 16:
                this.sizeView.setStrawable(false);
                resetPanelsOnly();
                shouldShowSwitch = false;
                break;
            case 17:
                showLeakPanel();
                ActivityLogger.logFunctionUse(this, "leak");
                shouldShowSwitch = false;
                break;
            // Blur entry: draws the blur at the stored strength before opening the background
            // panel. It sets useBlurBg so that panel's slider starts at blurProgress.
            case 18:
                ActivityLogger.logFunctionUse(this, "blur");
                applyBlurBackground(((float) this.blurProgress) / 100.0F);
                this.bgMode = 1;
                this.useBlurBg = true;
                showBgPanel();
                shouldShowSwitch = false;
                break;
            default:
                shouldShowSwitch = false;
                break;
        }
        if (shouldShowSwitch) {
            this.switchButton.setVisibility(View.GONE);
        }
        // Set for every index, including unknown ones, so the next back key runs resetPanels.
        this.panelOpen = true;
    }

    /**
     * Shows the size-edit bar. Like the other panel methods, it first clears existing panels and
     * raises the image container's bottom margin. It then lowers viewMaxHeight to screen height
     * minus 220dp (the base is 90dp margin and minus 190dp), refits the frame, and slides the bars
     * up by barOffset.
     */
    private void showEditPanel() {
        resetPanels();
        ((RelativeLayout.LayoutParams) imageContainer.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 120.0F);
        viewMaxHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 220.0F);
        fitPictureToView();
        animateBarsTranslation(0.0F, (float) (-barOffset));
        // The bar is normally recreated, because resetPanels sets the field to null.
        if (sizeEditBar == null) {
            sizeEditBar = new SizeEditBarView(this);
            sizeEditBar.setOnSizeEditBarViewListener(this);
        }
        squareRoot.addView(sizeEditBar);
        android.widget.RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sizeEditBar
                .getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(-1, -2);
        }
        // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM.
        lp.addRule(12);
        // Slides the bar up from 70dp below its final position over animDuration.
        slideInView(sizeEditBar, ScreenUtil.dip2px(this, 70.0F));
    }

    /**
     * Toggles the common background bar. If it, or the gradient bar that replaces it, is showing,
     * all panels close. Otherwise a new common bar is added at the bottom of toolbarFrame, with
     * the original picture as its blur preview.
     */
    private void toggleCommonBar() {
        if (commonBar != null || gradientBar != null) {
            resetPanels();
            commonBar = null;
            gradientBar = null;
            return;
        }
        resetPanels();
        if (commonBar == null) {
            commonBar = new CommonBarView(this);
            commonBar.setOnCommonClickedListener(this);
        }
        panelOpen = true;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) commonBar.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(-1, -2);
        }
        // Gravity 80 is Gravity.BOTTOM.
        lp.gravity = 80;
        // The add and slide happen only when the bar is not already a child, so a repeated call
        // does not attach it twice.
        if (toolbarFrame.indexOfChild(commonBar) < 0) {
            toolbarFrame.addView(commonBar, lp);
            slideInView(commonBar, ScreenUtil.dip2px(this, 70.0F));
        }
        // Opening the bar resets the blur source to the original picture, dropping any gallery
        // image chosen earlier.
        blurBitmap = originalBitmap;
        commonBar.setBlurImage(blurBitmap);
        commonBar.setImgAddVisible(false);
    }

    /**
     * Same toggle pattern as toggleCommonBar, for the frame bar: a call while the bar exists
     * closes all panels; otherwise a fresh bar is attached at the bottom and slid in. The top bars
     * are not translated.
     */
    private void toggleFrameBar() {
        if (frameBar != null) {
            resetPanels();
            frameBar = null;
        } else {
            resetPanels();
            if (frameBar == null) {
                frameBar = new SquareFrameBarView(this);
                frameBar.setOnSquareFrameChangedListener(this);
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frameBar.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(-1, -2);
            }
            lp.gravity = 80;
            if (toolbarFrame.indexOfChild(frameBar) < 0) {
                toolbarFrame.addView(frameBar, lp);
                slideInView(frameBar, ScreenUtil.dip2px(this, 70.0F));
            }
        }
    }


    /**
     * Opens the filter strip with a 130dp margin and screen height minus 230dp, preselecting
     * filterIndex, and slides it up from 170dp below.
     */
    private void showFilterPanel() {
        resetPanels();
        panelOpen = true;
        ((RelativeLayout.LayoutParams) imageContainer.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 130.0F);
        viewMaxHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 230.0F);
        fitPictureToView();
        animateBarsTranslation(0.0F, (float) (-barOffset));
        filterBar = new SquareUILidowFilterView(this, filterIndex);
        filterBar.setTitleVisiblie(View.VISIBLE);
        filterBar.setOnSquareUiFilterToolBarViewListener(new SquareUILidowFilterView.OnSquareUiFilterToolBarViewListener() {
            // Closing tears down the panels and slides the bars back from -barOffset to 0, the
            // reverse of the opening translation.
            @Override
            public void onClose() {
                resetPanels();
                animateBarsTranslation((float) (-barOffset), 0.0F);
            }

            @Override
            public void onFilterSelected(WBRes res, int index, int cip, String str) {
                // Stores the index so the next opening of the panel preselects it. The new manager
                // object is not stored anywhere.
                filterIndex = index;
                new SquareUiLidowFilterManager(SquarePicActivity.this, cip, str);
                // sizeView applies the filter; the completion callback is empty, so no dialog is
                // shown on this path.
                sizeView.setFilter((FilterTypeRes) res, new OnFilterFinishedListener() {
                    @Override
                    public void postFinished() {
                    }
                });
            }
        });
        squareRoot.addView(filterBar);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) filterBar.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(-1, -2);
        }
        lp.addRule(12);
        slideInView(filterBar, ScreenUtil.dip2px(this, 170.0F));
    }

    /**
     * Reports the used frame, filter, shot and background names, then builds the output bitmap at
     * the configured save size. It draws the text sticker layer stretched over that bitmap and
     * passes the result to onSaveResult.
     */
    private void saveResult() {
        // All reports share one try block, so a failing report skips the remaining reports but
        // never the save.
        try {
            if (!(this.frameName == null || this.frameName == "")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("FrameUse", this.frameName);
                com.flurry.android.b.a("share", map);
            }
            if (!(this.filterName == null || this.filterName == "")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("FilterUse", this.filterName);
                com.flurry.android.b.a("share", map);
            }
            if (!(this.shotName == null || this.shotName == "")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("ShotUse", this.shotName);
                com.flurry.android.b.a("share", map);
            }
            if (!TextUtils.isEmpty(this.bgName)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("BgUse", this.bgName);
                com.flurry.android.b.a("Square", map);
            }
        } catch (Exception e) {
        }
        // Taps that arrive while a save is in progress are ignored until onResume clears the flag.
        if (!this.saving) {
            this.saving = true;
            int saveSize = DisplayConfig.getInstance().getSizeConfig().getSaveSize();
            // The previous result is recycled first, so two full-size results are never held at
            // once.
            if (this.resultBitmap != null) {
                if (!this.resultBitmap.isRecycled()) {
                    this.resultBitmap.recycle();
                }
                this.resultBitmap = null;
            }
            try {
                this.resultBitmap = this.sizeView.createSaveBitmap(saveSize);
                Canvas canvas = new Canvas(this.resultBitmap);
                // Draw-filter flags 3 combine anti-aliasing and bitmap filtering, which smooths
                // the scaled text layer.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                Bitmap textBitmap = this.textManager.getResultBitmap();
                if (textBitmap != null) {
                    // The text layer's full rectangle is mapped onto the whole result, whatever
                    // their sizes. The layer bitmap is then recycled.
                    canvas.drawBitmap(textBitmap, new Rect(0, 0, textBitmap.getWidth(), textBitmap
                            .getHeight()), new RectF(0.0f, 0.0f, (float) this.resultBitmap.getWidth(),
                            (float) this.resultBitmap.getHeight()), null);
                    if (!textBitmap.isRecycled()) {
                        textBitmap.recycle();
                    }
                }
            } catch (Exception | OutOfMemoryError e2) {
                if (this.resultBitmap != null && !this.resultBitmap.isRecycled()) {
                    this.resultBitmap.recycle();
                }
                this.resultBitmap = null;
                System.gc();
                saveSize = (DisplayConfig.getInstance().getSizeConfig().getSaveSize() * 9) / 10;
                try {
                    this.resultBitmap = this.sizeView.createSaveBitmap(saveSize);
                } catch (OutOfMemoryError e3) {
                    System.gc();
                    saveSize = DisplayConfig.getInstance().getSizeConfig().getSaveSize() * 9 / 10 * 9 / 10;
                    try {
                        this.resultBitmap = this.sizeView.createSaveBitmap(saveSize);
                    } catch (OutOfMemoryError e4) {
                        // If the third size also fails, the dialog is dismissed, resultBitmap
                        // stays null, and onSaveResult receives null.
                        dismissProcessDialog();
                    }
                }
                // A retry draws the text layer through drawTextLayer, the same steps as the first
                // attempt.
                if (this.resultBitmap != null) {
                    drawTextLayer(this.resultBitmap);
                }
            }
            onSaveResult(this.resultBitmap);
        }
    }

    /**
     * Draws the text sticker layer over result, scaled to the full size of result with
     * anti-aliased filtering, then recycles the layer bitmap.
     */
    private void drawTextLayer(Bitmap result) {
        Canvas canvas = new Canvas(result);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        Bitmap textBitmap = this.textManager.getResultBitmap();
        if (textBitmap != null) {
            canvas.drawBitmap(textBitmap, new Rect(0, 0, textBitmap.getWidth(), textBitmap.getHeight()),
                    new RectF(0.0f, 0.0f, (float) result.getWidth(), (float) result.getHeight()), null);
            if (!textBitmap.isRecycled()) {
                textBitmap.recycle();
            }
        }
    }

    /**
     * Receives the combined bitmap, or null when every save size failed; empty in this class.
     */
    public void onSaveResult(Bitmap bm) {
    }

    /**
     * Called by the back key when no panel is open, and by the top back view; empty in this class.
     */
    public void finishEditing() {
    }

    /**
     * Called for bottom-bar index 9; empty in this class.
     */
    public void onStickerClick() {
    }

    /**
     * Closes all panels and slides the bars back down.
     */
    @Override
    public void onBarClose() {
        resetPanels();
        animateBarsTranslation((float) (-barOffset), 0.0F);
    }

    /**
     * Toggles the common bar. wasShown is read before resetPanels clears both bar fields, so when
     * toggleCommonBar runs it finds them null and opens the bar.
     */
    @Override
    public void onCommonBarShow() {
        boolean wasShown = commonBar != null || gradientBar != null;
        resetPanels();
        this.sizeView.setStrawable(false);
        if (wasShown) {
            return;
        }
        toggleCommonBar();
    }

    /**
     * Builds a mosaic background from source. It scales the source to a square just above 400
     * pixels whose side is a multiple of the cell size, and runs MosaicTask on it. The callback
     * sets the result as the background and, when mosaic is enabled, sets the intensity.
     */
    public void applyMosaic(int size, final Bitmap source, boolean enable, final boolean animate) {
        this.mosaicEnabled = enable;
        // Cell sizes below 2 are raised to 2, which also keeps the modulo below from dividing by
        // zero when the slider is at 0.
        if (size < 2) {
            size = 2;
        }
        // round the scaled size to a multiple of the mosaic cell size
        int scaledSize = size + 400 - 400 % size;
        // Examples: size 3 gives 3 + 400 - 1 = 402 = 134 * 3; size 2 also gives 402; size 400
        // gives 800. So the side is the smallest multiple of size above 400.
        Bitmap small = BitmapUtil.scaleBitmap(source, scaledSize, scaledSize);
        // If scaling fails, a 200 by 200 copy is tried, which is not rounded to the cell size. If
        // that also fails, the method logs and returns without changing the background.
        if (small == null || small.isRecycled()) {
            try {
                int remainder = 200 % size;
                small = BitmapUtil.scaleBitmap(source, 200, 200);
                if (small == null || small.isRecycled()) {
                    Log.i("SquareMaker", "blurBitmap is null or isRecycled");
                    return;
                }
            } catch (Exception e) {
            }
        }
        MosaicTask.run(small, size, new MosaicTask.OnMosaicListener() {
            @Override
            public void onMosaicFinished(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
                    d.setDither(true);
                    // Intensity is the longer side of the unscaled source divided by 9; a 1080 by
                    // 720 source gives 120. It is stored even when mosaic is disabled.
                    int intensity = (source.getWidth() > source.getHeight() ? source.getWidth() : source.getHeight()) / 9;
                    mosaicIntensity = intensity;
                    sizeView.setSquareBackground(d);
                    // The background is replaced either way; only the intensity depends on
                    // mosaicEnabled. animate selects the overload that is called with true.
                    if (mosaicEnabled) {
                        if (!animate) {
                            sizeView.setMosaicIntensity(intensity);
                        } else {
                            sizeView.setMosaicIntensity(intensity, true);
                        }
                    }
                }
            }

            @Override
            public void onMosaicFailed(String message) {
            }
        }, true);
    }

    /**
     * Adds the mosaic slider (0 to 10, starting at mosaicProgress) to seekBarContainer if it is
     * absent, and immediately applies the mosaic at that value.
     */
    private void showMosaicSeekBar() {
        ViewGroup.LayoutParams lp;
        if (this.mosaicSeekBar == null) {
            this.mosaicSeekBar = (SeekBar) LayoutInflater.from(this).inflate(com.miribex.styleinstaboxsnap.R.layout.xml_seekbar_layout, null).findViewById(com.miribex.styleinstaboxsnap.R.id.seekbar);
            this.mosaicSeekBar.setMax(10);
            this.mosaicSeekBar.setProgress(this.mosaicProgress);
            this.mosaicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // The mosaic is rebuilt only when the thumb is released, not on each progress
                // step. Each rebuild rescales the original picture and applies the mosaic again.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    SquarePicActivity.this.mosaicProgress = seekBar.getProgress();
                    applyMosaic(mosaicProgress, originalBitmap, true, false);
                    bgMode = 2;
                }
            });
        }
        lp = this.mosaicSeekBar.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(-1, -2);
        }
        if (this.seekBarContainer.indexOfChild(this.mosaicSeekBar) < 0) {
            this.seekBarContainer.addView(this.mosaicSeekBar, lp);
        }
        applyMosaic(this.mosaicProgress, originalBitmap, true, false);
        this.bgMode = 2;
    }

    /**
     * Shows the blur slider (0 to 100) in seekBarContainer and refreshes the common bar's preview
     * with blurBitmap. It then redraws the blur at blurProgress.
     */
    private void showBlurSeekBar() {
        if (!(this.blurBitmap == null || this.commonBar == null)) {
            commonBar.setBlurImage(blurBitmap);
        }
        if (this.blurSeekBar == null) {
            this.blurSeekBar = (SeekBar) LayoutInflater.from(this).inflate(com.miribex.styleinstaboxsnap.R.layout.xml_seekbar_layout, null).findViewById(com.miribex.styleinstaboxsnap.R.id.seekbar);
            this.blurSeekBar.setMax(100);
            this.blurSeekBar.setProgress(this.blurProgress);
            this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While dragging, only the zero position is applied at once, giving the
                    // unblurred picture; other values wait for onStopTrackingTouch. bgMode is set
                    // on every step.
                    float amplitude = ((float) seekBar.getProgress()) / 100.0f;
                    if (((double) amplitude) == 0.0d) {
                        applyBlurBackground(amplitude);
                    }
                    bgMode = 1;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // blurProgress is stored only on release, so the next slider created starts
                    // from the last released value.
                    blurProgress = seekBar.getProgress();
                    float amplitude = ((float) seekBar.getProgress()) / 100.0f;
                    applyBlurBackground(amplitude);
                    bgMode = 1;
                }
            });
        }
        ViewGroup.LayoutParams lp = this.blurSeekBar.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(-1, -2);
        }
        // When the slider is newly added, the common bar's add-image view is made visible;
        // onCommonClicked hides it again when the slider is removed.
        if (this.seekBarContainer.indexOfChild(this.blurSeekBar) < 0) {
            this.seekBarContainer.addView(this.blurSeekBar, lp);
            if (this.commonBar != null) {
                this.commonBar.setImgAddVisible(true);
            }
        }
        applyBlurBackground(((float) this.blurProgress) / 100.0f);
        this.bgMode = 1;
    }

    /**
     * Handles size-edit actions. 1 and 2 zoom in and out in 10% steps, and 3 and 4 rotate by plus
     * or minus 90 degrees. 5 and 6 call setSizeReversal with 180 or 0, and 7 calls setOrignial.
     */
    @Override
    public void onSizeEditClicked(int action) {
        switch (action) {
            case 1:
                // Zooming in from 1 or above multiplies by 1.1. Below 0.95 it instead divides by
                // 0.9, undoing one earlier zoom-out: from 0.9 it zooms by 1.1111112 (1/0.9) and
                // zoomScale returns to 1.0. Values from 0.95 up to just under 1 do nothing.
                if (this.zoomScale >= 1.0f) {
                    this.sizeView.zoom(1.1f);
                    this.zoomScale *= 1.1f;
                    return;
                } else if (this.zoomScale < 0.95f) {
                    this.sizeView.zoom(1.1111112f);
                    this.zoomScale = (this.zoomScale * 1.0f) / 0.9f;
                    return;
                } else {
                    return;
                }
            case 2:
                // Mirror of zoom-in. At 1 or below it multiplies by 0.9. Above 1.05 it divides by
                // 1.1 (zoom 0.9090909), so 1.1 returns to 1.0. Between 1 and 1.05 nothing happens.
                if (this.zoomScale <= 1.0f) {
                    this.sizeView.zoom(0.9f);
                    this.zoomScale *= 0.9f;
                    return;
                } else if (this.zoomScale > 1.05f) {
                    this.sizeView.zoom(0.9090909f);
                    this.zoomScale = (this.zoomScale * 1.0f) / 1.1f;
                    return;
                } else {
                    return;
                }
            case 3:
                this.sizeView.setSizeRotation(90.0f);
                return;
            case 4:
                this.sizeView.setSizeRotation(-90.0f);
                return;
            case 5:
                this.sizeView.setSizeReversal(180.0f);
                return;
            case 6:
                this.sizeView.setSizeReversal(0.0f);
                return;
            case 7:
                this.sizeView.setOrignial();
                return;
            default:
                return;
        }
    }

    /**
     * Empty in this class, so the ad request in onCreate loads nothing.
     */
    @Override
    protected void loadAdView(ViewGroup adContainer) {
    }

    /**
     * Handles common-bar actions. Any open blur or mosaic slider is removed first. seekBarShown
     * records whether the blur slider was open, so action 2 alternates between showing the slider
     * and opening the gallery.
     */
    @Override
    public void onCommonClicked(int action) {
        if (this.blurSeekBar != null) {
            this.seekBarShown = true;
            this.blurSeekBar.destroyDrawingCache();
            this.seekBarContainer.removeView(this.blurSeekBar);
            if (this.commonBar != null) {
                this.commonBar.setImgAddVisible(false);
            }
            this.blurSeekBar = null;
        } else {
            this.seekBarShown = false;
        }
        if (this.mosaicSeekBar != null) {
            this.mosaicSeekBar.destroyDrawingCache();
            this.seekBarContainer.removeView(this.mosaicSeekBar);
            if (this.commonBar != null) {
                this.commonBar.setImgAddVisible(false);
            }
            this.mosaicSeekBar = null;
        }
        // The recorded name holds the raw action number, for example Common_4 for the shadow
        // toggle.
        this.commonName = "Common_" + String.valueOf(action);
        // Action 0 restores a plain white background, with no shadow and zero mosaic intensity,
        // and updates the shadow button.
        if (action == 0) {
            sizeView.setStrawable(false);
            sizeView.setShadow(0);
            sizeView.setMosaicIntensity(0);
            shadowOn = false;
            ColorDrawable d = new ColorDrawable(Color.WHITE);
            sizeView.backgroundColor = Color.WHITE;
            sizeView.setSquareBackground(d);
            if (commonBar != null) {
                commonBar.setShadowSelected(shadowOn);
            }
        }
        if (action == 1) {
            toggleStrawable();
        } else if (action == 2) {
            sizeView.setStrawable(false);
            // The first tap shows the blur slider. A tap while the slider was showing (it has
            // already been removed above) starts the image picker with request code 3, which
            // onActivityResult handles.
            if (this.blurBitmap == null || !this.seekBarShown) {
                showBlurSeekBar();
            } else {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 3);
            }
        } else if (action == 3) {
            sizeView.setStrawable(false);
            FrameLayout.LayoutParams lp;
            // Tapping gradient while the gradient bar exists closes all panels. Otherwise a new
            // gradient bar replaces the common bar, the bottom bar stays in its COMMON state, and
            // the bar is attached without a slide.
            if (this.gradientBar != null) {
                resetPanels();
                this.gradientBar = null;
                return;
            }
            resetPanels();
            if (this.gradientBar == null) {
                this.gradientBar = new GradientBarView(this, null);
                this.gradientBar.setOnGradientBgChangedListener(this);
            }
            this.panelOpen = true;
            this.bottomBar.currentState = LibSquareBottomBar.BottomBarState.COMMON;
            lp = (FrameLayout.LayoutParams) this.gradientBar.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(-1, -2);
            }
            lp.gravity = 80;
            if (this.toolbarFrame.indexOfChild(this.gradientBar) < 0) {
                this.toolbarFrame.addView(this.gradientBar, lp);
            }
        } else if (action == 4) {
            sizeView.setStrawable(false);
            mosaicEnabled = false;
            // Toggles a shadow of strength 15 and copies the state to the common bar's button.
            // mosaicEnabled is cleared, so a later mosaic callback does not set an intensity.
            if (shadowOn) {
                sizeView.setShadow(0);
                shadowOn = false;
            } else {
                sizeView.setShadow(15);
                shadowOn = true;
            }
            if (commonBar != null) {
                commonBar.setShadowSelected(shadowOn);
            }
        } else if (action == 5) {
            sizeView.setStrawable(false);
            this.sizeView.toggleDisplayType();
            // The fill button is selected when, after toggling, the display type is anything other
            // than FIT_TO_SCREEN.
            if (this.sizeView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
                if (this.commonBar != null) {
                    this.commonBar.setFillSelected(false);
                }
            } else if (this.commonBar != null) {
                this.commonBar.setFillSelected(true);
            }
        } else if (action == 6) {
            // Mosaic starts at cell size 2, then showMosaicSeekBar applies it again at
            // mosaicProgress. The shadow is turned off, and the intensity last stored by the
            // mosaic callback is applied.
            applyMosaic(2, originalBitmap, true, false);
            sizeView.setStrawable(false);
            showMosaicSeekBar();
            sizeView.setMosaicIntensity(this.mosaicIntensity);
            sizeView.setShadow(0);
            shadowOn = false;
            if (commonBar != null) {
                commonBar.setShadowSelected(shadowOn);
            }
        }
    }

    /**
     * Resizes sizeView to the largest rectangle of aspect scaleRatio that fits inside viewWidth by
     * viewMaxHeight, animating from its current size, and publishes whether the frame is square.
     */
    protected void fitPictureToView() {
        float ratio = ((float) this.viewWidth) / ((float) this.viewMaxHeight);
        this.fitToScreen = ((double) this.scaleRatio) == 1.0d;
        this.fitLiveData.b(Boolean.valueOf(this.fitToScreen));
        int w, h;
        // If the frame ratio is above the box ratio, width is the limit; otherwise height is.
        // Example: a 1080 by 1500 box has ratio 0.72; scaleRatio 1 gives 1080 by 1080, and
        // scaleRatio 0.5 gives 750 by 1500.
        if (this.scaleRatio > ratio) {
            w = this.viewWidth;
            h = (int) (((float) w) / this.scaleRatio);
        } else {
            h = this.viewMaxHeight;
            w = (int) (((float) h) * this.scaleRatio);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
        // Which side is animated follows the picture's orientation: width for a landscape picture,
        // height otherwise. With no usable picture the ratio is taken as 1, so height is animated.
        animateSize(lp.width, lp.height, w, h, ((originalBitmap == null || originalBitmap.isRecycled()) ? 1.0f : ((float) originalBitmap.getWidth()) / ((float) originalBitmap.getHeight())) > 1.0f);
        sizeView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
    }

    /**
     * Animates translationY of the top bar, ad banner and image container together from i to j.
     * Opening panels pass 0 to -barOffset, and closing paths pass the reverse.
     */
    protected void animateBarsTranslation(float i, float j) {
        for (View target : new View[]{this.topBar, this.adBanner, this.imageContainer}) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(target, "translationY", new float[]{i, j});
            animation.setDuration((long) this.animDuration).setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }
    }

    /**
     * Closes every panel. It restores the base 90dp margin and screen height minus 190dp, refits
     * the frame, shows the switch and leaves text edit mode. It then detaches each panel view and
     * sets its field to null, so the next show call builds a new one. It does not move the bars;
     * callers slide them back themselves.
     */
    protected void resetPanels() {
        ((RelativeLayout.LayoutParams) imageContainer.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 90.0F);
        viewMaxHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 190.0F);
        fitPictureToView();
        switchButton.setVisibility(View.VISIBLE);
        this.exitTextEditMode();
        messageText.setVisibility(LinearLayout.INVISIBLE);
        if (sizeEditBar != null) {
            squareRoot.removeView(sizeEditBar);
            sizeEditBar = null;
        }
        if (commonBar != null) {
            toolbarFrame.removeView(commonBar);
            commonBar = null;
        }
        if (filterBar != null) {
            squareRoot.removeView(filterBar);
            filterBar.release();
            filterBar = null;
        }
        if (this.leakView != null) {
            flRoot.removeView(this.leakView);
            leakView = null;
        }
        if (frameBar != null) {
            frameBar.release();
            toolbarFrame.removeView(frameBar);
            frameBar = null;
        }
        if (bgView != null) {
            flRoot.removeView(bgView);
            bgView = null;
        }
        if (blurSeekBar != null) {
            blurSeekBar.destroyDrawingCache();
            toolbarFrame.removeView(blurSeekBar);
            blurSeekBar = null;
        }
        if (mosaicSeekBar != null) {
            mosaicSeekBar.destroyDrawingCache();
            toolbarFrame.removeView(mosaicSeekBar);
            mosaicSeekBar = null;
        }
        if (gradientBar != null) {
            gradientBar.release();
            toolbarFrame.removeView(gradientBar);
            gradientBar = null;
        }
        if (scaleView != null) {
            squareRoot.removeView(scaleView);
            scaleView = null;
        }
        // Clears seekBarContainer, where showBlurSeekBar and showMosaicSeekBar add their sliders.
        seekBarContainer.removeAllViews();
        panelOpen = false;
        pendingPanel = null;
        seekBarShown = false;
    }

    private void resetPanelsOnly() {
        resetPanels();
    }

    /**
     * Opens the light-leak panel (120dp margin, screen height minus 220dp) in flRoot. The panel
     * has a fixed height of 165dp and slides up by that same height.
     */
    public void showLeakPanel() {
        resetPanels();
        ((RelativeLayout.LayoutParams) imageContainer.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 120.0F);
        viewMaxHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 220.0F);
        fitPictureToView();
        animateBarsTranslation(0.0F, (float) (-barOffset));
        this.leakView = new LeakView(this);
        this.leakView.setOnLeakItemClick(new LeakView.OnLeakItemClickListener() {
            @Override
            public void onClose() {
                resetPanels();
                animateBarsTranslation((float) (-barOffset), 0.0F);
            }

            @Override
            public void onLeakSelected(LeakRes res) {
                // Each newly selected leak starts unrotated at full strength 100 before sizeView
                // applies it.
                res.setRotation(0.0f);
                res.setStrength(100);
                sizeView.setLeak(res, new OnFilterFinishedListener() {
                    @Override
                    public void postFinished() {
                    }
                });
            }

            @Override
            public void onStrengthChanged(int value) {
                // Strength and rotation changes go straight to sizeView; their completion
                // callbacks are empty.
                sizeView.setLeakStrength(value, new OnFilterFinishedListener() {
                    @Override
                    public void postFinished() {
                    }
                });
            }

            @Override
            public void onRotateChanged(float value) {
                sizeView.setLeakRorate(value, new OnFilterFinishedListener() {
                    @Override
                    public void postFinished() {
                    }
                });
            }
        });
        flRoot.addView(this.leakView);
        int height = ScreenUtil.dip2px(this, 165.0F);
        android.widget.FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) leakView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(-1, height);
        }
        // The height is set even when layout params already exist. Gravity 80 is Gravity.BOTTOM.
        lp.height = height;
        lp.gravity = 80;
        leakView.setLayoutParams(lp);
        slideInView(this.leakView, height);
    }

    /**
     * Plays a view animation that moves view from length pixels below its place up to it, over
     * animDuration. Only the drawing moves, not the layout.
     */
    protected void slideInView(View view, int length) {
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, (float) length, 0.0f);
        animation.setDuration((long) this.animDuration);
        view.startAnimation(animation);
    }

    /**
     * Opens the background panel (160dp margin, screen height minus 260dp) in flRoot. Its slider
     * starts at blurProgress when the background is a blur and at 0 otherwise. Its callbacks apply
     * blur, image, color or gradient backgrounds to sizeView and record bgMode and bgName.
     */
    public void showBgPanel() {
        resetPanels();
        ((RelativeLayout.LayoutParams) imageContainer.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 160.0F);
        viewMaxHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 260.0F);
        fitPictureToView();
        animateBarsTranslation(0.0F, (float) (-barOffset));
        this.bgView = new ViewGroupBgNew(this);
        this.bgView.setSeekBarProgress(this.useBlurBg ? this.blurProgress : 0);
        this.bgView.setOnViewBgItemChangeListener(new ViewGroupBgNew.OnViewBgItemChangeListener() {
            @Override
            public void onGroupReselected() {
                if (sizeView != null) {
                    // Posted to sizeView's message queue, so the overlay change runs on a later
                    // pass of the main thread.
                    sizeView.post(new Runnable() {
                        @Override
                        public void run() {
                            hideDownloadAnim();
                        }
                    });
                }
            }

            @Override
            public void onBackClick() {
                if (sizeView != null) {
                    sizeView.post(new Runnable() {
                        @Override
                        public void run() {
                            showDownloadAnim();
                        }
                    });
                }
            }

            @Override
            public void onSureClick() {
                resetPanels();
                animateBarsTranslation((float) (-barOffset), 0.0F);
            }

            @Override
            public void onColorTabSelected() {
                // Opens the gallery with request code 3, the same path as the common bar's second
                // blur tap, and names the background select. Launch failures are ignored.
                try {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, 3);
                    bgName = "select";
                } catch (Exception e) {
                }
            }

            @Override
            public void onSeekChanged(int i) {
                // Sets and applies the blur strength on the current blur source. It falls back to
                // the original picture only if the source is missing or recycled.
                blurProgress = i;
                float p = ((float) blurProgress) / 100.0f;
                if (blurBitmap == null || blurBitmap.isRecycled()) {
                    blurBitmap = originalBitmap;
                }
                applyBlurBackground(p);
                bgMode = 1;
                useBlurBg = true;
            }

            @Override
            public void onProgressChanged2(int i) {
                // Unlike onSeekChanged, this always blurs the original picture: a different live
                // source is replaced here, and a missing or recycled one is replaced inside
                // applyBlurBackground. It also names the background blur.
                blurProgress = i;
                float p = ((float) blurProgress) / 100.0f;
                if (!(blurBitmap == null || blurBitmap.isRecycled() || blurBitmap == originalBitmap)) {
                    blurBitmap = originalBitmap;
                }
                applyBlurBackground(p);
                bgMode = 1;
                useBlurBg = true;
                bgName = "blur";
            }

            @Override
            public void onRotationChanged(float rotation) {
                // Applies the hue value and redraws the background.
                sizeView.setHueValue(rotation);
                sizeView.refreshBackground();
            }

            @Override
            public void onImageSelected(WBRes res, String resName) {
                WBRes res2 = res;
                // Only a non-null resource changes anything. Any selection turns useBlurBg off, so
                // the panel's slider reopens at 0.
                if (res2 != null) {
                    commonName = resName;
                    useBlurBg = false;
                    if (res2 instanceof ImageBackgroundRes) {
                        bgName = "bg_" + resName;
                        sizeView.setHueValue(0.0f);
                        WBImageRes mNowSelectedImageRes = (WBImageRes) res2;
                        // copy the selected resource into a fresh background resource
                        final ImageBackgroundRes mNowSelectedImageRes2 = new ImageBackgroundRes();
                        mNowSelectedImageRes2.setContext(SquarePicActivity.this);
                        mNowSelectedImageRes2.setImageFileName(mNowSelectedImageRes.getImageFileName());
                        // Location and fit types are copied only for the listed values; other
                        // values keep the new resource's defaults.
                        if (mNowSelectedImageRes.getImageType() == WBRes.LocationType.ASSERT) {
                            mNowSelectedImageRes2.setImageType(WBRes.LocationType.ASSERT);
                        } else if (mNowSelectedImageRes.getImageType() == WBRes.LocationType.CACHE) {
                            mNowSelectedImageRes2.setImageType(WBRes.LocationType.CACHE);
                        } else if (mNowSelectedImageRes.getImageType() == WBRes.LocationType.ONLINE) {
                            mNowSelectedImageRes2.setImageType(WBRes.LocationType.ONLINE);
                        }
                        if (mNowSelectedImageRes.getFitType() == WBImageRes.FitType.TITLE) {
                            mNowSelectedImageRes2.setScaleType(WBImageRes.FitType.TITLE);
                        } else if (mNowSelectedImageRes.getFitType() == WBImageRes.FitType.SCALE) {
                            mNowSelectedImageRes2.setScaleType(WBImageRes.FitType.SCALE);
                        }

                        // ONLINE images are decoded synchronously from their file name; other
                        // types load through the callback of getImageBitmap. The TITLE fit repeats
                        // the image in both directions.
                        if (mNowSelectedImageRes2.getImageType() == WBRes.LocationType.ONLINE) {
                            Bitmap mBitmap = BitmapFactory.decodeFile(mNowSelectedImageRes2.getImageFileName());
                            if (!(mBitmap == null || mBitmap.isRecycled())) {
                                BitmapDrawable bd = new BitmapDrawable(getResources(), mBitmap);
                                if (mNowSelectedImageRes2.getFitType() == WBImageRes.FitType.TITLE) {
                                    bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                }
                                bd.setDither(true);
                                bgMode = 0;
                                sizeView.setSquareBackground(bd);
                            }
                        } else {
                            mNowSelectedImageRes2.getImageBitmap(SquarePicActivity.this, new WBImageRes.OnImageLoadListener() {
                                @Override
                                public void onImageLoadFailed() {
                                }

                                @Override
                                public void onImageLoaded(Bitmap bitmap) {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                                        if (mNowSelectedImageRes2.getFitType() == WBImageRes.FitType.TITLE) {
                                            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                        }
                                        bd.setDither(true);
                                        bgMode = 0;
                                        sizeView.setSquareBackground(bd);
                                    }
                                }
                            });
                        }
                    } else if (res2 instanceof ColorRes) {
                        // A color also sets sizeView.backgroundColor, as common action 0 does for
                        // white.
                        int color = ((ColorRes) res2).getColor();
                        ColorDrawable d = new ColorDrawable(color);
                        sizeView.backgroundColor = color;
                        bgMode = 0;
                        sizeView.setSquareBackground(d);
                        bgName = "color";
                    } else if (res2 instanceof GradientRes) {
                        // A gradient is set and then refreshBackground is called.
                        GradientDrawable grd = ((GradientRes) res2).getGradientDrawable();
                        sizeView.setSquareBackground(grd);
                        bgMode = 0;
                        sizeView.refreshBackground();
                        bgName = "gradient";
                    }
                }
            }
        });
        flRoot.addView(bgView);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bgView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(-1, -2);
        }
        lp.gravity = 80;
        slideInView(bgView, ScreenUtil.dip2px(this, 210.0F));
    }

    /**
     * Shows the download overlay and loads the cut_gif_recognize drawable into its hint image
     * through the chained image-loading call. hideDownloadAnim hides the overlay and clears that
     * image.
     */
    protected void showDownloadAnim() {
        findViewById(com.miribex.styleinstaboxsnap.R.id.download_anim).setVisibility(View.VISIBLE);
        ImageView iv = (ImageView) findViewById(com.miribex.styleinstaboxsnap.R.id.load_p_hint_image);
        com.bumptech.glide.b_2.a(this).g().a(Integer.valueOf(com.miribex.styleinstaboxsnap.R.drawable.cut_gif_recognize)).a(iv);
    }

    protected void hideDownloadAnim() {
        findViewById(com.miribex.styleinstaboxsnap.R.id.download_anim).setVisibility(View.GONE);
        ((ImageView) findViewById(com.miribex.styleinstaboxsnap.R.id.load_p_hint_image)).setImageDrawable(null);
    }

    /**
     * Applies a hue rotation to the background and redraws it, the same steps as the background
     * panel's hue callback.
     */
    @Override
    public void onRotationChanged(float rotation) {
        this.sizeView.setHueValue(rotation);
        this.sizeView.refreshBackground();
    }

    /**
     * Records the frame name for the save report and applies the border. The process dialog stays
     * up until sizeView calls back.
     */
    @Override
    public void onFrameSelected(WBRes res) {
        showProcessDialog();
        this.frameName = "Frame_" + res.getName();
        this.sizeView.setBorder(res, new OnFilterFinishedListener() {
            @Override
            public void postFinished() {
                dismissProcessDialog();
            }
        });
    }

    /**
     * Records the filter name for the save report and applies the filter. The process dialog stays
     * up until sizeView calls back.
     */
    @Override
    public void onFilterChanged(WBRes res, String resName, int position, int attachedPosition) {
        WBRes wBRes = res;
        showProcessDialog();
        this.filterName = "Filter_" + wBRes.getName();
        this.sizeView.setFilter(wBRes, new OnFilterFinishedListener() {
            @Override
            public void postFinished() {
                dismissProcessDialog();
            }
        });
    }

    /**
     * Draws the blurred background. It scales blurBitmap (or originalBitmap when that is missing)
     * to 400 by 400, falling back to 200 by 200. It blurs the copy with radius 55 times progress
     * and sets it as the background. Color picking is turned off first.
     */
    private void applyBlurBackground(float progress) {
        this.sizeView.setStrawable(false);
        if (this.blurBitmap == null || this.blurBitmap.isRecycled()) {
            this.blurBitmap = this.originalBitmap;
        }
        Bitmap temp = BitmapUtil.scaleBitmap(this.blurBitmap, 400, 400);
        if (temp == null || temp.isRecycled()) {
            try {
                temp = BitmapUtil.scaleBitmap(this.blurBitmap, 200, 200);
            } catch (Exception e) {
            }
        }
        // Progress 0 skips blurring, leaving the scaled picture sharp; 0.2 gives radius 11 and 1.0
        // gives 55. If the blur throws, the unblurred scaled copy is kept.
        if (((double) progress) != 0.0d && temp != null && !temp.isRecycled()) {
            int blurRadius = (int) (55.0f * progress);
            try {
                temp = FastBlurFilter.blur(temp, blurRadius, true);
            } catch (Exception e) {
            }
        }
        // If both scalings failed, the background is left unchanged.
        if (temp != null && !temp.isRecycled()) {
            BitmapDrawable d = new BitmapDrawable(getResources(), temp);
            d.setDither(true);
            this.sizeView.setSquareBackground(d);
        }
    }

    /**
     * Top-bar item 3 saves; other items only turn off color picking.
     */
    @Override
    public void onTopBarItemClick(int align) {
        this.sizeView.setStrawable(false);
        if (align == 3) {
            ActivityLogger.logEvent(this, "in_activity_save_share");
            saveResult();
        }
    }

    /**
     * Applies a gradient from the gradient bar and redraws it. res is cast to GradientRes, so any
     * other resource type throws ClassCastException.
     */
    @Override
    public void onGradientBgChanged(WBRes res) {
        GradientDrawable grd = ((GradientRes) res).getGradientDrawable();
        this.sizeView.setSquareBackground(grd);
        this.bgMode = 0;
        this.sizeView.refreshBackground();
    }

    /**
     * Selecting a gradient also resets the hue to 0 before applying it, but does not call
     * refreshBackground.
     */
    @Override
    public void onGradientBgSelected(WBRes res) {
        this.sizeView.setHueValue(0.0f);
        GradientDrawable grd = ((GradientRes) res).getGradientDrawable();
        this.bgMode = 0;
        this.sizeView.setSquareBackground(grd);
    }

    /**
     * Sets a plain color background. Unlike the background panel's color path, it leaves
     * sizeView.backgroundColor and bgMode unchanged.
     */
    @Override
    public void onColorChanged(int color) {
        ColorDrawable bg = new ColorDrawable(color);
        this.sizeView.setSquareBackground(bg);
    }

    /**
     * Handles the gallery result for request code 3; result code -1 is RESULT_OK. The chosen image
     * becomes the blur source, loaded at 400 pixels, and the blur is redrawn at blurProgress.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            this.sizeView.setStrawable(false);
        }
        if (requestCode == 3 && resultCode == -1) {
            Uri uri = data.getData();
            // When the result has no data URI, IntentUriUtil tries the extras. If that also fails,
            // the bitmap in the data extra is used directly as the source.
            if (uri == null && data.getExtras() != null) {
                uri = IntentUriUtil.getUri(data);
                if (uri == null) {
                    Bundle extras = data.getExtras();
                    // The old source is recycled only when it is not originalBitmap; recycling the
                    // shared original would destroy the edited picture.
                    if (!(this.blurBitmap == this.originalBitmap || this.blurBitmap == null || this.blurBitmap.isRecycled())) {
                        this.blurBitmap.recycle();
                        this.blurBitmap = null;
                    }
                    this.blurBitmap = (Bitmap) extras.get("data");
                    applyBlurBackground(((float) this.blurProgress) / 100.0f);
                    return;
                }
            }
            if (uri != null) {
                // An old source that differs from the original is recycled. When there is no
                // original at all, the old source is recycled too.
                if (this.blurBitmap != null && !this.blurBitmap.isRecycled()) {
                    if (this.originalBitmap != null && this.blurBitmap != this.originalBitmap) {
                        this.blurBitmap.recycle();
                        this.blurBitmap = null;
                    }
                    if (this.originalBitmap == null) {
                        this.blurBitmap.recycle();
                        this.blurBitmap = null;
                    }
                }
                this.blurBitmap = BitmapUtil.loadBitmap(this, uri, 400);
                applyBlurBackground(((float) this.blurProgress) / 100.0f);
            } else {
                // A result with neither a URI nor extras shows a toast and leaves the background
                // as it was.
                Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Key code 4 is the back key. It closes open panels and slides the bars back, or calls
     * finishEditing when no panel is open; either way the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            this.sizeView.setStrawable(false);
            if (this.panelOpen) {
                resetPanels();
                animateBarsTranslation((float) (-barOffset), 0.0F);
            } else {
                finishEditing();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onCreate requests an ad only when this returns TOP.
     */
    protected EADEnum getAdPlacement() {
        return EADEnum.TOP;
    }

    /**
     * Flips strawEnabled, passes the new value to setStrawable on sizeView, and redraws.
     */
    private void toggleStrawable() {
        boolean z;
        SizeViewRename sizeViewRename = this.sizeView;
        if (this.strawEnabled) {
            z = false;
        } else {
            z = true;
        }
        this.strawEnabled = z;
        sizeViewRename.setStrawable(z);
        this.sizeView.invalidate();
    }

    /**
     * Clears panels, enters text edit mode and opens the text editor. resetPanels must come first
     * because it leaves text edit mode.
     */
    private void showTextPanel() {
        resetPanels();
        enterTextEditMode();
        this.textManager.showTextEdit();
    }

    private void showStickerPanel() {
        onStickerClick();
    }

    /**
     * Ad placements; only TOP is compared in this class.
     */
    public static enum EADEnum {
        TOP,
        BOTTOM,
        NOAD;
    }

    /**
     * Empty click handler that makes a view clickable, so its taps are consumed.
     */
    protected class NoOpClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    protected class SaveShareClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            ActivityLogger.logEvent(SquarePicActivity.this, "in_activity_save_share");
            finishEditing();
        }
    }

    /**
     * Creates the text sticker manager over the text_root layout and sizeView's sticker view, and
     * initializes fonts. It links the text sticker and sizeView's sticker canvas view in both
     * directions. Starting and ending a text edit toggle the activity's text edit mode.
     */
    private void initTextTools() {
        FrameLayout rootLayout = findViewById(com.miribex.libcollage.R.id.text_root);
        stickerView = sizeView.getShowTextStickerView();
        textManager = new TextStickerManager(rootLayout, stickerView);
        TextFontUtil.init(this);
        textManager.setOnTextEditListener(new TextStickerManager.OnTextEditListener() {
            @Override
            public void onEditStart() {
                enterTextEditMode();
            }

            @Override
            public void onEditEnd() {
                exitTextEditMode();
            }
        });
        textManager.getTextSticker().setStickerCanvasView(sizeView.getStickerCanvasView());
        sizeView.getStickerCanvasView().setStickerCallBack(textManager.getTextSticker());
    }

    /**
     * Opens the canvas-ratio panel (130dp margin, screen height minus 230dp). The panel is 180dp
     * tall and full screen width, pinned to the bottom of squareRoot, and starts at scaleRatio.
     */
    private void showScalePanel() {
        resetPanels();
        ((RelativeLayout.LayoutParams) imageContainer.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 130.0F);
        viewMaxHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 230.0F);
        fitPictureToView();
        animateBarsTranslation(0.0F, (float) (-barOffset));
        scaleView = new ScaleView(this, scaleRatio);
        this.scaleView.setListener(new ScaleView.ScaleListener() {
            @Override
            public void onRatioChanged(float ratio) {
                if (sizeView != null) {
                    // Ratio changes recompute the bounds from the full screen minus 190dp, not the
                    // reduced panel height, then fit the frame as fitPictureToView does. Example:
                    // ratio 0.75 in a 1080 by 1830 box (ratio 0.59) is width-limited, giving 1080
                    // by 1440.
                    viewMaxHeight = ScreenUtil.dip2px(SquarePicActivity.this, ScreenUtil.getScreenHeightDp(SquarePicActivity.this) - 190);
                    viewWidth = ScreenUtil.getScreenWidth(SquarePicActivity.this);
                    float vRatio = ((float) viewWidth) / ((float) viewMaxHeight);
                    // -1 selects the picture's own aspect ratio
                    if (((double) ratio) == -1.0d) {
                        ratio = ((float) originalBitmap.getWidth()) / ((float) originalBitmap.getHeight());
                    }
                    fitToScreen = ((double) ratio) == 1.0d;
                    fitLiveData.b(Boolean.valueOf(fitToScreen));
                    // Because the ratio is stored in scaleRatio, later refits by resetPanels keep
                    // this shape.
                    scaleRatio = ratio;
                    int w, h;
                    if (ratio > vRatio) {
                        w = viewWidth;
                        h = (int) (((float) w) / ratio);
                    } else {
                        h = viewMaxHeight;
                        w = (int) (((float) h) * ratio);
                    }
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
                    animateSize(lp.width, lp.height, w, h, ((originalBitmap == null || originalBitmap.isRecycled()) ? 1.0f : ((float) originalBitmap.getWidth()) / ((float) originalBitmap.getHeight())) > 1.0f);
                    sizeView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                }
            }

            @Override
            public void onConfirm() {
                resetPanels();
                animateBarsTranslation((float) (-barOffset), 0.0F);
            }
        });
        // The empty listener makes the panel consume taps.
        this.scaleView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        int height = ScreenUtil.dip2px(this, 180.0F);
        android.widget.RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scaleView.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(-1, height);
        }
        lp.width = ScreenUtil.getScreenWidth(this);
        lp.height = height;
        lp.addRule(12);
        scaleView.setLayoutParams(lp);
        squareRoot.addView(scaleView);
        slideInView(scaleView, height);
    }

    /**
     * Switches the frame between square and the picture's own aspect. When the frame is square it
     * fits the picture's ratio into the full-screen bounds; otherwise it becomes a square of side
     * viewMaxHeight or viewWidth. Any exception, such as originalBitmap being null before loading,
     * is swallowed, and nothing changes.
     */
    void toggleFitToScreen() {
        try {
            // This local shadows the field; the field is updated only at the end, to w divided by
            // h.
            float scaleRatio = ((float) originalBitmap.getWidth()) / ((float) originalBitmap.getHeight());
            viewMaxHeight = ScreenUtil.dip2px(this, ScreenUtil.getScreenHeightDp(this) - 190);
            float vRatio = ((float) viewWidth) / ((float) viewMaxHeight);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
            int dw = lp.width;
            int dh = lp.height;
            int w, h;
            if (fitToScreen) {
                if (scaleRatio > vRatio) {
                    w = viewWidth;
                    h = (int) (((float) w) / scaleRatio);
                } else {
                    h = viewMaxHeight;
                    w = (int) (((float) h) * scaleRatio);
                }
            } else if (vRatio > 1.0f) {
                w = viewMaxHeight;
                h = viewMaxHeight;
            } else {
                w = viewWidth;
                h = viewWidth;
            }
            // Example: a 1080 by 1620 picture (ratio 0.667) in a 1080 by 1830 box is
            // width-limited, giving 1080 by 1620 and scaleRatio 0.667. Toggling again gives 1080
            // by 1080 and scaleRatio 1.
            this.scaleRatio = ((float) w) / ((float) h);
            // The animated side is chosen by the picture's orientation, as in fitPictureToView.
            animateSize(dw, dh, w, h, scaleRatio > 1.0f);
            if (fitToScreen) {
                sizeView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            }
            // fitToScreen flips after the resize, and the switch's selected state follows through
            // the observer on fitLiveData.
            fitToScreen = !fitToScreen;
            fitLiveData.b(Boolean.valueOf(fitToScreen));
            sizeView.refreshSize();
        } catch (Exception e) {
        }
    }

    /**
     * Animates sizeView from i by j to k by l pixels. It animates one side (width when stretchX,
     * else height) and derives the other from the target ratio k/l on every frame. Because the
     * ratio is the target's, the shape jumps to the target aspect on the first frame. Example:
     * from 1080 by 1080 to 750 by 1500 with stretchX false, height runs 1080 to 1500 and the first
     * frame is 540 by 1080.
     */
    private void animateSize(final int i, final int j, final int k, final int l, final boolean stretchX) {
        final float ratio = ((float) k) / ((float) l);
        ValueAnimator theAnimator = stretchX ? ValueAnimator.ofInt(new int[]{i, k}) : ValueAnimator.ofInt(new int[]{j, l});
        theAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = ((Integer) animation.getAnimatedValue()).intValue();
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
                if (!stretchX) {
                    lp.width = (int) (((float) value) * ratio);
                } else {
                    lp.width = value;
                    value = (int) (((float) value) / ratio);
                }
                lp.height = value;
                // topMargin is forced to 0 on every frame.
                lp.topMargin = 0;
                sizeView.setLayoutParams(lp);
            }
        });
        theAnimator.start();
    }
}
