/*
 * Runs the collage editor screen. It crops the photos named by the "uris" intent extra, lays them
 * into a LibCollageView template, and lets the user change the layout, canvas ratio, borders,
 * background, filters, frames, stickers, free text and snap captions before exporting one bitmap.
 * Each tool opens a panel through its own on...Clicked method, which usually calls resetBottomBar
 * to tear down any other panel and screenResize to slide the top bar, ad banner and collage up by
 * animator_height; the panel's confirm path slides them back. Flags such as
 * isBottomOperationViewShow, isSinglePhotoEditorShow and isFiltering carry panel state between
 * these methods, and the back key unwinds them in a fixed order. The sizes containerWidth and
 * viewHeight come from initView and changeScale and are passed to every setCollageStyle call,
 * while the bitmaps held in fields are recycled in onDestroy.
 */
package com.bramerel.suit.collage.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.applovin.impl.mediation.ads.e_2;
import com.flurry.android.FlurryAgent;
import com.bramerel.suit.collage.R;
import com.bramerel.suit.collage.bitmap.CollageAsyncBitmapsCrop;
import com.bramerel.suit.collage.bitmap.CollageAsyncSquareBitmapCrop;
import com.bramerel.suit.collage.collage.LibCollageView;
import com.bramerel.suit.collage.collage.LibTemplateRes;
import com.bramerel.suit.collage.config.SysCollageConfig;
import com.bramerel.suit.collage.widget.CollageViewAdjustBar;
import com.bramerel.suit.collage.widget.LibCollageBottomBar;
import com.bramerel.suit.collage.widget.LibCollageTopBar;
import com.bramerel.suit.collage.widget.OnKeyDownViewAction;
import com.bramerel.suit.collage.widget.ViewTemplatePhotoEditorBar;
import com.bramerel.suit.collage.widget.filters.AdjustableFilterRes;
import com.bramerel.suit.collage.widget.filters.CollageViewFiltersBar;
import com.bramerel.suit.collage.widget.frame.CollageFrameBorderRes;
import com.bramerel.suit.collage.widget.frame.CollageFramePoint;
import com.bramerel.suit.collage.widget.frame.CollageOnlineFrameView;
import com.bramerel.suit.collage.widget.frame.CollageOnlineGroupFrameRes;
import com.bramerel.suit.collage.widget.frame.view.OnFrameOnlineListener;
import com.bramerel.suit.collage.widget.groupbg.CollageBgGroupView;
import com.bramerel.suit.collage.widget.groupbg.CollageBgRes;
import com.bramerel.suit.square.widget.groupbg.SquareGradientRes;
import com.bramerel.suit.collage.widget.material.LibMaterialsActivity;
import com.bramerel.suit.collage.widget.scale.CollageScaleAdapter;
import com.bramerel.suit.collage.widget.scale.CollageScaleView;
import com.bramerel.suit.collage.widget.scale.ScaleSizeManager;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickerRes;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickersManager;
import com.bramerel.suit.collage.widget.sticker_online.CollageViewStickerBarView;
import com.bramerel.suit.collage.widget.sticker_online.online.CollageOnlineStickerDownloadView;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;
import com.bramerel.suit.collage.widget.template.CollageViewTemplateBar;
import com.bramerel.suit.collage.widget.template.TemplateManager;

import galtatec.CameraResultHandler;
import bitmap.BitmapScaler;
import org.obvivex.systext.util.AndroidBug5497Workaround;
import emoji.EmojiGridAdapter;
import filterres.FilterTypeRes;
import fontlist.ResourceListB;
import app.resource.ResourceInfo;
import display.DisplayUtil;
import prefs.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.instafilter.filter.gpu.GPUFilterFactory;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instatextview.textview.EditingCallback;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.systext.util.SelectorImageView;
import org.obvivex.sysresource.resource.WBImageRes.OnImageLoadListener;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.syssnap.DragSnapView;
import org.obvivex.syssnap.KeyboardLayout;
import org.obvivex.syssnap.TagNewBarView;
import com.miribex.instaboxsnap.sticker.BestStickerManager;
import com.miribex.instaboxsnap.sticker.BestStickerModeManager;
import org.obvivex.systext.font.FontList;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import snaplisten.AnimationEndListener;
import snaplisten.SnapListener;
import snap.BackClickListener;
import snap.DoneButtonClickListener;
import snap.KeyboardButtonClickListener;
import snap.ListScrollListener;
import snap.StickerButtonClickListener;

/**
 * Implements OnFrameOnlineListener so the frame panel created in onFrameItemClicked reports
 * selection, adjustment, download and confirm events back to this activity.
 */
public class CollagePicActivity extends FragmentActivityTemplate implements OnFrameOnlineListener {
    private static final String TAG = "CollagePicActivity";
    /**
     * Banner container; resetBottomBar makes it visible again, and the layout, ratio and adjust
     * menus hide it while they are open.
     */
    protected ViewGroup ad_banner;
    protected FrameLayout collage_image_container;
    /**
     * Created each time the adjust tab opens; resetBottomBar only drops the reference, because the
     * view itself leaves with secondary_menu.removeAllViews().
     */
    private CollageViewAdjustBar mViewTplAdjust;
    public LibCollageBottomBar viewTemplateBottomBar1;
    protected LibCollageTopBar viewTemplateTopBar;
    protected DragSnapView dragSnapView;
    /**
     * Set in initView to 50 dp in pixels; this is the distance screenResize moves the top bar,
     * banner and collage when a panel opens (0 to -animator_height) or closes (-animator_height to
     * 0).
     */
    protected int animator_height;
    /**
     * Name of the chosen frame for the share log; "local" for built-in frames, and emptied when
     * the user picks no frame.
     */
    protected String useFrameString = "";
    private String useTemplateString = "";
    /**
     * Toggled by the shadow button in the template panel and re-applied after every template
     * change, so the shadow survives switching layouts.
     */
    protected boolean isUseShadow = false;
    public LibCollageView tlView;
    protected RelativeLayout rootLayout;
    protected KeyboardLayout root_tag_text;
    /**
     * Width in pixels last written to tlView's layout params; with viewHeight it is passed to
     * every setCollageStyle and updateCollageStyle call. The 720 default only holds until initView
     * runs.
     */
    protected int containerWidth = 720;
    protected InputMethodManager imm;
    /**
     * Template currently applied; changeScale re-applies it with the new size, and the add and
     * delete paths replace it with entry 0 of a rebuilt TemplateManager.
     */
    protected LibTemplateRes mTlRes;
    /**
     * Cropped source photos, set by the crop callback in onCreate and extended by the add-photo
     * result. Entry 0 is also the default blur background, so bgBitmap can point at the same
     * object.
     */
    protected List<Bitmap> mSrcBitmaps;
    protected CollageViewTemplateBar tmplateHorizonListView;
    /**
     * True while a panel has slid the screen up; back handling and the close paths read it to
     * decide whether screenResize must slide everything back down.
     */
    public boolean isBottomOperationViewShow = false;
    /**
     * True while the single-photo editor bar is open; a tap on the collage container or the back
     * key closes it.
     */
    public boolean isSinglePhotoEditorShow = false;
    /**
     * Request code for the gallery pick started from the background panel; handled in
     * onActivityResult.
     */
    public static final int BG_PICK_IMAGE = 3;
    /**
     * Request code for CollageAddPhotoSelector; the result carries the extra photos as a "uris"
     * list.
     */
    public static final int ADD_SELECT_CODE = 273;
    private ViewTemplatePhotoEditorBar mViewTemplatePhotoEditorBar;
    private FrameLayout ly_photoeditor;
    /**
     * Output of the last share; recycled before each new export and in onDestroy.
     */
    Bitmap shareBitmap = null;
    /**
     * Current frame, kept so onResume and changeScale can add it to tlView again after the collage
     * is restyled.
     */
    protected CollageFrameBorderRes borderRes = null;
    protected TagNewBarView tagNewBar;
    protected FrameLayout snap_layout;
    protected EditText editTagText;
    protected int screenWidth;
    /**
     * Screen height minus 180 dp, recomputed whenever a panel opens or closes; changeScale uses it
     * as the upper bound for the canvas height.
     */
    protected int containerHeight = 720;
    protected int screenHeight;
    /**
     * Canvas height in pixels last given to tlView; paired with containerWidth.
     */
    protected int viewHeight = 720;
    /**
     * Width-to-height ratio last passed to changeScale; 1 gives a square canvas.
     */
    protected float screenscale = 1f;
    protected int animationDuration = 300;
    /**
     * Re-entry guard for onTopShareClick so repeated taps start only one export; onResume clears
     * it.
     */
    protected boolean sharing = false;
    /**
     * When non-null, withTemplateAndCollage fills every cell with the first photo; onCreate sets
     * it to null before cropping starts.
     */
    LibTemplateRes puzzleRes = null;
    /**
     * Mirrors the value last pushed into frameContractLive, so code can read the contrast button
     * state synchronously.
     */
    boolean isFrameContract = false;
    /**
     * Observed in initView; each setValue shows or hides iv_contract. LiveData.setValue has to be
     * called on the main thread, and all callers here are UI callbacks.
     */
    private MutableLiveData<Boolean> frameContractLive = new MutableLiveData<>();


    /*Add*/
    public RelativeLayout ly_sub_function;
    /**
     * Frame panel added to rootLayout by onFrameItemClicked and removed and disposed by
     * resetBottomBar.
     */
    protected CollageOnlineFrameView mOnlineFrameView;
    private CollageViewStickerBarView mViewStickerBarView;

    /*Filter*/
    boolean isSingleFilter = false;

    private Dialog dialog;
    private View diaView;

    private CollageScaleView mScaleView;
    /**
     * Ratio index loaded from preferences when photos load or the ratio tab opens;
     * commonOkClickListener compares it with mLastSizeIndex to log only a changed ratio.
     */
    private int mInitSizeIndex = 0;
    private TextView txtmessage;
    /**
     * Index of the ratio most recently picked in the ratio panel.
     */
    private int mLastSizeIndex = 0;
    /**
     * Name of the most recently picked ratio, used as the key of the canvas log event.
     */
    private String mScaleSizeName = "1:1";

    /*Bg*/
    boolean isUseBlurBg = true;
    /**
     * Event name used for background logs: "bg_local", "bg_color", "bg_gradient" or "bg_" plus the
     * group name.
     */
    protected String bgGroupName = "";
    /**
     * Seek bar value restored when the user re-selects the background that is already committed.
     */
    protected int nowHueProgress = 50;
    /**
     * Background name committed by the panel's OK button; bgS holds the pending name until then.
     */
    private String nowBgString = "";
    String bgS = "";
    int hueProgress = 50;
    CollageBgGroupView bgView;

    /*Layout*/
    public View.OnClickListener commonOkClickListener = new View.OnClickListener() {
        // OK button of the layout, ratio and adjust menu: closes panels, slides the screen back,
        // and logs the ratio only if it changed since the ratio tab was opened, e.g. opened at
        // index 0 and picked index 2.
        @Override
        public void onClick(View v) {
            resetBottomBar();
            screenResize(-animator_height, 0);
            if (mLastSizeIndex != mInitSizeIndex) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(mScaleSizeName, "1");
                FlurryAgent.logEvent("collage_canvas_use", hashMap);
            }
        }
    };
    FrameLayout layout_fl;
    FrameLayout ratio_fl;
    FrameLayout adjust_fl;
    LinearLayout menuparent;
    /**
     * Image blurred into the background: either a picked image or the same object as
     * mSrcBitmaps.get(0). Every path that releases it first compares it with that first photo so
     * the collage photo is not recycled.
     */
    protected Bitmap bgBitmap;
    RelativeLayout secondary_menu;
    private View res_download_fail_toast;
    protected Bitmap mShareBitmap;
    ImageView common_ok;

    //Filter
    CollageViewFiltersBar mFiltersNewBar;
    /**
     * Recycled and cleared by both resetBottomBar and onDestroy.
     */
    private Bitmap mFilterShowBitmap;
    protected OnKeyDownViewAction mViewOnKeyDownAction;
    protected SeekBar filter_seekbar;
    AdjustableFilterRes filterRes = null;
    String filterUseString = "";
    /**
     * Set before a filter job starts and cleared in its completion callback or catch block; while
     * it is true, further filter and seek bar events are dropped, not queued.
     */
    boolean isFiltering = false;


    protected int mCurrentFilterProcessPos = 0;
    protected Handler handler = new Handler();

    /**
     * Blur seek bar value from 0 to 100; setBlurBackground receives it divided by 100, so the
     * default 20 gives ratio 0.2 and radius 11.
     */
    protected int mBlurProgress = 20;
    /**
     * Set when a picked image becomes the background; resetBottomBar clears it.
     */
    protected boolean isSelectNewBg = false;

    /**
     * Banner placement returned by getAdSetting; onCreate loads a banner only for TopAD.
     */
    public enum EnumAd {
        TopAD,
        BottomAD,
        NoAD
    }


    /**
     * Top margin for the snap caption EditText, set to 163 dp in pixels by initKeyListener.
     */
    protected int edittext_top_margin = 0;

    /**
     * Posts a SwitchRunnable built with this activity and 1, to run 500 ms later on a new Handler.
     */
    public void enableAddTips() {
        new Handler().postDelayed(new SwitchRunnable(this, 1), 500);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView adds content, so the no-title
        // request comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collage_activity_template);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Set Font
        LinkedList<Typeface> typefaces = new LinkedList<Typeface>();

        // Collects every non-null font typeface from ResourceListB and hands the same list to
        // InstaTextView and FontList, so both text tools offer the same fonts.
        ResourceListB tm = new ResourceListB(this);
        int count = tm.resList.size();
        for (int i = 0; i < count; i++) {
            ResourceInfo info = tm.getRes(i);
            if (info.getFontTypeface(getApplicationContext()) != null)
                typefaces.add(info.getFontTypeface(getApplicationContext()));
        }
        InstaTextView.setTfList(typefaces);
        InstaTextView.setAppName("SquareLite");
        FontList.setTfList(typefaces);

        Intent intent = getIntent();
        // The "uris" extra is required: initView and getCollageCropSize both read uris.size()
        // without a null check.
        uris = intent.getParcelableArrayListExtra("uris");

        // Views and the TemplateManager for multi-photo input are set up before cropping starts,
        // so the crop callbacks find tlView and the top bar ready.
        initView();

        // The save animation view stays hidden on this screen.
        findViewById(R.id.save_anim).setVisibility(View.GONE);

        // Snap caption wiring needs tlView from initView, so it runs after it.
        initKeyListener();

        puzzleRes = null;

        // The crop size depends on the photo count and the device's memory class; see
        // getCollageCropSize.
        int size = getCollageCropSize(uris.size());

        // Each crop callback posts its work through runOnUiThread, so the progress dialog and
        // views are only touched on the main thread.
        CollageAsyncBitmapsCrop.AsyncBitmapCropExecute(this, uris, size, new CollageAsyncBitmapsCrop.OnCollageBitmapCropListener() {
            @Override
            public void onBitmapCriopFaile() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProcessDialog();
                    }
                });
            }

            @Override
            public void onBitmapCropStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProcessDialog();
                    }
                });
            }

            @Override
            public void onBitmapCropSuccess(final List<Bitmap> bmps) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProcessDialog();
                        mSrcBitmaps = bmps;
                        // An empty or missing result shows a toast and stops here, leaving the top
                        // bar invisible and no template applied.
                        if (mSrcBitmaps == null || mSrcBitmaps.size() < 1) {
                            Toast.makeText(CollagePicActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // For one photo the TemplateManager is built only now, using the photo's
                        // width and height; it falls back to the count-only constructor when the
                        // bitmap is null or has zero width.
                        if (mSrcBitmaps.size() == 1) {
                            if (bmps.get(0) != null && bmps.get(0).getWidth() > 0) {
                                mtlManager = new TemplateManager(CollagePicActivity.this, mSrcBitmaps.size(), bmps.get(0).getWidth(), bmps.get(0).getHeight());
                            } else {
                                mtlManager = new TemplateManager(CollagePicActivity.this, mSrcBitmaps.size());
                            }
                        }
                        // Applies template 0 and the saved canvas ratio; the top bar hidden in
                        // initView appears only after the photos are in place.
                        withTemplateAndCollage();
                        if (viewTemplateTopBar != null) {
                            viewTemplateTopBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        // Starting text editing slides the screen up; finishing slides it back only if start set
        // the flag, so an unmatched finish leaves the layout alone.
        instaTextView = (InstaTextView) findViewById(R.id.instaTextView);
        instaTextView.setFinishEditTextCall(new EditingCallback() {
            @Override
            public void startEditing() {
                isBottomOperationViewShow = true;
                screenResize(0, -animator_height);
            }

            @Override
            public void findshEditing() {
                if (isBottomOperationViewShow) {
                    screenResize(-animator_height, 0);
                }
                isBottomOperationViewShow = false;
            }
        });
        AndroidBug5497Workaround.assistActivity(this);
        // Links the text layer to the collage's sticker surface and registers it for sticker state
        // callbacks; onDestroy unregisters them with clearStickerStateCallSpreader.
        instaTextView.getShowTextView().setStickerCanvasView(tlView.getSfcView_faces());
        tlView.addStickerStateCallSpreader(instaTextView.getShowTextView());

        // getAdSetting returns TopAD in this class, and loadAdmobNormalAd returns false here
        // without loading anything.
        if (getAdSetting() == EnumAd.TopAD) {
            loadAdmobNormalAd(ad_banner);//show banner Ad
        }
        // Prepares the back-confirmation view once; showBackAD reuses it for every back press.
        initBackNativeAD();
        e_2.logEventWithParam("collage1", "show", "collage");
    }

    /**
     * Returns TopAD in this class, which makes onCreate call loadAdmobNormalAd with the banner
     * container.
     */
    public EnumAd getAdSetting() {
        return EnumAd.TopAD;
    }

    /**
     * Picks the crop size for the given number of photos from the device memory class.
     */
    public int getCollageCropSize(int count) {
        // getMemoryClass returns the per-app heap limit in megabytes. Counts 1 to 5 use a fixed
        // table with falling thresholds, e.g. one photo with memoryClass 192 passes the 128 check
        // and gets 1600.
        int memoryClass = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        if (count == 1) {
            if (memoryClass >= 256) {
                return 1920;
            }
            if (memoryClass >= 128) {
                return 1600;
            }
            if (memoryClass >= 64) {
                return 1080;
            }
            if (memoryClass >= 32) {
                return 800;
            }
            return 600;
        } else if (count == 2) {
            if (memoryClass >= 384) {
                return 1920;
            }
            if (memoryClass >= 256) {
                return 1800;
            }
            if (memoryClass >= 128) {
                return 1400;
            }
            if (memoryClass >= 64) {
                return 1080;
            }
            return 800;
        } else if (count == 3) {
            if (memoryClass >= 384) {
                return 1920;
            }
            if (memoryClass >= 256) {
                return 1600;
            }
            if (memoryClass >= 128) {
                return 1080;
            }
            if (memoryClass >= 64) {
                return 800;
            }
            return 600;
        } else if (count == 4) {
            if (memoryClass >= 384) {
                return 1920;
            }
            if (memoryClass >= 256) {
                return 1600;
            }
            if (memoryClass >= 128) {
                return 1080;
            }
            if (memoryClass >= 64) {
                return 800;
            }
            return 500;
        } else if (count == 5) {
            if (memoryClass > 384) {
                return 1800;
            }
            if (memoryClass > 256) {
                return 1440;
            }
            if (memoryClass > 128) {
                return 960;
            }
            if (memoryClass > 64) {
                return 600;
            }
            return 400;
        }
        // Counts above 5 use a formula evaluated in int before sqrt. For memoryClass 256 and 6
        // photos: 256000000 / 4 / 4 / 8 = 2000000, sqrt is about 1414.2, and ceil gives 1415.
        return (int) Math.ceil(Math.sqrt(memoryClass * 1000000 / 4 / 4 / (count + 2)));
    }

    /**
     * Any failure during inflation or wiring is swallowed, which leaves diaView null.
     */
    private void initBackNativeAD() {
        try {
            diaView = View.inflate(this, R.layout.collage_dialog_back, null);
            diaView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm calls the showBackIner hook, finishes unless already finishing, then
                    // dismisses the dialog.
                    showBackIner();
                    if (!isFinishing())
                        finish();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            diaView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } catch (Throwable e) {
        }
    }

    private void showBackAD() {
        //show back native ad
        AlertDialog.Builder builder = new AlertDialog.Builder(CollagePicActivity.this);
        // A view can have only one parent, so diaView is detached from the previous dialog's
        // container before the new AlertDialog takes it.
        ViewGroup viewGroup = (ViewGroup) diaView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        builder.setView(diaView);
        dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        // Window attributes are applied after show(): transparent background, full screen width
        // and bottom gravity.
        window.setBackgroundDrawableResource(R.drawable.collage_back_dialog_trans_bg);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.screenWidth(CollagePicActivity.this);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

    }

    /**
     * Returns false in this class; onCreate calls it when getAdSetting is TopAD.
     */
    public boolean loadAdmobNormalAd(final ViewGroup viewGroup) {
        return false;
    }

    /**
     * Empty here; the back dialog's confirm button calls it just before finishing.
     */
    public void showBackIner() {
    }

    @Override
    public void onDestroy() {
        // Clears tlView's sticker callbacks and bitmaps first, then recycles every bitmap held in
        // fields. bgBitmap can be the same object as the first source photo, so each recycle is
        // guarded by isRecycled.
        if (tlView != null) {
            tlView.clearStickerStateCallSpreader();
            tlView.restCollageViewAndClearBitmap();
            if (tlView.bmps != null) {
                for (int i = 0; i < tlView.bmps.size(); i++) {
                    Bitmap bmp = tlView.bmps.get(i);
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }

            shareBitmap = null;
        }
        if (bgBitmap != null) {
            if (!bgBitmap.isRecycled()) {
                bgBitmap.recycle();
            }
            bgBitmap = null;
        }

        // Recycles each source photo and then drops the list, so later null checks on mSrcBitmaps
        // treat the screen as empty.
        if (mSrcBitmaps != null) {
            for (int i = 0; i < mSrcBitmaps.size(); i++) {
                if (mSrcBitmaps.get(i) != null && !mSrcBitmaps.get(i).isRecycled()) {
                    mSrcBitmaps.get(i).recycle();
                }
            }
            mSrcBitmaps.clear();
            mSrcBitmaps = null;
        }

        if (mFilterShowBitmap != null && !mFilterShowBitmap.isRecycled()) {
            mFilterShowBitmap.recycle();
        }
        mFilterShowBitmap = null;
        // resetBottomBar runs before super.onDestroy; it dereferences tlView, ly_sub_function,
        // ly_photoeditor, menuparent and viewTemplateTopBar, which initView must have set.
        resetBottomBar();
        super.onDestroy();

    }

    public void initView() {

        ad_banner = (ViewGroup) findViewById(R.id.ad_banner);
        menuparent = (LinearLayout) findViewById(R.id.menuparent);
        secondary_menu = (RelativeLayout) findViewById(R.id.secondary_menu);
        layout_fl = (FrameLayout) findViewById(R.id.layout_fl);
        // Tabs inside the secondary menu: layout, ratio and adjust switch the menu content without
        // closing it.
        layout_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTemplateItemClicked();
            }
        });
        ratio_fl = (FrameLayout) findViewById(R.id.ratio_fl);
        ratio_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScaleItemClicked();
            }
        });
        adjust_fl = (FrameLayout) findViewById(R.id.adjust_fl);
        adjust_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdjustItemClicked();
            }
        });
        common_ok = (ImageView) findViewById(R.id.common_ok);
        common_ok.setOnClickListener(commonOkClickListener);
        // The secondary menu starts hidden; each tab handler shows it with a slide-in.
        menuparent.setVisibility(View.GONE);

        // The filter strength seek bar stays hidden until the filter bar reports
        // onSeekBarVisible(true).
        p_filter_seekbar = (FrameLayout) findViewById(R.id.p_filter_seekbar);
        filter_seekbar = (SeekBar) findViewById(R.id.filter_seekbar);
        p_filter_seekbar.setVisibility(View.GONE);

        // Only onStopTrackingTouch acts, so one drag produces one filter pass at the release
        // value.
        filter_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // Releases while a filter job is running, or before any filter was picked, do
                    // nothing.
                    if (!isFiltering) {
                        if (filterRes != null) {
                            isFiltering = true;
                            // In single-photo mode the value becomes a GPU filter mix, e.g.
                            // progress 75 gives 0.75, applied through tlView.setFilter.
                            if (isSingleFilter) {
                                showProcessDialog();
                                GPUImageFilter filter = GPUFilterFactory.createFilterForType(CollagePicActivity.this, filterRes.getFilterType());
                                filter.setMix(seekBar.getProgress() / 100.0f);
                                tlView.setFilter(filter, new LibCollageView.OnAllFiltersChange() {
                                    @Override
                                    public void onCompleted() {
                                        dismissProcessDialog();
                                        isFiltering = false;
                                    }
                                });
                            } else {
                                showProcessDialog();
                                // In all-photos mode the value is stored in filterRes, so a later
                                // onChanged reapplies the same strength.
                                filterRes.setMix(seekBar.getProgress());
                                FilterTypeRes filterTypeRes = new FilterTypeRes();
                                filterTypeRes.setFilterType(filterRes.getFilterType());
                                tlView.setAllFilter(CollagePicActivity.this, filterTypeRes, seekBar.getProgress(), new LibCollageView.OnAllFiltersChange() {
                                    @Override
                                    public void onCompleted() {
                                        dismissProcessDialog();
                                        isFiltering = false;
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProcessDialog();
                    isFiltering = false;
                }
            }
        });

        ly_sub_function = (RelativeLayout) findViewById(R.id.ly_sub_function);
        ly_photoeditor = (FrameLayout) findViewById(R.id.ly_photoeditor);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        // With several photos the TemplateManager can be built from the count alone; the one-photo
        // case waits for the cropped bitmap's size in onCreate.
        if (uris.size() > 1) {
            mtlManager = new TemplateManager(this, uris.size());
        }
        viewTemplateBottomBar1 = (LibCollageBottomBar) findViewById(R.id.viewTemplateBottomBar1);
        // Each bottom-bar item opens its tool and then logs the tool name through onMobClickType.
        viewTemplateBottomBar1.setOnTemplateBottomBarItemClickListener(new LibCollageBottomBar.OnTemplateBottomBarItemClickListener() {
            @Override
            public void OnTemplateBottomBarItemClick(LibCollageBottomBar.TemplateBottomItem item) {
                if (item == LibCollageBottomBar.TemplateBottomItem.Template) {
                    onTemplateItemClicked();
                    onMobClickType("layout");
                } else if (item == LibCollageBottomBar.TemplateBottomItem.Adjust) {
                    onAdjustItemClicked();
                    onMobClickType("adjust");
                } else if (item == LibCollageBottomBar.TemplateBottomItem.Background) {
                    onTemplateBgItemClicked();
                    onMobClickType("background");
                } else if (item == LibCollageBottomBar.TemplateBottomItem.label) {
                    onLabelItemClicked();
                    onMobClickType("text");
                } else if (item == LibCollageBottomBar.TemplateBottomItem.Frame) {
                    onFrameItemClicked();
                    onMobClickType("frame");
                } else if (item == LibCollageBottomBar.TemplateBottomItem.Sticker) {
                    onStickerItemClicked();
                    onMobClickType("sticker");
                } else if (item == LibCollageBottomBar.TemplateBottomItem.Common) {
                    onScaleItemClicked();
                    onMobClickType("canvas");
                } else if (item == LibCollageBottomBar.TemplateBottomItem.Snap) {
                    // Snap from the bottom bar passes false, so the caption editor starts with
                    // cleared text.
                    tagBtnClick(false);
                    onMobClickType("snap");
                } else if (item == LibCollageBottomBar.TemplateBottomItem.Filter) {
                    // Filter from the bottom bar passes true, clearing the photo selection
                    // rectangle; the single-photo editor passes false.
                    onFilterItemClick(true);
                    onMobClickType("filter");
                } else if (item == LibCollageBottomBar.TemplateBottomItem.Add) {
                    onAddItemCLick();
                    onMobClickType("add");
                }
            }
        });
        viewTemplateTopBar = (LibCollageTopBar) findViewById(R.id.templateTopBar);
        viewTemplateTopBar.setOnTemplateTopBarListener(new LibCollageTopBar.OnTemplateTopBarListener() {
            @Override
            public void onTopItemClick(LibCollageTopBar.TemplateTopBarType type) {
                if (type == LibCollageTopBar.TemplateTopBarType.TOP_SHARE) {
                    onTopShareClick();
                } else if (type == LibCollageTopBar.TemplateTopBarType.TOP_BACK) {
                    onBackImpl();
                }
            }
        });
        // Kept invisible until the crop callback has applied a template.
        viewTemplateTopBar.setVisibility(View.INVISIBLE);
        collage_image_container = (FrameLayout) findViewById(R.id.collage_image_container);
        // Tapping the container closes the single-photo editor by removing every child of the
        // editor bar's parent and clearing the selection rectangle.
        collage_image_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSinglePhotoEditorShow) {
                    try {
                        isSinglePhotoEditorShow = false;
                        if (mViewTemplatePhotoEditorBar != null && mViewTemplatePhotoEditorBar.getParent() != null) {
                            ((ViewGroup) mViewTemplatePhotoEditorBar.getParent()).removeAllViews();
                        }
                        if (tlView != null) {
                            tlView.clearViewDrawRectangle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        tlView = (LibCollageView) findViewById(R.id.templateView);
        /* Filters Sub-Function Bar */
        tlView.setFilterOnClickListener(new LibCollageView.onFilterClickListener() {
            // Without layout params the filter bar gets full width and 60 dp height, centred.
            // resetBottomBar runs before addView because it empties ly_sub_function, which would
            // otherwise remove the new bar.
            @Override
            public void addFilterBar(RelativeLayout l) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) l.getLayoutParams();
                if (params == null) {
                    int height = DisplayUtil.dpToPx(CollagePicActivity.this, 60.0f);
                    int width = FrameLayout.LayoutParams.MATCH_PARENT;
                    params = new FrameLayout.LayoutParams(width, height);
                }
                params.gravity = Gravity.CENTER;
                l.setLayoutParams(params);
                resetBottomBar();
                ly_sub_function.addView(l);
            }

            @Override
            public void removeFilterBar(RelativeLayout l) {

                ly_sub_function.removeView(l);
            }
        });


        txtmessage = (TextView) findViewById(R.id.txtmessage);


        // With one photo there is nothing to swap, so the swap hint stays hidden.
        if (uris != null && uris.size() == 1) {
            txtmessage.setVisibility(View.INVISIBLE);
        }
        tlView.mItemlistener = new LibCollageView.OnItemClickListener() {
            @Override
            public void ItemClick(View currentView, String photopath) {
                txtmessage.setVisibility(View.INVISIBLE);
            }
        };
        tlView.mItemLonglistener = new LibCollageView.OnItemLongClickListener() {
            @Override
            public void ItemLongClick(View currentView, int imagewidth, String photopath) {
                // A long press closes any panel, keeping the selection rectangle, and shows the
                // swap hint for multi-photo collages; itemLongClickUp hides it again.
                if (isBottomOperationViewShow) {
                    screenResize(-animator_height, 0);
                    resetBottomBar(false);
                } else {
                    resetBottomBar(false);
                }
                txtmessage.setText(getString(R.string.exchangeimage));
                if (uris != null && uris.size() != 1) {
                    txtmessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void itemLongClickUp() {
                if (txtmessage != null) {
                    txtmessage.setVisibility(View.GONE);
                }

            }
        };
        tlView.mPhotoEditorClickListener = new LibCollageView.onPhotoEditorClickListener() {

            @Override
            public void addEditorBar(RelativeLayout l) {
                AddPhotoEditor();

            }

            @Override
            public void removeEditorBar(RelativeLayout l) {
                // After resetBottomBar clears isBottomOperationViewShow, the first branch sets it
                // back to true, so a later close path still slides the screen down.
                if (isBottomOperationViewShow) {
                    if (tagNewBar != null) {
                        tagNewBar.dismiss();
                        doneEditText();
                    }
                    resetBottomBar(false);
                    isBottomOperationViewShow = true;
                } else {
                    if (tagNewBar != null) {
                        tagNewBar.dismiss();
                        doneEditText();
                    }
                    resetBottomBar(false);
                }
            }
        };
        ((RelativeLayout.LayoutParams) collage_image_container.getLayoutParams()).bottomMargin = DisplayUtil.dpToPx(this, 75.0f);
        // Starts from the display height; the one-shot layout listener below replaces it with the
        // visible window height once the decor view is laid out.
        screenHeight = DisplayUtil.screenHeight(this);
        // The listener removes itself after the first call. containerHeight below still uses the
        // first value; later recomputations in resetBottomBar and the menu openers use the updated
        // screenHeight.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                CollagePicActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                screenHeight = rect.bottom - rect.top;
                CollagePicActivity.this.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Reserves 180 dp of height for the bars around the canvas.
        containerHeight = screenHeight - DisplayUtil.dpToPx(this, 180.0f);
        screenWidth = DisplayUtil.screenWidth(this);
        animator_height = DisplayUtil.dpToPx(this, 50.0f);

        // The first canvas is square: screen width when the container is taller, otherwise
        // container height. With width 1080 and containerHeight 1500 it is 1080x1080; with
        // containerHeight 900 it is 900x900.
        if (containerHeight > (int) (screenWidth + 0.5f)) {
            screenscale = 1f;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tlView.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) (screenWidth + 0.5f);
            containerWidth = params.width;
            viewHeight = params.height;
        } else {
            screenscale = 1f;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tlView.getLayoutParams();
            params.width = (int) (containerHeight + 0.5f);
            params.height = containerHeight;
            containerWidth = params.width;
            viewHeight = params.height;
        }

        // The contrast button stays hidden until a frame is chosen; the existing comment below
        // explains its press behaviour.
        iv_contract = findViewById(R.id.iv_contract);
        iv_contract.setVisibility(View.GONE);
        iv_contract.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes ACTION_DOWN, which is needed to receive the matching
            // ACTION_UP. tlView gets showFrameContact(false) while the button is pressed and true
            // on release or cancel.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tlView.showFrameContact(false);

                    CollageFramePoint.flurryFrameViewBtn("frame_contrast");
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tlView.showFrameContact(true);
                }
                return true;
            }
        });

        // The observer is bound to this activity's lifecycle, so it stops receiving values once
        // the activity is destroyed.
        frameContractLive.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean turnOn) {
                if (turnOn) {
                    iv_contract.setVisibility(View.VISIBLE);
                } else {
                    iv_contract.setVisibility(View.GONE);
                }
            }
        });
        // Pushes the initial false, so the button starts hidden.
        frameContractLive.setValue(isFrameContract);

        // Download-failure banner; failFrameDownloading shows it for 2 seconds.
        res_download_fail_toast = findViewById(R.id.res_download_fail_toast);
        res_download_fail_toast.setVisibility(View.GONE);

    }

    protected View iv_contract;

    protected TemplateManager mtlManager;

    private void onTopShareClick() {
        // Blocks a second export until onResume clears the flag.
        if (sharing) {
            return;
        }
        sharing = true;
        // Before exporting, logs the frame, template, committed background and filter when each is
        // set, then a generic save event.
        if (useFrameString != null && !useFrameString.isEmpty()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("FrameUse", useFrameString);
            FlurryAgent.logEvent("Collage", hashMap);
        }
        if (useTemplateString != null && !useTemplateString.isEmpty()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("TemplateUse", useTemplateString);
            FlurryAgent.logEvent("Collage", hashMap);
        }
        if (!TextUtils.isEmpty(bgGroupName) && !TextUtils.isEmpty(nowBgString)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("use", nowBgString);
            FlurryAgent.logEvent(bgGroupName, hashMap);
        }
        if (!TextUtils.isEmpty(filterUseString)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("FilterUse", filterUseString);
            FlurryAgent.logEvent("Collage", hashMap);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("collage1", "save");
        FlurryAgent.logEvent("collage", hashMap);
        // Output quality comes from SysCollageConfig; the previous share bitmap is recycled before
        // a new one is requested.
        int imageQuality = SysCollageConfig.getImageQuality(this);
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
        // getOutputImage reports through the listener; the result replaces shareBitmap.
        tlView.getOutputImage(imageQuality, new LibCollageView.onOutputImageListener() {
            @Override
            public void onOutputImageFinish(Bitmap outputBitmap) {
                shareBitmap = outputBitmap;
                // After a 100 ms delay the snap captions are drawn onto the output, so they appear
                // in the exported image; onShareClick is then called even if the bitmap is null or
                // recycled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (shareBitmap != null && !shareBitmap.isRecycled()) {
                            // draw the snap texts onto the output image
                            Canvas canvas = new Canvas(shareBitmap);
                            if (dragSnapView != null) {
                                dragSnapView.drawToCanvas(canvas);
                            }
                        }
                        // onShareClick has an empty body in this class.
                        onShareClick(shareBitmap);
                    }
                }, 100);
            }
        });
    }

    /**
     * Turns the shadow off and sets a white background on tlView.
     */
    private void resetPic() {
        isUseShadow = false;
        tlView.setShadow(false);
        tlView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Only RESULT_OK results are handled; a cancelled pick or add leaves everything unchanged.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BG_PICK_IMAGE) {
                try {
                    if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                        Uri uri = imageReturnedIntent.getData();
                        // Without source photos there is no first photo to compare against, so the
                        // picked background is ignored.
                        if (mSrcBitmaps == null) {
                            return;
                        }
                        // The first photo is kept to check whether bgBitmap shares that same
                        // object before recycling it.
                        Bitmap bmp = mSrcBitmaps.get(0);
                        if (uri == null && imageReturnedIntent.getExtras() != null) {
                            uri = CameraResultHandler.extractResultUri(this, imageReturnedIntent);
                            if (uri == null) {
                                Bundle bundle = imageReturnedIntent.getExtras();
                                if (bgBitmap != null) {
                                    if (bgBitmap != bmp) {
                                        //释放
                                        if (bgBitmap != null && !bgBitmap.isRecycled()) {
                                            bgBitmap.recycle();
                                            bgBitmap = null;
                                        }
                                    }
                                }
                                bgBitmap = (Bitmap) bundle.get("data");
                                setBlurBackground((float) mBlurProgress / 100.0f);
                                return;
                            }
                        }
                        // The old background is recycled only when it is a separate bitmap, or
                        // when there is no first photo to share it with.
                        if (uri != null) {
                            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                                if (bmp != null) {
                                    //未引用
                                    if (bgBitmap != bmp) {
                                        //释放
                                        bgBitmap.recycle();
                                        bgBitmap = null;
                                    }
                                }
                                if (bmp == null) {
                                    bgBitmap.recycle();
                                    bgBitmap = null;
                                }
                            }
                            // Crops the picked image to size 400, then blurs it with the current
                            // blur progress.
                            CollageAsyncSquareBitmapCrop.AsyncBitmapCropExecute(this, uri, 400, new CollageAsyncSquareBitmapCrop.OnCollageSquareBitmapCropListener() {
                                @Override
                                public void onBitmapCriopFaile() {
                                }

                                @Override
                                public void onBitmapCropStart() {
                                }

                                @Override
                                public void onBitmapCropSuccess(Bitmap b) {
                                    // The new background switches the panel to blur mode with the
                                    // "bg_local" log name and clears bgS, so no named background
                                    // is pending.
                                    bgBitmap = b;
                                    isSelectNewBg = true;
                                    setBlurBackground((float) mBlurProgress / 100.0f);
                                    isUseBlurBg = true;
                                    bgGroupName = "bg_local";
                                    bgS = "";
                                }
                            });
                        } else {
                            Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                }
            } else if (requestCode == ADD_SELECT_CODE) {
                // Added photos are cropped with a size chosen for the new total, e.g. 3 existing
                // plus 2 new uses the five-photo row of getCollageCropSize.
                if (imageReturnedIntent != null) {
                    List<Uri> uris = imageReturnedIntent.getParcelableArrayListExtra("uris");
                    if (uris != null && uris.size() > 0) {

                        int prevSize = mSrcBitmaps.size();
                        int size = getCollageCropSize(uris.size() + prevSize);

                        CollageAsyncBitmapsCrop.AsyncBitmapCropExecute(this, uris, size, new CollageAsyncBitmapsCrop.OnCollageBitmapCropListener() {
                            @Override
                            public void onBitmapCriopFaile() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProcessDialog();
                                    }
                                });
                            }

                            @Override
                            public void onBitmapCropStart() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProcessDialog();
                                    }
                                });
                            }

                            @Override
                            public void onBitmapCropSuccess(final List<Bitmap> bmps) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty crop result only closes the progress dialog.
                                        if (bmps == null || bmps.size() < 1) {
                                            dismissProcessDialog();
                                            return;
                                        }
                                        // New photos are appended, the TemplateManager is rebuilt
                                        // for the new count, template 0 is applied, and rotation
                                        // goes back to 0 before the images are reloaded.
                                        mSrcBitmaps.addAll(bmps);
                                        mtlManager = new TemplateManager(CollagePicActivity.this, mSrcBitmaps.size());
                                        mTlRes = mtlManager.getRes(0);
                                        if (mTlRes != null && mSrcBitmaps.size() > 0) {
                                            tlView.imagecount = mSrcBitmaps.size();
                                            tlView.updateCollageStyle(mTlRes, viewHeight, containerWidth);
                                            tlView.setRotationDegree(0);

                                            // reset bitmapList in Collage
                                            tlView.setCollageImages(mSrcBitmaps, true);
                                        }
                                        dismissProcessDialog();
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Photo list from the launching intent's "uris" extra; initView and getCollageCropSize read
     * its size.
     */
    protected List<Uri> uris;

    //Background

    /**
     * 设置模糊背景
     *
     * @param ratio
     */
    public void setBlurBackground(float ratio) {
        // Does nothing until source photos exist, since the first one is the fallback background.
        if (mSrcBitmaps == null || mSrcBitmaps.size() <= 0) {
            return;
        }
        try {
            // Hue is reset to 0 so the blurred photo replaces any tinted background.
            tlView.setHueValue(0); //重置hue
            tlView.handleImage();
            // Without a usable background image the first source photo is blurred; this is how
            // bgBitmap comes to share that object.
            if (bgBitmap == null || bgBitmap.isRecycled()) {
                bgBitmap = mSrcBitmaps.get(0);
            }
            Bitmap bitmap = null;
            // Blurs a scaled copy at 400x400, retrying at 200x200 when the first scale yields
            // nothing usable.
            bitmap = BitmapScaler.scale(bgBitmap, 400, 400);
            if (bitmap == null || bitmap.isRecycled()) {
                try {
                    bitmap = BitmapScaler.scale(bgBitmap, 200, 200);
                } catch (Exception e) {
                }
            }
            // Ratio 0 shows the scaled photo unblurred; otherwise the radius is ratio times 55,
            // e.g. 0.2 gives 11 and 1.0 gives 55.
            if (ratio != 0) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    int radius = (int) (ratio * 55);
                    try {
                        bitmap = FastBlurFilter.blur(bitmap, radius, true);
                    } catch (Exception e) {
                    }
                }

            }

            // The result is wrapped in a dithered BitmapDrawable and set as the square background;
            // any exception leaves the old background.
            if (bitmap != null && !bitmap.isRecycled()) {
                BitmapDrawable backgroudBmp = new BitmapDrawable(getResources(), bitmap);
                backgroudBmp.setDither(true);
                tlView.setSquareBackground(backgroudBmp);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: the text editor, the download overlay, the single-photo
        // editor, an open panel, and finally the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The text editor gets the back key first; if it used it, nothing else runs.
            if (instaTextView != null) {
                boolean isBack = instaTextView.backKey();
                if (isBack) {
                    return false;
                }

            }
            // A visible download overlay is only hidden.
            if (isShowLoading) {
                hideDownloading();
                return true;
            }
            // Closes the single-photo editor bar and its selection rectangle.
            if (isSinglePhotoEditorShow) {
                try {
                    isSinglePhotoEditorShow = false;
                    if (mViewTemplatePhotoEditorBar != null && mViewTemplatePhotoEditorBar.getParent() != null) {
                        ((ViewGroup) mViewTemplatePhotoEditorBar.getParent()).removeAllViews();
                    }
                    if (null != tlView) {
                        tlView.clearViewDrawRectangle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An open panel is closed and the screen slid back down.
                if (isBottomOperationViewShow) {
                    try {
                        resetBottomBar();
                        screenResize(-animator_height, 0);
                    } catch (Exception e) {
                    }
                } else {
                    // With nothing open, back shows the exit dialog rather than finishing at once.
                    onBackImpl();
                }
            }
        }
        return false;

    }


    public void onBackImpl() {
        // Logs the back event and shows the confirmation dialog; finishing happens only from its
        // confirm button.
        e_2.logEventWithParam("collage", "back", "collage");
        showBackAD();
    }

    private int getLastScaleSizeIndex() {
        // Last ratio index in the "SP_SCALE_SIZE" preferences, defaulting to mInitSizeIndex when
        // nothing is stored.
        SharedPreferences sp = getSharedPreferences("SP_SCALE_SIZE", MODE_PRIVATE);
        return sp.getInt("scale_size", mInitSizeIndex);
    }

    private void setLastScaleSizeIndex(int idx) {
        // apply() writes asynchronously, so the call returns before the value reaches storage.
        SharedPreferences sp = getSharedPreferences("SP_SCALE_SIZE", MODE_PRIVATE);
        sp.edit().putInt("scale_size", idx).apply();
    }

    @Override
    public void onNoFrameClick() {
        // Choosing no frame hides the contrast button, applies a border named "ori", and empties
        // the frame log name; onFrameItemClicked reads that name to tell "no frame" apart.
        isFrameContract = false;
        frameContractLive.setValue(false);
        CollageFrameBorderRes borderRes = new CollageFrameBorderRes();
        borderRes.setName("ori");

        this.borderRes = borderRes;
        tlView.addFrame(borderRes);
        useFrameString = "";
        CollageFramePoint.flurryFrameViewBtn("frame_none");
    }


    @Override
    public void onFrameUpdated() {

    }

    @Override
    public void onFrameSureClick() {
        // Confirming the frame panel closes it, hides the contrast button and slides the screen
        // down.
        resetBottomBar();
        isFrameContract = false;
        frameContractLive.setValue(false);

        screenResize(-animator_height, 0);
    }

    @Override
    public void showFrameDownloading() {
        showDownloading();
    }

    @Override
    public void hideFrameDownloading() {
        hideDownloading();
    }

    /**
     * Alpha, hue and size changes from the frame panel go straight to tlView when it exists.
     */
    @Override
    public void onFrameAlphaChanged(int alpha) {
        if (tlView != null) {
            tlView.setFrameAlpha(alpha);
        }
    }

    @Override
    public void onFrameHueChanged(int hue) {
        if (tlView != null) {
            tlView.setFrameHue(hue);
        }
    }

    @Override
    public void onFrameSizeChanged(int progress) {
        if (tlView != null) {
            tlView.setFrameSize(progress);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Share is allowed again each time the activity resumes.
        sharing = false;
        // Re-adds the current frame and re-applies rotation, so the collage looks the same after
        // the activity returns to the foreground.
        if (borderRes != null) {
            tlView.addFrame(borderRes);
        }
        if (mSrcBitmaps != null && mtlManager != null) {
            if (tlView != null) {
                tlView.setRotationDegree(tlView.getRotaitonDegree());
            }
        }
        // Cleared on every resume.
        isJumped = false;
    }

    /**
     * 重置底部按钮栏及变换
     */
    public void resetBottomBar() {
        // Full reset: also clears the selection rectangle and restores the default container
        // margin and height.
        resetBottomBar(true);
    }

    /**
     * 重置底部按钮栏及变换
     *
     * @param clearDrawRect
     */
    public void resetBottomBar(boolean clearDrawRect) {

        // Dismisses tlView's popup and empties the sub-function area, which drops filter,
        // background and tlView-supplied bars in one call.
        tlView.resetPopupWindow();
        ly_sub_function.removeAllViews();

        // The banner comes back whenever panels close.
        if (ad_banner != null) {
            ad_banner.setVisibility(View.VISIBLE);
        }
        // Disposes the single-photo editor bar and clears ly_photoeditor, its container.
        if (mViewTemplatePhotoEditorBar != null) {
            mViewTemplatePhotoEditorBar.dispose();
            mViewTemplatePhotoEditorBar = null;
        }
        // With false, the selected photo keeps its rectangle; long press, the photo editor and
        // single-photo filtering use that.
        if (clearDrawRect) {
            tlView.clearViewDrawRectangle();
        }

        ly_photoeditor.removeAllViews();

        // Hides the secondary menu and empties it; the ratio view survives in mScaleView and is
        // re-added next time.
        menuparent.setVisibility(View.GONE);
        secondary_menu.removeAllViews();
        if (tmplateHorizonListView != null) {
            tmplateHorizonListView.dispose();
            tmplateHorizonListView = null;
        }
        if (mViewTplAdjust != null) {
            mViewTplAdjust = null;
        }
        // Detaches and dismisses the caption bar; tagBtnClick checks this field to toggle.
        if (tagNewBar != null) {
            snap_layout.removeView(tagNewBar);
            tagNewBar.dismiss();
            tagNewBar = null;
        }
        // Clears the panel flags, so later back presses and close paths treat the screen as idle.
        if (mFilterShowBitmap != null && !mFilterShowBitmap.isRecycled()) {
            mFilterShowBitmap.recycle();
        }
        mFilterShowBitmap = null;
        isBottomOperationViewShow = false;
        isSinglePhotoEditorShow = false;
        mViewOnKeyDownAction = null;
        isSelectNewBg = false;
        viewTemplateTopBar.setVisibility(View.VISIBLE);
        //change Screen View
        if (clearDrawRect) {
            ((RelativeLayout.LayoutParams) collage_image_container.getLayoutParams()).bottomMargin = DisplayUtil.dpToPx(this, 75.0f);
            // The container margin and height go back to their defaults only on a full reset.
            containerHeight = screenHeight - DisplayUtil.dpToPx(this, 180.0f);
        }

        // The sticker and frame panels live in rootLayout, not ly_sub_function, so they are
        // removed from there individually.
        if (mViewStickerBarView != null) {
            rootLayout.removeView(mViewStickerBarView);
            mViewStickerBarView.dispose();
            mViewStickerBarView = null;
        }
        if (mFiltersNewBar != null) {
            ly_sub_function.removeView(mFiltersNewBar);
            mFiltersNewBar = null;
        }
        if (p_filter_seekbar != null) {
            p_filter_seekbar.setVisibility(View.GONE);
        }
        if (bgView != null) {
            ly_sub_function.removeView(bgView);
            bgView.dispose();
            bgView = null;
        }
        // Removing the frame panel also hides the contrast button.
        try {
            if (mOnlineFrameView != null) {
                rootLayout.removeView(mOnlineFrameView);
                isFrameContract = false;
                frameContractLive.setValue(false);
                mOnlineFrameView.dispose();
                mOnlineFrameView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null in this class.
     */
    public Class getShareActivity() {
        return null;
    }

    /**
     * Receives the exported collage from onTopShareClick; the body here is empty.
     */
    public void onShareClick(Bitmap bitmap) {
    }

    /**
     * Set and cleared on the main thread by showDownloading and hideDownloading; onKeyDown reads
     * it to let back close the overlay.
     */
    boolean isShowLoading = false;

    /**
     * 显示下载圈圈
     */
    public void showDownloading() {
        // Uses runOnUiThread so panels can call it from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isShowLoading = true;
                findViewById(R.id.download_anim).setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Hides the spinner and shows the failure banner for 2000 ms.
     */
    @Override
    public void failFrameDownloading() {
        hideDownloading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the banner is already up, a second failure does not post another hide.
                if (res_download_fail_toast.getVisibility() == View.VISIBLE) {
                    return;
                }
                res_download_fail_toast.setVisibility(View.VISIBLE);
                res_download_fail_toast.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        res_download_fail_toast.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        });
    }

    public void hideDownloading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isShowLoading = false;
                findViewById(R.id.download_anim).setVisibility(View.GONE);
            }
        });

    }

    public void screenResize(float fromY, float toY) {
        View[] resizeViews = new View[]{viewTemplateTopBar,
                ad_banner, collage_image_container};
        // Moves the top bar, banner and collage container together. translationY is an absolute
        // offset, so (0, -animator_height) means slide up and the reverse means slide back.
        for (int i = 0; i < resizeViews.length; i++) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(resizeViews[i],
                        "translationY", fromY, toY);
            anim.setDuration(animationDuration).setInterpolator(
                        new AccelerateDecelerateInterpolator());

            anim.start();
        }
    }

    public void changeScale(float ratio) {
        screenscale = ratio;
        // Fits the canvas to the ratio: full screen width if the resulting height fits, otherwise
        // full container height. With width 1080 and containerHeight 1500, ratio 0.5 needs height
        // 2160, so the canvas becomes 750x1500.
        if (containerHeight > (int) (screenWidth / screenscale + 0.5f)) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tlView.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) (screenWidth / screenscale + 0.5f);
            containerWidth = params.width;
            viewHeight = params.height;
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tlView.getLayoutParams();
            params.width = (int) (screenscale * containerHeight + 0.5f);
            params.height = containerHeight;
            containerWidth = params.width;
            viewHeight = params.height;
        }

        // Restyles the current template at the new size; tlView must already hold photos and
        // mTlRes a template.
        tlView.setCollageStyle(mTlRes,
                viewHeight,
                containerWidth);

        // Frame and rotation are re-applied 10 ms after the restyle instead of in the same call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (borderRes != null) {
                    tlView.addFrame(borderRes);
                }
                tlView.setRotationDegree(tlView.getRotaitonDegree());
            }
        }, 10);
    }

    public void withTemplateAndCollage() {

        if (puzzleRes != null) {
            // Puzzle mode repeats the first photo once for each photo slot in the puzzle template.
            tlView.imagecount = puzzleRes.getPhotoAmount();
            List<Bitmap> temp = new ArrayList<Bitmap>();
            for (int i = 0; i < tlView.imagecount; i++) {
                temp.add(mSrcBitmaps.get(0));
            }
            tlView.setCollageStyle(puzzleRes, viewHeight, containerWidth);
            tlView.setBitmapList(temp);
            tlView.setCollageImages(temp, true);
        } else {
            // Builds a count-only manager when none exists yet.
            if (mtlManager == null) {
                mtlManager = new TemplateManager(this, mSrcBitmaps.size());
            }
            mTlRes = mtlManager.getRes(0);
            // A missing template is logged with the photo count, and the collage is left unstyled.
            if (mTlRes == null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("TemplateResIsNull", "TemplateResIsNull_" + mSrcBitmaps.size());
                FlurryAgent.logEvent("Collage", hashMap);
            }
            if (mTlRes != null && mSrcBitmaps.size() > 0) {
                tlView.imagecount = mSrcBitmaps.size();
                tlView.setCollageStyle(mTlRes, viewHeight, containerWidth);
                tlView.setBitmapList(mSrcBitmaps);
                tlView.setCollageImages(mSrcBitmaps, true);
            }
        }

        // Lets an open template bar mark its initial selection.
        if (tmplateHorizonListView != null) {
            tmplateHorizonListView.onInitSelectPos();
        }

        // Restores the ratio saved from an earlier session, e.g. a stored index 2 applies entry 2
        // of ScaleSizeManager's list.
        mInitSizeIndex = getLastScaleSizeIndex();
        mLastSizeIndex = mInitSizeIndex;
        ScaleSizeManager.ScaleSizeBean ssb = (ScaleSizeManager.ScaleSizeBean) ScaleSizeManager.getInstance().getScaleSizeList().get(mInitSizeIndex);
        changeScale(ssb.getRatio());
    }

    protected boolean isJumped = false;

    //Add
    public void onAddItemCLick() {
        if (mSrcBitmaps != null && mSrcBitmaps.size() > 0) {

            // Collages hold at most 20 photos; at the limit a toast is shown and the picker does
            // not open.
            if (mSrcBitmaps.size() == 20) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CollagePicActivity.this, "you can add maximum 20 photos", Toast.LENGTH_SHORT).show();
                    }
                });

                return;
            }

            Intent it = new Intent(this, CollageAddPhotoSelector.class);
            // Passes the number of free slots, e.g. 14 photos allow 6 more.
            it.putExtra("add_size", 20 - mSrcBitmaps.size());
            startActivityForResult(it, ADD_SELECT_CODE);
            // The first use of Add hides the badge and records "add_tip_btn", so initAddFuncTip
            // stops showing it.
            if (viewTemplateBottomBar1.findViewById(R.id.ly_add_rp).getVisibility() == View.VISIBLE) {
                viewTemplateBottomBar1.findViewById(R.id.ly_add_rp).setVisibility(View.GONE);
                PrefsUtil.put(this, "collage_tip", "add_tip_btn", "true");
            }

        }
    }

    //Adjust
    public void onAdjustItemClicked() {
        // Re-tapping the open adjust tab does nothing; another open tab only swaps the menu
        // content; with the menu closed, it is opened fully.
        if (menuparent.getVisibility() == View.VISIBLE && adjust_fl.isSelected()) {
            return;
        } else {

            if (menuparent.getVisibility() == View.VISIBLE) {
                secondary_menu.removeAllViews();

                isBottomOperationViewShow = true;
                // Seek bars start from tlView's current values. Rotation is shown offset by 15, so
                // 0 degrees sits at progress 15.
                mViewTplAdjust = new CollageViewAdjustBar(this);
                mViewTplAdjust.setOuterValue((int) tlView.getOuterWidth());
                mViewTplAdjust.setInnerValue((int) tlView.getInnerWidth());
                mViewTplAdjust.setCornerValue((int) tlView.getRadius());
                mViewTplAdjust.setRotationValue(tlView.getRotaitonDegree() + 15);
                mViewTplAdjust.mListener = new CollageViewAdjustBar.OnCropSeekBarChangeListener() {
                    @Override
                    public void progressChanged(CollageViewAdjustBar.AdjustModeEnum mode, int progress) {
                        tlView.resetPopupWindow();
                        if (mode == CollageViewAdjustBar.AdjustModeEnum.ADJUST_MODE_OUTER) {
                            // Outer mode passes progress, -1 and progress times 2; inner mode
                            // passes progress twice and -1 last. Both re-apply rotation after the
                            // layout changes.
                            tlView.changeLayout(progress, -1, progress * 2);
                            tlView.setRotationDegree(tlView.getRotaitonDegree());
                        } else if (mode == CollageViewAdjustBar.AdjustModeEnum.ADJUST_MODE_INNER) {
                            tlView.changeLayout(progress, progress, -1);
                            tlView.setRotationDegree(tlView.getRotaitonDegree());
                        } else if (mode == CollageViewAdjustBar.AdjustModeEnum.ADJUST_MODE_CORNER) {
                            // Corner progress is taken as dp and converted to pixels before it
                            // reaches tlView.
                            progress = DisplayUtil.dpToPx(CollagePicActivity.this, progress);
                            tlView.changeCornerRadius(progress);
                        } else {
                            // Rotation snaps to 0 in a dead zone around the middle: progress 13 to
                            // 17 becomes 15, so 16 gives 0 degrees and 20 gives 5.
                            if (progress >= 13 && progress <= 17) {
                                progress = 15;
                            }
                            tlView.setRotationDegree(progress - 15);
                        }
                    }
                };
                secondary_menu.addView(mViewTplAdjust);
            } else {
                // Full open: closes other panels, raises the container margin to 128 dp, slides
                // the screen up and hides the banner.
                resetBottomBar();
                ((RelativeLayout.LayoutParams) collage_image_container.getLayoutParams()).bottomMargin = DisplayUtil.dpToPx(this, 128.0f);
                // containerHeight is recomputed from the latest screenHeight.
                containerHeight = screenHeight - DisplayUtil.dpToPx(this, 180.0f);
                screenResize(0, -animator_height);
                if (ad_banner != null) {
                    ad_banner.setVisibility(View.GONE);
                }
                isBottomOperationViewShow = true;
                mViewTplAdjust = new CollageViewAdjustBar(this);
                mViewTplAdjust.setOuterValue((int) tlView.getOuterWidth());
                mViewTplAdjust.setInnerValue((int) tlView.getInnerWidth());
                mViewTplAdjust.setCornerValue((int) tlView.getRadius());
                mViewTplAdjust.setRotationValue(tlView.getRotaitonDegree() + 15);
                mViewTplAdjust.mListener = new CollageViewAdjustBar.OnCropSeekBarChangeListener() {
                    @Override
                    public void progressChanged(CollageViewAdjustBar.AdjustModeEnum mode, int progress) {
                        tlView.resetPopupWindow();
                        if (mode == CollageViewAdjustBar.AdjustModeEnum.ADJUST_MODE_OUTER) {
                            tlView.changeLayout(progress, -1, progress * 2);
                            tlView.setRotationDegree(tlView.getRotaitonDegree());
                        } else if (mode == CollageViewAdjustBar.AdjustModeEnum.ADJUST_MODE_INNER) {
                            tlView.changeLayout(progress, progress, -1);
                            tlView.setRotationDegree(tlView.getRotaitonDegree());
                        } else if (mode == CollageViewAdjustBar.AdjustModeEnum.ADJUST_MODE_CORNER) {
                            progress = DisplayUtil.dpToPx(CollagePicActivity.this, progress);
                            tlView.changeCornerRadius(progress);
                        } else {
                            if (progress >= 13 && progress <= 17) {
                                progress = 15;
                            }
                            tlView.setRotationDegree(progress - 15);
                        }
                    }
                };
                secondary_menu.addView(mViewTplAdjust);
                menuparent.setVisibility(View.VISIBLE);
                // The menu slides in from 178 dp below its resting place.
                float v_height = 178;
                int selected_height = DisplayUtil.dpToPx(this, v_height);
                Animation animation = new TranslateAnimation(0, 0, selected_height, 0);
                animation.setDuration(animationDuration);
                menuparent.startAnimation(animation);


            }
            // Tab selection states drive the early return above and the other tab handlers.
            layout_fl.setSelected(false);
            ratio_fl.setSelected(false);
            adjust_fl.setSelected(true);
        }

    }

    //Filter
    public void onFilterItemClick(boolean clearDrawRect) {
        // Opens the filter bar; the argument is passed to resetBottomBar, so false keeps the
        // selected photo's rectangle.
        resetBottomBar(clearDrawRect);
        screenResize(0, -animator_height);
        isBottomOperationViewShow = true;
        mFiltersNewBar = new CollageViewFiltersBar(this);
        mFiltersNewBar.setOnFilterChangeListener(new CollageViewFiltersBar.OnFilterChangeListener() {
            @Override
            public void onSeekBarVisible(boolean visible, int progress) {
                try {
                    // The filter bar decides when the strength seek bar appears and which value it
                    // starts at.
                    if (visible) {
                        p_filter_seekbar.setVisibility(View.VISIBLE);
                        filter_seekbar.setProgress(progress);
                    } else {
                        p_filter_seekbar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onChanged(AdjustableFilterRes newFilterRes) {
                // Only one filter job runs at a time; a null newFilterRes keeps the previous
                // filterRes.
                if (!isFiltering) {
                    isFiltering = true;
                    if (filterRes == null && newFilterRes != null) {
                        filterRes = newFilterRes;
                    } else if (filterRes != null && newFilterRes != null && filterRes != newFilterRes) {
                        filterRes = newFilterRes;
                    }
                    try {
                        showProcessDialog();
                        // Single-photo mode returns after setFilter, so those picks are not
                        // recorded in filterUseString or logged.
                        if (isSingleFilter) {
                            GPUImageFilter filter = GPUFilterFactory.createFilterForType(CollagePicActivity.this, filterRes.getFilterType());
                            filter.setMix(newFilterRes.getMix() / 100.0f);
                            tlView.setFilter(filter, new LibCollageView.OnAllFiltersChange() {
                                @Override
                                public void onCompleted() {
                                    dismissProcessDialog();
                                    isFiltering = false;
                                }
                            });
                            return;
                        }
                        // All photos get the filter type at filterRes's stored strength.
                        FilterTypeRes filterTypeRes = new FilterTypeRes();
                        filterTypeRes.setFilterType(filterRes.getFilterType());
                        tlView.setAllFilter(CollagePicActivity.this, filterTypeRes, filterRes.getMix(), new LibCollageView.OnAllFiltersChange() {
                            @Override
                            public void onCompleted() {
                                dismissProcessDialog();
                                isFiltering = false;
                            }
                        });
                        // The filter name is remembered for the share log and logged as a click.
                        filterUseString = newFilterRes.getName();
                        if (!TextUtils.isEmpty(filterUseString)) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("FilterClick", filterUseString);
                            FlurryAgent.logEvent("Collage", hashMap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProcessDialog();
                        isFiltering = false;
                    }
                }
            }


            @Override
            public void onCurrentMixChange(int progress) {
                try {
                    // Same logic as the seek bar release in initView, driven by the filter bar's
                    // own mix control.
                    if (!isFiltering) {
                        if (filterRes != null) {
                            isFiltering = true;
                            if (isSingleFilter) {
                                showProcessDialog();
                                GPUImageFilter filter = GPUFilterFactory.createFilterForType(CollagePicActivity.this, filterRes.getFilterType());
                                filter.setMix(progress / 100.0f);
                                tlView.setFilter(filter, new LibCollageView.OnAllFiltersChange() {
                                    @Override
                                    public void onCompleted() {
                                        dismissProcessDialog();
                                        isFiltering = false;
                                    }
                                });
                            } else {
                                showProcessDialog();
                                filterRes.setMix(progress);
                                FilterTypeRes filterTypeRes = new FilterTypeRes();
                                filterTypeRes.setFilterType(filterRes.getFilterType());
                                tlView.setAllFilter(CollagePicActivity.this, filterTypeRes, filterRes.getMix(), new LibCollageView.OnAllFiltersChange() {
                                    @Override
                                    public void onCompleted() {
                                        dismissProcessDialog();
                                        isFiltering = false;
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProcessDialog();
                    isFiltering = false;
                }
            }

            @Override
            public void onSureClick() {
                // Confirming clears the chosen filter and single-photo mode, so the next filter
                // session starts in all-photos mode.
                filterRes = null;
                isSingleFilter = false;

                resetBottomBar();
                screenResize(-animator_height, 0);
            }
        });
        // Aligned to the bottom of ly_sub_function and added only if not already a child.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFiltersNewBar.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.BOTTOM;
        if (ly_sub_function.indexOfChild(mFiltersNewBar) < 0) {
            ly_sub_function.addView(mFiltersNewBar, params);
        }
    }

    //Filter - Add Photo Editor
    private void AddPhotoEditor() {
        // Closes other panels but keeps the selection rectangle, so the user sees which photo the
        // editor acts on.
        if (isBottomOperationViewShow) {
            resetBottomBar(false);
            screenResize(-animator_height, 0);
        } else {
            resetBottomBar(false);
        }
        // The editor bar is rebuilt on every open; resetBottomBar disposes the previous one.
        isSinglePhotoEditorShow = true;
        mViewTemplatePhotoEditorBar =
                new ViewTemplatePhotoEditorBar(this, null);
        mViewTemplatePhotoEditorBar
                .setOnViewFreePhotoEditorBarListener(new ViewTemplatePhotoEditorBar.OnViewFreePhotoEditorBarListener() {

                    // When the bar closes itself, the editor state and selection rectangle are
                    // cleared the same way as a tap on the container.
                    @Override
                    public void onViewDisappear() {
                        try {
                            isSinglePhotoEditorShow = false;
                            if (mViewTemplatePhotoEditorBar != null && mViewTemplatePhotoEditorBar.getParent() != null) {
                                ((ViewGroup) mViewTemplatePhotoEditorBar.getParent()).removeAllViews();
                            }
                            if (null != tlView) {
                                tlView.clearViewDrawRectangle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRotateLeftClicked() {
                        // Rotate left and right pass -90 and 90 degrees; each action is logged
                        // under its own name.
                        if (tlView != null) {
                            tlView.doRotation(-90.0f);
                        }

                        onMobClickType("single_rotatel");
                    }

                    @Override
                    public void onRotateRightClicked() {
                        if (tlView != null) {
                            tlView.doRotation(90.0f);
                        }

                        onMobClickType("single_rotater");
                    }

                    @Override
                    public void onReversalClicked() {
                        // Mirror passes -180 and flip passes 0 to tlView.doReversal.
                        if (tlView != null) {
                            tlView.doReversal(-180.0f);
                        }

                        onMobClickType("single_mirror");
                    }

                    @Override
                    public void onUpdownClicked() {
                        if (tlView != null) {
                            tlView.doReversal(0.0f);
                        }

                        onMobClickType("single_flip");
                    }

                    @Override
                    public void onItemDelete() {
                        // Deleting removes the bar and the selected photo, then rebuilds the
                        // TemplateManager from mSrcBitmaps's current size and applies template 0.
                        if (mViewTemplatePhotoEditorBar != null && mViewTemplatePhotoEditorBar.getParent() != null) {
                            ((ViewGroup) mViewTemplatePhotoEditorBar.getParent()).removeAllViews();
                        }
                        if (tlView != null) {
                            tlView.clearViewDrawRectangle();
                        }
                        if (tlView != null) {
                            tlView.deleteItem();
                        }
                        mtlManager = new TemplateManager(CollagePicActivity.this, mSrcBitmaps.size());
                        mTlRes = mtlManager.getRes(0);
                        if (mTlRes != null && mSrcBitmaps.size() > 0) {
                            tlView.imagecount = mSrcBitmaps.size();
                            tlView.setCollageStyle(mTlRes, viewHeight, containerWidth);

                            // reset bitmapList in Collage
                            tlView.setCollageImages(mSrcBitmaps, true);
                        }
                    }

                    @Override
                    public void onFilterClicked() {
                        // Filtering from the editor applies to the selected photo only, and keeps
                        // its rectangle by passing false.
                        isSingleFilter = true;
                        onFilterItemClick(false);
                        onMobClickType("single_filter");
                    }
                });

        FrameLayout.LayoutParams ly_params =
                (FrameLayout.LayoutParams) mViewTemplatePhotoEditorBar.getLayoutParams();
        // The bar is 100 dp high and slides up from that distance below.
        float v_height = 100;
        int screen_width = FrameLayout.LayoutParams.MATCH_PARENT;
        int selected_height = DisplayUtil.dpToPx(this, v_height);
        if (ly_params == null) {
            ly_params = new FrameLayout.LayoutParams(screen_width, selected_height);
        }
        mViewTemplatePhotoEditorBar.setLayoutParams(ly_params);

        Animation animation = new TranslateAnimation(0, 0, selected_height, 0);
        animation.setDuration(animationDuration);

        ly_photoeditor.addView(mViewTemplatePhotoEditorBar);

        mViewTemplatePhotoEditorBar.startAnimation(animation);
        try {
            if (mSrcBitmaps != null && mSrcBitmaps.size() > 0) {
                // Delete is hidden when only one photo remains.
                if (mSrcBitmaps.size() <= 1) {
                    mViewTemplatePhotoEditorBar.findViewById(R.id.item_delete).setVisibility(View.GONE);
                } else {
                    mViewTemplatePhotoEditorBar.findViewById(R.id.item_delete).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs a "collage" event with the clicked function name.
     */
    public void onMobClickType(String content) {
        e_2.logEventWithParam("collage", content, "function_click");
    }

    public void onLabelItemClicked() {
        resetBottomBar();
        // Adds a text item, passing the app name registered with InstaTextView in onCreate.
        if (instaTextView != null) {
            instaTextView.addText(InstaTextView.getAppName());
        }
    }

    //Background
    public void onTemplateBgItemClicked() {
        // Re-opening closes the previous background panel first.
        if (bgView != null) {
            resetBottomBar();
        }

        screenResize(0, -animator_height);
        isBottomOperationViewShow = true;
        bgView = new CollageBgGroupView(this);
        // The seek bar shows the blur strength when the background is blurred, else 0.
        if (isUseBlurBg) {
            bgView.setSeekBarProgress(mBlurProgress);
        } else {
            bgView.setSeekBarProgress(0);
        }
        // Clears the pending background name; only onSureClick commits a name to nowBgString.
        bgS = "";
        // Every callback below acts on tlView at once; only onSureClick commits the choice.
        bgView.setOnViewBgItemChangeListener(new CollageBgGroupView.OnViewBgItemChangeListener() {
            @Override
            public void hideProgress() {
                hideDownloading();
            }

            @Override
            public void onBgBlur(int progress) {
                // Moving the blur slider stores the value, blurs the current background image, and
                // switches logging to "bg_local".
                mBlurProgress = progress;
                setBlurBackground(progress / 100.0f);
                isUseBlurBg = true;
                bgGroupName = "bg_local";
                bgS = "";
            }

            @Override
            public void onBgHue(float hue) {
                // Tints the current background image and redraws it.
                tlView.setHueValue(hue);
                tlView.handleImage();
            }

            @Override
            public void onBgItemChange(WBRes res, String groupName) {
                // Picking an item leaves blur mode; re-picking the committed background only
                // restores its seek bar value.
                if (res == null) {
                    return;
                }
                isUseBlurBg = false;
                try {
                    bgS = res.getName();
                    if (!TextUtils.isEmpty(bgS) && !TextUtils.isEmpty(nowBgString) && bgS.equals(nowBgString)) {
                        bgView.setSeekBarProgress(nowHueProgress);
                    } else if (res instanceof ColorRes) {
                        // Colour items set both the drawable and tlView.backgroundColor.
                        ColorRes colorRes = (ColorRes) res;
                        colorRes.setContext(CollagePicActivity.this);
                        ColorDrawable colorDrawable = new ColorDrawable(colorRes.color);
                        tlView.backgroundColor = colorRes.color;
                        tlView.resetPopupWindow();
                        tlView.setSquareBackground(colorDrawable);
                        bgGroupName = "bg_color";
                    } else if (res instanceof SquareGradientRes) {
                        SquareGradientRes gradientRes = (SquareGradientRes) res;
                        gradientRes.setContext(CollagePicActivity.this);
                        GradientDrawable gradientDrawable = gradientRes.getGradientDrawable();
                        tlView.resetPopupWindow();
                        tlView.setSquareBackground(gradientDrawable);
                        bgGroupName = "bg_gradient";
                    } else if (res instanceof CollageBgRes) {
                        // Downloaded images are decoded from their file; bundled ones come from
                        // getLocalImageBitmap and repeat in both directions when the fit type is
                        // TITLE.
                        CollageBgRes bgRes = (CollageBgRes) res;
                        bgRes.setContext(CollagePicActivity.this);
                        if (bgRes.getImageType() == WBRes.LocationType.ONLINE) {
                            Bitmap bitmap = BitmapFactory.decodeFile(bgRes.getImageFileName());
                            if (bitmap != null && !bitmap.isRecycled()) {
                                BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), bitmap);
                                bgDrawable.setDither(true);
                                tlView.resetPopupWindow();
                                tlView.setSquareBackground(bgDrawable);
                            }
                        } else {
                            Bitmap localImageBitmap = bgRes.getLocalImageBitmap();
                            if (localImageBitmap != null && !localImageBitmap.isRecycled()) {
                                BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), localImageBitmap);
                                if (bgRes.getFitType() == WBImageRes.FitType.TITLE) {
                                    Shader.TileMode mode = Shader.TileMode.REPEAT;
                                    bgDrawable.setTileModeXY(mode, mode);
                                }
                                bgDrawable.setDither(true);
                                tlView.resetPopupWindow();
                                tlView.setSquareBackground(bgDrawable);
                            }
                        }
                        bgGroupName = "bg_" + groupName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logs the click only when both the item name and the group event name are known.
                if (!TextUtils.isEmpty(bgS) && !TextUtils.isEmpty(bgGroupName)) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("Click", bgS);
                    FlurryAgent.logEvent(bgGroupName, hashMap);
                }
            }

            @Override
            public void onBgSelect() {
                // Opens the gallery; the picked image arrives in onActivityResult under
                // BG_PICK_IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, BG_PICK_IMAGE);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("BgClick", "select");
                FlurryAgent.logEvent("Collage", hashMap);
            }

            @Override
            public void onBlurSelect(int progress) {
                // Re-selecting blur puts the first source photo back as the image to blur,
                // dropping the reference to a picked image without recycling it.
                mBlurProgress = progress;
                float ratio = progress / 100.0f;
                if (bgBitmap != null && !bgBitmap.isRecycled() && mSrcBitmaps.get(0) != null) {
                    if (bgBitmap != mSrcBitmaps.get(0)) {
                        bgBitmap = mSrcBitmaps.get(0);
                    }
                }
                setBlurBackground(ratio);
                isUseBlurBg = true;
                bgGroupName = "bg_local";
                bgS = "";
            }

            @Override
            public void onSureClick() {
                // Commits the pending name, if any, and the seek bar value, then closes the panel.
                if (!TextUtils.isEmpty(bgS)) {
                    nowBgString = bgS;
                }
                nowHueProgress = hueProgress;
                resetBottomBar();
                screenResize(-animator_height, 0);
            }

            @Override
            public void showProgress() {
                showDownloading();
            }
        });
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bgView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.BOTTOM;
        if (ly_sub_function.indexOfChild(bgView) < 0) {
            ly_sub_function.addView(bgView, params);
        }
    }


    /**
     * 显示模板
     */
    public void onTemplateItemClicked() {
        // Same three-way logic as the adjust tab: no-op, swap content, or full open.
        if (menuparent.getVisibility() == View.VISIBLE && layout_fl.isSelected()) {
            return;
        } else {
            if (menuparent.getVisibility() == View.VISIBLE) {
                secondary_menu.removeAllViews();

                isBottomOperationViewShow = true;
                // The old template bar is disposed before a fresh one replaces it.
                if (tmplateHorizonListView != null) {
                    tmplateHorizonListView.dispose();
                }
                tmplateHorizonListView = new CollageViewTemplateBar(this, null);

                // The shadow button toggles isUseShadow, shows it as the selected state and
                // applies it.
                tmplateHorizonListView.findViewById(R.id.rl_shadow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isUseShadow = !isUseShadow;
                        tmplateHorizonListView.findViewById(R.id.rl_shadow).setSelected(isUseShadow);
                        tlView.setShadow(isUseShadow);

                    }
                });
                tmplateHorizonListView.findViewById(R.id.rl_shadow).setSelected(isUseShadow);

                // The bar lists templates from the current TemplateManager, which matches the
                // photo count.
                tmplateHorizonListView.setManager(mtlManager);
                tmplateHorizonListView.setOnTemplateChangedListener(new CollageViewTemplateBar.OnTemplateChangedListener() {
                    @Override
                    public void onTemplateChanged(Bitmap icon, WBRes tplRes) {
                        // A new template is restyled at the current size with rotation reset to 0
                        // and the shadow setting kept; its name is kept for the share log.
                        tlView.resetPopupWindow();
                        mTlRes = (LibTemplateRes) tplRes;
                        useTemplateString = "template_" + tplRes.getName();
                        tlView.setCollageStyle(mTlRes, viewHeight, containerWidth);
                        tlView.setRotationDegree(0);
                        tlView.setShadow(isUseShadow);

                    }
                });

                secondary_menu.addView(tmplateHorizonListView);

            } else {
                // Full open uses a 126 dp container margin, unlike 128 dp for ratio and adjust.
                resetBottomBar();
                ((RelativeLayout.LayoutParams) collage_image_container.getLayoutParams()).bottomMargin = DisplayUtil.dpToPx(this, 126.0f);
                containerHeight = screenHeight - DisplayUtil.dpToPx(this, 180.0f);
                screenResize(0, -animator_height);
                if (ad_banner != null) {
                    ad_banner.setVisibility(View.GONE);
                }
                isBottomOperationViewShow = true;
                tmplateHorizonListView = new CollageViewTemplateBar(this, null);

                tmplateHorizonListView.findViewById(R.id.rl_shadow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isUseShadow = !isUseShadow;
                        tmplateHorizonListView.findViewById(R.id.rl_shadow).setSelected(isUseShadow);
                        tlView.setShadow(isUseShadow);

                    }
                });
                tmplateHorizonListView.findViewById(R.id.rl_shadow).setSelected(isUseShadow);

                tmplateHorizonListView.setManager(mtlManager);
                tmplateHorizonListView.setOnTemplateChangedListener(new CollageViewTemplateBar.OnTemplateChangedListener() {
                    @Override
                    public void onTemplateChanged(Bitmap icon, WBRes tplRes) {
                        tlView.resetPopupWindow();
                        mTlRes = (LibTemplateRes) tplRes;
                        useTemplateString = "template_" + tplRes.getName();
                        tlView.setCollageStyle(mTlRes, viewHeight, containerWidth);
                        tlView.setRotationDegree(0);
                        tlView.setShadow(isUseShadow);
                    }
                });

                secondary_menu.addView(tmplateHorizonListView);
                menuparent.setVisibility(View.VISIBLE);
                float v_height = 178;
                int selected_height = DisplayUtil.dpToPx(this, v_height);
                Animation animation = new TranslateAnimation(0, 0, selected_height, 0);
                animation.setDuration(animationDuration);
                menuparent.startAnimation(animation);
            }
            // Marks layout as the selected tab.
            layout_fl.setSelected(true);
            ratio_fl.setSelected(false);
            adjust_fl.setSelected(false);
        }
    }

    public void onScaleItemClicked() {
        if (menuparent.getVisibility() == View.VISIBLE && ratio_fl.isSelected()) {
            return;
        } else {
            // Reloads the saved index so the panel shows, and commonOk compares against, the ratio
            // in effect now.
            mInitSizeIndex = getLastScaleSizeIndex();
            isBottomOperationViewShow = true;
            if (menuparent.getVisibility() == View.VISIBLE) {
                secondary_menu.removeAllViews();
            } else {
                resetBottomBar();
                ((RelativeLayout.LayoutParams) collage_image_container.getLayoutParams()).bottomMargin = DisplayUtil.dpToPx(this, 128.0f);
                containerHeight = screenHeight - DisplayUtil.dpToPx(this, 180.0f);
                screenResize(0, -animator_height);
                if (ad_banner != null) {
                    ad_banner.setVisibility(View.GONE);
                }
                menuparent.setVisibility(View.VISIBLE);
                float v_height = 178;
                int selected_height = DisplayUtil.dpToPx(this, v_height);
                Animation animation = new TranslateAnimation(0, 0, selected_height, 0);
                animation.setDuration(animationDuration);
                menuparent.startAnimation(animation);
            }

            // The ratio view is created once and reused; removeAllViews on secondary_menu detaches
            // it, so it can be added again.
            if (mScaleView == null) {
                mScaleView = new CollageScaleView(this);
                mScaleView.setListener(new CollageScaleAdapter.ScaleSizeChangeListener() {
                    @Override
                    public void onScaleSizeChanged(int ssPos, ScaleSizeManager.ScaleSizeBean pos) {
                        // Each pick is saved to preferences, applied through changeScale and its
                        // name kept for logging.
                        mLastSizeIndex = ssPos;
                        setLastScaleSizeIndex(ssPos);
                        changeScale(pos.getRatio());
                        mScaleSizeName = pos.getName();
                    }
                });
            }
            mScaleView.selectedItem(mInitSizeIndex);
            secondary_menu.addView(mScaleView);


            layout_fl.setSelected(false);
            ratio_fl.setSelected(true);
            adjust_fl.setSelected(false);
        }
    }

    //onFrame
    @Override
    public void onFrameItemSelect(final CollageOnlineGroupFrameRes frameRes, final int currentItem) {
        // A null selection is ignored; otherwise the contrast button appears and the frame is
        // applied from assets or from downloaded files.
        if (frameRes == null) {
            return;
        }
        isFrameContract = true;
        frameContractLive.setValue(true);
        if (frameRes.isLocalRes()) {
            setLocalFrameClicked(frameRes, currentItem);
        } else {
            setOnlineFrameClicked(frameRes, currentItem);
        }
    }

    public void onFrameItemClicked() {
        // Re-opening replaces any existing frame panel.
        if (mOnlineFrameView != null) {
            resetBottomBar();
        }

        screenResize(0, -animator_height);
        isBottomOperationViewShow = true;
        mOnlineFrameView = new CollageOnlineFrameView(this);
        mOnlineFrameView.setOnFrameOnlineListener(this);
        // The panel is attached to rootLayout and aligned to its bottom.
        rootLayout.addView(mOnlineFrameView);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mOnlineFrameView.getLayoutParams();
        int selectedHeight = DisplayUtil.dpToPx(this, 240.0f);
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mOnlineFrameView.setLayoutParams(params);

        // The contrast button shows only when a real frame is applied, i.e. a border whose name is
        // not "ori".
        if (borderRes != null && !"ori".equals(borderRes.getName())) {
            isFrameContract = true;
        } else {
            isFrameContract = false;
        }
        frameContractLive.setValue(isFrameContract);
    }

    /*Custom Frame From cloud*/
    private void setOnlineFrameClicked(final CollageOnlineGroupFrameRes frameRes, final int currentItem) {
        try {
            // Resets tlView's frame adjustments before the new frame replaces the old one.
            tlView.resetFrameAdjust();

            CollageFrameBorderRes frameBorderRes = new CollageFrameBorderRes();

            frameBorderRes.setImageType(WBRes.LocationType.ONLINE);
            String rootPath = this.getExternalFilesDir(null).getAbsolutePath();
            // Frame images are read from <external files>/frame/<uniqid>/<NN>, where NN is the
            // item index plus one in two digits, so item 0 reads folder 01.
            String frameDirString = rootPath + File.separator + "frame" + File.separator + frameRes
                    .getUniqid() + File.separator + String.format(Locale.US, "%02d", (currentItem + 1));

            // The border uses eight images: four edges and four corners.
            frameBorderRes.setTopUri(frameDirString + File.separator + "t.png");
            frameBorderRes.setBottomUri(frameDirString + File.separator + "b.png");
            frameBorderRes.setLeftUri(frameDirString + File.separator + "l.png");
            frameBorderRes.setRightUri(frameDirString + File.separator + "r.png");
            frameBorderRes.setLeftTopCornorUri(frameDirString + File.separator + "l-t.png");
            frameBorderRes.setLeftBottomCornorUri(frameDirString + File.separator + "l-b.png");
            frameBorderRes.setRightTopCornorUri(frameDirString + File.separator + "r-t.png");
            frameBorderRes.setRightBottomCornorUri(frameDirString + File.separator + "r-b.png");
            frameBorderRes.setContext(getApplicationContext());
            // The border name is the uniqid joined with the same two-digit number; any exception
            // leaves the previous frame.
            frameBorderRes.setName(frameRes.getUniqid() + "_" + String.format("%02d", (currentItem + 1)));
            tlView.resetPopupWindow();
            borderRes = frameBorderRes;
            tlView.addFrame(borderRes);
            // The group name is kept for the share log and logged as a main click.
            useFrameString = frameRes.getName();
            CollageFramePoint.flurryFrameMainClick(useFrameString);
        } catch (Exception e) {

        }
    }

    /*Load Frame From Local store*/
    private void setLocalFrameClicked(final CollageOnlineGroupFrameRes frameRes, final int currentItem) {
        try {
            // Takes the chosen border from the group's own list and loads it from assets; an
            // out-of-range index is swallowed.
            final CollageFrameBorderRes frameBorderRes = (CollageFrameBorderRes) frameRes.getFrameBorderResList().get(currentItem);
            frameBorderRes.setContext(getApplicationContext());
            frameBorderRes.setImageType(WBRes.LocationType.ASSERT);
            tlView.resetPopupWindow();
            borderRes = frameBorderRes;
            tlView.addFrame(borderRes);
            // Built-in frames are logged as "local".
            useFrameString = "local";
            CollageFramePoint.flurryFrameMainClick(useFrameString);
        } catch (Exception e) {

        }
    }

    /**
     * Parent of the filter strength seek bar; shown and hidden by the filter bar's callbacks.
     */
    protected FrameLayout p_filter_seekbar;
    //StickerFrame
    public void onStickerItemClicked() {
        // Re-opening replaces any existing sticker panel.
        if (mViewStickerBarView != null) {
            resetBottomBar();
        }

        screenResize(0, -animator_height);
        isBottomOperationViewShow = true;

        mViewStickerBarView = new CollageViewStickerBarView(this);
        mViewStickerBarView
                .setOnStickerItemClickListener(new CollageViewStickerBarView.onStickerItemClickListener() {
                    @Override
                    public void onStickerItemClicked(WBRes res, int pos, final String group) {

                        ((CollageStickerRes) res).getImageBitmap(CollagePicActivity.this,
                                new OnImageLoadListener() {
                                    @Override
                                    public void onImageLoadFinish(final Bitmap bitmap) {
                                        // The ten-sticker cap is checked when the image finishes
                                        // loading, so the limit holds however many taps came
                                        // first.
                                        int stickerCount = tlView.getStickerCount();
                                        if (stickerCount >= 10) {
                                            String toastMax = getResources().getString(R.string.max_sticker_add_toast);
                                            Toast.makeText(CollagePicActivity.this, toastMax, Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        tlView.addSticker(bitmap, group);
                                    }

                                    @Override
                                    public void onImageLoadFaile() {
                                        Toast.makeText(CollagePicActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                                    }
                                });

                    }

                    @Override
                    public void onStickerDownload(SquareStickerGroupRes group, int pos) {
                        // Opens the download screen at this group's position in the online list.
                        Intent intent = new Intent(CollagePicActivity.this, CollageOnlineStickerDownloadView.class);
                        int posInNet = CollageStickersManager.getInstance(CollagePicActivity.this).getNetResPos(group);
                        intent.putExtra("group_order", posInNet);
                        intent.putExtra("download_into", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void onStickersMoreClick() {
                        // Opens the materials screen with mode 1 and index 0.
                        Intent intent = new Intent(CollagePicActivity.this, LibMaterialsActivity.class);
                        intent.putExtra("mode", 1);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                    }

                    @Override
                    public void onStickersClose() {

                        // Closing the panel also slides the screen back.
                        resetBottomBar();
                        screenResize(-animator_height, 0);
                    }

                    @Override
                    public void showDownloading() {
                        CollagePicActivity.this.showDownloading();
                    }

                    @Override
                    public void hideDownloading() {
                        CollagePicActivity.this.hideDownloading();
                    }
                });

        rootLayout.addView(mViewStickerBarView);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewStickerBarView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mViewStickerBarView.setLayoutParams(params);

        // Attaches AndroidBug5497Workaround again after the sticker panel is added.
        AndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * Called on a long press of a snap caption; the body is empty in this class.
     */
    public void onSnapViewDelete() {
    }

    //Snap Method
    public void onDoubleTapToShowTagBar() {
        // Passing true keeps the text already placed in the editor by a double tap.
        tagBtnClick(true);

    }

    public void addTagClick(boolean next) {
        // Current and future captions get white text on a semi-transparent dark background.
        TextView currentSnap = dragSnapView.currentTextView;
        if (currentSnap != null) {
            currentSnap.setTextColor(Color.WHITE);
        }
        dragSnapView.textColor = Color.WHITE;
        // Color.parseColor reads this as an ARGB value with partial alpha.
        int snapBgColor = Color.parseColor("#88000000");
        if (dragSnapView.currentTextView != null) {
            dragSnapView.currentTextView.setBackgroundColor(snapBgColor);
        }
        dragSnapView.textBgColor = snapBgColor;
        editTagText.setVisibility(View.VISIBLE);
        showEditViewWithClearText(next);
    }

    public void clearEditTagText() {
        editTagText.setText("");
    }

    public void tagBtnClick(boolean next) {
        // Toggle: with the caption bar open, the reset closes it; otherwise a new bar is built.
        if (tagNewBar != null) {
            resetBottomBar();
        } else {
            resetBottomBar();
            screenResize(0, -animator_height);
            isBottomOperationViewShow = true;

            // TagNewBarView's fields are filled one by one: handler, EditText, input manager,
            // button views and the emoji and sticker grid.
            TagNewBarView barView = new TagNewBarView(this);
            barView.handler = new Handler();
            barView.editText = editTagText;
            barView.inputMethodManager = imm;
            ((LayoutInflater) barView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(org.obvivex.syssnap.R.layout.view_tool_tag, barView, true);
            barView.findViewById(org.obvivex.syssnap.R.id.btn_sticker).setOnClickListener(new StickerButtonClickListener(barView));
            barView.keyboardButton = barView.findViewById(org.obvivex.syssnap.R.id.btn_keyboard);
            barView.keyboardButton.setOnClickListener(new KeyboardButtonClickListener(barView));
            barView.findViewById(org.obvivex.syssnap.R.id.btn_done).setOnClickListener(new DoneButtonClickListener(barView));
            barView.keyboardImage = (SelectorImageView) barView.findViewById(org.obvivex.syssnap.R.id.img_keyboard);
            barView.keyboardImage.setImgPath("text/text_ui/insta_text_key.png");
            barView.keyboardImage.setImgPressedPath("text/text_ui/insta_text_key1.png");
            barView.keyboardImage.loadImage();
            barView.stickerImage = (SelectorImageView) barView.findViewById(org.obvivex.syssnap.R.id.img_sticker);
            barView.stickerImage.setImgPath("text/text_ui/text_sticker.png");
            barView.stickerImage.setImgPressedPath("text/text_ui/text_sticker_press.png");
            barView.stickerImage.loadImage();
            barView.emojiGridView = (GridView) barView.findViewById(org.obvivex.syssnap.R.id.emojiGridView);
            barView.editLayout = (FrameLayout) barView.findViewById(org.obvivex.syssnap.R.id.edit_layout);
            barView.listLayout = (FrameLayout) barView.findViewById(org.obvivex.syssnap.R.id.list_layout);
            // The grid's adapter writes picks into the same EditText that the caption editor uses.
            barView.stickerManager = BestStickerModeManager.getStickerImageManager(getApplicationContext(), BestStickerModeManager.StickerMode.STICKERALL);
            BestStickerManager stickerManager = barView.stickerManager;
            EmojiGridAdapter emojiAdapter = new EmojiGridAdapter();
            emojiAdapter.context = this;
            emojiAdapter.editText = editTagText;
            emojiAdapter.stickerManager = stickerManager;
            emojiAdapter.items = new ArrayList<>();
            barView.emojiAdapter = emojiAdapter;
            barView.emojiGridView.setAdapter(emojiAdapter);
            barView.emojiGridView.setOnItemClickListener(barView.emojiAdapter);
            tagNewBar = barView;
            viewTemplateTopBar.setVisibility(View.INVISIBLE);
            // Bottom-bar entry clears old text; a double-tap entry keeps it.
            if (!next) {
                clearEditTagText();
            }

            // Done turns the typed text into a caption, slides the screen back and closes the bar.
            tagNewBar.setOnTagNewListenerListener(new BackClickListener() {
                @Override
                public void onTagNewBarDoneClicked() {
                    tagNewBar.dismiss();
                    doneEditText();
                    screenResize(-animator_height, 0);
                    resetBottomBar();
                }

                @Override
                public void onTagNewBarKeyboardClicked() {
                    addTagClick(false);
                }


            });
            // The bar is added to snap_layout, then its keyboard button listener is triggered
            // once.
            snap_layout.addView(tagNewBar);
            viewTemplateTopBar.setVisibility(View.VISIBLE);
            tagNewBar.keyboardButton.performClick();

        }
    }

    public void showEditViewWithClearText(boolean isClearText) {
        // Shows and focuses the EditText and requests the soft keyboard; imm comes from
        // initKeyListener.
        if (isClearText) {
            editTagText.setText("");
        }

        editTagText.setFocusable(true);
        editTagText.setFocusableInTouchMode(true);
        editTagText.requestFocus();
        imm.showSoftInput(editTagText, 0);
    }

    public void doneEditText() {
        // Non-empty text becomes a new caption on dragSnapView; the field is then hidden and the
        // keyboard closed.
        if (editTagText.getText() != null && editTagText.getText().length() > 0) {
            dragSnapView.addText(editTagText.getText());
        }
        editTagText.setFocusable(false);
        editTagText.setFocusableInTouchMode(false);
        editTagText.setVisibility(View.INVISIBLE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(editTagText.getApplicationWindowToken(),
                    0);
        }
    }


    /**
     * Free-text layer found in onCreate; onKeyDown gives it the first chance at the back key.
     */
    protected InstaTextView instaTextView;

    public void initKeyListener() {
        // Top margin for the caption EditText, 163 dp.
        edittext_top_margin = DisplayUtil.dpToPx(this, 163f);
        // Snap captions are wired only when the layout has a snap_layout.
        if (findViewById(R.id.snap_layout) != null) {
            root_tag_text = (KeyboardLayout) findViewById(R.id.root_tag_text);
            // On keyboard size changes, a ListScrollListener with the new and old sizes is posted
            // to an open caption bar.
            root_tag_text.setOnSizeChangedListener(new AnimationEndListener() {
                @Override
                public void onMeltavikChanged(boolean shown, int h, int w, int oldh) {
                    if (tagNewBar != null) {
                        tagNewBar.handler.post(new ListScrollListener(tagNewBar, h, w, oldh));
                    }
                }
            });

            snap_layout = (FrameLayout) findViewById(R.id.snap_layout);
            // Captions live in tlView's DragSnapView, which onTopShareClick also draws into the
            // output.
            dragSnapView = tlView.getDragSnapView();
            if (dragSnapView != null) {
                dragSnapView.setOnSnapListener(new SnapListener() {

                    @Override
                    public void longPressSnap() {
                        onSnapViewDelete();
                    }

                    @Override
                    public void doubleTapSnap(TextView snapView) {
                        // A double tap copies the caption text into the editor, then removes the
                        // caption and reopens the bar with that text, so Done re-creates it as a
                        // new caption.
                        if (snapView != null) {
                            int count = dragSnapView.getChildCount();
                            for (int i = 0; i < count; i++) {
                                View childView = dragSnapView.getChildAt(i);
                                if (childView instanceof TextView) {
                                    if (snapView == childView) {
                                        clearEditTagText();
                                        editTagText.setText(snapView.getText());

                                        editTagText.setSelection(editTagText.length());
                                        break;
                                    }
                                }
                            }
                        }
                        if (snapView != null) {
                            int count = dragSnapView.getChildCount();
                            for (int i = 0; i < count; i++) {
                                View childView = dragSnapView.getChildAt(i);
                                if (childView instanceof TextView) {
                                    if (snapView == childView) {
                                        dragSnapView.removeView(snapView);

                                        editTagText.setVisibility(View.VISIBLE);
                                        onDoubleTapToShowTagBar();
                                        showEditViewWithClearText(false);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                });
                // The EditText wiring runs only when a DragSnapView exists.
                editTagText = (EditText) findViewById(R.id.edit_tag_text);
                editTagText.setOnEditorActionListener(
                        new EditText.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId,
                                                          KeyEvent event) {
                                // The keyboard's Done action closes an open caption bar and keeps
                                // the text; it returns true for any action.
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    if (tagNewBar != null) {
                                        screenResize(-animator_height, 0);
                                        tagNewBar.dismiss();
                                        doneEditText();
                                        resetBottomBar();
                                    }
                                }
                                return true;
                            }
                        });
                editTagText
                        .setOnKeyListener(new View.OnKeyListener() {


                            @Override
                            public boolean onKey(View v, int keyCode,
                                                 KeyEvent event) {
                                // Back inside the EditText also commits the text and closes the
                                // bar.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    screenResize(-animator_height, 0);
                                    tagNewBar.dismiss();
                                    doneEditText();
                                    resetBottomBar();
                                    return true;
                                }
                                return false;
                            }
                        });
                // The input manager is fetched here; showEditViewWithClearText and doneEditText
                // use it.
                imm = (InputMethodManager) editTagText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                editTagText.setGravity(Gravity.CENTER);
                // Centres the text and applies the 163 dp top margin.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editTagText.getLayoutParams();
                params.topMargin = edittext_top_margin;
                editTagText.setLayoutParams(params);
            }
        }

    }

    public void initAddFuncTip() {
        // Two flags: "add_tip_btn" is set once Add has been used, which hides the badge; "add_tip"
        // is set once the overlay has been shown, so it appears only once.
        if (TextUtils.isEmpty(PrefsUtil.get(CollagePicActivity.this, "collage_tip", "add_tip_btn"))) {
            // Scrolls the bottom bar to 18/11 of the screen width, e.g. 1767 px on a 1080 px
            // screen, before showing the overlay.
            if (TextUtils.isEmpty(PrefsUtil.get(CollagePicActivity.this, "collage_tip", "add_tip"))) {
                ((HorizontalScrollView) findViewById(R.id.bottom_scroll_view)).smoothScrollTo((int) (DisplayUtil.screenWidth(CollagePicActivity.this) * 18f / 11f), 0);
                final View addTipView = LayoutInflater.from(CollagePicActivity.this).inflate(R.layout.collage_func_add_tip, null, false);
                // The overlay covers the whole root layout.
                rootLayout.addView(addTipView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                // The overlay is marked as shown right away, before any tap.
                PrefsUtil.put(CollagePicActivity.this, "collage_tip", "add_tip", "true");
                // Tapping outside the tip closes it and shows the Add badge.
                addTipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rootLayout.removeView(addTipView);
                        viewTemplateBottomBar1.findViewById(R.id.ly_add_rp).setVisibility(View.VISIBLE);

                    }
                });
                // Tapping the tip text or its button opens the photo picker and records that Add
                // was used.
                addTipView.findViewById(R.id.add_tip_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rootLayout.removeView(addTipView);
                        onAddItemCLick();
                        viewTemplateBottomBar1.findViewById(R.id.ly_add_rp).setVisibility(View.VISIBLE);
                        PrefsUtil.put(CollagePicActivity.this, "collage_tip", "add_tip_btn", "true");
                    }
                });
                addTipView.findViewById(R.id.add_tip_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rootLayout.removeView(addTipView);
                        onAddItemCLick();
                        viewTemplateBottomBar1.findViewById(R.id.ly_add_rp).setVisibility(View.VISIBLE);
                        PrefsUtil.put(CollagePicActivity.this, "collage_tip", "add_tip_btn", "true");

                    }
                });
            }

        } else {
            // After Add has been used, the badge stays hidden.
            viewTemplateBottomBar1.findViewById(R.id.ly_add_rp).setVisibility(View.GONE);
        }

    }
}
