/*
 * Hosts the snap-picture editor. It loads the image named by the launching intent and shows it in
 * a SnapPicView sized to fit between the toolbars, then lets the user add tags, stickers and
 * filters before saving the result as a JPEG and opening the share screen. One bottom panel is
 * open at a time: resetToolbars disposes every panel and nulls its field, so a non-null panel
 * field marks the open one. Opening a panel slides the toolbars and picture up, and closing it
 * slides them back. Tag text moves from the EditText into BestDragSnapView when input ends. Banner
 * and interstitial ads are configured from remote config in onCreate.
 */
package com.miribex.instaboxsnap.snappic.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.miribex.instaboxsnap.activity.ActivityLogger;
import com.miribex.instaboxsnap.ad.banner.BannerAd;
import com.miribex.instaboxsnap.ad.inter.InterAdManager;
import com.miribex.instaboxsnap.snappic.snap.BestDragSnapView;
import com.miribex.instaboxsnap.snappic.snap.BestKeyboardLayout;
import com.miribex.instaboxsnap.snappic.snap.BestTagBarView;
import com.miribex.instaboxsnap.snappic.widget.ISShowTextStickerView;
import com.miribex.instaboxsnap.stats.AdFreeState;
import com.miribex.instaboxsnap.stats.UsageStats;
import com.miribex.instaboxsnap.widget.Topbar;
import com.bramerel.suit.square.widget.filterbar.SquareUiLidowFilterManager;
import com.miribex.lib.filterbar.SquareUILidowFilterView;
import com.miribex.libsquare.SquareConfig;
import com.miribex.libsquare.uiview.SquareUiBackgroundToolBarView;
import com.miribex.libsquare.uiview.SquareUiBgToolBarView;
import com.miribex.libsquare.uiview.SquareUiBlurAdjustView;
import com.miribex.libsquare.uiview.SquareUiEditorToolBarView;
import com.miribex.libsquare.uiview.SquareUiFilterToolBarView;
import com.miribex.libsquare.uiview.SquareUiFrameToolBarView;
import com.miribex.libsquare.view.SquareView;
import com.miribex.stylephotocollage.activity.AppConfig;
import com.miribex.stylephotocollage.activity.ShareActivity;
import com.miribex.stylephotocollage.widget.ConstRelativeLayout;
import com.miribex.stylephotocollage.widget.material.LibMaterialsActivity;
import com.miribex.stylephotocollage.widget.sticker_online.OnlineStickerRes;
import com.miribex.stylephotocollage.widget.sticker_online.ViewStickerBarView;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.Locale;

import filterres.FilterTypeRes;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.textview.TextViewInitializer;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.lib.bitmap.AsyncBitmapLoader;
import org.obvivex.lib.bitmap.OnBitmapLoadListener;
import org.obvivex.lib.bitmap.BitmapUtil;
import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;
import org.obvivex.lib.bitmap.output.save.OnBitmapSaveListener;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import prefs.PrefsUtil;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.screen.ScreenUtil;

/**
 * Acts as listener for its own tag view, top bar and picture view, so those callbacks arrive here
 * through onTagSelected, onSaveOption, onGetResultBitmap and onResultCanceled.
 */
public class SnapPicMainActivity
        extends FragmentActivityTemplate
        implements BestDragSnapView.OnSnapListener, Topbar.OnTopBarListener, SquareView.OnGetResultBitmapListener {
    /**
     * Length in milliseconds of every slide animation of the toolbars and the picture.
     */
    int animDuration = 300;
    /**
     * Last URI the saver reported; a later save that reports no URI leaves this one in place.
     */
    Uri savedUri = null;
    /**
     * Position of the last chosen filter, passed to each new filter panel so it opens on the same
     * item.
     */
    int filterIndex = 0;
    ViewGroup animatedGroup;
    /**
     * Displayed picture width, or square side, in pixels, set by toggleSquare. It stays 0 until
     * the first fit and serves as a lower limit on the decode and save sizes.
     */
    private int maxPicSize;
    BestKeyboardLayout keyboardLayout;
    BestDragSnapView dragSnapView;
    EditText tagEditText;
    InputMethodManager inputMethodManager;
    BestTagBarView tagBarView;
    BannerAd bannerAd;
    FrameLayout layoutContainer;
    ImageView snapPromptView;
    FrameLayout rootFrame;
    FrameLayout toolFrame;
    RelativeLayout rootLayout;
    protected Topbar topBar;
    private Uri inputUri;
    private SquareUiEditorToolBarView editorToolBar;
    private SquareUiBlurAdjustView blurAdjustView;
    private SquareUiBgToolBarView bgToolBar;
    private SquareUiFilterToolBarView filterToolBar;
    private SquareUiFrameToolBarView frameToolBar;
    private SquareUiBackgroundToolBarView backgroundToolBar;
    private RelativeLayout subToolbarLayout;
    private FrameLayout highBarLayout;
    /**
     * True while a filter or sticker panel is open; onKeyDown then closes the panel instead of
     * showing the leave dialog.
     */
    private boolean subPanelOpen = false;
    private SquareUILidowFilterView filterView;
    private SnapPicView snapView;
    private View topBackView;
    private Bitmap sourceBitmap;
    /**
     * Current blur level; 0 until the first image load sets it to 0.5.
     */
    private float blurValue;
    private ViewStickerBarView stickerBarView;
    private InstaTextView textView;
    /**
     * Rendered result waiting to be saved; recycled and cleared when saving ends, whether it
     * succeeds or fails.
     */
    private Bitmap saveBitmap;
    private int picState;
    private int picMode;
    /**
     * Lets onResume start the top bar animation only on the first resume.
     */
    boolean firstResume = true;
    private View filterButton;
    private Dialog backDialog;
    private View backDialogView;
    private FrameLayout backAdContainer;

    /**
     * Picks the branch toggleSquare takes next: true fits the picture by aspect ratio, false makes
     * it square. Each call flips the value.
     */
    boolean fitToScreen = true;
    /**
     * Width divided by height of the loaded picture, set after decoding; 1.0 until then.
     */
    float aspectRatio = 1.0f;
    boolean tagBarShown = false;
    boolean tagInputOpen = false;
    Bitmap promptImage = null;
    Handler handler = new Handler();

    boolean backAdPending = false;

    private int backPopCount = 0;
    private boolean backAdShown = false;

    /**
     * Set by initBackInterAd when leaving through the back dialog may show an interstitial.
     */
    boolean backInterEnabled = false;
    /**
     * Set by initSaveInterAd when a finished save may show an interstitial.
     */
    boolean saveInterEnabled = false;

    /**
     * Toolbar height in pixels (50 dp), the distance panels slide the toolbars up.
     */
    protected int toolbarHeightPx;
    /**
     * How far the picture slides up while a panel is open, computed by toggleSquare.
     */
    protected int snapOffsetY = 0;

    /**
     * Closes whichever panel is open and returns the screen to its base state. Both panel hosts
     * are emptied first, then each existing panel is disposed and its field set to null, which is
     * what other methods test to know a panel is open. It restores the bottom margin, hides the
     * tool frame, shows the back button and clears the tag flags. It does not animate, so callers
     * that slid the toolbars up run the reverse slide themselves.
     */
    private void resetToolbars() {
        subToolbarLayout.removeAllViews();
        highBarLayout.removeAllViews();

        if (editorToolBar != null) {
            editorToolBar = null;
        }

        if (blurAdjustView != null) {
            blurAdjustView = null;
        }

        if (bgToolBar != null) {
            bgToolBar.dispose();
            bgToolBar = null;
        }

        // The sticker bar is a child of rootLayout rather than of the panel hosts, so it must be
        // removed from there explicitly.
        if (stickerBarView != null) {
            rootLayout.removeView(stickerBarView);
            stickerBarView.dispose();
            stickerBarView = null;
        }

        if (filterToolBar != null) {
            filterToolBar.dispose();
            filterToolBar = null;
        }

        // openFilterPanel adds filterView to highBarLayout, which removeAllViews above has already
        // emptied. Apart from the second-press path in openFilterPanel, only this branch deselects
        // filterButton, so the button state follows filterView being non-null.
        if (filterView != null) {
            subToolbarLayout.removeView(filterView);
            filterView.dispose();
            filterView = null;
            filterButton.setSelected(false);
        }
        
        if (frameToolBar != null) {
            frameToolBar.dispose();
            frameToolBar = null;
        }

        if (backgroundToolBar != null) {
            backgroundToolBar.dispose();
            backgroundToolBar = null;
        }

        // The tag bar sits in toolFrame and is closed before toolFrame is emptied below.
        if (tagBarView != null) {
            toolFrame.removeView(tagBarView);
            tagBarView.close();
            tagBarView = null;
        }
        // With every panel gone, the margin, tool frame, back button and flags are reset together,
        // so the next tool starts from the same state.
        subPanelOpen = false;
        setBottomMargin(0);
        toolFrame.removeAllViews();
        toolFrame.setVisibility(View.INVISIBLE);
        topBackView.setVisibility(View.VISIBLE);
        tagBarShown = false;
        tagInputOpen = false;
    }

    /**
     * Wires the four bottom tool buttons; each logs its tool name and then opens that tool. Snap
     * opens a tag bar with cleared text, and square alternates the picture between square and
     * fitted sizes.
     */
    private void bindToolButtons() {
        findViewById(com.miribex.styleinstaboxsnap.R.id.snapbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLogger.logToolClick(SnapPicMainActivity.this, "snap");
                showTagBar(false);
            }
        });
        findViewById(com.miribex.styleinstaboxsnap.R.id.stickerbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLogger.logToolClick(SnapPicMainActivity.this, "sticker");
                onStickerClick();
            }
        });
        findViewById(com.miribex.styleinstaboxsnap.R.id.squarebt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLogger.logToolClick(SnapPicMainActivity.this, "square");
                toggleSquare();
            }
        });
        findViewById(com.miribex.styleinstaboxsnap.R.id.filterbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLogger.logToolClick(SnapPicMainActivity.this, "filter");
                openFilterPanel();
            }
        });
    }

    /**
     * Finds the tag-editing views and sets their listeners. It must run after initViews and before
     * any tag work, because the tag methods use tagEditText, dragSnapView and inputMethodManager
     * directly.
     */
    private void bindViews() {
        rootFrame = (FrameLayout) findViewById(org.obvivex.SysSnap.R.id.root);
        keyboardLayout = (BestKeyboardLayout) findViewById(com.miribex.styleinstaboxsnap.R.id.root_tag_text);
        // Showing or hiding the keyboard changes this layout's size, and the new size is forwarded
        // to an open tag bar.
        keyboardLayout.setOnSizeChangedListener(
                new BestKeyboardLayout.OnSizeChangedListener() {
                    @Override
                    public void onSizeChanged(boolean show, int w, int h, int oldw) {
                        if (tagBarView != null) {
                            tagBarView.onKeyboardChanged(w, h, oldw);
                        }
                    }
                });
        dragSnapView = (BestDragSnapView) findViewById(com.miribex.styleinstaboxsnap.R.id.drag_snap_view);
        dragSnapView.setOnSnapListener(this);
        tagEditText = (EditText) findViewById(com.miribex.styleinstaboxsnap.R.id.edit_tag_text);
        // The Done action commits the typed tag and closes the bar. Returning true for every
        // action stops the editor's default handling of all of them.
        tagEditText.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            if (tagBarView != null) {
                                tagBarView.close();
                            }
                            finishTagInput();
                            resetToolbars();
                        }
                        return true;
                    }
                });
        // Back pressed while the edit box has focus commits the tag the same way Done does,
        // instead of leaving the screen; other keys pass through.
        tagEditText.setOnKeyListener(
                new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (tagBarView != null) {
                                tagBarView.close();
                            }
                            finishTagInput();
                            resetToolbars();
                            return true;
                        }

                        return false;
                    }
                });
        inputMethodManager = (InputMethodManager)
                tagEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        snapPromptView = (ImageView) findViewById(com.miribex.styleinstaboxsnap.R.id.img_snap_prompt);
        toolFrame = (FrameLayout) findViewById(com.miribex.styleinstaboxsnap.R.id.vw_tool);
    }

    /**
     * Shows the snap hint image over the picture only while the saved flag is unset. Tapping the
     * hint detaches the view and recycles the loaded bitmap, so the asset image is not kept after
     * dismissal.
     */
    private void showSnapPrompt() {
        if (!isSnapPromptShown()) {
            snapPromptView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rootFrame.removeView(snapPromptView);
                            if (snapPromptView != null) {
                                snapPromptView.setImageBitmap(null);
                                snapPromptView.setVisibility(View.INVISIBLE);
                            }

                            if ((promptImage != null) &&
                                    !promptImage.isRecycled()) {
                                promptImage.recycle();
                            }
                            promptImage = null;
                        }
                    });
            snapPromptView.setVisibility(View.VISIBLE);
            // The image is loaded only after the click listener that frees it has been set.
            promptImage = BitmapUtil.loadAssetBitmap(getResources(), "snap_prompt.png");
            snapPromptView.setImageBitmap(promptImage);

            markSnapPromptShown();
        }
    }

    /**
     * Shows the interstitial when back ads are enabled and one has finished loading; the back
     * dialog calls it just before the activity finishes.
     */
    private void promptBitmap() {

        if (backInterEnabled) {
            InterAdManager interAd = InterAdManager.getInstance(getApplicationContext());
            if (interAd != null && interAd.isLoaded())
                interAd.show();
        }
    }

    /**
     * Passes the view both the old and the new level, then stores the new one, so each call's old
     * level is the previous call's new one. Example: the first load passes 0 and 0.5.
     */
    private void setBlurLevel(float level, boolean cancelable) {
        snapView.setBlurBackground(blurValue, level, cancelable);
        blurValue = level;
    }

    /**
     * Shows the progress dialog; decodeAndShow dismisses it when decoding ends, whether or not a
     * bitmap came back.
     */
    private void loadImage(Uri imagePath) {
        showProcessDialog();
        decodeAndShow(imagePath);
    }

    /**
     * Decodes the picture from the URI at a bound equal to the larger of the app output size and
     * maxPicSize, then installs it in the view. Example: an output size of 1080 and a maxPicSize
     * of 771 give a bound of 1080.
     */
    private void decodeAndShow(Uri uri) {
        int bound = AppConfig.getOutputSize(this);
        int maxPic = maxPicSize;
        if (bound <= maxPic) {
            bound = maxPic;
        }
        final int boundF = bound;
        AsyncBitmapLoader.load(
                this,
                uri,
                boundF,
                new OnBitmapLoadListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap output) {
                        // A failed decode only closes the dialog; nothing in the view is changed.
                        if (output == null) {
                            dismissProcessDialog();

                            return;
                        }
                        // Scaling may return a new bitmap. The decoded one is recycled only when a
                        // distinct, live replacement exists, so the view never receives a recycled
                        // bitmap.
                        Bitmap finalImg = BitmapUtil.scaleBitmap(output, boundF);
                        if ((finalImg != output) &&
                                (finalImg != null) &&
                                !finalImg.isRecycled()) {
                            output.recycle();
                        }
                        sourceBitmap = finalImg;
                        snapView.setPictureBitmap(sourceBitmap);
                        // An earlier blur level carries over across reloads; the first load uses
                        // 0.5.
                        setBlurLevel(blurValue == 0.0f ? 0.5f : blurValue, false);

                        // toggleSquare reads this just below. Because fitToScreen starts as true,
                        // the first call takes the aspect-fit branch.
                        aspectRatio = ((float) sourceBitmap.getWidth()) / sourceBitmap.getHeight();

                        toggleSquare();  // refit image to screen based on its aspect ratio
                        resetPicEffects();

                        picState = 0;
                        picMode = 1;
                        dismissProcessDialog();
                    }
                });
    }

    /**
     * Finds the main layout views and the picture view. It must run first in onCreate, because
     * resetToolbars, the animations and the back button use these fields.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(com.miribex.styleinstaboxsnap.R.id.root_layout);
        layoutContainer = (FrameLayout) findViewById(com.miribex.libsquare.R.id.layout_container);
        subToolbarLayout = (RelativeLayout) findViewById(com.miribex.styleinstaboxsnap.R.id.layout_sub_toolbar);

        highBarLayout = (FrameLayout) findViewById(com.miribex.styleinstaboxsnap.R.id.highbarlayout);

        topBar = (Topbar) findViewById(com.miribex.libcollage.R.id.top_Bar);
        topBar.setOnTopBarListener(this);
        topBackView = findViewById(org.obvivex.SysSnap.R.id.vTopBack);
        topBackView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLogger.logEvent(SnapPicMainActivity.this, "in_activity_back");
                        showBackDialog();
                    }
                });
        toolbarHeightPx = ScreenUtil.dip2px(this, 50.0F);
        filterButton = findViewById(com.miribex.styleinstaboxsnap.R.id.filterImg);
        filterButton.setSelected(false);
        snapView = (SnapPicView) findViewById(com.miribex.styleinstaboxsnap.R.id.squareMainView);
    }

    /**
     * Sizes the picture view to the screen height minus 155 dp of toolbars (205 dp with the large
     * toolbar) and the screen width. Calls alternate between a square whose side is the smaller of
     * those two, and a centred box fitted to the picture's aspect ratio. Both layouts update
     * maxPicSize and snapOffsetY, which later saves and panel slides read.
     */
    private void toggleSquare() {
        int BOTTOM_BAR_HEIGHT = SquareConfig.largeToolbar ? 205 : 155;

        int barHeightDP = (ScreenUtil.getScreenHeightDp(this) - BOTTOM_BAR_HEIGHT);
        // Calculate image display size based on vertical distance between the toolbars
        int h = ScreenUtil.dip2px(this, barHeightDP);
        int w = ScreenUtil.getScreenWidth(this);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) snapView.getLayoutParams();
        if (!fitToScreen) {
            // Example: a 1080 px wide screen with 1800 px of height gives a 1080 x 1080 square.
            if (h > w) {
                lp.width = w;
                lp.height = w;
                maxPicSize = w;
            } else {
                lp.width = h;
                lp.height = h;
                maxPicSize = h;
            }
            fitToScreen = true;
        } else {
            // if image aspect ratio is smaller than container aspect ratio
            // i.e. relatively taller than container - fit to container height
            if (aspectRatio < ((float)w / h)) {
                lp.width = (int)(h*aspectRatio);
                lp.height = h;
            } else { // fit to container width
                lp.width = w;
                lp.height = (int)(w/aspectRatio);
            }
            // Need to remember the image display size
            maxPicSize = lp.width;
            fitToScreen = false;

            snapView.setPicToCenter();
        }
        // Half the spare height below a screen-wide square, less one toolbar height. With h 1800,
        // w 1080 and a 150 px toolbar, this gives 210. It uses w and h, not the new layout size.
        snapOffsetY = (h - w)/2 - toolbarHeightPx;
        snapView.setLayoutParams(lp);
    }

    /**
     * Toggles the filter panel. A second press while the panel is open disposes it and slides
     * everything back. Otherwise the toolbars and picture slide up, any other panel closes, the
     * top bar hides and a new filter panel opens at the last chosen filter. The slides can start
     * before resetToolbars because the reset does not touch translation.
     */
    private void openFilterPanel() {
        if (filterView != null) {
            highBarLayout.removeView(filterView);
            filterView.dispose();
            filterView = null;
            resetToolbars();
            filterButton.setSelected(false);
            animateToolbarsY(-toolbarHeightPx, 0);
            animateSnapY(-snapOffsetY, 0);
            topBar.setVisibility(View.VISIBLE);
            return;
        }
        animateToolbarsY(0, -toolbarHeightPx);
        animateSnapY(0, -snapOffsetY);
        resetToolbars();
        topBar.setVisibility(View.GONE);
        filterButton.setSelected(true);
        subPanelOpen = true;
        // The panel is created after resetToolbars so the reset does not dispose it immediately.
        filterView = new SquareUILidowFilterView(this, filterIndex);
        filterView.setOnSquareUiFilterToolBarViewListener(
                new SquareUILidowFilterView.OnSquareUiFilterToolBarViewListener() {
                        @Override
                        public void onClose() {
                            resetToolbars();
                            animateToolbarsY(-toolbarHeightPx, 0);
                            animateSnapY(-snapOffsetY, 0);
                            topBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFilterSelected(WBRes res,
                                      int index,
                                      int id,
                                      String name) {
                            // Stored so the next panel opens on this filter. The manager instance
                            // is constructed here and not kept.
                            filterIndex = index;
                            new SquareUiLidowFilterManager(SnapPicMainActivity.this, id, name);
                            // The progress dialog is dismissed once the filter has been applied.
                            snapView.setFilter(
                                    (FilterTypeRes) res,
                                    new OnFilterFinishedListener() {
                                        @Override
                                        public void postFinished() {
                                            dismissProcessDialog();
                                        }
                                    });
                        }
                    });

        // If the view has no layout params yet, full-width wrap-content params are created; either
        // way the panel is pinned to the bottom of the high bar.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) filterView.getLayoutParams();
        if (flp == null) {
            flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        flp.gravity = Gravity.BOTTOM;
        // Prevents adding the same child twice; a ViewGroup throws when given a view that already
        // has a parent.
        if (highBarLayout.indexOfChild(filterView) < 0) {
            highBarLayout.addView(filterView, flp);
        }
    }

    /**
     * Turns off the overlap, feather and shadow effects after a new picture loads, then redraws.
     */
    private void resetPicEffects() {
        snapView.setOverlapping(false);
        snapView.setFeatherBitmap(false);
        snapView.setShadow(false);
        snapView.refresh();
    }

    /**
     * Slides the top bar, animatedGroup and layoutContainer together along Y over animDuration.
     * Panels open with (0, -toolbarHeightPx) and close with the reverse, so each close must mirror
     * its open to bring the views back to 0.
     */
    protected void animateToolbarsY(float fromY, float endY) {
        View[] toolbars = {topBar, animatedGroup, layoutContainer};
        for (View toolbar : toolbars) {
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", fromY, endY);
            slideAnimator.setDuration(animDuration).setInterpolator(new AccelerateDecelerateInterpolator());
            slideAnimator.start();
        }
    }

    /**
     * Receives the rendered picture requested by onSaveOption and saves it as a JPEG with
     * SaveDIR.PICTURESAPPDIR and the name "SnapPic". Any earlier result still held is recycled
     * first. Both outcomes recycle the result and dismiss the progress dialog; only success opens
     * the share screen and may show an interstitial.
     */
    @Override
    public void onGetResultBitmap(Bitmap result) {
        if (saveBitmap != null) {
            if (!saveBitmap.isRecycled())
                saveBitmap.recycle();
            saveBitmap = null;
        }
        saveBitmap = result;
        BitmapSaver.save(this, saveBitmap, SaveDIR.PICTURESAPPDIR, "SnapPic", Bitmap.CompressFormat.JPEG, new OnBitmapSaveListener() {
            @Override
            public void onSaveFailed(Exception e) {
                if (saveBitmap != null && !saveBitmap.isRecycled()) {
                    saveBitmap.recycle();
                }
                saveBitmap = null;
                dismissProcessDialog();
            }

            @Override
            public void onSaveDone(String path, Uri uri) {
                // A null URI keeps the previous one, so the share screen can open on an earlier
                // save's URI.
                if (uri != null)
                    savedUri = uri;

                dismissProcessDialog();
                if (savedUri != null)
                    openShareScreen(savedUri);
                if (saveBitmap != null && !saveBitmap.isRecycled()) {
                    saveBitmap.recycle();
                }
                saveBitmap = null;

                // The ad-free state is recomputed from usage records after each save. An
                // interstitial follows only when save ads are enabled, the user is not ad-free and
                // an ad is loaded.
                AdFreeState.adFree = AdFreeState.check(SnapPicMainActivity.this, UsageStats.getUsageRecord(SnapPicMainActivity.this));
                if (saveInterEnabled && !AdFreeState.adFree) {
                    InterAdManager interAd = InterAdManager.getInstance(getApplicationContext());
                    if (interAd != null && interAd.isLoaded())
                        interAd.show();
                }

            }
        });
    }

    /**
     * Passes the saved image URI as a string extra named "uri".
     */
    void openShareScreen(Uri finalImageUri) {
        Intent shareIntent = new Intent(this, ShareActivity.class);
        shareIntent.putExtra("uri", finalImageUri.toString());
        startActivity(shareIntent);
    }

    /**
     * Called when the user picks a tag on the picture. If the view selects the tag, its text is
     * loaded into the edit box with the cursor at the end. If editing starts, the tag bar opens
     * without clearing that text and the keyboard appears; if a tag bar is already open,
     * openTagBar closes it instead.
     */
    @Override
    public void onTagSelected(TextView view) {
        if (dragSnapView.selectTag(view)) {
            tagEditText.setText("");
            tagEditText.setText(view.getText());
            tagEditText.setSelection(tagEditText.length());
        }

        if (dragSnapView.startEditTag(view)) {
            tagEditText.setVisibility(View.VISIBLE);
            openTagBar();
            focusTagInput(false);

        }
    }

    /**
     * Opens the tag bar, or closes it if it is already open. With newTag false, as from the snap
     * button, the edit box is cleared first; with true, text loaded from a selected tag is kept.
     * The bar's done callback commits the tag, shows the snap hint and closes everything.
     */
    public void showTagBar(boolean newTag) {
        if (tagBarView != null) {
            resetToolbars();
            return;
        }
        // Clears any other panel before the bar is created, since a later reset would dispose the
        // new bar.
        resetToolbars();
        tagBarShown = true;
        tagBarView = new BestTagBarView(this, tagEditText, inputMethodManager);
        topBackView.setVisibility(View.GONE);
        tagInputOpen = true;
        if (!newTag) {
            clearTagText();
        }

        tagBarView.setOnTagNewListenerListener(
                new BestTagBarView.OnTagNewListener() {
                    @Override
                    public void onNewTag() {
                        beginTagInput(false);
                    }

                    @Override
                    public void onDone() {
                        tagBarView.close();
                        finishTagInput();
                        showSnapPrompt();
                        resetToolbars();
                    }
                });

        toolFrame.addView(tagBarView);
        toolFrame.setVisibility(View.VISIBLE);
        tagBarView.show();
    }

    /**
     * Only option 3, logged as save and share, does anything. It renders the result at the larger
     * of the app output size and maxPicSize, and the flow continues in onGetResultBitmap.
     */
    @Override
    public void onSaveOption(int initSize) {
        if (initSize == 3) {
            ActivityLogger.logEvent(this, "in_activity_save_share");
            int bound = AppConfig.getOutputSize(this);
            int toBound = maxPicSize;
            if (bound <= toBound) {
                bound = toBound;
            }

            showProcessDialog();
            snapView.requestResultBitmap(bound);
        }
    }

    /**
     * Slides the picture along Y with the same timing as the toolbars; callers pass snapOffsetY.
     */
    public void animateSnapY(float fromY, float endY) {
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(snapView, "translationY", fromY, endY);
        slideAnimator.setDuration(animDuration).setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.start();
    }

    /**
     * Prepares a new tag in white (-1 is opaque white as a color int) on semi-transparent black,
     * then shows the edit box and keyboard.
     */
    public void beginTagInput(boolean inputFocus) {
        dragSnapView.setTagTextColor(-1);

        int oriColor = Color.parseColor("#88000000");
        dragSnapView.setTagBgColor(oriColor);
        tagEditText.setVisibility(View.VISIBLE);
        focusTagInput(inputFocus);
    }

    public void onStickerClick() {
        showStickerBar();
    }

    /**
     * Restores the focusability that finishTagInput removes, takes focus and asks for the soft
     * keyboard; clear empties the text first.
     */
    public void focusTagInput(boolean clear) {
        if (clear) {
            tagEditText.setText("");
        }

        tagEditText.setFocusable(true);
        tagEditText.setFocusableInTouchMode(true);
        tagEditText.requestFocus();

        inputMethodManager.showSoftInput(tagEditText, 0);
    }

    /**
     * Sets layoutContainer's bottom margin to marginDps plus 50 dp; resetToolbars passes 0, which
     * leaves 50 dp.
     */
    protected void setBottomMargin(int marginDps) {
        View container = findViewById(com.miribex.libsquare.R.id.layout_container);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        if (lp != null) {
            lp.bottomMargin = ScreenUtil.dip2px(this, marginDps + 50);
        }
        container.setLayoutParams(lp);
    }

    /**
     * Opens the sticker panel. It slides the toolbars and picture up, closes other panels, hides
     * the top bar and adds a 270 dp bar at the bottom of rootLayout. Picking a sticker loads its
     * image, adds it to the picture's sticker layer and closes the panel the same way its close
     * button does.
     */
    public void showStickerBar() {
        animateToolbarsY( 0, -toolbarHeightPx);
        animateSnapY( 0, -snapOffsetY);
        resetToolbars();
        subPanelOpen = true;

        topBar.setVisibility(View.GONE);
        stickerBarView = new ViewStickerBarView(this);
        stickerBarView.setOnStickerItemClickListener(new ViewStickerBarView.OnStickerItemClickListener() {
            @Override
            public void onClose() {
                resetToolbars();
                animateToolbarsY(-toolbarHeightPx, 0);
                animateSnapY(-snapOffsetY, 0);
                topBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerClick(WBRes pRes, int ratio, String name) {
                OnlineStickerRes onlinePicRes = (OnlineStickerRes) pRes;
                onlinePicRes.getImageBitmap(
                        SnapPicMainActivity.this,
                        new WBImageRes.OnResImageLoadListener() {
                            @Override
                            public void onImageLoaded(Bitmap bmp) {
                                // The sticker is added only when the text view and its sticker
                                // view exist; otherwise the pick does nothing and the panel stays
                                // open.
                                if (textView != null) {
                                    ISShowTextStickerView stickerTextView = (ISShowTextStickerView) textView.getShowTextView();
                                    if (stickerTextView != null) {

                                        // At most 10 stickers on the picture
                                        if (stickerTextView.getStickerCount() >= 10) {
                                            String toast = getResources().getString(com.miribex.libsquare.R.string.max_sticker_toast);
                                            Toast.makeText(SnapPicMainActivity.this, toast, Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                        stickerTextView.addSticker(bmp);
                                        resetToolbars();
                                        animateToolbarsY(-toolbarHeightPx, 0);
                                        animateSnapY(-snapOffsetY, 0);
                                        topBar.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onImageLoadFailed() {
                                Toast.makeText(
                                        SnapPicMainActivity.this,
                                        "Resource Load faile !",
                                        Toast.LENGTH_LONG).show();
                            }
                        });
            }

            @Override
            public void onMoreClick() {
                // Opens the materials screen with mode 1 and index 0.
                Intent intent = new Intent(SnapPicMainActivity.this, LibMaterialsActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("index", 0);
                startActivity(intent);
            }

            @Override
            public void onDownloadFinished() {
                if (snapView != null) {
                    // Posting to the view runs the overlay change on the UI thread, whichever
                    // thread reports the download.
                    snapView.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    hideDownloadAnim();
                                }
                            });
                }
            }

            @Override
            public void onDownloadStarted() {
                if (snapView != null) {
                    snapView.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    showDownloadAnim();
                                }
                            });
                }
            }
        });

        stickerBarView.setCleanLayoutState(
                new ViewStickerBarView.CleanLayoutStateListener() {
                    @Override
                    public void onCleanLayoutState(View view) {
                        // Layout state is cleared only when the root is a ConstRelativeLayout;
                        // other roots skip the request.
                        if (rootLayout instanceof ConstRelativeLayout) {
                            ((ConstRelativeLayout) rootLayout).cleanLayoutState(view);
                        }
                    }
                });

        rootLayout.addView(stickerBarView);

        // The bar is added before its params are read, so it has the parent's default params; it
        // is then forced to full screen width and 270 dp height.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) stickerBarView.getLayoutParams();
        int h = ScreenUtil.dip2px(this, 270.0F);
        if (rlp == null) {
            rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
        }

        rlp.width = ScreenUtil.getScreenWidth(this);
        rlp.height = h;
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        stickerBarView.setLayoutParams(rlp);
    }

    /**
     * Opens the tag bar keeping the current edit text.
     */
    public void openTagBar() {
        showTagBar(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters. The views are found and bound before the image load, whose callback
        // uses snapView. If neither the intent data nor the "SelectPicturePath" extra gives a URI,
        // the activity shows a toast and finishes at once.
        super.onCreate(savedInstanceState);
        setContentView(com.miribex.styleinstaboxsnap.R.layout.activity_snap);
        ActivityLogger.logEvent(this, "in_activity");
        initViews();
        bindViews();
        bindToolButtons();
        Intent intent = getIntent();
        inputUri = intent.getData();
        if (inputUri == null) {
            inputUri = (Uri) intent.getParcelableExtra("SelectPicturePath");
        }
        if (inputUri == null) {
            Toast.makeText(this, "data wrong", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        loadImage(inputUri);

        // Any Throwable from loading the AsyncTask class or the banner is swallowed, so ad setup
        // cannot stop the editor from opening. When ads are off, the banner area is hidden
        // instead.
        if (AppConfig.isAdEnabled(this)) {
            try {
                Class.forName("android.os.AsyncTask");
                loadBanner();
            } catch (Throwable t) {
            }
        } else {
            hideBanner();
        }
        textView = (InstaTextView) findViewById(com.miribex.styleinstaboxsnap.R.id.instaTextView);
        TextViewInitializer.init(this);
        // Links the text view and the picture's sticker canvas in both directions; the sticker
        // panel adds stickers through the text view's side of this link.
        textView.getShowTextView().setStickerCanvasView(snapView.getStickerCanvasView());
        snapView.getStickerCanvasView().setStickerCallBack(textView.getShowTextView());
        snapView.setOnGetResultBitmapListener(this);
        // Save ad setup must follow back ad setup, because it loads ad ids only when back ads have
        // not already loaded them.
        initBackDialog();
        initBackInterAd();
        initSaveInterAd();
    }

    @Override
    protected void onDestroy() {
        // Disposes any open panel and the banner, releases the picture view and recycles the
        // source bitmap.
        super.onDestroy();
        resetToolbars();
        if (bannerAd != null) bannerAd.destroy();
        snapView.release();
        if ((sourceBitmap != null) && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;
        if (stickerBarView != null) {
            rootLayout.removeView(stickerBarView);
            stickerBarView.dispose();
            stickerBarView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: first the text view, then an open filter or sticker panel,
        // which closes with the reverse slide, and otherwise the leave dialog. Only closing a
        // panel reports the key as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (textView != null && textView.handleBackKey()) {
                return false;
            }
            if (subPanelOpen) {
                animateToolbarsY( -toolbarHeightPx, 0);
                animateSnapY( -snapOffsetY, 0);
                topBar.setVisibility(View.VISIBLE);
                resetToolbars();
                return true;
            } else {
                showBackDialog();
            }
            return false;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            ((Topbar) findViewById(com.miribex.libcollage.R.id.top_Bar)).setStartAnimon();
        }
        firstResume = false;

        // The red dot appears on one resume only: the first resume with the flag unset shows it
        // and writes the flag, and later resumes hide it.
        if (getSharedPreferences("is_new_come", MODE_PRIVATE).getBoolean("is_first_in_snap", true)) {
            findViewById(com.miribex.styleinstaboxsnap.R.id.img_redpoint).setVisibility(View.VISIBLE);
            getSharedPreferences("is_new_come", MODE_PRIVATE).edit().putBoolean("is_first_in_snap", false).commit();
        } else
            findViewById(com.miribex.styleinstaboxsnap.R.id.img_redpoint).setVisibility(View.GONE);
    }

    /**
     * Records that the snap hint has been shown; isSnapPromptShown checks for the same "1".
     */
    public void markSnapPromptShown() {
        PrefsUtil.save(this, "bestsquare_popup_snap_flag", "snap_popup_flag", "1");
    }

    /**
     * Builds a new dialog around the single reusable view each time. A view can have only one
     * parent, so it is first detached from the previous dialog's container.
     */
    public void showBackDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        ViewGroup parent = (ViewGroup) backDialogView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        alert.setView(backDialogView);
        backDialog = alert.create();
        backDialog.show();
    }

    /**
     * Inflates the leave dialog view once and wires its buttons. Confirm counts exits in
     * preferences and leaves, while cancel only closes the dialog. Inflation errors are printed.
     */
    protected void initBackDialog() {
        try {
            backDialogView = View.inflate(this, com.miribex.styleinstaboxsnap.R.layout.dialog_back_ad_new, null);

            backAdContainer = (FrameLayout) backDialogView.findViewById(com.miribex.styleinstaboxsnap.R.id.ad_back_native);

            backDialogView.findViewById(meltavik.best.libcamera.R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Count confirmations; the counter restarts after the third one
                        String selectedOpt = "0";
                        // A missing value counts as 0. A stored value that does not parse goes to
                        // the catch, which still leaves the screen.
                        String tmp = PrefsUtil.get(SnapPicMainActivity.this, "SnapAdmobPop", "pop");
                        if (tmp != null)
                            selectedOpt = tmp;
                        int pop = Integer.parseInt(selectedOpt) + 1;

                        // Example: a stored "2" becomes 3, so "0" is written; a stored "0" becomes
                        // 1, which is written.
                        if (pop >= 3) {
                            PrefsUtil.save(SnapPicMainActivity.this, "SnapAdmobPop", "pop", String.format(Locale.getDefault(), "%d", 0));

                            backAdPending = false;
                            backDialog.dismiss();
                            promptBitmap();
                            finish();
                        } else {
                            PrefsUtil.save(SnapPicMainActivity.this, "SnapAdmobPop", "pop", String.format(Locale.getDefault(), "%d", pop));

                            backDialog.dismiss();
                            promptBitmap();
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        backDialog.dismiss();
                        promptBitmap();
                        finish();
                    }
                }
            });

            backDialogView.findViewById(meltavik.best.libcamera.R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backDialog != null) backDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables back interstitials when inter ads are on, the use count has reached the
     * "inter_first_show" threshold and the "back_inter_rate" check passes. Ad ids come from the
     * "backsave_inter_ads" remote config value, parsed as a JSON string array; nothing loads when
     * it parses to null or an empty list.
     */
    protected void initBackInterAd() {
        boolean showInter = AppConfig.isInterEnabled();
        if (showInter && UsageStats.getUseCount(this) >= AppConfig.getConfigInt("inter_first_show") && AppConfig.checkRate("back_inter_rate", 100)) {
            backInterEnabled = true;
            String interString = FirebaseRemoteConfig.getInstance().getString("backsave_inter_ads");
            List<String> adsList = JSONObject.parseArray(interString, String.class);
            if (adsList != null && adsList.size() > 0) {
                InterAdManager.getInstance(getApplicationContext()).setAdIds(adsList);
                InterAdManager.getInstance(getApplicationContext()).load();
            }
        }
    }

    protected void initSaveInterAd() {
        // Uses the same checks as initBackInterAd but with "save_inter_rate". The shared manager
        // is loaded here only when back setup has not already loaded the same ids.
        boolean showInter = AppConfig.isInterEnabled();
        if (showInter && UsageStats.getUseCount(this) >= AppConfig.getConfigInt("inter_first_show")
                && AppConfig.checkRate("save_inter_rate", 100)) {
            saveInterEnabled = true;
            if (!backInterEnabled) {
                String interString = FirebaseRemoteConfig.getInstance().getString("backsave_inter_ads");
                List<String> adsList = JSONObject.parseArray(interString, String.class);
                if (adsList != null && adsList.size() > 0) {
                    InterAdManager.getInstance(getApplicationContext()).setAdIds(adsList);
                    InterAdManager.getInstance(getApplicationContext()).load();
                }
            }
        }
    }

    /**
     * Shows the download overlay and plays a GIF drawable into its image view through Glide.
     */
    protected void showDownloadAnim() {
        findViewById(com.miribex.styleinstaboxsnap.R.id.download_anim).setVisibility(View.VISIBLE);
        ImageView loadingImageView = (ImageView) findViewById(com.miribex.styleinstaboxsnap.R.id.load_p_hint_image);

        Glide
                .with(this)
                .asGif()
                .load(Integer.valueOf(com.miribex.styleinstaboxsnap.R.drawable.cut_gif_recognize))
                .into(loadingImageView);
    }

    /**
     * Hides the overlay and drops the GIF drawable from the image view.
     */
    protected void hideDownloadAnim() {
        findViewById(com.miribex.styleinstaboxsnap.R.id.download_anim).setVisibility(View.GONE);
        ImageView loadingImageView = (ImageView) findViewById(com.miribex.styleinstaboxsnap.R.id.load_p_hint_image);
        loadingImageView.setImageDrawable(null);
    }

    @Override
    public void onResultCanceled() {
    }

    /**
     * Without a banner, the content gets a 50 dp top margin and the banner container is made
     * invisible.
     */
    protected void hideBanner() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
        if (lp != null) {
            lp.topMargin = ScreenUtil.dip2px(this, 50.0F);
        }
        findViewById(com.miribex.styleinstaboxsnap.R.id.ad_banner).setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the banner from the "banner_ad_control_json" remote config value and adds it to the
     * banner container. Failures are dropped and may leave bannerAd null, which onDestroy checks.
     */
    public void loadBanner() {
        ViewGroup adContainer = getBannerContainer();
        try {
            String ads = FirebaseRemoteConfig.getInstance().getString("banner_ad_control_json");
            bannerAd = new BannerAd(this, ads);
            bannerAd.init();
            bannerAd.addTo(adContainer);
        } catch (Exception e) {
        }
    }

    public ViewGroup getBannerContainer() {
        return (ViewGroup) findViewById(com.miribex.styleinstaboxsnap.R.id.ad_banner);
    }

    public void clearTagText() {
        tagEditText.setText("");
    }

    /**
     * Ends tag input. Non-empty text becomes a tag on the picture; then the edit box loses
     * focusability and is hidden, and the keyboard closes. The text is not cleared here;
     * clearTagText or focusTagInput(true) does that.
     */
    public void finishTagInput() {
        if (tagEditText.getText().toString() != null && !tagEditText.getText().toString().equals("")) {
            dragSnapView.addTag(tagEditText.getText());
        }

        tagEditText.setFocusable(false);
        tagEditText.setFocusableInTouchMode(false);
        tagEditText.setVisibility(View.INVISIBLE);
        tagInputOpen = false;
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);
        }
    }

    /**
     * True only when the stored flag is exactly "1"; a missing flag means the hint has not been
     * shown.
     */
    public boolean isSnapPromptShown() {
        String status = PrefsUtil.get(this, "bestsquare_popup_snap_flag", "snap_popup_flag");
        if (status == null) {
            return false;
        } else {
            return (status.compareTo("1") == 0);
        }
    }

}
