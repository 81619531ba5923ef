/*
 * Runs the collage editor: it turns the image URIs from the launching intent into bitmaps, lays
 * them into a template inside TemplateView, and lets the user restyle the result through a set of
 * bars. onCreate parses the URIs, calls initViews (which sizes a square collage to the screen) and
 * then initSnapLayout, and loads the bitmaps asynchronously; the load callback builds the collage
 * and opens the template list. Most show* methods first call closeActiveBar, which tears down
 * bars, seek bars and the temporary bitmap through clearAllBars, while inBarMode records whether a
 * bar is open. Saving renders an output bitmap, draws the snap overlay into it and hands it to
 * onBitmapReady, and onDestroy recycles every bitmap the activity still references.
 */
package com.miribex.instaboxsnap.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.instaboxsnap.widget.Topbar;
import com.miribex.libcollage.CollageConfig;
import com.miribex.libcollage.activity.TemplateCollageActivity;
import com.miribex.libcollage.filter.LibCollageFilterBarView;
import com.miribex.libcollage.frame.res.FrameBorderRes;
import com.miribex.libcollage.loader.CollageImageLoader;
import com.miribex.libcollage.manager.template.TemplateManager;
import com.miribex.libcollage.resource.background.GradientBgRes;
import com.miribex.libcollage.resource.background.ImageBgRes;
import com.miribex.libcollage.view.TemplateView;
import com.miribex.libcollage.widget.background.CollageBackgroundView;
import com.miribex.libcollage.widget.collage.CollageKeyHandler;
import com.miribex.libcollage.widget.collage.CommonBarView;
import com.miribex.libcollage.widget.collage.ViewShadowBar;
import com.miribex.libcollage.widget.collage.ViewTemplateAdjust;
import com.miribex.libcollage.widget.collage.ViewTemplateBg;
import com.miribex.libcollage.widget.collage.ViewTemplateBottomBar;
import com.miribex.libcollage.widget.collage.ViewTemplateBottomBar.TemplateBottomItem;
import com.miribex.libcollage.widget.collage.ViewTemplateFilter;
import com.miribex.libcollage.widget.collage.ViewTemplateFrame;
import com.miribex.libcollage.widget.collage.ViewTemplateHorizonList;
import com.miribex.libcollage.widget.gradient.GradientBarView;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.widget.collage.ViewTemplatePhotoEditorBar;
import com.bumptech.glide.Glide;
import com.obvivex.libsticker.sticker.StickerNewBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import filterres.FilterTypeRes;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.lib.SysSnap.DragSnapView;
import org.obvivex.lib.SysSnap.KeyboardLayout;
import org.obvivex.lib.SysSnap.TagNewBarView;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.lib.bitmap.AssetUtil;
import org.obvivex.lib.bitmap.BitmapUtil;
import org.obvivex.lib.collagelib.resource.CollageTemplateRes;
import org.obvivex.lib.collagelib.resource.TemplateXmlParser;
import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.sysutillib.io.FileLocation;
import org.obvivex.lib.io.IntentUriUtil;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.screen.ScreenUtil;
import org.obvivex.lib.sticker.enumoperations.StickerTypeOperation;
import org.obvivex.lib.sticker.res.StickerResManager;

/**
 * Collage editing page
 */
public class CallogePicActivity extends FragmentActivityTemplate implements TemplateView.OnFilterClickListener, CommonBarView.OnCommonClickedListener, ViewTemplateHorizonList.OnTemplateChangedListener {
    protected RelativeLayout rootLayout;
    /**
     * Height in px available to the collage, computed in initViews as the screen height in dp
     * minus a layout margin; with screenWidth it bounds the collage size in initViews and
     * setCollageScale.
     */
    int viewHeight;
    int screenWidth;
    /**
     * Text field for editing snap tags. It is only looked up if initSnapLayout gets past its early
     * returns, so it stays null when the layout has no snap_layout or the template view has no
     * drag-snap view.
     */
    EditText tagEditText;
    TagNewBarView tagNewBar;
    DragSnapView dragSnapView;
    /**
     * Image used as the source of the blurred background. It may be the same object as the first
     * entry of bitmapList, so every place that recycles it first checks that it is not that shared
     * bitmap, or relies on the isRecycled check in onDestroy.
     */
    protected Bitmap sourceBitmap;
    /**
     * Template currently applied to the collage; setCollageScale passes it back to setCollageStyle
     * whenever the aspect ratio changes.
     */
    CollageTemplateRes templateRes;
    /**
     * Supplies templates for the image count. It is created in initViews when more than one URI
     * was passed, in the load callback when exactly one bitmap loaded, or on demand in
     * buildCollage.
     */
    private TemplateManager templateAdapter;
    private View backView;//Exit
    private ViewTemplateHorizonList templateListBar;
    private ViewTemplateAdjust adjustBar;
    private ViewTemplateBg templateBgBar;
    private FrameLayout snapLayout;
    private CollageBackgroundView backgroundView;
    private ViewTemplateFrame frameBar;
    private ViewTemplateFilter filterBar;
    private StickerNewBarView stickerBar;
    private ViewTemplatePhotoEditorBar photoEditorBar;
    private FrameLayout seekBarLayout;
    private FrameLayout photoEditorLayout;
    private TextView messageText;
    private ViewShadowBar shadowBar;

    /**
     * Bitmaps produced by CollageImageLoader; null until loading finishes. onDestroy recycles and
     * clears every entry.
     */
    private List<Bitmap> bitmapList;
    /**
     * Set from the result code in onActivityResult and consumed once in onResume, where it reopens
     * the sticker bar.
     */
    private boolean needPhotoEditor;
    /**
     * Set from the result code in onActivityResult and consumed once in onResume, where it reopens
     * the background bar.
     */
    private boolean needBackground;
    private InstaTextView textView;
    private LibCollageFilterBarView libFilterBar;
    private Bitmap tempBitmap;
    private View collageContainer;
    private GradientBarView gradientBar;
    private InputMethodManager inputManager;
    private KeyboardLayout keyboardLayout;

    /**
     * Name of the last used frame
     */
    protected String frameUseTag = "";
    /**
     * Holds "template_" plus the name of the last selected template; set in onTemplateSelected and
     * read by saveAndShare.
     */
    private String templateTag = "";
    /**
     * True while the shadow seek bar has turned shadows on; common item 4 toggles it off and
     * resetShadowState clears it.
     */
    protected boolean shadowEnabled = false;
    /**
     * Width of the collage mosaic
     */
    private int collageWidth = 720;
    protected SeekBar blurSeekBar;
    protected SeekBar shadowSeekBar;
    public ViewTemplateBottomBar bottomBar;
    protected Topbar topBar;
    protected CommonBarView commonBar;
    /**
     * Consulted first when back is pressed, before bars are closed; clearAllBars sets it back to
     * null.
     */
    CollageKeyHandler keyInterceptor;
    /**
     * Get the maximum size of Bitmap
     */
    int maxImageSize = 960;
    /**
     * Request code that onActivityResult matches to route a returned sticker choice to
     * handleStickerIntent.
     */
    private int requestPick = 291;
    /**
     * True while an editing bar is open; onKeyDown uses it to decide between closing the bar and
     * asking to exit.
     */
    public boolean inBarMode = false;
    int pendingIndex = 0;
    /**
     * Get the final collage picture
     */
    Bitmap collageBitmap = null;
    public RelativeLayout subFunctionLayout;
    public TemplateView templateView;
    List<Uri> imageUris;
    /**
     * Selected frame
     */
    protected FrameBorderRes frameRes = null;
    /**
     * Height of the collage
     */
    int collageHeight = 720;
    /**
     * Collage height divided by width. Common item 1 cycles it 1 → 4/3 → 3/4 → 1, and
     * setCollageScale turns it into pixel sizes.
     */
    float scaleRatio = 1.0f;
    /**
     * Duration in milliseconds of the slide-up animation every bar uses when it is shown.
     */
    int animDuration = 300;
    /**
     * Blocks a second saveAndShare while a render is pending; onResume clears it so saving works
     * again after returning to the page.
     */
    protected boolean saving = false;
    private TemplateCollageActivity.EnumAd adType = TemplateCollageActivity.EnumAd.TopAD;
    //Sub function lift
    protected int bottomMarginDp = 50;
    //Template configuration loaded from the assets
    CollageTemplateRes templateInfo = null;
    //The first entry interface
    boolean firstResume = true;
    int pendingCount = 0;
    /**
     * Main-thread handler used by setCollageScale to re-apply the frame shortly after the template
     * is resized.
     */
    protected Handler handler = new Handler();
    //Fuzzy value
    protected int blurProgress = 20;
    int sessionCounter = 0;
    //Shadow value
    protected int shadowProgress = 10;
    /**
     * Set by hideSeekBars only when a blur seek bar was on screen. Because onCommonItemClicked
     * calls hideSeekBars first, a second tap on the blur item sees true here and opens the image
     * picker instead of showing the bar again; clearAllBars resets it.
     */
    protected boolean blurBarRemoved = false;
    /**
     * Top margin in px of the tag text field, 103dp converted; applied at the end of
     * initSnapLayout.
     */
    private int tagTopMargin = 0;
    private boolean tagEditing = false;

    //The initialization configuration of collage
    private CollageTemplateRes loadTemplateInfo() {
        // Any failure to open or parse the asset yields null. buildCollage treats null as meaning
        // no fixed template and takes the first template from TemplateManager instead.
        try {
            CollageTemplateRes ret = TemplateXmlParser.parse(AssetUtil.openAsset(this, "collagetemplate/TemplateInfo.xml"), new CollageTemplateRes());
            ret.setFileLocation(FileLocation.SDCARD);
            return ret;
        } catch (Exception e1) {
            return null;
        }
    }


    /***
     * Hide the bottom bar items returned by getHiddenBottomItems
     */
    private void hideUnusedBottomItems() {
        // A null list means no bottom item is hidden; the getHiddenBottomItems here always returns
        // null, so the bar changes only when that method is overridden.
        List<ViewTemplateBottomBar.TemplateBottomItem> list = getHiddenBottomItems();
        if (list != null) {
            bottomBar.setUnShowItems(list);
        }
    }

    /**
     * Open the photo editor
     */
    private void showPhotoEditor() {
        // Passes false so the selected image is not released; the photo editor acts on that image.
        clearAllBars(false);
        inBarMode = true;
        photoEditorBar = new ViewTemplatePhotoEditorBar(this, null);
        // Each editor action maps onto a TemplateView transform of the selected image: the two
        // flips pass 0 and -180, the two rotations pass 90 and -90, and hiding the filter closes
        // all bars.
        photoEditorBar.setOnViewFreePhotoEditorBarListener(new ViewTemplatePhotoEditorBar.PhotoEditorBarListener() {

            @Override
            public void onHideFilter() {
                closeActiveBar();
            }

            @Override
            public void onFilterApplied(WBRes filter, int num, int addNum) {
                templateView.setFilter((FilterTypeRes) filter);
            }

            @Override
            public void onUpDown() {
                templateView.flipImage(0);
            }

            @Override
            public void onReversal() {
                templateView.flipImage(-180);
            }

            @Override
            public void onRotateLeft() {
                templateView.rotateImage(90);
            }

            @Override
            public void onChangeImage() {
                templateView.rotateImage(-90);
            }
        });
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) photoEditorBar.getLayoutParams();
        // Bar height is 151dp, or 181dp when isLargeLayout is true; the same value is the distance
        // of the slide-in animation.
        int h = ScreenUtil.dip2px(this, 151);
        if (isLargeLayout()) {
            h = ScreenUtil.dip2px(this, 181);
        }
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        }
        photoEditorBar.setLayoutParams(lp);
        // Starts the bar h pixels below its resting place and slides it up to 0 over animDuration
        // ms.
        TranslateAnimation ta = new TranslateAnimation(0, 0, h, 0);
        ta.setDuration(animDuration);
        photoEditorLayout.addView(photoEditorBar);
        photoEditorBar.startAnimation(ta);
    }

    /**
     * Building collage
     */
    private void buildCollage() {
        // Without an asset template, the collage uses the first template TemplateManager offers
        // for the number of loaded bitmaps and fills it with all of them.
        if (templateInfo == null) {
            if (templateAdapter == null) {
                templateAdapter = new TemplateManager(this, bitmapList.size());
            }
            templateRes = templateAdapter.getRes(0);
            if (templateRes == null) {
                Map<String, String> param = new HashMap<String, String>();
                param.put("TemplateResIsNull", "TemplateResIsNull_" + bitmapList.size());
            }
            // Nothing is drawn if the manager has no template for this count or no bitmap loaded.
            if (templateRes != null && bitmapList.size() > 0) {
                templateView.imageCount = bitmapList.size();
                templateView.setCollageStyle(templateRes, collageHeight, collageWidth);
                templateView.setBitmapList(bitmapList);
                templateView.setCollageImages(bitmapList, true);
            }
        } else {
            // With the asset template, its slot count decides how many images are placed and every
            // slot gets the first loaded bitmap; for example, a 4-slot template with one loaded
            // photo shows that photo 4 times. bitmapList is non-empty here because onLoadFinish
            // returns early on an empty list.
            templateView.imageCount = templateInfo.getImageCount();
            templateRes = templateInfo;
            List<Bitmap> images = new ArrayList<Bitmap>();
            for (int i = 0; i < templateView.imageCount; i++) {
                images.add(bitmapList.get(0));
            }
            templateView.setCollageStyle(templateInfo, collageHeight, collageWidth);
            templateView.setBitmapList(images);
            templateView.setCollageImages(images, true);
        }
    }

    /**
     * Render the collage picture for saving
     */
    private void saveAndShare() {
        // The saving flag makes repeated save taps a no-op until onResume clears it.
        hideLoading();
        if (saving)
            return;
        saving = true;
        if (frameUseTag != null && frameUseTag != "") {
            Map<String, String> param = new HashMap<String, String>();
            param.put("FrameUse", frameUseTag);
        }
        if (templateTag != null && templateTag != "") {
            Map<String, String> param = new HashMap<String, String>();
            param.put("TemplateUse", templateTag);
        }
        // Output size comes from CollageConfig, not from the on-screen collageWidth or
        // collageHeight.
        int i = CollageConfig.getOutputSize(this);
        // The previous render is released before a new one is requested, so only one output bitmap
        // is held at a time.
        if (collageBitmap != null) {
            if (!collageBitmap.isRecycled()) {
                collageBitmap.recycle();
            }
            collageBitmap = null;
        }
        // The render arrives through a callback; 100 ms later the drag-snap overlay is drawn
        // straight into the rendered bitmap so the saved image includes the tags, and the result
        // is passed to onBitmapReady.
        templateView.createOutputBitmap(i, new TemplateView.OnOutputListener() {
            @Override
            public void onOutput(Bitmap y) {
                collageBitmap = y;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Canvas canvas = new Canvas(collageBitmap);
                        if (dragSnapView != null) {
                            dragSnapView.drawSnaps(canvas);
                        }
                        onBitmapReady(collageBitmap);
                    }
                }, 100);

            }
        });
    }

    /**
     * Restore the shadow and the background color to the original state
     */
    private void resetShadowState() {
        // Turns shadows off on the view as well as in the flag and sets the background back to
        // white; used by common item 0.
        shadowEnabled = false;
        templateView.setShadow(false);
        templateView.setBackgroundColor(Color.WHITE);
    }

    private void initSnapLayout() {
        // Computed before the early returns, so the tag margin is known even when the snap layout
        // is missing.
        tagTopMargin = ScreenUtil.dip2px(this, 103f);
        // Without snap_layout or a drag-snap view the method stops here, leaving the tag field,
        // keyboard listener and input manager unset.
        if (findViewById(R.id.snap_layout) == null) {
            return;
        }
        this.snapLayout = (FrameLayout) findViewById(R.id.snap_layout);
        this.dragSnapView = templateView.getDragSnapView();

        if (dragSnapView == null) {
            return;
        }
        this.dragSnapView.setOnSnapListener(new DragSnapView.OnSnapListener() {

            @Override
            public void onSnapClose() {
                onSnapClosed();
            }

            @Override
            public void onSnapTextClick(TextView tv) {
                // When the tapped snap allows copying, its text is put in the field, which is
                // emptied first, and the cursor is moved to the end.
                if (dragSnapView.canCopyText(tv)) {
                    tagEditText.setText("");
                    tagEditText.setText(tv.getText());
                    tagEditText.setSelection(tagEditText.length());
                }

                // When the snap is editable, the tag bar is rebuilt with the current text kept,
                // through reopenTagEditor calling showTagBar(true), and the keyboard is opened
                // without clearing the field.
                if (dragSnapView.canEditText(tv)) {
                    tagEditText.setVisibility(View.VISIBLE);
                    reopenTagEditor();
                    showKeyboard(false);
                }
            }
        });

        //Initialize the tag text editor
        tagEditText = (EditText) findViewById(R.id.edit_tag_text);
        tagEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //is OK
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (tagNewBar != null) {
                        tagNewBar.dismiss();
                        hideTagEditor();
                        closeActiveBar();
                    }
                }
                return true;
            }
        });
        tagEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back pressed inside the tag field closes the tag bar, commits the text and
                // closes every bar instead of reaching onKeyDown.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    tagNewBar.dismiss();
                    hideTagEditor();
                    closeActiveBar();
                    return true;
                }
                return false;
            }
        });

        this.inputManager = (InputMethodManager) tagEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.root_tag_text);
        // Forwards keyboard-driven size changes of the tag root layout to the tag bar so it can
        // follow the keyboard.
        keyboardLayout.setOnSizeChangedListener(new KeyboardLayout.OnSizeChangedListener() {

            @Override
            public void onKeyboardSizeChanged(boolean flag, int h, int oldw, int oldh) {
                if (tagNewBar != null) {
                    tagNewBar.adjustForKeyboard(h, oldw, oldh);
                }
            }
        });

        tagEditText.setGravity(Gravity.CENTER);

        // The cast requires the tag field's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tagEditText.getLayoutParams();
        lp.topMargin = tagTopMargin;
        tagEditText.setLayoutParams(lp);
    }

    private void handleStickerIntent(Intent data) {
        closeActiveBar();
        // Reads the sticker name and numeric type from the result extras; a missing or empty
        // extra, or type 0, ends the method with no message.
        String resname = data.getStringExtra("stickerResName");
        String type = data.getStringExtra("stickerType");
        if (resname == null || resname.length() <= 0 || type == null || type.length() <= 0)
            return;
        int stype = 0;
        try {
            stype = Integer.valueOf(type);
        } catch (Exception e) {
            Toast.makeText(CallogePicActivity.this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
            return;
        }
        // Type 1 maps to EMOJI, 2 to HEART and 3 to CUTE; any other number, like a value that is
        // not numeric, shows a failure toast.
        if (stype == 0) {
            return;
        }
        StickerTypeOperation.StickerType stkType;
        if (stype == 1) {
            stkType = StickerTypeOperation.StickerType.EMOJI;
        } else if (stype == 2) {
            stkType = StickerTypeOperation.StickerType.HEART;
        } else if (stype == 3) {
            stkType = StickerTypeOperation.StickerType.CUTE;
        } else {
            Toast.makeText(CallogePicActivity.this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
            return;
        }
        // The manager must be given the context and initialised before getRes can look up the
        // sticker by name.
        StickerTypeOperation operation = new StickerTypeOperation(this);
        StickerResManager sticker = operation.getManager(stkType);
        if (sticker == null) {
            return;
        }
        sticker.setContext(this);
        sticker.init();
        WBImageRes res = sticker.getRes(resname);
        // The bitmap loads through a callback; on success it is added to the collage as a sticker,
        // on failure a toast is shown.
        res.getImageBitmap(this, new WBImageRes.OnImageLoadListener() {
            @Override
            public void onLoadFailed() {
                Toast.makeText(CallogePicActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoadFinished(Bitmap bmp) {
                templateView.addSticker(bmp, "");
            }
        });

    }

    /**
     * Hide the text input box
     */
    public void hideTagEditor() {
        // Only non-empty text is written to the snap, so closing an empty editor keeps the snap's
        // previous text.
        if (tagEditText.getText() != null && tagEditText.getText().length() > 0) {

            dragSnapView.setSnapText(tagEditText.getText());
        }

        // Focus is disabled here and re-enabled in showKeyboard, so the field cannot take input
        // while hidden.
        tagEditText.setFocusable(false);
        tagEditText.setFocusableInTouchMode(false);
        tagEditText.setVisibility(View.INVISIBLE);

        tagEditing = false;
        //Hidden keyboard
        if (inputManager != null && inputManager.isActive()) {
            // Hides the keyboard when the input method is active; inputManager is null if
            // initSnapLayout returned early.
            inputManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Empty the edit box
     */
    public void clearTagText() {
        tagEditText.setText("");
    }

    protected void showDownloadAnim() {
        // Shows the loading overlay and loads the animated drawable into its hint image through
        // Glide; hideDownloadAnim hides the overlay and clears that image.
        View loadingView = findViewById(R.id.download_anim);
        loadingView.setVisibility(View.VISIBLE);
        ImageView hintImage = (ImageView) findViewById(R.id.load_p_hint_image);
        Glide.with(this).g()
                .load((Integer) R.drawable.cut_gif_recognize).into(hintImage);
    }

    protected void hideDownloadAnim() {
        View loadingView = findViewById(R.id.download_anim);
        loadingView.setVisibility(View.GONE);
        ImageView hintImage = (ImageView) findViewById(R.id.load_p_hint_image);
        hintImage.setImageDrawable(null);
    }

    /**
     * Get the maximum size of Bitmap
     *
     * @param bitmapCount The total number of pictures to be loaded
     * @return Returns the width of the Bitmap
     */
    public int getMaxBitmapSize(int standardMax, int bitmapCount) {
        // Returns a side length in px for decoding images, chosen from the app's heap limit in MB
        // and the number of images. Counts 1–4 use inclusive thresholds and counts 5–9 strict
        // ones: 3 images with a 192 MB class give 1280, while 5 images with exactly 256 give 1080
        // because 256 is not above 256.
        int memClass = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        switch (bitmapCount) {
            case 1:
            case 2:
                if (memClass >= 256) {
                    return 1920;
                } else {
                    if (memClass >= 128) {
                        return 1600;
                    } else if (memClass >= 64) {
                        return 1280;
                    } else {
                        if (memClass >= 32) {
                            return 960;
                        } else {
                            return 800;
                        }
                    }
                }
            case 3:
                if (memClass >= 384) {
                    return 1920;
                } else {
                    if (memClass >= 256) {
                        return 1600;
                    } else if (memClass >= 128) {
                        return 1280;
                    } else if (memClass >= 64) {
                        return 960;
                    } else {
                        if (memClass >= 32) {
                            return 800;
                        } else {
                            return 600;
                        }
                    }
                }
            case 4:
                if (memClass >= 384) {
                    return 1920;
                } else {
                    if (memClass >= 256) {
                        return 1600;
                    } else if (memClass >= 128) {
                        return 1280;
                    } else if (memClass >= 64) {
                        return 960;
                    } else {
                        if (memClass >= 32) {
                            return 800;
                        } else {
                            return 500;
                        }
                    }
                }
            case 5:
            case 6:
            case 7:
                if (memClass > 384) {
                    return 1920;
                } else {
                    if (memClass > 256) {
                        return 1280;
                    } else if (memClass > 128) {
                        return 1080;
                    } else if (memClass > 64) {
                        return 960;
                    } else {
                        if (memClass > 32) {
                            return 800;
                        } else {
                            return 400;
                        }
                    }
                }
            case 8:
            case 9:
                if (memClass > 384) {
                    return 1600;
                } else {
                    if (memClass > 256) {
                        return 1200;
                    } else if (memClass > 128) {
                        return 1000;
                    } else if (memClass > 64) {
                        return 800;
                    } else {
                        if (memClass > 32) {
                            return 480;
                        } else {
                            return 360;
                        }
                    }
                }
            default: {
                // Counts of 0 or above 9 use a formula instead: heap bytes divided by 16 and by
                // count plus 2, then the ceiling of its square root. For 10 images and 128 MB:
                // 134217728 / 16 = 8388608, / 12 = 699050, whose root 836.09 rounds up to 837.
                int px = (int) (memClass * 1024 * 1024 / 4 / 4 / (bitmapCount + 2));
                return (int) Math.ceil(Math.sqrt(px));
            }
        }
    }

    /**
     * To adjust the zoom template
     */
    public void setCollageScale(float scale) {
        // The collage fills the screen width when that height fits in viewHeight, otherwise it
        // fills viewHeight and narrows. With screenWidth 1080 and viewHeight 1300: ratio 3/4 gives
        // 1080 × 810, while ratio 4/3 would need 1440 px of height, so it becomes 975 × 1300.
        scaleRatio = scale;
        FrameLayout.LayoutParams collageViewLp = null;
        int collageViewHeight;
        if (viewHeight > (int) (screenWidth * scaleRatio + 0.5f)) {
            collageViewLp = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            collageViewLp.width = screenWidth;
            collageViewHeight = (int) (collageViewLp.width * scaleRatio + 0.5f);
        } else {
            collageViewLp = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            collageViewLp.width = (int) (viewHeight / scaleRatio + 0.5f);
            collageViewHeight = viewHeight;
        }
        collageViewLp.height = collageViewHeight;
        collageWidth = collageViewLp.width;
        collageHeight = collageViewLp.height;

        // The template is laid out again at the new size and the current rotation is set again so
        // it applies to the new layout.
        templateView.setCollageStyle(templateRes, collageHeight, collageWidth);
        templateView.setRotationDegree(templateView.getRotaitonDegree());
        // After 10 ms the selected frame is fitted to the new collage size and the rotation is
        // applied once more.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Re-apply the frame for the new collage size
                if (frameRes != null) {
                    templateView.setFrameWithSize(frameRes, collageWidth, collageHeight);
                }
                templateView.setRotationDegree(templateView.getRotaitonDegree());

            }
        }, 10);

    }

    /**
     * Common bar item clicked
     */

    @Override
    public void onCommonItemClicked(int item) {
        // Closing the seek bars first is what sets blurBarRemoved, which the blur branch below
        // reads.
        hideSeekBars();
        //Reset the shadow and the background color
        if (item == 0) {
            // Item 0 only resets shadow and background; it matches none of the branches that
            // follow.
            resetShadowState();
        }
        if (item == 1) {//Deformation function
            // The ratio steps from square to 4/3 to 3/4 and back to square; the comparisons hold
            // because the same constant expressions are stored by setCollageScale.
            if (scaleRatio == 1.0f) {
                setCollageScale(4 / 3.0f);
            } else if (scaleRatio == 4 / 3.0f) {
                setCollageScale(3 / 4.0f);
            } else {
                setCollageScale(1.0f);
            }
        } else if (item == 2) {//Blur function
            // The seek bar is shown unless it was open at the moment of this tap and a source
            // image exists; then the gallery picker is launched, and its result arrives in
            // onActivityResult under request code 3.
            if (sourceBitmap == null || !blurBarRemoved) {
                showBlurSeekBar();
            } else {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.setType("image/*");
                startActivityForResult(i, 3);
            }
        } else if (item == 3) {//Gradient functionment
            Log.d("lena", "CommonClicked: gradient is called");
            showGradientBar();
        } else if (item == 4) {//Shadow function
            // A second tap while shadows are on turns them off without showing the seek bar.
            if (!shadowEnabled) {
                showShadowSeekBar();
            } else {
                shadowEnabled = false;
                templateView.setShadow(shadowEnabled);
            }
        }
    }

    /**
     * Receives the finished collage from saveAndShare, with the snap overlay already drawn; empty
     * here.
     */
    public void onBitmapReady(Bitmap bmp) {
    }

    /**
     * Template
     */

    @Override
    public void onTemplateSelected(Bitmap image, WBRes templateInfo) {
        // Switching templates clears the selection, records the tag used when saving, re-lays the
        // collage at the current size, resets rotation to 0 and keeps the shadow setting.
        templateView.cancelSelection();
        templateRes = (CollageTemplateRes) templateInfo;
        templateTag = "template_" + templateInfo.getName();
        templateView.setCollageStyle(templateRes, collageHeight, collageWidth);
        templateView.setRotationDegree(0);
        templateView.setShadow(shadowEnabled);
    }

    @Override
    public void removeSubLayout(RelativeLayout subLayout) {
        // Removes a sub-layout from the sub-function area when the template view asks for it.
        subFunctionLayout.removeView(subLayout);
    }

    /**
     * Called by clearAllBars with the blur seek bar just before that field is cleared; empty here.
     */
    protected void onSeekBarAttached(SeekBar sb) {

    }

    /**
     * Receives a short tag naming the bottom item that was tapped; empty here.
     */
    protected void onBottomItemSelected(String tag) {

    }

    /**
     * Clean up all bars
     */
    public void clearAllBars(boolean eraseTempBitmap) {
        // Selection is cancelled and the shared containers are emptied before each bar object is
        // released and its field nulled, so every show* method can test a null field to know its
        // bar is closed.
        templateView.cancelSelection();
        subFunctionLayout.removeAllViews();
        if (photoEditorBar != null) {
            photoEditorBar.release();
            photoEditorBar = null;
            // The selected image is released only when a photo editor was open and eraseTempBitmap
            // is true, which is the case whenever this is reached through closeActiveBar.
            if (eraseTempBitmap) {
                templateView.releaseSelectedImage();
            }
        }
        photoEditorLayout.removeAllViews();
        seekBarLayout.removeAllViews();
        onSeekBarAttached(blurSeekBar);
        shadowBar = null;
        if (adjustBar != null) {
            adjustBar = null;
        }
        if (templateListBar != null) {
            // Errors thrown while releasing the template list are swallowed so the rest of the
            // teardown still runs.
            try {
                templateListBar.release();
                templateListBar = null;
            } catch (Throwable e) {

            }
        }
        if (templateBgBar != null) {
            templateBgBar.release();
            templateBgBar = null;
        }
        if (frameBar != null) {
            frameBar.release();
            frameBar = null;
        }
        // The sticker bar is added to rootLayout, not to the sub-function area, so it is removed
        // there, and the top bar it hid is shown again.
        if (stickerBar != null) {
            rootLayout.removeView(stickerBar);
            stickerBar.release();
            stickerBar = null;
            topBar.setVisibility(View.VISIBLE);
        }
        if (backgroundView != null) {
            backgroundView.release();
            backgroundView = null;
        }
        if (commonBar != null) {
            commonBar = null;
        }
        if (filterBar != null) {
            filterBar.release();
            filterBar = null;
        }
        if (libFilterBar != null) {
            libFilterBar.release();
            libFilterBar = null;
        }
        // The tag bar lives in snapLayout and is dismissed as well as removed.
        if (tagNewBar != null) {
            snapLayout.removeView(tagNewBar);
            tagNewBar.dismiss();
            tagNewBar = null;
        }

        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
        }
        tempBitmap = null;

        // Clears the bottom bar highlight, the bar-mode flag and the back-key interceptor, then
        // empties the seek bar area again because onSeekBarAttached ran in between.
        bottomBar.resetSelectorStat();
        inBarMode = false;
        keyInterceptor = null;
        seekBarLayout.removeAllViews();
        blurSeekBar = null;
        blurBarRemoved = false;

        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Always reports no ads, so onCreate applies the no-ad layout and initViews keeps the base
     * margin.
     */
    public EnumAd getAdType() {
        return EnumAd.NoAD;
    }

    /**
     * Receives the banner container in the top-ad layout and reports whether it handled it;
     * returns false here.
     */
    public boolean handleAdBanner(LinearLayout containerView) {
        return false;
    }

    /**
     * Blur the background
     */
    protected void applyBlur(float amount) {
        // The first loaded image is the fallback source. It is scaled to 300 × 300 and blurred
        // with radius amount × 55, so the default progress of 20 gives 0.2 × 55 = 11; an amount of
        // 0 sets the unblurred thumbnail as the background.
        if (bitmapList != null && bitmapList.size() > 0) {
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                sourceBitmap = bitmapList.get(0);
            }
            Bitmap thumbBmp = BitmapUtil.scaleBitmap(sourceBitmap, 300, 300);
            Log.i("blur", "BlurStart");
            if (amount != 0) {
                thumbBmp = FastBlurFilter.blur(thumbBmp, (int) (amount * 55), true);
            }
            Log.i("blur", "BlurEnd");
            if (thumbBmp != null && !thumbBmp.isRecycled()) {
                BitmapDrawable bmpDrawable = new BitmapDrawable(getResources(), thumbBmp);
                bmpDrawable.setDither(true);
                templateView.setBackgroundBitmapDrawable(bmpDrawable, thumbBmp);
            }
        }
    }

    /**
     * Display text box
     *
     * @param bCtrl Whether to keep the current text
     */
    public void showTagBar(boolean bCtrl) {
        // A second call while the tag bar is open only closes it. Otherwise all bars are closed, a
        // new tag bar is built over the shared tag field and input manager, and the field is
        // emptied unless bCtrl asks to keep its text.
        if (tagNewBar != null) {
            closeActiveBar();
        } else {
            closeActiveBar();
            tagNewBar = new TagNewBarView(this, tagEditText, inputManager);
            topBar.setVisibility(View.INVISIBLE);
            tagEditing = true;
            if (!bCtrl)
                clearTagText();
            // Editing from the bar opens the keyboard without clearing the text; Done commits the
            // text and closes all bars.
            tagNewBar.setOnTagNewListenerListener(new TagNewBarView.OnTagNewListener() {

                @Override
                public void onEditText() {
                    showTagEditor(false);
                }

                @Override
                public void onDone() {
                    tagNewBar.dismiss();
                    hideTagEditor();
                    closeActiveBar();
                }
            });
            snapLayout.addView(tagNewBar);

            topBar.setVisibility(View.VISIBLE);
            tagNewBar.show();
        }
    }

    /**
     * Show Editor Open keyboard
     */
    public void showTagEditor(boolean bCtrl) {
        // Sets the snap text to white, since -1 is the ARGB int 0xFFFFFFFF, and its background to
        // semi-transparent black before showing the field and keyboard.
        dragSnapView.setSnapTextColor(-1);
        dragSnapView.setSnapBgColor(Color.parseColor("#88000000"));
        tagEditText.setVisibility(View.VISIBLE);
        showKeyboard(bCtrl);
    }

    /**
     * Open the keyboard
     */
    public void showKeyboard(boolean bCtrl) {
        // bCtrl true empties the field first. Focus must be re-enabled because hideTagEditor turns
        // it off, and the soft keyboard only opens for a focused view.
        if (bCtrl) {
            tagEditText.setText("");
        }
        tagEditText.setFocusable(true);
        tagEditText.setFocusableInTouchMode(true);
        tagEditText.requestFocus();

        inputManager.showSoftInput(tagEditText, 0);
    }

    /**
     * Chooses the taller photo editor bar when true; returns false here.
     */
    public boolean isLargeLayout() {
        return false;
    }

    /**
     * List of bottom items to hide, applied at the end of onCreate; null means none.
     */
    public List<ViewTemplateBottomBar.TemplateBottomItem> getHiddenBottomItems() {
        return null;
    }

    /**
     * Initialize the views
     */
    protected void initViews() {
        // Needs imageUris to be set first, since it reads its size to decide on the template
        // manager and the hint message.
        subFunctionLayout = (RelativeLayout) findViewById(R.id.ly_sub_function);
        seekBarLayout = (FrameLayout) findViewById(R.id.seekbarlayout);
        photoEditorLayout = (FrameLayout) findViewById(R.id.ly_photoeditor);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        //With several images, create the template manager here
        if (imageUris.size() > 1) {
            templateAdapter = new TemplateManager(this, imageUris.size());
        }
        bottomBar = (ViewTemplateBottomBar) findViewById(R.id.viewTemplateBottomBar1);
        bottomBar.setOnTemplateBottomBarItemClickListener(new ViewTemplateBottomBar.OnBottomBarItemClickListener() {
            @Override
            public void onItemClick(TemplateBottomItem item) {
                // Each bottom item logs an event, opens or toggles its bar and passes a short tag
                // to onBottomItemSelected.
                if (item == TemplateBottomItem.Template) {
                    com.miribex.instaboxsnap.activity.EventLogger.logToolEvent(CallogePicActivity.this, "template");
                    showTemplateList();
                    onBottomItemSelected("layout");
                } else if (item == TemplateBottomItem.Adjust) {
                    com.miribex.instaboxsnap.activity.EventLogger.logToolEvent(CallogePicActivity.this, "adjust");
                    showAdjustBar();
                    onBottomItemSelected("adjuest");
                } else if (item == TemplateBottomItem.Background) {
                    com.miribex.instaboxsnap.activity.EventLogger.logToolEvent(CallogePicActivity.this, "bg");
                    showBackgroundBar();
                    onBottomItemSelected("border");
                } else if (item == TemplateBottomItem.label) {
                    com.miribex.instaboxsnap.activity.EventLogger.logToolEvent(CallogePicActivity.this, "text");
                    showTextBar();
                    onBottomItemSelected("text");
                } else if (item == TemplateBottomItem.Frame) {
                    com.miribex.instaboxsnap.activity.EventLogger.logToolEvent(CallogePicActivity.this, "frame");
                    showFrameBar();
                    onBottomItemSelected("frame");
                } else if (item == TemplateBottomItem.Sticker) {
                    showStickerBar();
                    onBottomItemSelected("sticker");
                    com.miribex.instaboxsnap.activity.EventLogger.logToolEvent(CallogePicActivity.this, "sticker");
                } else if (item == TemplateBottomItem.Common) {
                    com.miribex.instaboxsnap.activity.EventLogger.logToolEvent(CallogePicActivity.this, "popular");
                    showCommonBar();
                    onBottomItemSelected("popular");
                } else if (item == TemplateBottomItem.Snap) {
                    com.miribex.instaboxsnap.activity.EventLogger.logToolEvent(CallogePicActivity.this, "snap");
                    showTagBar(false);
                    onBottomItemSelected("snap");
                }
            }
        });
        //Initialize the top control
        topBar = (Topbar) findViewById(R.id.templateTopBar);
        topBar.setOnTopBarListener(new Topbar.OnTopBarListener() {
            @Override
            public void onTopBarItemClick(int mark) {
                // Only top bar item 3 is handled; it starts rendering the collage for saving.
                if (mark == 3) {//Save
                    com.miribex.instaboxsnap.activity.EventLogger.logActivityEvent(CallogePicActivity.this, "in_activity_save_share");
                    saveAndShare();
                }
            }
        });
        //Initialize the return button
        backView = (View) findViewById(org.obvivex.SysSnap.R.id.vTopBack);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.miribex.instaboxsnap.activity.EventLogger.logActivityEvent(CallogePicActivity.this, "in_activity_back");
                confirmExit();
            }
        });

        templateView = (TemplateView) findViewById(R.id.templateView);
        templateView.setFilterOnClickListener(this);

        messageText = (TextView) findViewById(R.id.txtmessage);
        // With one image there is nothing to swap, so the swap hint stays hidden.
        if (imageUris != null && imageUris.size() == 1) {
            messageText.setVisibility(View.INVISIBLE);
        }

        // Any touch on an image hides the hint; starting an exchange shows it again with the swap
        // text when more than one image is present.
        templateView.imageTouchListener = new TemplateView.OnImageTouchListener() {
            @Override
            public void onImageTouch(View v, String tag) {
                messageText.setVisibility(View.INVISIBLE);
            }
        };
        templateView.exchangeListener = new TemplateView.OnExchangeListener() {

            @Override
            public void onExchangeStart(View v, int rid, String imagePath) {
                String str = getString(com.miribex.libsquare.R.string.exchangeimage);
                messageText.setText(str);
                if (imageUris != null && imageUris.size() != 1) {
                    messageText.setVisibility(View.VISIBLE);
                }
            }
        };
        // The photo editor opens and closes from the template view's own image selection.
        templateView.photoEditorListener = new TemplateView.OnPhotoEditorListener() {

            @Override
            public void onShowEditor(RelativeLayout relativeLayout) {
                showPhotoEditor();
            }

            @Override
            public void onHideEditor(RelativeLayout relativeLayout) {
                closeActiveBar();
            }
        };

        collageContainer = findViewById(R.id.collage_image_container);

        // Margin in dp reserved for the bars around the collage: 175, or 225 with ads, plus 110
        // when CollageConfig asks for extra space. On an 800dp-tall screen with no ads and no
        // extra space, viewHeight is 625dp converted to px.
        int margin = 175;
        if (getAdType() != EnumAd.NoAD) {
            margin = 225;
        }

        if (CollageConfig.isExtraSpaceNeeded(this)) {
            margin += 110;
        }

        viewHeight = ScreenUtil.dip2px(this, ScreenUtil.getScreenHeightDp(this) - margin);
        screenWidth = ScreenUtil.getScreenWidth(this);
        FrameLayout.LayoutParams collageViewLp = null;
        int collageViewHeight = 0;
        // The initial collage is square with side equal to the smaller of screen width and
        // viewHeight; for example 1080 px wide and 1400 px available gives 1080 × 1080.
        if (viewHeight > (int) (screenWidth + 0.5f)) {
            collageViewLp = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            collageViewLp.width = screenWidth;
            collageViewHeight = (int) (collageViewLp.width + 0.5f);
        } else {
            collageViewLp = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            collageViewLp.width = (int) (viewHeight + 0.5f);
            collageViewHeight = viewHeight;
        }
        collageViewLp.height = collageViewHeight;
        scaleRatio = 1.0f;
        collageWidth = collageViewLp.width;
        collageHeight = collageViewLp.height;
    }

    /**
     * Display advertising mode is top
     */
    protected void applyTopAdLayout() {
        // Top-ad layout: collage container inset 80dp from the top and 120dp from the bottom, seek
        // bars 105dp above the bottom, and the banner shown 50dp from the top.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) collageContainer.getLayoutParams();
        if (lp != null) {
            lp.bottomMargin = ScreenUtil.dip2px(this, 120);
            lp.topMargin = ScreenUtil.dip2px(this, 80);
        }
        lp = (RelativeLayout.LayoutParams) findViewById(R.id.ly_sub_function).getLayoutParams();
        if (lp != null) {
            lp.bottomMargin = ScreenUtil.dip2px(this, 50);
        }

        View seekBarLayout = (View) findViewById(R.id.seekbarlayout);
        lp = (RelativeLayout.LayoutParams) seekBarLayout.getLayoutParams();
        if (lp != null) {
            lp.bottomMargin = ScreenUtil.dip2px(this, 105);
        }
        seekBarLayout.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) findViewById(R.id.viewTemplateBottomBar1).getLayoutParams();
        if (lp != null) {
            lp.bottomMargin = ScreenUtil.dip2px(this, 0);
        }

        View view = findViewById(R.id.ad_banner);
        lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (lp != null) {
            lp.topMargin = ScreenUtil.dip2px(this, 50);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Display advertising mode is none
     */
    protected void applyNoAdLayout() {
        // No-ad layout: same bottom insets as the top-ad layout except the seek bars sit 120dp up,
        // and the banner is made invisible rather than gone, so it keeps its space.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) collageContainer.getLayoutParams();
        if (lp != null)
            lp.bottomMargin = ScreenUtil.dip2px(this, 120);

        lp = (RelativeLayout.LayoutParams) findViewById(R.id.ly_sub_function).getLayoutParams();
        if (lp != null) {
            lp.bottomMargin = ScreenUtil.dip2px(this, 50);
        }

        View seekBarLayout = (View) findViewById(R.id.seekbarlayout);
        lp = (RelativeLayout.LayoutParams) seekBarLayout.getLayoutParams();
        if (lp != null) {
            lp.bottomMargin = ScreenUtil.dip2px(this, 120);
        }
        seekBarLayout.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) findViewById(R.id.viewTemplateBottomBar1).getLayoutParams();
        if (lp != null) {
            lp.bottomMargin = ScreenUtil.dip2px(this, 0);
        }

        View view = findViewById(R.id.ad_banner);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Closes every bar and also releases the selected image if a photo editor was open.
     */
    public void closeActiveBar() {
        clearAllBars(true);
    }

    /***
     * Display template bar
     */
    public void showTemplateList() {
        // Tapping the item of an open bar closes it and clears its highlight; this toggle pattern
        // repeats in the adjust, background and frame bars.
        if (templateListBar != null) {
            closeActiveBar();
            bottomBar.setInSelectorStat(TemplateBottomItem.Template, false);
            return;
        }
        closeActiveBar();
        inBarMode = true;
        bottomBar.setInSelectorStat(TemplateBottomItem.Template, true);
        templateListBar = new ViewTemplateHorizonList(this, null);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) templateListBar.getLayoutParams();
        int h = ScreenUtil.dip2px(this, 70);
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        }
        templateListBar.setLayoutParams(lp);
        TranslateAnimation ta = new TranslateAnimation(0, 0, h, 0);
        ta.setDuration(animDuration);
        subFunctionLayout.addView(templateListBar);
        ((RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, bottomMarginDp);
        // The list is filled from the shared template manager and reports choices to
        // onTemplateSelected.
        templateListBar.setManager(templateAdapter);
        templateListBar.setOnTemplateChangedListener(this);
        templateListBar.startAnimation(ta);
    }

    /***
     * Display deformation bar
     */
    public void showAdjustBar() {
        if (adjustBar != null) {
            closeActiveBar();
            bottomBar.setInSelectorStat(TemplateBottomItem.Adjust, false);
            return;
        }

        closeActiveBar();
        inBarMode = true;
        bottomBar.setInSelectorStat(TemplateBottomItem.Adjust, true);
        adjustBar = new ViewTemplateAdjust(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adjustBar.getLayoutParams();
        int h = ScreenUtil.dip2px(this, 80);
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        }
        adjustBar.setLayoutParams(lp);
        TranslateAnimation ta = new TranslateAnimation(0, 0, h, 0);
        ta.setDuration(animDuration);
        subFunctionLayout.addView(adjustBar);
        ((RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, bottomMarginDp);
        // The bar starts from the template view's current outer and inner spacing, corner radius
        // and rotation; rotation is shifted by 15 so bar position 15 means 0 degrees.
        adjustBar.setOuterValue((int) templateView.getOuterWidth());
        adjustBar.setInnerValue((int) templateView.getInnerWidth());
        adjustBar.setCornerValue((int) templateView.getRadius());
        adjustBar.setRotationValue(templateView.getRotaitonDegree() + 15);
        adjustBar.adjustListener = new ViewTemplateAdjust.OnAdjustListener() {
            @Override
            public void onAdjust(int param, int value) {
                // param selects the control: 1 outer border, 2 inner spacing, 3 corner radius
                // given in dp and converted to px, anything else rotation. After a spacing change
                // the current rotation is set again.
                templateView.cancelSelection();
                if (param == 1) {
                    //The peripheral border
                    templateView.setSpacing(value, -1, value * 2);
                    templateView.setRotationDegree(templateView.getRotaitonDegree());
                } else if (param == 2) {
                    //Internal spacing
                    templateView.setSpacing(value, value, -1);
                    templateView.setRotationDegree(templateView.getRotaitonDegree());
                } else if (param == 3) {
                    //Edge fillet
                    int fillet = ScreenUtil.dip2px(CallogePicActivity.this, (float) value);
                    templateView.setCornerRadius(fillet);
                } else {//rotate
                    // Positions 13–17 snap to 15, so rotation within 2 steps of the middle becomes
                    // exactly 0 degrees; position 20, for example, rotates by 5.
                    if (value >= 13 && value <= 17) {
                        value = 15;
                    }

                    templateView.setRotationDegree(value - 15);
                }
            }
        };
        adjustBar.startAnimation(ta);
    }

    /***
     * Display the background bar
     */
    public void showBackgroundBar() {
        // The background bar offers plain colours, gradients and images, each applied to the
        // template view as it is tapped.
        if (backgroundView != null) {
            closeActiveBar();
            bottomBar.setInSelectorStat(TemplateBottomItem.Background, false);
            return;
        }
        closeActiveBar();
        bottomBar.setInSelectorStat(TemplateBottomItem.Background, true);
        inBarMode = true;
        backgroundView = new CollageBackgroundView(this, null);
        int h = ScreenUtil.dip2px(this, 120);
        TranslateAnimation ta = new TranslateAnimation(0, 0, h, 0);
        ta.setDuration(animDuration);
        ((RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, bottomMarginDp);
        subFunctionLayout.addView(backgroundView);
        backgroundView.setOnNewBgItemClickListener(new CollageBackgroundView.OnBgItemClickListener() {
            @Override
            public void onBgItemClick(WBRes newBg, int index) {
                if (newBg instanceof ColorRes) {//Color
                    ColorRes ir = (ColorRes) newBg;
                    templateView.cancelSelection();
                    templateView.setBackgroundColor(ir.getColorValue());
                } else if (newBg instanceof GradientBgRes) {//gradient
                    GradientBgRes gr = (GradientBgRes) newBg;
                    templateView.cancelSelection();
                    templateView.setViewGradientBackground(gr.getGradientDrawable());
                } else if (newBg instanceof ImageBgRes) {//Native image
                    // An image background is copied into a new ImageBgRes with this activity as
                    // context, carrying over the file name, the location type when it is assets,
                    // cache or online, the fit type when it is tile or scale, and the image info.
                    WBImageRes res = (WBImageRes) newBg;
                    WBImageRes template = new ImageBgRes();
                    template.setContext(CallogePicActivity.this);
                    template.setImageFileName(res.getImageFileName());
                    if (res.getImageType() == WBRes.LocationType.ASSERT) {
                        template.setImageType(WBRes.LocationType.ASSERT);
                    } else if (res.getImageType() == WBRes.LocationType.CACHE) {
                        template.setImageType(WBRes.LocationType.CACHE);
                    } else if (res.getImageType() == WBRes.LocationType.ONLINE) {
                        template.setImageType(WBRes.LocationType.ONLINE);
                    }
                    if (res.getFitType() == WBImageRes.FitType.TITLE) {
                        template.setScaleType(WBImageRes.FitType.TITLE);
                    } else if (res.getFitType() == WBImageRes.FitType.SCALE) {
                        template.setScaleType(WBImageRes.FitType.SCALE);
                    }
                    ((ImageBgRes) template).setImageInfo(((ImageBgRes) res).getImageInfo());
                    templateView.setBackground(1, template);
                }
            }
        });
        backgroundView.startAnimation(ta);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled: the sticker request code adds a sticker, and request code 3
        // replaces the blur source.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestPick) { //Sticker options
                handleStickerIntent(data);
            } else if (requestCode == 3) {
                Uri selectedImage = data.getData();
                if (bitmapList != null) {
                    Bitmap firstBitmap = bitmapList.get(0);
                    // Without a data URI, a URI is looked for in the extras; failing that, the
                    // bitmap stored under "data" becomes the source directly.
                    if (selectedImage == null) {
                        if (data.getExtras() != null) {
                            //Without a uri, fall back to the bitmap in the extras
                            selectedImage = IntentUriUtil.getImageUri(data);
                            if (selectedImage == null) {
                                Bundle bundle = data.getExtras();
                                // The old source is recycled only when it is not the first loaded
                                // bitmap, which the collage is still showing.
                                if (sourceBitmap != firstBitmap && sourceBitmap != null && !sourceBitmap.isRecycled()) {
                                    sourceBitmap.recycle();
                                    sourceBitmap = null;
                                }
                                sourceBitmap = (Bitmap) bundle.get("data");
                                showBlurSeekBar();
                                return;
                            }
                        }
                    }
                    if (selectedImage != null) {
                        // Same rule before loading from the URI: the old source is recycled unless
                        // it is the first loaded bitmap.
                        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                            if (firstBitmap != null && sourceBitmap != firstBitmap) {
                                sourceBitmap.recycle();
                                sourceBitmap = null;
                            }
                            if (firstBitmap == null) {
                                sourceBitmap.recycle();
                                sourceBitmap = null;
                            }
                        }
                        sourceBitmap = BitmapUtil.loadBitmap(this, selectedImage, 400);
                        showBlurSeekBar();
                    } else {
                        Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // Both flags are cleared on every result and then set from the returned code; onResume
        // acts on them once.
        needPhotoEditor = needBackground = false;
        if (resultCode == 256) {
            needPhotoEditor = true;
        }
        if (resultCode == 257) {
            needBackground = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android only accepts window features before content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_collage);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        com.miribex.instaboxsnap.activity.EventLogger.logActivityEvent(this, "in_activity");
        CollageConfig.init(this);
        Intent intent = getIntent();
        // Each string extra becomes a Uri in the same order.
        List<String> uris = intent.getStringArrayListExtra("uris");
        imageUris = new ArrayList<Uri>();
        for (int i = 0; i < uris.size(); i++) {
            imageUris.add(Uri.parse(uris.get(i)));
        }
        // initViews has to run before initSnapLayout, which reads the drag-snap view from the
        // templateView that initViews looks up.
        initViews();
        initSnapLayout();
        //Load the collage template configuration
        templateInfo = loadTemplateInfo();
        // After the load is complete, show the collage interface
        int maxSize = getMaxBitmapSize(maxImageSize, imageUris.size());
        CollageImageLoader.loadImages(this, imageUris, maxSize, new CollageImageLoader.LoadListener() {
            @Override
            public void onLoadStart() {
                hideLoading();
            }

            @Override
            public void onLoadFinish(List<Bitmap> bitmap) {
                bitmapList = bitmap;
                // An empty or failed load leaves the page without a collage and only shows a
                // toast.
                if (bitmapList == null || bitmapList.size() < 1) {
                    Toast.makeText(CallogePicActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                    return;
                }
                //With a single picture, pass its size to the template manager
                if (bitmapList.size() == 1) {
                    if (bitmap.get(0) != null && bitmap.get(0).getWidth() > 0) {
                        templateAdapter = new TemplateManager(CallogePicActivity.this, bitmapList.size(), bitmap.get(0).getWidth(), bitmap.get(0).getHeight());
                    } else {
                        templateAdapter = new TemplateManager(CallogePicActivity.this, bitmapList.size());
                    }
                }
                //Build the collage and show the template list
                buildCollage();
                showTemplateList();
                onLoadComplete();
            }

            @Override
            public void onLoadFail() {
                onLoadComplete();
            }
        });

        textView = (InstaTextView) findViewById(R.id.instaTextView);
        org.obvivex.instatextview.textview.InstaTextConfig.init(this);
        // Text added through the text view is drawn on the template view's sticker canvas and
        // registered with the template view.
        textView.getShowTextView().setStickerCanvasView(templateView.getSfcView_faces());
        templateView.addTextView(this.textView.getShowTextView());

        // Only NoAD and TopAD choose a layout; BottomAD gets neither.
        if (getAdType() == EnumAd.NoAD) {
            applyNoAdLayout();
        } else if (getAdType() == EnumAd.TopAD) {
            applyTopAdLayout();
            handleAdBanner((LinearLayout) findViewById(R.id.ad_banner));
        }

        hideUnusedBottomItems();
    }

    @Override
    protected void onDestroy() {
        // The template view is torn down first, then its cached bitmaps, the output render, the
        // blur source, every loaded image and the temporary bitmap are recycled. isRecycled checks
        // keep a bitmap shared between fields from being recycled twice.
        if (templateView != null) {
            templateView.destroy();
            templateView.release();
            if (templateView.cachedBitmaps != null) {
                for (int i = 0; i < templateView.cachedBitmaps.size(); i++) {
                    Bitmap lastBitmap = templateView.cachedBitmaps.get(i);
                    if (lastBitmap != null && !lastBitmap.isRecycled()) {
                        lastBitmap.recycle();
                    }
                }
            }
        }
        if (collageBitmap != null) {
            if (!collageBitmap.isRecycled()) {
                collageBitmap.recycle();
            }
            collageBitmap = null;
        }
        if (sourceBitmap != null) {
            if (!sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
            sourceBitmap = null;
        }
        if (bitmapList != null) {
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap lastBmp = bitmapList.get(i);
                if (lastBmp != null && !lastBmp.isRecycled()) {
                    lastBmp.recycle();
                }
            }
            bitmapList.clear();
            bitmapList = null;
        }
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
        }
        tempBitmap = null;
        // Bars are closed last, after the bitmaps they might show have been recycled.
        closeActiveBar();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is offered in turn to the text view, then the key interceptor, then closes an open
        // bar, and only otherwise asks whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (textView != null && textView.handleBack()) {
                return false;
            }
            if (keyInterceptor != null) {
                if (keyInterceptor.onKeyDown(keyCode, event)) {
                    return false;
                }
            }
            if (inBarMode) {
                closeActiveBar();
            } else {
                confirmExit();
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        saving = false;
        // The selected frame is set again and the view refreshed on every resume; rotation is
        // re-applied once images and templates exist.
        if (frameRes != null) {
            templateView.setFrame(frameRes);
        }
        templateView.refreshView();
        if (bitmapList != null && templateAdapter != null) {
            if (templateView != null) {
                templateView.setRotationDegree(templateView.getRotaitonDegree());
            }
        }
        // Flags set by onActivityResult reopen the sticker bar or the background bar, each only
        // once.
        if (needPhotoEditor) {
            closeActiveBar();
            showStickerBar();
            needPhotoEditor = false;
        }
        if (needBackground) {
            closeActiveBar();
            showBackgroundBar();
            needBackground = false;
        }

        // The top bar's start animation plays only on the first resume.
        if (firstResume) {
            Topbar topTitleBar = (Topbar) findViewById(R.id.templateTopBar);
            topTitleBar.setStartAnimon();
        }

        firstResume = false;
    }


    /**
     * Sticker setting bar
     */
    public void showStickerBar() {
        // The sticker bar fills the screen height in rootLayout with the top bar hidden; a second
        // call closes it.
        if (stickerBar != null) {
            closeActiveBar();
            topBar.setVisibility(View.VISIBLE);
            return;
        }
        closeActiveBar();
        inBarMode = true;
        stickerBar = new StickerNewBarView(this);
        topBar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp;
        lp = (RelativeLayout.LayoutParams) stickerBar.getLayoutParams();
        int h = ScreenUtil.getScreenHeight(this);
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        }
        stickerBar.setLayoutParams(lp);
        rootLayout.addView(stickerBar);
        stickerBar.setOnStickerNewChooseListener(new StickerNewBarView.OnStickerNewChooseListener() {
            @Override
            public void onClose() {
                closeActiveBar();
                topBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickersChosen(List<WBRes> params) {
                // An empty choice just closes the bar. Each chosen resource loads its bitmap
                // asynchronously, and each one that loads is added as a sticker and the bar is
                // closed.
                if (params.size() == 0) {
                    closeActiveBar();
                    topBar.setVisibility(View.VISIBLE);
                }
                for (WBRes res : params) {
                    WBImageRes imgRes = (WBImageRes) res;
                    imgRes.getImageBitmap(CallogePicActivity.this, new WBImageRes.OnImageLoadListener() {
                        @Override
                        public void onLoadFailed() {
                            Toast.makeText(CallogePicActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onLoadFinished(Bitmap bmp) {
                            if (templateView.getSfcView_faces() != null) {
                                templateView.addSticker(bmp, "");
                                closeActiveBar();
                                topBar.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

    /***
     * Word bar
     */
    public void showTextBar() {
        // Not a toggle: it closes all bars, adds a text item, and highlights the text item for 500
        // ms only.
        closeActiveBar();
        bottomBar.setInSelectorStat(TemplateBottomItem.label, true);
        if (textView != null) {
            textView.addText();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    bottomBar.setInSelectorStat(TemplateBottomItem.label, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /***
     * Show the border bar
     */
    public void showFrameBar() {
        if (frameBar != null) {
            closeActiveBar();
            bottomBar.setInSelectorStat(TemplateBottomItem.Frame, false);
            return;
        }

        closeActiveBar();
        bottomBar.setInSelectorStat(TemplateBottomItem.Frame, true);
        inBarMode = true;
        frameBar = new ViewTemplateFrame(this, null);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frameBar.getLayoutParams();
        int h = ScreenUtil.dip2px(this, 70);
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        }
        frameBar.setLayoutParams(lp);
        TranslateAnimation ta = new TranslateAnimation(0, 0, h, 0);
        ta.setDuration(animDuration);
        subFunctionLayout.addView(frameBar);
        ((RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, bottomMarginDp);
        frameBar.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnFrameSelectListener() {
            @Override
            public void onFrameSelected(WBRes r) {
                templateView.cancelSelection();
                // A null frame leaves the current frame; otherwise it is stored so onResume and
                // setCollageScale can set it again, and its name is recorded for saving.
                if (r == null)
                    return;
                frameRes = (FrameBorderRes) r;
                templateView.setFrame(frameRes);
                frameUseTag = "FrameUse_" + r.getName();
            }
        });
        frameBar.startAnimation(ta);
    }

    protected void showCommonBar() {
        // A second tap closes the common bar.
        if (commonBar != null) {
            closeActiveBar();
            commonBar = null;
            return;
        }
        closeActiveBar();
        if (commonBar == null) {
            commonBar = new CommonBarView(this);
            commonBar.setOnCommonClickedListener(this);
        }
        inBarMode = true;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) commonBar.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The bar is added and animated only when it is not already in the sub-function area.
        if (subFunctionLayout.indexOfChild(commonBar) < 0) {

            int h = ScreenUtil.dip2px(this, 70);
            TranslateAnimation ta = new TranslateAnimation(0, 0, h, 0);
            ta.setDuration(animDuration);
            subFunctionLayout.addView(commonBar, lp);
            ((RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, bottomMarginDp);

            commonBar.startAnimation(ta);
        }
        bottomBar.setInSelectorStat(TemplateBottomItem.Common, true);
        // Falls back to the first loaded image when no blur source exists yet.
        if (sourceBitmap == null && bitmapList != null && bitmapList.size() > 0) {
            sourceBitmap = bitmapList.get(0);
        }
        // The blur thumbnail on the bar always reflects the current source, and its add-image
        // button starts hidden until the blur seek bar is shown.
        commonBar.setBlurImage(sourceBitmap);
        commonBar.setImgAddVisible(false);
    }

    /***
     * Show fuzzy bar
     */
    protected void showBlurSeekBar() {
        // The seek bar is created on demand with range 0–100 starting at the last blur progress;
        // hideSeekBars discards it, so each showing builds a new one.
        if (sourceBitmap != null) {
            if (commonBar != null) {
                commonBar.setBlurImage(sourceBitmap);
            }
        }
        if (blurSeekBar == null) {
            blurSeekBar = new SeekBar(this);
            blurSeekBar.setMax(100);
            blurSeekBar.setProgress(blurProgress);
            blurSeekBar.setThumb(getResources().getDrawable(R.drawable.collage_xml_seekthumb));
            blurSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.collage_xml_seekbar));
            blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    blurProgress = blurSeekBar.getProgress();
                    // The blur is applied when the finger lifts, as progress / 100, e.g. 40 → 0.4.
                    float mul = blurSeekBar.getProgress() / 100.f;
                    applyBlur(mul);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // During a drag only a value of exactly 0 is applied right away, which removes
                    // the blur immediately.
                    float mul = blurSeekBar.getProgress() / 100.f;
                    if (mul == 0) {
                        applyBlur(mul);
                    }
                }
            });
        }
        ViewGroup.LayoutParams lp = blurSeekBar.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Added once; showing it also reveals the add-image button used to pick a different blur
        // source.
        if (seekBarLayout.indexOfChild(blurSeekBar) < 0) {
            seekBarLayout.addView(blurSeekBar, lp);
            if (commonBar != null) {
                commonBar.setImgAddVisible(true);
            }
        }
        // Applies the stored progress as soon as the bar is shown, so a new source image is
        // blurred without moving the slider.
        applyBlur(blurProgress / 100f);
    }

    /**
     * Hide drag bar
     */
    protected void hideSeekBars() {
        // Removes the blur seek bar, the shadow seek bar and the shadow bar from the seek bar area
        // and nulls their fields. blurBarRemoved records whether the blur bar was visible.
        if (blurSeekBar != null) {
            blurBarRemoved = true;
            blurSeekBar.destroyDrawingCache();
            seekBarLayout.removeView(blurSeekBar);
            if (commonBar != null) {
                commonBar.setImgAddVisible(false);
            }
            blurSeekBar = null;
        } else {
            blurBarRemoved = false;
        }
        if (shadowSeekBar != null) {
            shadowSeekBar.destroyDrawingCache();
            seekBarLayout.removeView(shadowSeekBar);
            shadowSeekBar = null;
        }
        if (shadowBar != null) {
            shadowBar.destroyDrawingCache();
            seekBarLayout.removeView(shadowBar);
            shadowBar = null;
        }
    }

    /***
     * Show shadow bar
     */
    protected void showShadowSeekBar() {
        //Modify the shadow field
        shadowEnabled = true;
        // The shadow seek bar ranges 0–25 and starts at the last value; every progress change
        // updates the template view's shadow strength at once.
        if (shadowSeekBar == null) {
            shadowSeekBar = new SeekBar(this);
            shadowSeekBar.setMax(25);
            shadowSeekBar.setProgress(shadowProgress);
            shadowSeekBar.setThumb(getResources().getDrawable(R.drawable.collage_xml_seekthumb));
            shadowSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.collage_xml_seekbar));
            shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    shadowProgress = progress;
                    templateView.setShadowValue(progress);
                }
            });
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shadowSeekBar.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (seekBarLayout.indexOfChild(shadowSeekBar) < 0) {
            seekBarLayout.addView(shadowSeekBar, lp);
        }
        templateView.setShadow(shadowEnabled);
    }

    protected void showGradientBar() {
        // The gradient bar is built once and kept; closeActiveBar removes it from the sub-function
        // area but does not clear this field, so a later show adds the same view again.
        if (gradientBar == null) {
            gradientBar = new GradientBarView(this, null);
            gradientBar.setOnGradientBgChangedListener(new GradientBarView.OnGradientBgChangedListener() {
                @Override
                public void onClose() {
                    // Closing restores the bottom margin that opening sets to 0 and drops the bar
                    // so the next show builds a new one.
                    if (gradientBar != null) {
                        ((RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams()).bottomMargin = ScreenUtil.dip2px(CallogePicActivity.this, bottomMarginDp);
                        subFunctionLayout.removeView(gradientBar);
                        subFunctionLayout.removeView(gradientBar);
                        gradientBar = null;
                    }
                }

                @Override
                public void onGradientSelected(WBRes gradientBg) {
                    templateView.cancelSelection();
                    GradientBgRes gr = (GradientBgRes) gradientBg;
                    templateView.setViewGradientBackground(gr.getGradientDrawable());
                }

                @Override
                public void onGradientChanged(WBRes gradientBg) {
                    templateView.cancelSelection();
                    GradientBgRes gr = (GradientBgRes) gradientBg;
                    templateView.setViewGradientBackground(gr.getGradientDrawable());
                }

                @Override
                public void onHueChanged(float degree) {
                    // Hue changes are stored and then applied to the collage in a second call.
                    templateView.setHueValue(degree);
                    templateView.updateHue();
                }
            });
        }

        ScreenUtil.dip2px(this, 120);
        if (subFunctionLayout.indexOfChild(gradientBar) < 0) {
            subFunctionLayout.addView(gradientBar);
        }
        ((RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams()).bottomMargin = 0;
    }

    /**
     * Ask before leaving the page
     */
    public void confirmExit() {
        // The positive button, labelled with the cancel string, only dismisses the dialog; the
        // negative button, labelled with the yes string, finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getResources().getString(R.string.com_back_title));
        builder.setMessage(this.getResources().getString(R.string.com_back_message));
        builder.setPositiveButton(this.getResources().getString(R.string.com_back_canel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(this.getResources().getString(R.string.com_back_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    public void reopenTagEditor() {
        // Closing first nulls the tag bar, so showTagBar always builds a fresh one and keeps the
        // current text.
        if (tagNewBar != null) {
            closeActiveBar();
        }
        showTagBar(true);
    }

    /**
     * Called when a snap is closed on the drag-snap view; empty here.
     */
    public void onSnapClosed() {

    }

    /**
     * Ad placement modes; getAdType picks one, and onCreate lays out the page for NoAD and TopAD.
     */
    public enum EnumAd {
        TopAD,
        BottomAD,
        NoAD
    }

}
