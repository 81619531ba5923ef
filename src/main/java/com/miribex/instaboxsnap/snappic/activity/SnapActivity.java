/*
 * Hosts the photo editor screen: it loads one picture from the launching intent, crops and scales
 * it off the main thread, and shows it in a SnapPicView with a blurred background. Bottom buttons
 * open one panel at a time (filters, stickers, or a caption bar), and resetBottomBar tears every
 * panel down before another opens. Opening a panel slides the top area, banner and canvas up while
 * hiding the top bar, and closing reverses this. Saving asks the view for a result bitmap, writes
 * it as JPEG and opens the share screen. Banner and interstitial ads, a back-confirmation dialog
 * and a one-time caption hint go around the editing flow.
 */
package com.miribex.instaboxsnap.snappic.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAd;
import com.miribex.instaboxsnap.activity.MobClickAgentUtils;
import com.miribex.instaboxsnap.activity.SquareConfig;
import com.miribex.instaboxsnap.adlevelpart.AppIntAdManager;
import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.instaboxsnap.snappic.view.SquareView;
import com.miribex.instaboxsnap.snappic.widget.ISShowTextStickerView;
import com.miribex.instaboxsnap.widget.Topbar;
import com.miribex.levelad.bannerad.BannerAdManager;
import com.miribex.levelad.bannerad.PicsJoinBannerAd;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.activity.ShareActivity;
import com.miribex.stylephotocollage.activity.SysConfig;
import com.miribex.util.UseLogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bramerel.suit.square.widget.filterbar.SquareUILidowFilterView;
import com.bramerel.suit.square.widget.filterbar.SquareUiLidowFilterManager;
import com.bramerel.suit.square.widget.material.LibMaterialsActivity;
import com.bramerel.suit.square.widget.snap.BarrageBarView;
import com.bramerel.suit.square.widget.sticker_online.SquareViewStickerBarView;
import com.bramerel.suit.square.widget.sticker_online.StickerRes;
import com.bramerel.suit.square.widget.sticker_online.online.SquareOnlineStickerDownloadView;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import filterres.FilterTypeRes;

import display.DisplayUtil;
import prefs.PrefsUtil;

import java.util.Locale;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.sysresource.resource.WBImageRes.OnResImageLoadListener;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.syssnap.DragSnapView;
import org.obvivex.syssnap.KeyboardLayout;
import org.obvivex.systext.util.AndroidBug5497Workaround;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.json.JSONObject;

import bitmap.BitmapLoader;
import crop.CropCallback;
import crop.ImageCropper;

import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;
import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;

import snaplisten.AnimationEndListener;
import snaplisten.SnapListener;

public class SnapActivity extends FragmentActivityTemplate
        implements SquareView.OnGetResultBitmapListener, SnapListener, Topbar.OnTopBarListener {

    /**
     * Hidden caption input; its text becomes a draggable label in dragSnapView when editing
     * finishes.
     */
    EditText editTagText;
    /**
     * Caption tool bar, non-null only while the caption panel is open; tagBtnClick uses that to
     * toggle the panel.
     */
    BarrageBarView tagNewBar;
    ImageView snapImageView;
    KeyboardLayout root_tag_text;

    /**
     * True while a filter or sticker panel is open; the back callback then closes the panel
     * instead of leaving the screen.
     */
    private boolean isBottomOperationViewShow = false;
    private SquareViewStickerBarView mViewStickerBarView;
    private FrameLayout highbarlayout;

    protected Topbar mTopBar;
    private View ly_back;
    private RelativeLayout layout_sub_toolbar;

    /**
     * Cropped and scaled source picture shown in squareMainView; recycled in onDestroy.
     */
    private Bitmap oriBitmap;
    /**
     * Blur ratio last sent to squareMainView; 0 means no blur has been set yet, so the first load
     * falls back to 0.5.
     */
    private float mCurrentBlurRatio;

    /**
     * Slide animation length in milliseconds, used by screenResize.
     */
    int animationDuration = 300;
    /**
     * Distance the top area slides up when a panel opens: 50dp in pixels, set in initViewImpl.
     */
    protected int animator_height;
    /**
     * Display width of the picture box from resetPicWH, used as a lower bound for crop and save
     * sizes; 0 until the first resetPicWH.
     */
    private int containerWidth;

    /**
     * Filter position last picked, passed to each new filter panel so it opens at that filter.
     */
    int mCurrentFilterPoss = 0;
    private static final String TAG = "SnapPicMainActivity";

    private View filterImg;
    private SquareUILidowFilterView mSingleFilterView;

    FrameLayout root;
    /**
     * Layout toggle read and flipped by resetPicWH; it starts true, so the first call fits the
     * picture's own aspect ratio rather than a square.
     */
    boolean square = true;
    /**
     * Picture width divided by height, set once the crop finishes; e.g. 4000x3000 gives 1.333.
     */
    float imageWHR = 1; //For pic
    View layout_top;
    FrameLayout layout_container;

    private Uri imageUri;
    private InstaTextView instaTextView;

    boolean isBottomShow = false;
    boolean isTagBarShown = false;
    InputMethodManager imm;

    FrameLayout vw_tool;
    Bitmap snapBitmap = null;

    Handler handler = new Handler();
    boolean isClose = false;
    private int count = 0;

    ViewGroup ad_banner;

    private boolean mobpower;
    private boolean du;
    private boolean yeah;

    private View dialogView;
    private FrameLayout ly_nativead;

    private Dialog dialog;

    PicsJoinBannerAd mBannerAd;
    ConstraintLayout rootLayout;

    private boolean isAdd = false;

    String mSSType;

    private Bitmap shareBitmap;
    Uri shareFileUri = null;
    protected int sizeView_animator_height = 0;

    /**
     * Editing canvas that shows the picture, blur, filters and stickers and produces the saved
     * bitmap.
     */
    private SnapPicView squareMainView;

    /**
     * True while the sticker download overlay is visible; the back callback hides the overlay
     * first.
     */
    protected boolean isShowDownloading = false;

    /**
     * Loads the picture no larger than the image-quality setting or the current box width,
     * whichever is bigger. On the first load containerWidth is still 0, so the quality setting
     * alone limits the size.
     */
    private void cropBitmapImpl(Uri uri) {
        int sizeImage = SysConfig.getImageQuality(this);
        int maxSize = sizeImage > containerWidth ? sizeImage : containerWidth;
        ImageCropper.cropAsync(this, uri, maxSize,  new CropCallback() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                if (bitmap != null) {
                    // A second scale pass enforces maxSize; when it returns a different live
                    // bitmap the cropped one is recycled, otherwise the cropped one is kept as is.
                    Bitmap temp = BitmapLoader.scaleToMaxSize(bitmap, maxSize);
                    if (temp != bitmap && temp != null && !temp.isRecycled()) {
                        bitmap.recycle();
                    }
                    oriBitmap = temp;

                    squareMainView.initSetPictureImageBitmap(oriBitmap);

                    // Only the first load has a zero ratio, so it gets the 0.5 default; later
                    // loads keep the current blur.
                    if (mCurrentBlurRatio == 0) {
                        setBlurBackground(0.5f, false);
                    } else {
                        setBlurBackground(mCurrentBlurRatio, false);
                    }

                    // The ratio must be stored before resetPicWH, which sizes the canvas from it.
                    imageWHR = (float) oriBitmap.getWidth() / oriBitmap.getHeight();
                    resetPicWH();
                }
                // Runs whether or not a bitmap came back, so a failed crop still closes the
                // progress dialog opened by initData.
                dismissProcessDialog();
            }
        });
    }

    /**
     * Shows the progress dialog that cropBitmapImpl's callback closes.
     */
    private void initData(Uri uri) {
        showProcessDialog();
        cropBitmapImpl(uri);
    }

    /**
     * Sets the canvas container's bottom margin to 50dp plus height dp; resetBottomBar passes 0,
     * giving 50dp.
     */
    public void ChangeViewHeight(int height) {
        View bodyView = findViewById(R.id.layout_container);

        ViewGroup.MarginLayoutParams params =
                (ConstraintLayout.LayoutParams) bodyView.getLayoutParams();

        if (params != null) {
            int add_bottom = 50 + height;
            params.bottomMargin = DisplayUtil.dip2px(SnapActivity.this, add_bottom);
        }
        bodyView.setLayoutParams(params);
    }


    /**
     * Wires the caption views: the keyboard-aware layout resizes the caption bar, and Done or Back
     * on the input commits the text and closes the panel.
     */
    private void initSnap() {
        root = (FrameLayout) findViewById(R.id.root);
        root_tag_text = (KeyboardLayout) findViewById(R.id.root_tag_text);
        // When the keyboard changes the layout size, the open caption bar relayouts itself to the
        // new and old heights.
        root_tag_text.setOnSizeChangedListener(new AnimationEndListener() {
            @Override
            public void onMeltavikChanged(boolean shown, int w, int h, int oldh) {
                if (tagNewBar != null) {
                    tagNewBar.resetLayoutParam(w, h, oldh);
                }
            }
        });
        dragSnapView = (DragSnapView) findViewById(R.id.drag_snap_view);
        dragSnapView.setOnSnapListener(this);

        editTagText = (EditText) findViewById(R.id.edit_tag_text);
        editTagText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME Done action commits; other actions are consumed and ignored because
                // the method always returns true.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (tagNewBar != null) {
                        tagNewBar.dispose();
                    }
                    doneEditText();
                    resetBottomBar();
                }
                return true;
            }
        });

        editTagText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back while typing commits the text and closes the caption panel instead of
                // leaving the screen.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (tagNewBar != null) {
                        tagNewBar.dispose();
                    }
                    doneEditText();
                    resetBottomBar();
                    return true;
                }
                return false;
            }
        });
        imm = (InputMethodManager) editTagText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        snapImageView = (ImageView) findViewById(R.id.img_snap_prompt);

        vw_tool = (FrameLayout) findViewById(R.id.vw_tool);

        ad_banner = (ViewGroup) findViewById(R.id.ad_banner);
    }

    DragSnapView dragSnapView;

    /**
     * Each bottom button logs its name, then opens its tool; the square button toggles between
     * fitted and square layout via resetPicWH.
     */
    private void initButton() {
        findViewById(R.id.snapbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobClickAgentUtils.onSnapActivityBottomBar(SnapActivity.this, "snap");
                tagBtnClick(false);
            }
        });

        findViewById(R.id.stickerbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobClickAgentUtils.onSnapActivityBottomBar(SnapActivity.this, "sticker");
                onStickerItemClicked();
            }
        });

        findViewById(R.id.squarebt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobClickAgentUtils.onSnapActivityBottomBar(SnapActivity.this, "square");
                resetPicWH();
            }
        });

        findViewById(R.id.filterbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobClickAgentUtils.onSnapActivityBottomBar(SnapActivity.this, "filter");
                onBottomFilterItemClick();
            }
        });
    }

    /**
     * Used when ads are off: the banner is hidden while keeping its space, and the canvas
     * container gets a 50dp top margin.
     */
    public void withoutAdView() {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) layout_container.getLayoutParams();

        if (params != null) {
            params.topMargin = DisplayUtil.dip2px(SnapActivity.this, 50);
        }

        ad_banner = (ViewGroup) findViewById(R.id.ad_banner);
        ad_banner.setVisibility(View.INVISIBLE);
        layout_top = findViewById(R.id.layout_top);
    }

    /**
     * Looks up the main views; onCreate runs this before initData because the crop callback writes
     * into squareMainView.
     */
    private void initViewImpl() {
        rootLayout = (ConstraintLayout) findViewById(R.id.main_snap_layout
        );
        layout_container = (FrameLayout) findViewById(R.id.layout_container);
        layout_sub_toolbar = (RelativeLayout) findViewById(R.id.layout_sub_toolbar);
        highbarlayout = (FrameLayout) findViewById(R.id.highbarlayout);

        mTopBar = (Topbar) findViewById(R.id.top_Bar);
        mTopBar.setOnTopBarListener(this);

        ly_back = findViewById(R.id.vTopBack);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobClickAgentUtils.onSnapActivity(SnapActivity.this,"in_activity_back");
                onBackImpl();
            }
        });

        // 50dp in pixels, used by every panel open and close slide.
        animator_height = DisplayUtil.dip2px(SnapActivity.this, 50f);

        filterImg = findViewById(R.id.filterImg);
        filterImg.setSelected(false);

        squareMainView = (SnapPicView) findViewById(R.id.squareMainView);
    }

    /**
     * Any exception while setting up the banner is caught so the editor still opens.
     */
    public void loadAdView() {
        ViewGroup adView = getBannerAdContainer();
        try {
            initBannerAd(adView);
        } catch (Exception e) {
        }
    }

    /**
     * Clears the container and asks the "editor_banner" manager for an ad; only a successful show
     * is kept, so pause, resume and destroy can control its refresh.
     */
    public void initBannerAd(ViewGroup adView) {
        if (adView != null) {
            adView.removeAllViews();
            BannerAdManager.getInstance("editor_banner").showAd(SnapActivity.this, 10000L, adView,
                    new BannerAdManager.OnBannerAdManagerShowAdListener() {
                        @Override
                        public void showSucc(PicsJoinBannerAd bannerView) {
                            mBannerAd = bannerView;
                        }

                        @Override
                        public void onAdDisplayed(PicsJoinBannerAd bannerView, MaxAd maxAd) {

                        }

                        @Override
                        public void onAdTimeOut() {
                        }

                        @Override
                        public void showFail(int errorCode) {
                        }

                        @Override
                        public void reloadAd() {
                        }

                        @Override
                        public void onAdClick() {
                        }

                        @Override
                        public void onAdColse() {
                        }
                    });
        }
    }

    /**
     * Builds the back-confirmation dialog content once; onBackImpl reuses it on every back press.
     */
    public void initNative() {
        try {
            dialogView = View.inflate(this, R.layout.dialog_back_ad_new, null);
            ly_nativead = (FrameLayout) dialogView.findViewById(R.id.ad_back_native);

            // Confirming exit bumps a counter kept as a string in preferences, then shows the back
            // interstitial and closes the screen.
            dialogView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        UseLogUtils.logFirebase(SnapActivity.this,"snap_back");
                        SharedPreferences preferences =
                                getSharedPreferences("SnapAdmobPop", Context.MODE_PRIVATE);
                        String pop = preferences.getString("pop", null);
                        if (pop == null) {
                            pop = "0";
                        }
                        // The counter wraps after three confirmations: a stored "2" becomes 3,
                        // which resets to 0 and clears isClose.
                        int pops = Integer.parseInt(pop);
                        pops = pops + 1;
                        if (pops >= 3) {
                            isClose = false;
                            pops = 0;
                        }
                        String sPop = String.format(Locale.getDefault(), "%d", pops);
                        SharedPreferences.Editor ed = getSharedPreferences("SnapAdmobPop",

                                Context.MODE_PRIVATE).edit();
                        ed.putString("pop", sPop);
                        ed.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog field is set by onBackImpl, which is the only way this button is
                    // shown.
                    dialog.dismiss();
                    showAdmobBack();
                    finish();
                }
            });

            dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ViewGroup getBannerAdContainer() {
        return (ViewGroup) findViewById(R.id.ad_banner);
    }

    /**
     * Sets up a full-screen edge-to-edge layout, reads the picture URI, starts loading it, and
     * registers a back handler. The init calls come before initData because the crop callback uses
     * views they look up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_snap);
        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        // set position
        View rootView = findViewById(R.id.main_snap_layout);
        StatusBarPosition.marginSystemAndNavigationBar(this, rootView);
        // set height
        View heightView = findViewById(R.id.sysbar_snap_layout);
        StatusBarPosition.heightSystemBar(this, heightView);

        MobClickAgentUtils.onSnapActivity(this,"in_activity");
        initViewImpl();
        initSnap();
        initButton();

        Intent intent = getIntent();
        imageUri = intent.getData();
        // The URI is taken from the intent data, then the "SelectPicturePath" extra, then the
        // "uri" extra; with none the screen shows a toast and closes.
        if (imageUri == null) {
            imageUri = intent.getParcelableExtra("SelectPicturePath");
        }
        if (imageUri == null) {
            imageUri = intent.getParcelableExtra("uri");
        }
        if (imageUri == null) {
            Toast.makeText(this, "data wrong", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }
        initData(imageUri);
        if (SysConfig.isShowAd(this)) {
            // Any Throwable while loading the banner is swallowed so a failing ad setup cannot
            // stop the editor.
            try {
                Class.forName("android.os.AsyncTask");
                loadAdView();
            } catch (Throwable t) {
            }
        } else {
            withoutAdView();
        }
        instaTextView = (InstaTextView) findViewById(R.id.instaTextView);

        AndroidBug5497Workaround.assistActivity(this);
        // Links the text sticker view and the canvas's sticker layer both ways so that each can
        // call the other.
        instaTextView.getShowTextView()
                .setStickerCanvasView(squareMainView.getStickerCanvasView());
        squareMainView.getStickerCanvasView()
                .setStickerCallBack(instaTextView.getShowTextView());
        // Result bitmaps requested by the share button come back through getResultBitmapSuccess.
        squareMainView.setOnGetResultBitmapListener(this);

        initNative();

        //enter
        UseLogUtils.logFirebase(this,"snap_show");
        AppIntAdManager.showIntAdWithControl(this, "enter");
        mSSType = getIntent().getStringExtra("sItemType");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_Type", "mainEnter");
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                if (instaTextView != null) {
                    boolean backKey = instaTextView.backKey();
                    if (backKey) {
                        return;
                    }
                }
                if (isShowDownloading) {
                    hideDownloading();
                    return;
                }
                // Closing a panel here repeats the same slide-down and reset that the panel's own
                // close button uses.
                if (isBottomOperationViewShow) {
                    screenResize(-animator_height, 0);
                    sizeViewResize(-sizeView_animator_height, 0);
                    mTopBar.setVisibility(View.VISIBLE);
                    resetBottomBar();
                } else {
                    onBackImpl();
                }
            }
        };
        dispatcher.addCallback(this,callback);
    }

    /**
     * Shows the shared dialog content in a new dialog. A view can have only one parent, so the old
     * dialog's container is emptied before reusing it.
     */
    public void onBackImpl() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup parent = (ViewGroup) dialogView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        builder.setView(dialogView);
        this.dialog = builder.create();
        this.dialog.show();
    }

    @Override
    public void onTopItemClick(int type) {
        switch (type) {

            // confirm: save and share
            case Topbar.TOP_SHARE:
                MobClickAgentUtils.onSnapActivity(SnapActivity.this,"in_activity_save_share");
                LogEvent.logFirebase(SnapActivity.this,"ab_home_save", "functionname", "snap");
                int sizeImage = SysConfig.getImageQuality(SnapActivity.this);
                int maxSize = sizeImage > containerWidth ? sizeImage : containerWidth;
                showProcessDialog();
                squareMainView.getSizeBitmap(maxSize);
                break;
        }
    }

    private static final int HOME_PID = 17443;

    /**
     * Opens the share screen with the saved file URI, the source tag "snap" and the item type from
     * the launching intent.
     */
    public void shareWithUri(Uri uri) {
        Intent intent = new Intent( SnapActivity.this, ShareActivity.class );
        intent.putExtra("uri", uri); // send path to share
        intent.putExtra("from", "snap");
        intent.putExtra("sItemType", mSSType);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowDownloading = false;

        AppIntAdManager.loadIntAdWithControl(this);

        if (mBannerAd != null) {
            mBannerAd.startAutoRefresh();
        }
        SquareConfig.initConfig(getApplicationContext());
    }

    /**
     * Removes and disposes whichever panel is open and restores the idle layout. Each panel is
     * null-checked, so this can run when nothing is open, as the open methods and onDestroy rely
     * on.
     */
    private void resetBottomBar() {

        // Emptying these containers first detaches the filter panel and sticker children before
        // they are disposed below.
        layout_sub_toolbar.removeAllViews();

        highbarlayout.removeAllViews();

        if (mViewStickerBarView != null) {
            rootLayout.removeView(mViewStickerBarView);
            mViewStickerBarView.dispose();
            mViewStickerBarView = null;
        }

        if (mSingleFilterView != null) {
            layout_sub_toolbar.removeView(mSingleFilterView);
            mSingleFilterView.dispose();
            mSingleFilterView = null;
            filterImg.setSelected(false);
        }

        if (tagNewBar != null) {
            vw_tool.removeView(tagNewBar);
            tagNewBar.dispose();
            tagNewBar = null;
        }

        isBottomOperationViewShow = false;

        // Puts the canvas's bottom margin back to 50dp.
        ChangeViewHeight(0);

        vw_tool.removeAllViews();
        vw_tool.setVisibility(View.INVISIBLE);
        ly_back.setVisibility(View.VISIBLE);

        isBottomShow = false;
        isTagBarShown = false;
    }

    public void onDoubleTapToShowTagBar() {
        tagBtnClick(true);
    }

    /**
     * Animates translationY of the top area, banner and canvas container together. Explicit start
     * and end values make each call land at an absolute offset: (0, -animator_height) slides up
     * for a panel, (-animator_height, 0) slides back.
     */
    public void screenResize(float fromY, float toY) {
        View[] views = new View[]{this.layout_top, this.ad_banner, this.layout_container};
        for (View view : views) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
            animator.setDuration(this.animationDuration).setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    public void sizeViewResize(float fromY, float toY) {
        // no size animation
    }


    /**
     * Toggles the filter panel: if it is open it closes it and slides the screen back; otherwise
     * it slides the screen up, clears other panels and builds a fresh filter panel at the last
     * used position.
     */
    private void onBottomFilterItemClick() {

        if (mSingleFilterView != null) {
            highbarlayout.removeView(mSingleFilterView);
            mSingleFilterView.dispose();
            mSingleFilterView = null;
            filterImg.setSelected(false);

            resetBottomBar();
            screenResize(-animator_height, 0);
            sizeViewResize(-sizeView_animator_height, 0);
            mTopBar.setVisibility(View.VISIBLE);
            return;
        }

        screenResize(0, -animator_height);
        sizeViewResize(0, -sizeView_animator_height);

        // Runs after the slide starts but before the new panel exists, so the panel created below
        // is not disposed by it.
        resetBottomBar();

        mTopBar.setVisibility(View.GONE);

        filterImg.setSelected(true);
        isBottomOperationViewShow = true;

        mSingleFilterView = new SquareUILidowFilterView(this, mCurrentFilterPoss);
        mSingleFilterView.setOnSquareUiFilterToolBarViewListener(
                new SquareUILidowFilterView.onSquareUiFilterToolBarViewListener() {
                    @Override
                    public void onFilterClose() {
                        resetBottomBar();
                        screenResize(-animator_height, 0);
                        sizeViewResize(-sizeView_animator_height, 0);
                        mTopBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFilterClick(WBRes res, int currentFilterPos, int position, String themeName) {
                        // Remembers the chosen position so the next panel opens at it; the
                        // finished listener closes any progress dialog once the filter is applied.
                        mCurrentFilterPoss = currentFilterPos;
                        new SquareUiLidowFilterManager(SnapActivity.this, position, themeName);
                        squareMainView.setFilter((FilterTypeRes) res,
                                new OnFilterFinishedListener() {
                                    @Override
                                    public void postFinished() {
                                        dismissProcessDialog();
                                    }
                                });
                    }

                    @Override
                    public void onFilterCancel(WBRes res) {

                    }
                });

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                mSingleFilterView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.BOTTOM;
        // The index check avoids adding the same panel to the container twice.
        if (highbarlayout.indexOfChild(mSingleFilterView) < 0) {
            highbarlayout.addView(mSingleFilterView, params);
        }
    }

    public void onStickerItemClicked() {
        stickerBtnClick();
    }

    /**
     * Opens the sticker panel over the bottom of the root layout. Unlike the filter button this
     * does not toggle; any open panel, including an earlier sticker panel, is replaced.
     */
    public void stickerBtnClick() {
        screenResize(0, -animator_height);
        sizeViewResize(0, -sizeView_animator_height);

        resetBottomBar();

        isBottomOperationViewShow = true;

        mTopBar.setVisibility(View.GONE);

        mViewStickerBarView = new SquareViewStickerBarView(this);
        mViewStickerBarView.setOnStickerItemClickListener(
                new SquareViewStickerBarView.onStickerItemClickListener() {
                    @Override
                    public void onStickerDownload(SquareStickerGroupRes res, int index) {
                        Intent intent = new Intent(SnapActivity.this,
                                SquareOnlineStickerDownloadView.class);
                        intent.putExtra("group_order", index);
                        intent.putExtra("download_into", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void onStickerItemClicked(WBRes res, int themeId, String themeName) {
                        StickerRes stickerRes = (StickerRes) res;
                        stickerRes.getImageBitmap(SnapActivity.this, new OnResImageLoadListener() {
                            @Override
                            public void onImageLoadFinish(Bitmap bitmap) {
                                if(instaTextView != null) {
                                    ISShowTextStickerView itemView =
                                            (ISShowTextStickerView) instaTextView.getShowTextView();
                                    if (itemView != null) {

                                        // At most ten stickers: with 9 on the canvas a tenth is
                                        // added and the panel closes; with 10 a toast refuses it
                                        // and the panel stays open.
                                        int count = itemView.getStickerCount();
                                        if (count >= 10) {
                                            String toastMsg =
                                                    getResources().getString(R.string.max_sticker_toast);
                                            Toast.makeText(getApplicationContext(), toastMsg,
                                                    Toast.LENGTH_LONG).show();
                                        } else {
                                            itemView.addSticker(bitmap);
                                            resetBottomBar();
                                            screenResize(-animator_height, 0);
                                            sizeViewResize(-sizeView_animator_height, 0);
                                            mTopBar.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onImageLoadFaile() {
                                Toast.makeText(getApplicationContext(), "Resource Load faile !",
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onStickersMoreClick() {
                        Intent intent = new Intent(SnapActivity.this, LibMaterialsActivity.class);
                        intent.putExtra("mode", 1);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                    }

                    @Override
                    public void onStickersClose() {
                        resetBottomBar();
                        screenResize(-animator_height, 0);
                        sizeViewResize(-sizeView_animator_height, 0);
                        mTopBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void showDownloading() {
                        if(squareMainView != null) {
                            // Download callbacks are posted to the canvas view so the overlay
                            // changes run on the view's thread.
                            squareMainView.post(new Runnable() {
                                @Override
                                public void run() {
                                    SnapActivity.this.showDownloading();
                                }
                            });
                        }
                    }

                    @Override
                    public void hideDownloading() {
                        if(squareMainView != null) {
                            squareMainView.post(new Runnable() {
                                @Override
                                public void run() {
                                    SnapActivity.this.hideDownloading();
                                }
                            });
                        }
                    }
                });
        rootLayout.addView(mViewStickerBarView);
        // The panel is 270dp high and screen-wide, pinned to the bottom-left of its parent, since
        // constraint id 0 is the parent.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewStickerBarView.getLayoutParams();
        int height = DisplayUtil.dip2px(this, 270.0f);
        if (params == null) {
            params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height);
        }
        params.width = DisplayUtil.screenWidthPx(this);
        params.height = height;
        params.bottomToBottom = 0;
        params.leftToLeft = 0;
        mViewStickerBarView.setLayoutParams(params);
    }

    @Override
    public void longPressSnap() {
    }

    // set up text
    public void tagBtnClick(boolean isDobuleclick) {
        if (tagNewBar != null) {
            resetBottomBar();
            return;
        }

        resetBottomBar();

        isBottomShow = true;

        tagNewBar = new BarrageBarView(SnapActivity.this, editTagText, imm);

        ly_back.setVisibility(View.GONE);

        isTagBarShown = true;

        if (!isDobuleclick) {
            clearEditTagText();
        }

        tagNewBar.setOnSnapBarListener(new BarrageBarView.OnSnapBarListener() {
            @Override
            public void onSnapBarKeyboardClicked() {
                addTagClick(false);
            }

            @Override
            public void onSnapBackgroundChanged(int textColor, int color) {
                changeTagTextColor(textColor);
                changeTagTextBgColor(color);
                editTagText.setTextColor(textColor);
                editTagText.setBackgroundColor(color);
            }

            @Override
            public void onSnapBarDoneClicked() {
                // Done commits the caption, shows the one-time hint image, then closes the panel.
                tagNewBar.dispose();
                doneEditText();
                popupSnapPromptImage();
                resetBottomBar();
            }
        });
        vw_tool.addView(tagNewBar);
        vw_tool.setVisibility(View.VISIBLE);
        tagNewBar.initBegin();
    }

    public void changeTagTextColor(int color) {
        dragSnapView.textColor = color;
    }

    public void changeTagTextBgColor(int color) {
        dragSnapView.textBgColor = color;
    }

    /**
     * Resets caption colors to white text on a translucent dark background, then shows the input;
     * the flag decides whether the text is cleared.
     */
    public void addTagClick(boolean newlySelectedColorBg) {
        dragSnapView.textColor = Color.WHITE;
        dragSnapView.textBgColor = Color.parseColor("#88000000");
        editTagText.setVisibility(View.VISIBLE);
        showEditViewWithClearText(newlySelectedColorBg);
    }

    /**
     * Makes the input focusable again, since doneEditText turns focus off, then requests focus and
     * opens the soft keyboard.
     */
    public void showEditViewWithClearText(boolean clearText) {
        //if new add text, clear the edittext first.
        if (clearText) {
            clearEditTagText();
        }
        editTagText.setFocusable(true);
        editTagText.setFocusableInTouchMode(true);
        editTagText.requestFocus();
        imm.showSoftInput(editTagText, 0);
    }

    public void clearEditTagText() {
        editTagText.setText("");
    }

    /**
     * Adds a label only for non-empty text, then hides the input and keyboard. toString never
     * returns null, so the empty check is what filters blank captions.
     */
    public void doneEditText() {
        if (editTagText.getText().toString() != null && !editTagText.getText()
                .toString()
                .equals("")) {
            dragSnapView.addText(editTagText.getText());
        }
        editTagText.setFocusable(false);
        editTagText.setFocusableInTouchMode(false);
        editTagText.setVisibility(View.INVISIBLE);
        isTagBarShown = false;
        if (imm != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(editTagText.getApplicationWindowToken(),
                        0); // hide keyboard
            }
        }
    }

    public int getDragSnapViewCount() {
        return dragSnapView.getChildCount();
    }

    ///////////////////// Interface Implementation ///////////////////////////

    @Override
    public void doubleTapSnap(final TextView snapTextView) {
        if (dragSnapView.containsTextView(snapTextView)) {
            editTagText.setText("");
            editTagText.setText(snapTextView.getText());
            editTagText.setSelection(editTagText.length()); //put cursor at the end.
        }
        boolean shouldOpenTagBar = dragSnapView.removeTextView(snapTextView);
        if (shouldOpenTagBar) {
            editTagText.setVisibility(View.VISIBLE);
            onDoubleTapToShowTagBar();
            showEditViewWithClearText(false);
        }
    }

    @Override
    public void getResultBitmapSuccess(Bitmap bitmap) {

        if(shareBitmap != null) {
            if(!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
        shareBitmap = bitmap;

        UseLogUtils.logFirebase(this,"snap_save");
        BitmapSaver.saveBitmap(this, shareBitmap,
                SaveDIR.PICTURES, "SnapPic",
                Bitmap.CompressFormat.JPEG,
                new BitmapCropListener() {
                    @Override
                    public void onSavingException(Exception e) {
                        if(shareBitmap != null) {
                            if(!shareBitmap.isRecycled()) {
                                shareBitmap.recycle();
                            }
                        }
                        shareBitmap = null;

                        dismissProcessDialog();
                    }

                    @Override
                    public void onSaveDone(Uri sharePath) {
                        // A null path leaves shareFileUri as it was, so the share screen gets the
                        // previous save's URI, or null on the first save.
                        if(sharePath != null) {
                            shareFileUri = sharePath;
                        }
                        dismissProcessDialog();

                        shareWithUri(shareFileUri);

                        if(shareBitmap != null) {
                            if(!shareBitmap.isRecycled()) {
                                shareBitmap.recycle();
                            }
                        }
                        shareBitmap = null;
                    }


                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerAd != null) {
            mBannerAd.stopAutoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        resetBottomBar();

        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = null;

        squareMainView.resetClear();

        if (oriBitmap != null) {
            if (!oriBitmap.isRecycled()) {
                oriBitmap.recycle();
            }
            oriBitmap = null;
        }

        if (mViewStickerBarView != null) {
            rootLayout.removeView(mViewStickerBarView);
            mViewStickerBarView.dispose();
            mViewStickerBarView = null;
        }
    }

    @Override
    @Deprecated
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Logs the exit and shows the interstitial under the "back" placement.
     */
    private void showAdmobBack() {
        UseLogUtils.logFirebase(this,"snap_back");
        AppIntAdManager.showIntAdWithControl(this, "back");
    }

    /**
     * The canvas receives both the old and the new ratio, so the field is updated only after the
     * call.
     */
    private void setBlurBackground(float currentBlurRatio, boolean enter) {
        squareMainView.setBlurBackground(mCurrentBlurRatio, currentBlurRatio, enter);
        mCurrentBlurRatio = currentBlurRatio;
    }

    /**
     * deal long height picture
     */
    private void resetPicWH() {

        int statusBar = 205;

        int height = DisplayUtil.dip2px(SnapActivity.this, DisplayUtil.screenHeightDp(SnapActivity.this) - statusBar);

        int width = DisplayUtil.screenWidthPx(SnapActivity.this);

        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) squareMainView.getLayoutParams();

        if (square) {
            square = false;

            // A picture narrower than the box fills the height; e.g. ratio 0.75 gives 978x1305.
            if (imageWHR < width/(float) height) {
                layoutParams.width = (int) (height * imageWHR);
                layoutParams.height = height;
            } else {
                layoutParams.width = width;
                layoutParams.height = (int) (width / imageWHR);
            }
            // The fitted width becomes the lower bound for later crop and save sizes.
            containerWidth = layoutParams.width;
            squareMainView.setPicToCenter();
            // With the numbers above: (1305 - 1080) / 2 - 150 = 112 - 150 = -38, using integer
            // division.
            sizeView_animator_height = (height - width) / 2 - animator_height;

        } else {
            square = true;

            // The square side is the smaller of the two box dimensions.
            if (height > width) {
                layoutParams.width = width;
                layoutParams.height = width;
                containerWidth = width;

            } else {
                layoutParams.width = height;
                layoutParams.height = height;
                containerWidth = height;
            }

            sizeView_animator_height = (height - width) / 2 - animator_height;
        }
        squareMainView.setLayoutParams(layoutParams);
    }

    /**
     * Shows the download overlay with an animated GIF loaded by Glide; the flag lets the back
     * button hide it first.
     */
    public void showDownloading() {
        isShowDownloading = true;
        findViewById(R.id.download_anim).setVisibility(View.VISIBLE);
        ImageView dow_iv = (ImageView) findViewById(R.id.load_p_hint_image);

        Glide.with( this )
                .as( GifDrawable.class )
                .priority( Priority.HIGH )
                .load( R.drawable.cut_gif_recognize )
                .into( dow_iv );
    }

    /**
     * Clearing the drawable stops the GIF when the overlay is hidden.
     */
    public void hideDownloading() {
        isShowDownloading = false;
        findViewById(R.id.download_anim).setVisibility(View.GONE);
        ImageView dow_iv = (ImageView) findViewById(R.id.load_p_hint_image);
        dow_iv.setImageDrawable(null);
    }

    /**
     * Shows the caption hint image only once: the flag is written as soon as the image is shown,
     * so the hint is not repeated even if the user never taps it. Tapping removes the view and
     * recycles its bitmap.
     */
    private void popupSnapPromptImage() {
        if (!isHasPopupSnapPromptImage()) {
            snapImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    root.removeView(snapImageView);
                    if (snapImageView != null) {
                        snapImageView.setImageBitmap(null);
                        snapImageView.setVisibility(View.INVISIBLE);
                    }
                    if (snapBitmap != null && !snapBitmap.isRecycled()) {
                        snapBitmap.recycle();
                    }
                    snapBitmap = null;
                }
            });
            snapImageView.setVisibility(View.VISIBLE);
            snapBitmap = BitmapLoader.loadAssetBitmap(
                    getResources(), "snap_prompt.png");
            snapImageView.setImageBitmap(snapBitmap);
            recordHavePopupSnapImage();
        }
    }

    public void recordHavePopupSnapImage() {
        PrefsUtil.writeString(SnapActivity.this, "bestsquare_popup_snap_flag", "snap_popup_flag",
                "1");
    }

    /**
     * True only when the stored flag equals "1"; a missing value counts as not yet shown.
     */
    public boolean isHasPopupSnapPromptImage() {
        String ivi = PrefsUtil.readString(SnapActivity.this, "bestsquare_popup_snap_flag",
                "snap_popup_flag");
        if (ivi == null) return false;
        return ivi.compareTo("1") == 0;
    }
}
