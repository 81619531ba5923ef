/*
 * Runs a picture editor: one image from the intent is shown on a SquareMainView canvas, where the
 * user changes ratio, background, filter, frame, stickers, text and doodles, or replaces the image
 * through crop, adjust, shape blur, removal and enhance. onCreate builds the views, onResume
 * starts a one-time asynchronous load, and onCropFinish stores the result in oriBitmap and
 * bgBitmap and sizes the canvas. Each panel opener sets image_container margins, refits the canvas
 * with changeViewLayout and slides the bars with screenResize; resetBarViewStats removes the
 * panels it tracks and restores the default layout. onKeyDown closes open layers before offering
 * exit, and onActivityResult swaps in results from other screens.
 */
package com.bramerel.suit.square.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.blurimage.res.SwapImageBlurBitmap;
import com.miribex.doodle.DoodleParams;
import com.miribex.doodle.data.DoodleDataManager;
import com.miribex.doodle.data.DoodleStickerRes;
import com.miribex.doodle.supportcode.utils.ImageUtils;
import com.miribex.doodle.util.ToastUtil;
import com.miribex.doodle.view.MyDoodleView;
import com.miribex.levelad.nativead.BoxNatvieAdManager;
import com.miribex.levelad.rewardad.RewardAdManager;
import com.miribex.stylefx.AdjustActivity;
import com.miribex.stylefx.AdjustConfig;
import com.miribex.stylefx.SwapBitmap;
import com.miribex.utils.CachedThreadExecutor;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.utis.FlurryEventUtils;
import com.face.remove.view.IRemoveViewListener;
import com.face.remove.view.RemoveView;
import com.flurry.android.FlurryAgent;
import com.bramerel.suit.square.R;
import com.bramerel.suit.square.config.LibSquareSysConfig;
import com.miribex.lib.resize.AsyncBitmapResizeExecute;
import com.miribex.lib.resize.OnBitmapResizeListener;
import com.bramerel.suit.square.util.FlurryPoint;
import com.garnobex.ai.view.LoadindAdView;
import com.bramerel.suit.square.widget.LibSquareBottomBar;
import com.bramerel.suit.square.widget.Topbar;
import com.bramerel.suit.square.widget.bgleak.SquareBgLeakView;
import com.bramerel.suit.square.widget.border.SquareBorderOnlineView;
import com.bramerel.suit.square.widget.crop.CutEditView;
import com.bramerel.suit.square.widget.edit.SquareEditBarView;
import com.bramerel.suit.square.widget.favarite.AsyncMosaicProcess;
import com.bramerel.suit.square.widget.favarite.SquareCommonBarView;
import com.bramerel.suit.square.widget.filterbar.AsyncSaveFilterIconToSd;
import com.bramerel.suit.square.widget.filterbar.SquareUILidowFilterView;
import com.bramerel.suit.square.widget.filterbar.SquareUiLidowFilterManager;
import com.bramerel.suit.square.widget.groupbg.SquareBgGroupView;
import com.bramerel.suit.square.widget.groupbg.SquareBgRes;
import com.bramerel.suit.square.widget.groupbg.SquareGradientRes;
import com.bramerel.suit.square.widget.leak.SquareLeakView;
import com.bramerel.suit.square.widget.material.LibMaterialsActivity;
import com.bramerel.suit.square.widget.online_frame.SquareOnlineGroupFrameRes;
import com.bramerel.suit.square.widget.online_frame.view.OnSquareFrameOnlineListener;
import com.bramerel.suit.square.widget.online_frame.view.SquareOnlineFrameView;
import com.bramerel.suit.square.widget.scale.SquareScaleView;
import com.bramerel.suit.square.widget.snap.BarrageBarView;
import com.bramerel.suit.square.widget.snap.ListenerKeyBackEditText;
import com.bramerel.suit.square.widget.sticker_online.SqaureStickerPoints;
import com.bramerel.suit.square.widget.sticker_online.SquareViewStickerBarView;
import com.bramerel.suit.square.widget.sticker_online.StickerRes;
import com.bramerel.suit.square.widget.sticker_online.online.SquareOnlineStickerDownloadView;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;
import com.bramerel.suit.square.widget.tools.LibSquareToolBarBottom;
import com.bramerel.suit.square.widget.tools.SquareToolConfig;
import com.bramerel.suit.square.widget.tools.SquareToolEnhanceView;
import com.sg.quatevel.imagezoom.ImageViewTouch;
import com.sg.quatevel.imagezoom.ImageViewTouchBase;
import com.sg.quatevel.view.ActionBar;
import com.sg.quatevel.view.SquareMainView;
import com.sg.quatevel.widget.frame.SquareFramesViewProcess;
import com.bramerel.suit.square.widget.label.ISShowTextStickerView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.sysresource.resource.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes.OnResImageLoadListener;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.syssnap.DragSnapView;
import org.obvivex.syssnap.KeyboardLayout;
import org.obvivex.systext.EditTextUtil;
import org.obvivex.systext.util.AndroidBug5497Workaround;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import snaplisten.AnimationEndListener;
import snaplisten.SnapListener;

import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;

import app.bitmap.FrameImageRes;
import app.frame2.FrameBorderRes2;
import app.style.AppStateHolder;
import galtatec.CameraResultHandler;
import filterres.FilterTypeRes;
import com.bramerel.suit.square.square.ColorFilterGenerator;
import display.DisplayUtil;
import store.BgBitmapStore;
import colorpicker.ColorChangeListener;
import tabdata.ActionBarTabData;
import bitmap.BitmapScaler;

/**
 * Acts as its own listener for the size edit bar, the color picker and the top bar. Several public
 * methods further down return fixed defaults (null reward and native managers, an empty ad loader,
 * true for showing tools and remove); they are plain hooks, and the code here checks the managers
 * for null before using them.
 */
public class SquarePicActivity extends FragmentActivityTemplate implements SquareEditBarView.OnSizeEditBarViewListener, ColorChangeListener, Topbar.OnTopBarListener {


    /**
     * Request codes compared in onActivityResult; each picks exactly one result branch, and any
     * result other than RESULT_OK is ignored.
     */
    static final int BG_PICK_IMAGE = 3;
    private static final int CROP_REQUEST_CODE = 16;
    private static final int ADJUST_REQUEST_CODE = 17;
    private static final int SHAPBLUR_REQUEST_CODE = 18;
    protected SquareMainView sizeView;

    protected Topbar mTopBar;
    private View vBack;

    protected Uri imageUri;


    /**
     * Source image for the blurred background. It often points at the same object as oriBitmap,
     * which is why every place that recycles it first checks that it is not oriBitmap.
     */
    private Bitmap bgBitmap;//模糊的背景图

    protected LibSquareBottomBar mBottomBar;

    //裁剪
    CutEditView mCutEidtView;
    private Uri tempUri;
    /**
     * Stays false until the first onResume, which sets it before starting the asynchronous load,
     * so later resumes do not decode the image again.
     */
    private boolean isCropedImage = false;//是否进行了裁剪回来后，重置处理完的图像为当前的选着了的图像
    /**
     * Replaced by LibSquareSysConfig.getCropPhotoMaxSize in the first onResume before the decode
     * runs; it is also sent to the shape blur screen as "bitmap_size".
     */
    protected int maxSize = 1080;

    /**
     * Holds the last rendered share output; it is recycled before each new render and again in
     * onDestroy.
     */
    protected Bitmap shareBitmap = null;

    //-----------------底部工具栏------------------
    private EditTextUtil mEditTextUtil;
    private SquareEditBarView size_eidt_bar;
    private SquareScaleView scaleView;
    /**
     * True while a panel or an edit mode is open. onKeyDown reads it to decide whether back should
     * close the panel or show the exit dialog, so each panel's close path must clear it, directly
     * or through resetBarViewStats.
     */
    public boolean isBottomOperationViewShow = false;

    private SquareCommonBarView common_bar;
    /**
     * Cumulative zoom applied through the edit bar buttons, starting at 1. onSizeEditItemClick
     * uses it to step away from 1 by one factor and back toward 1 by the inverse of the other.
     */
    private float currentScale = 1f;

    SeekBar blurSeekBar;
    /**
     * Blur strength on a 0 to 100 scale; setBlurBackground receives it divided by 100, so the
     * default 20 becomes 0.2 and a blur radius of 11.
     */
    int mBlurProgress = 20;
    SeekBar mosaicSeekBar;
    /**
     * Mosaic seek bar value on a 0 to 10 scale; setMosaicBackground raises anything below 2 to 2
     * before use.
     */
    int mMosaicProgress = 2;
    /**
     * Records which background style was applied last; the blur path sets 1, the mosaic path 2,
     * and color, image and gradient items 0. onCommonClickedImpl checks for 1 because the blur and
     * mosaic bars are the same SeekBar.
     */
    int bgState = 0;//0,颜色背景；1，模糊背景；2，网格背景
    boolean isFeather = false;

    /**
     * These usage strings are only read by onTopShareClick, which logs each one as a share event
     * parameter.
     */
    private String useFilterString = "";//用户使用到的滤镜FilterUse_
    private String useShotString = "";//用过的镜头信息
    private String useFrameString = "";//用过的边框信息
    private String useBackString = "";//用过的背景信息
    private boolean isUseShadow = false;


    /**
     * Set when the blur bar in the common panel has been shown once; on the next blur tap it makes
     * onCommonClickedImpl open the gallery for a new background image instead of showing the bar
     * again.
     */
    private boolean isSelectNewBg = false; //是否选择新背景
    /**
     * Set to the longer side of the mosaic source divided by 9 when an asynchronous mosaic
     * finishes, then passed to setMosaicIntensity.
     */
    private int mMosaicSize = 0;//记录马赛克尺寸

    /**
     * Filter panel position restored when the panel is reopened; a filter cancel resets it to 0.
     */
    int mCurrentFilterPos = 0;

    //-----------------update UI----------------
    private MutableLiveData<Boolean> squareStateLive = new MutableLiveData<>();
    boolean isSquareState = true;

    //--------------frame contract
    boolean isFrameContract = false;
    /**
     * Drives the visibility of the frame compare button through the observer registered in
     * onCreate; isFrameContract is kept in step with it at every setValue call.
     */
    private MutableLiveData<Boolean> frameContractLive = new MutableLiveData<>();
    protected View iv_contract;


    /**
     * Brief failure notice shown for two seconds by failDownloading.
     */
    private View res_download_fail_toast;

    public RelativeLayout rootLayout;
    public FrameLayout fl_root;
    /**
     * Non-null only while the fit panel is open; onKeyDown presses its sure button on back, and
     * finishFitItem removes and clears it.
     */
    private ActionBar actionBar = null;

    /**
     * Toggled by the overlay button in the common panel and passed straight to
     * sizeView.setIsOverlay.
     */
    private boolean blnIsOverlay = false;

    private Bitmap newbmp;


    protected InputMethodManager imm;
    protected DragSnapView dragSnapView;
    protected ListenerKeyBackEditText editTagText;
    public ISShowTextStickerView stickerView;
    protected FrameLayout snap_layout;
    protected KeyboardLayout root_tag_text;
    protected int animator_height;// actionbar动画的距高
    protected int edittext_top_margin;//editText输入框的top margin
    protected int screenHeight;//手机屏幕高度
    /**
     * Boxed flag unboxed by onCropFinish, so it has to be set before the first load finishes;
     * onCreate sets it to FALSE as its last step.
     */
    private Boolean initSquare;
    protected BarrageBarView bar_barrage;
    private View dialogView;
    private Dialog dialog;

    /**
     * Slide distance of 115dp used by panels that move the top bar and the banner further up than
     * the standard 50dp animator_height.
     */
    protected int banner_animator_height;

    LinearLayout ad_banner;

    SquareToolEnhanceView toolEnhanceView;

    /**
     * Sets the canvas size immediately from the given size, keeping its ratio: flag true keeps the
     * width and derives the height, false keeps the height and derives the width. For 1080 by 810
     * the ratio is 1.333, and either branch gives about 1080 by 810, differing only in which side
     * is truncated. The top margin is reset to 0 each time.
     */
    private void changeScaleAni(int width, int height, boolean flag){
        float scale = width * 1.0f /height;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
        if(!flag){
            params.width = (int) (height * scale);
            params.height = height;
        }else {
            params.width = width;
            params.height = (int) (width/scale);
        }
        params.topMargin = 0;
        sizeView.setLayoutParams(params);
    }

    /**
     * Views are bound before anything reads them: initView finds sizeView, initKeyListener and
     * iniInstaTextView both reach into sizeView, and the compare button and failure notice are
     * wired next. The image URI comes from the "SelectPicturePath" extra or else "uri"; when both
     * are missing the activity shows a toast and finishes. The image itself is only decoded later,
     * in onResume.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.square_activity_size);
        initView();
        initKeyListener();
        initNative();
        iv_contract = findViewById(R.id.iv_contract);
        iv_contract.setVisibility(View.GONE);
        // Holding the button hides the frame so the original can be compared
        iv_contract.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sizeView.framesView.setVisibility(View.INVISIBLE);
                    FlurryPoint.flurryFrameViewBtn("frame_contrast");
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    sizeView.framesView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        frameContractLive.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    iv_contract.setVisibility(View.VISIBLE);
                    return;
                }
                iv_contract.setVisibility(View.GONE);
            }
        });
        // Pushes the starting value once so the button matches isFrameContract from the first
        // frame.
        frameContractLive.setValue(isFrameContract);
        res_download_fail_toast = findViewById(R.id.res_download_fail_toast);
        res_download_fail_toast.setVisibility(View.GONE);
        // Both slide distances are converted from dp once here and reused by every panel opener
        // and closer.
        animator_height = DisplayUtil.dip2px(this, 50f);
        banner_animator_height = DisplayUtil.dip2px(this, 115f);
        iniInstaTextView("SquareLite");
        DoodleDataManager.getInstance(getApplicationContext()).getData();
        Intent intent = getIntent();
        imageUri = intent.getParcelableExtra("SelectPicturePath");
        if (imageUri == null) {
            imageUri = intent.getParcelableExtra("uri");
        }
        if (imageUri == null) {
            Toast.makeText(getApplicationContext(), "load image failed", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String uriString = imageUri.toString();
        // A bare path beginning with "/storage/" is turned into a file URI so later decoders get a
        // proper scheme; other URIs are left as they are.
        if (!TextUtils.isEmpty(uriString) && uriString.startsWith("/storage/")) {
            imageUri = Uri.fromFile(new File(uriString));
        }
        // Any Throwable in this block, including one from the ad loader, is swallowed so startup
        // continues without an ad.
        try {
            Class.forName("android.os.AsyncTask");
            if (getAdSetting() == EADEnum.TOP) {
                loadAdView(ad_banner);
            }
        } catch (Throwable e) {
        }
        setInitSquare(Boolean.FALSE);
    }


    /**
     * Decodes the cropped file synchronously from the URI path. When decoding fails a toast
     * appears and the previous image stays; either way the progress dialog is dismissed, the crop
     * view is removed and cleared so onKeyDown stops routing back to it, and the panels are reset.
     * imageUri is not changed on this path.
     */
    private void cropBitmapOKImpl(Uri uri) {

        if (uri != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
            if (bitmap == null || bitmap.isRecycled()) {
                Toast.makeText(SquarePicActivity.this, "The image does not exist!", Toast.LENGTH_LONG).show();
            } else {
                oriBitmap = bitmap;

                sizeView.setPictureImageBitmapWithAdjustEffect(oriBitmap);

            }

        }
        dismissProcessDialog();
        rootLayout.removeView(mCutEidtView);
        mCutEidtView = null;
        resetBarViewStats();

    }

    /**
     * Reads "canvasScale" from the shared properties map, if present, so curSizeScale matches the
     * ratio chosen in the fit action bar; then it slides the bars back, resets the panels and
     * detaches the action bar.
     */
    private void finishFitItem() {
        HashMap values = AppStateHolder.config.properties;
        Object valueObject = values != null ? values.get("canvasScale") : null;
        Float value = (Float) valueObject;
        if (valueObject != null) {
            curSizeScale = value;
        }
        screenResize(-animator_height, 0);
        resetBarViewStats();
        fl_root.removeView(actionBar);
        actionBar = null;
    }

    /**
     * 底部栏类型点击的数量统计log
     *
     * @param string
     */
    public void bottomClickPoint(String string) {
        e_2.logEventWithParam("module", string, "square");
    }

    /**
     * 底部属性栏的功能代理
     */
    public void onBottomItemClickImpl(int id) {
        // Ids come from LibSquareBottomBar; BOTTOM_CROP also comes from the tools bar. Every id,
        // unknown ones included, leaves isBottomOperationViewShow true, and onKeyDown then closes
        // panels before showing the exit dialog.
        switch (id) {
            // Each case that opens a panel first turns off color picking on the canvas and hides
            // the square switch, which resetBarViewStats shows again when the panel closes.
            case LibSquareBottomBar.BOTTOM_BG:
                bottomClickPoint("bg");
                sizeView.setStrawable(false);
                onBgGroupClick();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_BLUR:
                bottomClickPoint("blur");
                //模糊背景
                setBlurBackground(mBlurProgress / 100f);
                bgState = 1;
                isUseBlurBg = true;

                onBgGroupClick();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_FILTER:
                bottomClickPoint("filter");
                //滤镜
                sizeView.setStrawable(false);
                onBottomFilterClick();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_EDIT:
                bottomClickPoint("edit");
                //编辑
                sizeView.setStrawable(false);
                onBottomEditClick();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_CANVAS:
                bottomClickPoint("canvas");
                sizeView.setStrawable(false);
                onScaleItemClicked();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_FAVORITE:
                bottomClickPoint("popular");
                onFavoriteItemClicked();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_CROP:
                //裁剪
                bottomClickPoint("crop");
                // Crop keeps the square switch visible because the crop view covers the whole root
                // layout.
                onCropBitmapClick();
                break;
            case LibSquareBottomBar.BOTTOM_ADJUST:
                bottomClickPoint("adjust");
                //调整
                try {

                    // The image goes to AdjustActivity through the static SwapBitmap holder rather
                    // than the intent; the ADJUST_REQUEST_CODE branch of onActivityResult then
                    // applies the filter from AdjustConfig. Failures to start the activity are
                    // ignored.
                    resetBarViewStats();

                    SwapBitmap.setSwapBitmap(oriBitmap);

                    Intent intent = new Intent(SquarePicActivity.this, AdjustActivity.class);
                    intent.putExtra("OnSrcBitmapEdit", true);
                    startActivityForResult(intent, ADJUST_REQUEST_CODE);

                } catch (Exception exception) {

                }
                break;
            case LibSquareBottomBar.BOTTOM_FIT:
                bottomClickPoint("fit");
                //适应
                sizeView.setStrawable(false);

                onFitItemClicked();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_LABEL:
                bottomClickPoint("text");
                //文本
                sizeView.setStrawable(false);
                onBottomLabelClick();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_LEAK:
                bottomClickPoint("leak");
                //漏光
                onLeakItemClick();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_FRAME:
                bottomClickPoint("frame");
                onFrameItemClicked();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_STICKER:
                bottomClickPoint("sticker");
                //贴纸属性菜单
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sizeView.setStrawable(false);

                        onStickerItemClicked();
                        square_switch.setVisibility(View.GONE);
                    }
                });
                break;
            case LibSquareBottomBar.BOTTOM_BGLEAK:
                bottomClickPoint("effect");
                //背景漏光
                onBgLeakItemClick();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_BORDER:
                bottomClickPoint("border");
                onBorderItemClick();
                square_switch.setVisibility(View.GONE);
                break;
            case LibSquareBottomBar.BOTTOM_REMOVE:
                bottomClickPoint("remove");
                //剪除
                onRemoveItemClick();
                break;
            case LibSquareBottomBar.BOTTOM_TOOLS:
                onToolsItemClick();
                break;
            case LibSquareBottomBar.BOTTOM_SHAPE:
                try {

                    bottomClickPoint("shape");
                    resetBarViewStats();
                    // Clears any URI left from an earlier removal or crop so the result branch
                    // only sees a URI the shape blur screen returned.
                    tempUri = null;

                    SwapImageBlurBitmap.setSwapBitmap(oriBitmap);

                    Intent intent = new Intent(SquarePicActivity.this, SquareShapeBlurActivity.class);
                    intent.putExtra("uri", imageUri);
                    intent.putExtra("bitmap_size", maxSize);

                    startActivityForResult(intent, SHAPBLUR_REQUEST_CODE);

                } catch (Exception e) {


                }
                break;
            case LibSquareBottomBar.BOTTOM_SNAP:
                bottomClickPoint("snap");
                // false means the edit text is cleared before the snap bar opens.
                snapBtnClick(false);
                break;
            case LibSquareBottomBar.BOTTOM_PAINT:
                //paint
                bottomClickPoint("paint");
                onPaintItemClick();
                break;
            default:
                break;
        }

        isBottomOperationViewShow = true;
    }

    /**
     * Works as a toggle: the tools bar is created on first use, and when it is already attached
     * the call resets all panels, which detaches it; otherwise it is attached to the second bottom
     * bar and the tools button is marked selected.
     */
    public void onToolsItemClick() {
        if (mToolsBottomBar == null) {
            secondBottomBar = (FrameLayout) findViewById(R.id.libsquare_second_bottom_bar);
            mToolsBottomBar = new LibSquareToolBarBottom(this);
            mToolsBottomBar.setOnSquareToolsBottomClickListener(new LibSquareToolBarBottom.OnSquareToolsBottomClickListener() {
                @Override
                public void onItemClick(int id) {
                    SquarePicActivity.this.onToolsItemClick(id);
                }
            });
        }
        if (mToolsBottomBar.getParent() != null) {
            resetBarViewStats();
        } else {
            bottomClickPoint("tools");
            findViewById(R.id.fl_tools).setSelected(true);
            secondBottomBar.addView(mToolsBottomBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            square_switch.setVisibility(View.GONE);
        }
    }

    public void onToolsItemClick(int id) {
        switch (id) {
            // Crop from the tools bar takes the same path as bottom BOTTOM_CROP.
            case LibSquareToolBarBottom.TOOL_CROP:
                bottomClickPoint("tools_crop");
                onBottomItemClickImpl(LibSquareBottomBar.BOTTOM_CROP);
                break;
            case LibSquareToolBarBottom.TOOL_ENHANCE:
                bottomClickPoint("tools_enhance");
                onToolsEnhanceClick();
                break;
            default:
                break;

        }
    }

    /**
     * Optionally preloads a reward ad, then covers the screen with an enhance view fed with
     * oriBitmap. onSaved saves only a result that differs from oriBitmap; saveTempBitmap then
     * replaces the image and removes the view, while onClose removes it without changes. oriBitmap
     * must be non-null here because its size is read directly.
     */
    public void onToolsEnhanceClick() {
        try {
            RewardAdManager enhanceReWardAdManager = getEnhanceReWardAdManager();
            if (enhanceReWardAdManager != null) {
                enhanceReWardAdManager.load(this, null);
            }
        } catch (Exception e) {
        }
        AIEffectBeanMaterial material = SquareToolConfig.createEnhance();
        toolEnhanceView = new SquareToolEnhanceView(this, material);
        toolEnhanceView.setIsShowDoyouLike(false);
        toolEnhanceView.setSuccessApplyText("Apply");
        toolEnhanceView.setIsProcessingBackToAIList(true);
        toolEnhanceView.setEnhanceBitmapSize(oriBitmap.getWidth(), oriBitmap.getHeight());
        toolEnhanceView.setOnEnhanceToolListener(new SquareToolEnhanceView.OnEnhanceToolListener() {
            @Override
            public void onClose() {
                if (toolEnhanceView != null && toolEnhanceView.getParent() != null) {
                    ((ViewGroup) toolEnhanceView.getParent()).removeView(toolEnhanceView);
                }
                toolEnhanceView = null;
                resetBarViewStats();
            }

            @Override
            public void onSaved(Bitmap bitmap) {
                FlurryEventUtils.sendFlurryEvent("square_tools", "tools_enhance", "success_complete");
                if (bitmap != null && !bitmap.isRecycled() && bitmap != oriBitmap) {
                    saveTempBitmap(bitmap);
                }
            }
        });
        rootLayout.addView(toolEnhanceView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        toolEnhanceView.setRewardManager(getEnhanceReWardAdManager());
        toolEnhanceView.setNativeManager(getEnhanceNativeManager());
        toolEnhanceView.setImageBitmap(this, oriBitmap);
    }

    /**
     * Usage strings are logged first, then the sharing flag blocks repeat taps until onResume
     * clears it. The canvas is rendered at the output size, retrying at 90% on each
     * OutOfMemoryError up to two more times, so 1080 falls to 972 and then 874. Text from the edit
     * overlay is drawn on top, used stickers are recorded, and onShareImpl gets the result.
     */
    private void onTopShareClick() {
        try {

            if (useFrameString != null && useFrameString != "") {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("FrameUse", useFrameString);
                FlurryAgent.logEvent("share", map);
            }

            if (useFilterString != null && useFilterString != "") {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("FilterUse", useFilterString);
                FlurryAgent.logEvent("share", map);
            }

            if (useShotString != null && useShotString != "") {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ShotUse", useShotString);
                FlurryAgent.logEvent("share", map);
            }

            if (!TextUtils.isEmpty(useBgString)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("BgUse", useBgString);
                FlurryAgent.logEvent("Square", map);
            }

        } catch (Exception e) {
        }
        if (sharing) {
            return;
        } else {
            sharing = true;
        }
        int size = LibSquareSysConfig.getOutputPhotoMaxSize(this);
        // The previous render is freed before a new one is made, so at most one share bitmap is
        // held at a time.
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
        try {
            shareBitmap = sizeView.renderToBitmap(size);
        } catch (OutOfMemoryError error) {
            size = (int) (size * 0.9f);
            try {
                shareBitmap = sizeView.renderToBitmap(size);
            } catch (OutOfMemoryError error2) {
                size = (int) (size * 0.9f);
                try {
                    shareBitmap = sizeView.renderToBitmap(size);
                } catch (OutOfMemoryError error3) {
                    dismissProcessDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //将EditText生成bitmap，并绘制到shareBitmap到顶层
        try {
            // The text overlay covers the whole text layer and is stretched onto the full output,
            // so its layout matches the canvas at any output size; the text bitmap is recycled
            // right after drawing.
            Canvas canvas = new Canvas(shareBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Bitmap textBitmap = mEditTextUtil.getResultBitmap();
            if (textBitmap != null) {
                Rect rect1 = new Rect(0, 0, textBitmap.getWidth(), textBitmap.getHeight());
                RectF rect2 = new RectF(0, 0, shareBitmap.getWidth(), shareBitmap.getHeight());
                canvas.drawBitmap(textBitmap, rect1, rect2, null);
                if (!textBitmap.isRecycled()) {
                    textBitmap.recycle();
                }
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }

        //使用过的贴纸
        SqaureStickerPoints.stickerSaveOp(this);
        onShareImpl(shareBitmap);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("square_top_event", "share");
        FlurryAgent.logEvent("square_top_event", map);
    }

    @Override
    public void onTopItemClick(int id) {
        sizeView.setStrawable(false);
        switch (id) {
            case Topbar.TOP_SHARE:
                onTopShareClick();
                break;
            default:
                break;
        }
    }


    //implements SquareEditBarView.OnSizeEditBarViewListener
    @Override
    public void onSizeEditItemClick(int id) {
        // Zoom steps are inverses of each other. At or above scale 1, ZOOM multiplies by 1.1;
        // below 0.95 it multiplies by 1/0.9, undoing one NARROW step, so 0.81 goes to 0.9 and then
        // back to 1. NARROW mirrors this with 0.9 and 1/1.1. Between 0.95 and 1.05 the step that
        // would cross 1 does nothing.
        switch (id) {
            case SquareEditBarView.ZOOM:

                if (currentScale >= 1.0) {
                    sizeView.pictureView.zoomBy(1.1f);
                    currentScale *= 1.1f;
                } else {
                    if (currentScale < 0.95) {
                        sizeView.pictureView.zoomBy(1.1111112f);
                        currentScale = currentScale * 1.0f / 0.9f;
                    }

                }
                break;
            case SquareEditBarView.NARROW:

                if (currentScale <= 1.0) {
                    sizeView.pictureView.zoomBy(0.9f);
                    currentScale *= 0.9f;
                } else {
                    if (currentScale > 1.05f) {
                        sizeView.pictureView.zoomBy(0.9090909f);
                        currentScale = currentScale * 1.0f / 1.1f;
                    }

                }

                break;
            // Rotation passes plus or minus 90; the mirror buttons pass 180 for MIRRORH and 0 for
            // MIRRORV to setSizeReversal.
            case SquareEditBarView.RIGHT90:
                sizeView.setSizeRotation(90);
                break;
            case SquareEditBarView.LEFT90:
                sizeView.setSizeRotation(-90);
                break;
            case SquareEditBarView.MIRRORH:
                sizeView.setSizeReversal(180);
                break;
            case SquareEditBarView.MIRRORV:
                sizeView.setSizeReversal(0);
                break;
            case SquareEditBarView.ORIGNIAL:
                sizeView.setOrignial();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSizeEditBarDisappear() {
        // Panels are removed first, then the top bar and banner slide back from the 50dp offset
        // the edit panel used.
        resetBarViewStats();
        screenResize(-animator_height, 0);
    }


    /**
     * 重置状态
     */
    public void resetBarViewStats() {

        // Restores the default layout and tears down every tracked panel, disposing the ones that
        // have dispose. The whole body sits in one try, so an exception is printed and the
        // remaining steps are skipped.
        try {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 80f);
            param.topMargin = DisplayUtil.dip2px(SquarePicActivity.this, 115f);
            // Default margins are 80dp bottom and 115dp top, and 80 plus 115 is 195, so
            // containerHeight equals the space left between them. Every panel opener keeps the
            // same rule: 170 plus 65 gives 235, 230 plus 65 gives 295, 210 plus 65 gives 275.
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 195f);
            changeViewLayout();

            square_switch.setVisibility(View.VISIBLE);
            sizeView.setStrawable(false);
            findViewById(R.id.fl_tools).setSelected(false);
            if (mToolsBottomBar != null && mToolsBottomBar.getParent() != null) {
                ((ViewGroup) mToolsBottomBar.getParent()).removeView(mToolsBottomBar);
                square_switch.setVisibility(View.VISIBLE);
            }

            if (mRemoveView != null && mRemoveView.getParent() != null) {
                ((ViewGroup) mRemoveView.getParent()).removeView(mRemoveView);
            }
            // Cleared even when it was not attached, so a later removal flow always starts with a
            // fresh view.
            mRemoveView = null;

            // removeDoodleView also clears isBottomOperationViewShow when a doodle view exists.
            removeDoodleView();

            if (size_eidt_bar != null) {
                rootLayout.removeView(size_eidt_bar);
                size_eidt_bar = null;
            }
            if (mSingleFilterView != null) {
                rootLayout.removeView(mSingleFilterView);
                mSingleFilterView.dispose();
                mSingleFilterView = null;
            }

            if (mLeakView != null) {
                fl_root.removeView(mLeakView);
                mLeakView = null;
            }

            if (mBgLeakView != null) {
                fl_root.removeView(mBgLeakView);
                mBgLeakView = null;
            }

            if (bgView != null) {
                fl_root.removeView(bgView);
                bgView = null;
            }

            if (scaleView != null) {
                rootLayout.removeView(scaleView);
                scaleView = null;
            }

            if (mViewStickerBarView != null) {
                rootLayout.removeView(mViewStickerBarView);
                mViewStickerBarView.dispose();
                mViewStickerBarView = null;
            }

            if (squareBorderView != null) {
                rootLayout.removeView(squareBorderView);
                squareBorderView.dispose();
                squareBorderView = null;
            }

            if (mOnlineFrameView != null) {
                rootLayout.removeView(mOnlineFrameView);
                // Closing the frame panel hides the compare button as well.
                isFrameContract = false;
                frameContractLive.setValue(isFrameContract);
                mOnlineFrameView.dispose();
                mOnlineFrameView = null;
            }

            if (blurSeekBar != null) {
                blurSeekBar.setVisibility(View.GONE);
            }

            // Both flags return to their idle values so the next back press can reach the exit
            // dialog.
            isBottomOperationViewShow = false;
            isSelectNewBg = false;
            if (common_bar != null) {
                rootLayout.removeView(common_bar);
                common_bar.setImgAddVisible(false);
                common_bar = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------Square UI Resize

    public void changeViewLayout() {
        // Fits the current canvas ratio into screenWidth by containerHeight. With 1080 by 1500 the
        // screen ratio is 0.72; a ratio of 1 is wider, so the canvas becomes 1080 by 1080, while
        // 0.5 is narrower, giving 750 by 1500. The square flag is true only for a ratio of exactly
        // 1.
        float screenScale = screenWidth * 1f / containerHeight;
        isSquareState = curSizeScale == 1f;
        squareStateLive.setValue(isSquareState);
        int smallWidth, smallHeight;
        if (curSizeScale > screenScale) {
            smallWidth = screenWidth;
            smallHeight = (int) (smallWidth / curSizeScale);
        } else {
            smallHeight = containerHeight;
            smallWidth = (int) (smallHeight * curSizeScale);
        }
        FrameLayout.LayoutParams bwparam = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
        bwparam.width = smallWidth;
        bwparam.height = smallHeight;
        bwparam.topMargin = 0;
        sizeView.setLayoutParams(bwparam);
    }

    /**
     * Canvas width divided by height; switchSquare, the scale panel and finishFitItem update it,
     * and changeViewLayout refits with it after each margin change.
     */
    private float curSizeScale = 1f;
    /**
     * Placeholders only; initView replaces both with measured screen values before any layout uses
     * them.
     */
    protected int containerHeight = 720;
    protected int screenWidth = 720;

    @Override
    public void onColorChanged(int color) {
        Drawable drawable = new ColorDrawable(color);
        sizeView.setSquareBackground(drawable);
    }

    /**
     * Decides whether the background panel opens its seek bar at mBlurProgress or at 0; picking
     * any image, color or gradient item clears it.
     */
    boolean isUseBlurBg = true;
    /**
     * Logged under "BgUse" on share when not empty.
     */
    protected String useBgString = "";

    /**
     * First it settles the shared seek bar: if it is showing as the blur bar it is hidden and
     * isSelectNewBg is set, otherwise the flag is cleared, and a visible bar is hidden. Then it
     * handles the id. For blur, the first tap shows the bar and sets the flag; the second tap
     * finds the bar visible with bgState 1, keeps the flag and opens the gallery with
     * BG_PICK_IMAGE.
     */
    private void onCommonClickedImpl(int id) {
        // mosaicSeekBar is this same view; bgState tells whether it is showing as the blur bar.
        if (blurSeekBar != null && blurSeekBar.getVisibility() == View.VISIBLE && bgState == 1) {
            //当原图模糊栏处于可见状态
            isSelectNewBg = true;
            blurSeekBar.setVisibility(View.GONE);
            if (common_bar != null) {
                common_bar.setImgAddVisible(true);
            }


        } else {
            isSelectNewBg = false;
            if (common_bar != null) {
                common_bar.setImgAddVisible(false);
            }
        }

        if (mosaicSeekBar != null && mosaicSeekBar.getVisibility() == View.VISIBLE) {
            //当原图模糊栏处于可见状态
            mosaicSeekBar.setVisibility(View.GONE);
            if (common_bar != null) {
                common_bar.setImgAddVisible(false);
            }
        }


        // Records the last common action in the usage string.
        useBackString = "Common_" + id;

        if (id == SquareCommonBarView.COMMON_RESET) {//透明
            resetPic();
        }
        if (id == SquareCommonBarView.COMMON_STRAW) {//取色
            onBottomColorStrawClick();
        }
        if (id == SquareCommonBarView.COMMON_BLUR) {//模糊效果
            sizeView.setStrawable(false);

            if (bgBitmap != null && isSelectNewBg) {
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, BG_PICK_IMAGE);
                } catch (ActivityNotFoundException anf) {
                }
            } else {
                isSelectNewBg = true;
                if (common_bar != null) {
                    common_bar.setImgAddVisible(true);
                }
                setBlurSeekBar();
            }
        }

        if (id == SquareCommonBarView.COMMON_SHADOW) {//阴影效果
            sizeView.setStrawable(false);

            isFeather = false;
            if (!isUseShadow) {
                // Shadow toggles between 15 and 0 on each tap; turning it on also clears isFeather
                // so a pending mosaic result does not reapply intensity.
                sizeView.setShadow(15);
                isUseShadow = true;
            } else {
                sizeView.setShadow(0);
                isUseShadow = false;
            }

        }

        if (id == SquareCommonBarView.COMMON_OVERLAY) {//叠加图

            sizeView.setStrawable(false);

            blnIsOverlay = !blnIsOverlay;

            sizeView.setIsOverlay(blnIsOverlay);

        }

        if (id == SquareCommonBarView.COMMON_MOSAIC) {//马赛克效果
            // Renders a first mosaic at size 2 and then setMosaicSeekBar renders again at the
            // stored progress. The intensity set right after uses mMosaicSize from an earlier
            // finished render, which is 0 on the first use, because the new value only arrives in
            // the async callback.
            setMosaicBackground(2, oriBitmap, true, false);
            sizeView.setStrawable(false);
            setMosaicSeekBar();
            sizeView.setMosaicIntensity(mMosaicSize);
            sizeView.setShadow(0);
            isUseShadow = false;
        }
    }

    /**
     * Tracks the color picker toggle for onBottomColorStrawClick only; other code switches picking
     * off without changing it.
     */
    private boolean strawing = false;

    /**
     * Clears the hue, falls back to oriBitmap when no separate background image exists, scales the
     * source with 400 by 400 bounds, retrying at 200 when that yields nothing, and blurs with
     * radius progress times 55. At 0.2 the radius is 11 and at 1.0 it is 55; at 0 the scaled image
     * is used unblurred. All exceptions are swallowed, leaving the previous background.
     */
    private void setBlurBackground(float progress) {
        try {
            sizeView.setHueValue(0f);
            sizeView.updateBackgroundTint();
            sizeView.setStrawable(false);
            if (bgBitmap == null || bgBitmap.isRecycled()) {
                bgBitmap = oriBitmap;
            }
            Bitmap blurBitmap = null;
            //设置背景颜色
            int border = 400;
            blurBitmap = BitmapScaler.scale(bgBitmap, border, border);
            if (blurBitmap == null || blurBitmap.isRecycled()) {
                try {
                    border = 200;
                    blurBitmap = BitmapScaler.scale(bgBitmap, border, border);

                } catch (Exception e) {
                }
            }
            if (progress == 0f || blurBitmap == null || blurBitmap.isRecycled()) {

            } else {
                int radius = (int) (progress * 55);
                try {
                    blurBitmap = FastBlurFilter.blur(blurBitmap, radius, true);
                } catch (Exception e) {

                }

            }
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                BitmapDrawable bd = new BitmapDrawable(getResources(), blurBitmap);
                bd.setDither(true);
                sizeView.setSquareBackground(bd);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Shows the shared SeekBar as a 0 to 100 blur bar. Blur is applied on release rather than
     * while dragging; the one exception is reaching 0, applied at once. Whether or not the common
     * bar exists, the stored strength is applied once and bgState becomes 1.
     */
    private void setBlurSeekBar() {
        if (bgBitmap != null) {
            if (common_bar != null) {
                common_bar.setBlurImage(bgBitmap);
            }
        }
        if (null != common_bar) {
            blurSeekBar.setVisibility(View.VISIBLE);
            blurSeekBar.setMax(100);
            blurSeekBar.setProgress(mBlurProgress);
            blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Last progress as a fraction; both callbacks refresh it from the SeekBar before
                // use.
                public float progress = 0f;

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mBlurProgress = seekBar.getProgress();
                    progress = seekBar.getProgress() / 100f;
                    setBlurBackground(progress);
                    bgState = 1;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    this.progress = seekBar.getProgress() / 100f;
                    if (this.progress == 0) {
                        setBlurBackground(this.progress);
                    }
                    bgState = 1;
                }
            });
        }
        setBlurBackground(mBlurProgress / 100f);
        bgState = 1;
    }


    /**
     * Reuses the same SeekBar as a 0 to 10 mosaic bar, applying the new size only when the drag
     * ends, then renders once at the stored value and marks bgState 2.
     */
    private void setMosaicSeekBar() {
        if (common_bar != null) {
            mosaicSeekBar.setVisibility(View.VISIBLE);
            mosaicSeekBar.setMax(10);
            mosaicSeekBar.setProgress(mMosaicProgress);
            mosaicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mMosaicProgress = seekBar.getProgress();
                    setMosaicBackground(mMosaicProgress, oriBitmap, true, false);
                    bgState = 2;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }
            });
        }
        setMosaicBackground(mMosaicProgress, oriBitmap, true, false);
        bgState = 2;
    }

    /**
     * isFeather is stored in the field first because the async callback reads the field, not this
     * parameter, when deciding whether to set the intensity.
     */
    public void setMosaicBackground(int progress, Bitmap bitmap, boolean isFeather, final boolean isMirrorBack) {
        this.isFeather = isFeather;

        // Raising small values keeps the block size at least 2. The border formula gives a
        // multiple of progress not below 400: progress 7 gives 7 plus 400 minus 1, which is 406,
        // or 58 times 7; progress 2 gives 402.
        if (progress < 2) progress = 2;

        // 边长取不小于400的progress整数倍
        int border = progress + 400 - 400 % progress;
        Bitmap blurBitmap = BitmapScaler.scale(bitmap, border, border);
        if (blurBitmap == null || blurBitmap.isRecycled()) {
            try {
                border = 200;
                blurBitmap = BitmapScaler.scale(bitmap, border, border);
                if (blurBitmap == null || blurBitmap.isRecycled()) {
                    Log.i("SquareMaker", "blurBitmap is null or isRecycled");
                    return;
                }
            } catch (Exception e) {
            }
        }

        // Captures the passed bitmap so the callback measures the image the mosaic was built from
        // even if the oriBitmap field changes in the meantime.
        final Bitmap oriBitmap = bitmap;
        AsyncMosaicProcess.executeAsyncMosaic(blurBitmap, progress, new AsyncMosaicProcess.OnMosaicProcessFinishListener() {
            @Override
            public void mosaicProcessFinish(Bitmap mosaicBitmap) {
                if (mosaicBitmap != null && !mosaicBitmap.isRecycled()) {
                    BitmapDrawable bd = new BitmapDrawable(getResources(), mosaicBitmap);
                    bd.setDither(true);

                    // Longer side of the source, so a 1080 by 720 image gives 1080 and a mosaic
                    // size of 120.
                    int size = oriBitmap.getWidth() > oriBitmap.getHeight() ? oriBitmap.getWidth() : oriBitmap.getHeight();

                    mMosaicSize = size / 9;

                    sizeView.setSquareBackground(bd);

                    if (SquarePicActivity.this.isFeather) {
                        if (!isMirrorBack) {
                            sizeView.setMosaicIntensity(mMosaicSize);
                        } else {
                            sizeView.setMosaicIntensity(mMosaicSize, true);
                        }


                    }
                }
            }

            @Override
            public void mosaicProcessException(String msg) {
            }
        }, true);
    }

    /**
     * Returns the canvas to a white background with no shadow and no mosaic; bgState and the blur
     * settings are left untouched.
     */
    private void resetPic() {
        sizeView.setStrawable(false);

        sizeView.setShadow(0);
        sizeView.setMosaicIntensity(0);
        isUseShadow = false;

        Drawable drawable = new ColorDrawable(Color.WHITE);
        sizeView.backgroundColor = Color.WHITE;
        sizeView.setSquareBackground(drawable);
    }

    //底部颜色栏
    private void onBottomColorStrawClick() {
        // Each call flips picking mode; invalidate makes the canvas redraw its picker state at
        // once.
        strawing = !strawing;
        sizeView.setStrawable(strawing);
        sizeView.invalidate();
    }

    //编辑
    private void onBottomEditClick() {
        // An existing bar is removed first so only one copy is ever attached; the margins follow
        // the 170 plus 65 rule and the bar is pinned to the bottom of the root layout.
        if (size_eidt_bar != null) {
            resetBarViewStats();
        }
        screenResize(0, -animator_height);
        {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 170f);
            param.topMargin = DisplayUtil.dip2px(SquarePicActivity.this, 65f);
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 235f);
            changeViewLayout();
        }
        if (size_eidt_bar == null) {
            size_eidt_bar = new SquareEditBarView(this);
            size_eidt_bar.setOnSizeEditBarViewListener(this);
        }
        rootLayout.addView(size_eidt_bar);
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) size_eidt_bar.getLayoutParams();
        if (layout == null)
            layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    //底部过滤效果
    private SquareUILidowFilterView mSingleFilterView;

    /**
     * Same layout steps as the edit panel, then a new filter view opens at the last chosen
     * position. A click stores the position and applies the filter resource; cancel applies the
     * resource it is given and resets the position. Both finish callbacks are empty, so no dialog
     * is involved.
     */
    private void onBottomFilterClick() {


        if (mSingleFilterView != null) {
            resetBarViewStats();
        }
        isBottomOperationViewShow = true;
        {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 170f);
            param.topMargin = DisplayUtil.dip2px(SquarePicActivity.this, 65f);
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 235f);
            changeViewLayout();
        }
        screenResize(0, -animator_height);
        mSingleFilterView = new SquareUILidowFilterView(this, mCurrentFilterPos);
        mSingleFilterView.setTitleVisiblie(View.VISIBLE);
        mSingleFilterView.setOnSquareUiFilterToolBarViewListener(new SquareUILidowFilterView.onSquareUiFilterToolBarViewListener() {
            @Override
            public void onFilterClose() {
                resetBarViewStats();
                screenResize(-animator_height, 0);
            }

            @Override
            public void onFilterClick(WBRes wbRes, int pos, int filterType, String filterName) {


                mCurrentFilterPos = pos;
                new SquareUiLidowFilterManager(SquarePicActivity.this, filterType, filterName);

                sizeView.setFilter((FilterTypeRes) wbRes, new OnFilterFinishedListener() {
                    @Override
                    public void postFinished() {
                    }
                });

            }

            @Override
            public void onFilterCancel(WBRes wbRes) {
                mCurrentFilterPos = 0;
                sizeView.setFilter((FilterTypeRes) wbRes, new OnFilterFinishedListener() {
                    @Override
                    public void postFinished() {

                    }
                });

            }
        });
        rootLayout.addView(mSingleFilterView);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mSingleFilterView.getLayoutParams();
        if (param == null)
            param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


    }

    /**
     * Text editing uses the larger 115dp slide; findshEditing in iniInstaTextView slides the bars
     * back by the same distance.
     */
    private void onBottomLabelClick() {
        resetBarViewStats();
        screenResize(0, -banner_animator_height);
        mEditTextUtil.addText();
    }

    /**
     * Clears the share guard and the loading flag, makes sure a background drawable exists, white
     * by default, and reapplies it. The first resume also starts the one-time decode of imageUri
     * at the crop size limit; onCropFinish then sets up the canvas.
     */
    @Override
    public void onResume() {
        super.onResume();
        sharing = false;
        isShowLoading = false;

        if (sizeView.backgroundDrawable == null) {
            sizeView.backgroundDrawable = new ColorDrawable(Color.WHITE);
        }
        sizeView.setSquareBackground(sizeView.backgroundDrawable);

        if (isCropedImage == false) {
            isCropedImage = true;


            showProcessDialog();

            maxSize = LibSquareSysConfig.getCropPhotoMaxSize(this);
            AsyncBitmapResizeExecute.asyncBitmapCrop(SquarePicActivity.this, imageUri, maxSize, new OnBitmapResizeListener() {
                @Override
                public void onBitmapCropFinish(Bitmap srcBitmap) {
                    onCropFinish(srcBitmap);
                    dismissProcessDialog();
                }
            });
        }
        // Pairs with onHomeOrLock in onPause so text editing can resume after the app returns.
        if (mEditTextUtil != null)
            mEditTextUtil.onReturnFromHomeOrLock();
    }

    /**
     * oriBitmap and bgBitmap become the same object here, so the first blur is built from the
     * picture itself. With initSquare FALSE the argument is true, so switchSquare takes its
     * fit-to-image branch and leaves the square flag false.
     */
    public void onCropFinish(Bitmap bitmap) {

        sizeView.setPictureImageBitmap(bitmap);
        sizeView.setSizeScaleEnable(true);
        oriBitmap = bitmap;
        bgBitmap = oriBitmap;

        isCropedImage = true;

        setBlurBackground(mBlurProgress / 100f);
        initSizeViewSize(initSquare ? false : true);
    }


    /**
     * The flag is published before switchSquare reads it; switchSquare then inverts it after
     * resizing.
     */
    public void initSizeViewSize(boolean isSquare) {
        isSquareState = isSquare;
        squareStateLive.setValue(isSquareState);
        switchSquare();
    }

    /**
     * Alternates between two canvas shapes. With the flag true the canvas fits the image ratio:
     * 4000 by 3000 on a 1080 by 1500 container is wider than 0.72, giving 1080 by 810. With the
     * flag false it becomes a square of the screen width, or of the container height when the
     * container is wider than tall. The ratio is saved, the picture view refits, and the flag
     * flips. Exceptions such as a missing image are swallowed.
     */
    public void switchSquare() {
        try {
            float imageScale = (float) oriBitmap.getWidth() / oriBitmap.getHeight();
            // The container is recomputed from the screen height in dp minus 195dp, the same
            // reserve as the default margins.
            int container = DisplayUtil.dip2px(this, DisplayUtil.getScreenHeightDp(this) - 195);
            containerHeight = container;
            float screenScale = (float) screenWidth / container;
            boolean isWide = imageScale > 1f;
            int width;
            int height;
            if (isSquareState) {
                if (imageScale > screenScale) {
                    width = screenWidth;
                    height = (int) (screenWidth / imageScale);
                } else {
                    height = container;
                    width = (int) (container * imageScale);
                }
            } else if (screenScale > 1f) {
                width = container;
                height = container;
            } else {
                width = screenWidth;
                height = screenWidth;
            }
            curSizeScale = (float) width / height;
            BgBitmapStore.put(curSizeScale, "canvasScale");
            ImageViewTouch pictureView = sizeView.pictureView;
            if (pictureView != null) {
                pictureView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                pictureView.scaleTypeChanged = true;
                pictureView.requestLayout();
            }
            changeScaleAni(width, height, isWide);
            // After flipping, the flag matches the shape just applied: false after fitting the
            // image, true after a square.
            isSquareState = !isSquareState;
            squareStateLive.setValue(isSquareState);
            sizeView.backgroundDrawable.setBounds(0, 0, sizeView.getWidth(), sizeView.getHeight());
            sizeView.invalidate();
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroy() {
        resetBarViewStats();
        sizeView.recycleBitmaps();
        if (oriBitmap != null && !oriBitmap.isRecycled()) {
            oriBitmap.recycle();
        }
        oriBitmap = null;
        if (this.newbmp != null) {
            if (!newbmp.isRecycled())
                newbmp.recycle();
            newbmp = null;
        }

        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled())
                shareBitmap.recycle();
            shareBitmap = null;
        }

        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        if (mViewStickerBarView != null) {
            mViewStickerBarView.dispose();
            mViewStickerBarView = null;
        }
        if (AppStateHolder.config.properties != null) {
            AppStateHolder.config.properties.clear();
        }
        super.onDestroy();
    }


    //----------标志位，处理分享等待问题---
    // true表示正在加载分享任务
    protected boolean sharing = false;

    //-------------Square Layout adjust---------

    public void screenResize(float fromY, float toY) {
        // Moves the top bar and banner together with the same interpolator over animationDuration.
        // Openers call it with 0 and a negative distance and closers with the reverse; a closer
        // must use the same distance its opener used, or the bars stay shifted.
        View[] views = new View[]{mTopBar, ad_banner};
        for (View view : views) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
            animator.setDuration(animationDuration).setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }

    }

    /**
     * Links the text helper, the text sticker view and the canvas in both directions so taps on
     * either reach the other. Tapping a sticker or finishing an edit moves the bars by the 115dp
     * banner distance and updates isBottomOperationViewShow.
     */
    public void iniInstaTextView(final String tagStr) {
        FrameLayout text_root = (FrameLayout) findViewById(R.id.text_root);
        stickerView = sizeView.getShowTextStickerView();
        mEditTextUtil = new EditTextUtil(text_root, stickerView, tagStr);
        AndroidBug5497Workaround.assistActivity(this);
        mEditTextUtil.setOnEditingListener(new EditTextUtil.OnEditingListener() {
            @Override
            public void clickSticker() {
                isBottomOperationViewShow = true;
                screenResize(0, -banner_animator_height);
            }

            @Override
            public void startEditing() {
                isBottomOperationViewShow = true;
            }

            @Override
            public void findshEditing() {
                isBottomOperationViewShow = false;
                screenResize(-banner_animator_height, 0);
            }
        });
        mEditTextUtil.getShowTextView().setStickerCanvasView(sizeView.getStickerCanvasView());
        sizeView.getStickerCanvasView().setStickerCallBack(mEditTextUtil.getShowTextView());
    }

    /**
     * The top back button goes straight to the exit dialog, skipping the panel-closing steps
     * onKeyDown runs first.
     */
    public class BtnBackOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackImpl();
        }
    }

    /**
     * Binds views and listeners and measures the screen. The blur and mosaic bars are one SeekBar,
     * so only one can show at a time and bgState tells which role it has. The square switch calls
     * switchSquare and the bottom bar routes every id to onBottomItemClickImpl.
     */
    public void initView() {
        blurSeekBar = (SeekBar) findViewById(R.id.seekbar);
        mosaicSeekBar = blurSeekBar;
        blurSeekBar.setVisibility(View.GONE);
        rootLayout = (RelativeLayout) findViewById(R.id.square_root);
        fl_root = (FrameLayout) findViewById(R.id.fl_root);
        ad_banner = (LinearLayout) findViewById(R.id.ad_banner);

        square_switch = findViewById(R.id.square_switch);
        square_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSquare();
                bottomClickPoint("switch");
            }
        });

        mBottomBar = (LibSquareBottomBar) findViewById(R.id.libsquare_bottom_bar);
        mBottomBar.setIsShowTools(isBottomBarShowTools());
        mBottomBar.setIsShowRemove(isBottomBarShowRemoveObject());
        mBottomBar.setOnBottomBarListener(new LibSquareBottomBar.OnBottomBarListener() {
            @Override
            public void onBottomItemClick(int id) {
                onBottomItemClickImpl(id);
            }
        });

        mTopBar = (Topbar) findViewById(R.id.top_Bar);
        mTopBar.setOnTopBarListener(this);

        vBack = findViewById(R.id.vTopBack);
        vBack.setOnClickListener(new BtnBackOnClickListener());

        image_container = (FrameLayout) findViewById(R.id.image_container);
        sizeView = (SquareMainView) findViewById(R.id.size);
        sizeView.setOnClickListener(new sizeOnClickListener());

        screenHeight = DisplayUtil.getScreenHeight(this);
        screenWidth = DisplayUtil.getScreenWidth(this);
        containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 195f);
        // Runs once after the first layout, replacing screenHeight with the visible frame height
        // and recomputing containerHeight, then removes itself so later layouts, such as keyboard
        // changes, do not alter it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                screenHeight = r.bottom - r.top;
                containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 195f);
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
        param.bottomMargin = DisplayUtil.dip2px(this, 80);
        // The switch shows selected when the canvas is not square.
        squareStateLive.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                square_switch.setSelected(!aBoolean);
            }
        });
        squareStateLive.setValue(isSquareState);

    }

    /**
     * Both hooks return true here and are read once in initView to show the remove and tools
     * buttons.
     */
    public boolean isBottomBarShowRemoveObject() {
        return true;
    }

    public boolean isBottomBarShowTools() {
        return true;
    }

    SquareBgLeakView mBgLeakView;

    SquareLeakView mLeakView;

    SquareBgGroupView bgView;

    private SquareViewStickerBarView mViewStickerBarView;

    private SquareBorderOnlineView squareBorderView;

    private SquareOnlineFrameView mOnlineFrameView;

    /**
     * Holds the tools bar while it is open; resetBarViewStats removes it.
     */
    FrameLayout secondBottomBar;//第二个属性栏，用于放工具等

    LibSquareToolBarBottom mToolsBottomBar;

    @Override
    public void onPause() {
        super.onPause();
        if (mEditTextUtil != null) {
            mEditTextUtil.onHomeOrLock();
        }
    }

    /**
     * Opens the ratio panel with the current ratio. A ratio of minus one means the image's own
     * ratio; otherwise the chosen ratio is fitted like changeViewLayout, so 0.75 in a 1080 by 1500
     * container gives 1125 by 1500, too wide, and the other branch gives 1080 by 1440. The picture
     * view is told to refit afterwards.
     */
    private void onScaleItemClicked() {
        if (scaleView != null) {
            resetBarViewStats();
        }
        screenResize(0, -animator_height);
        {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 170f);
            param.topMargin = DisplayUtil.dip2px(SquarePicActivity.this, 65f);
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 235f);
            changeViewLayout();

        }
        scaleView = new SquareScaleView(this, curSizeScale);
        scaleView.setListener(new SquareScaleView.IListener() {

            @Override
            public void bgViewGone() {
                screenResize(-animator_height, 0);
                resetBarViewStats();
            }

            @Override
            public void bgViewItem(float ratio) {

                if (sizeView != null) {
                    float screenScale = (float) screenWidth / containerHeight;
                    if (ratio == -1) {
                        if ((oriBitmap != null) && !oriBitmap.isRecycled()) {
                            ratio = (float) oriBitmap.getWidth() / oriBitmap.getHeight();
                        }
                    }
                    isSquareState = ratio == 1;
                    squareStateLive.setValue(isSquareState);

                    curSizeScale = ratio;
                    int smallWidth, smallHeight;
                    if (ratio > screenScale) {
                        smallWidth = screenWidth;
                        smallHeight = (int) (smallWidth / ratio);
                    } else {
                        smallHeight = containerHeight;
                        smallWidth = (int) (smallHeight * ratio);
                    }

                    float oriScale = 1;
                    if ((oriBitmap != null) && !oriBitmap.isRecycled()) {
                        oriScale = (float) oriBitmap.getWidth() / oriBitmap.getHeight();
                    }
                    changeScaleAni(smallWidth, smallHeight, oriScale > 1);
                    ImageViewTouch pictureView = sizeView.pictureView;
                    if (pictureView != null) {
                        pictureView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                        pictureView.scaleTypeChanged = true;
                        pictureView.requestLayout();
                    }

                }
            }
        });
        scaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拦截点击，防止穿透
            }
        });
        // The panel is 165dp tall and spans the screen width at the bottom of the root layout.
        int height = DisplayUtil.dip2px(SquarePicActivity.this, 165f);
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) scaleView.getLayoutParams();
        if (layout == null) {
            layout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }
        layout.width = DisplayUtil.getScreenWidth(SquarePicActivity.this);
        layout.height = height;
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scaleView.setLayoutParams(layout);
        rootLayout.addView(scaleView);
    }

    /**
     * Opens the common panel. bgBitmap is reset to oriBitmap each time, so a background picked
     * earlier from the gallery is no longer the blur source after reopening. Its sure button
     * slides the bars back and resets the panels.
     */
    public void onFavoriteItemClicked() {
        if (common_bar != null) {
            resetBarViewStats();
        }
        screenResize(0, -animator_height);
        {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 170f);
            param.topMargin = DisplayUtil.dip2px(SquarePicActivity.this, 65f);
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 235f);
            changeViewLayout();
        }
        common_bar = new SquareCommonBarView(this);
        common_bar.findViewById(R.id.favorite_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenResize(-animator_height, 0);
                resetBarViewStats();
            }
        });
        common_bar.setOnCommonClickedListener(new SquareCommonBarView.OnCommonClickedListener() {
            @Override
            public void CommonClicked(int id) {
                onCommonClickedImpl(id);
            }
        });

        isBottomOperationViewShow = true;
        bgBitmap = oriBitmap;
        common_bar.setBlurImage(bgBitmap);
        common_bar.setImgAddVisible(false);
        int height = DisplayUtil.dip2px(SquarePicActivity.this, 165f);
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) common_bar.getLayoutParams();
        if (layout == null) {
            layout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }
        layout.width = DisplayUtil.getScreenWidth(SquarePicActivity.this);
        layout.height = height;
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        common_bar.setLayoutParams(layout);
        rootLayout.addView(common_bar);
    }

    /**
     * Called on a long press of snap text; it does nothing here.
     */
    public void onSnapViewDelete() {

    }

    /**
     * While true, the next back press only hides the downloading indicator.
     */
    boolean isShowLoading = false;

    /**
     * The flag changes immediately; the visibility change is posted with runOnUiThread, so these
     * can be called from any thread.
     */
    public void showDownloading() {
        isShowLoading = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                findViewById(R.id.download_anim).setVisibility(View.VISIBLE);
            }
        });

    }

    public void hideDownloading() {
        isShowLoading = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.download_anim).setVisibility(View.GONE);

            }
        });
    }

    /**
     * Back is handled by the first layer that claims it: the crop view, the loading indicator, the
     * ad loading view, which also marks the ad as cancelled, the remove view, the doodle view,
     * text editing, the enhance view, the fit action bar, then any open panel. Only when none
     * claims it does the exit dialog appear; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sizeView.setStrawable(false);
            if (mCutEidtView != null) {
                return mCutEidtView.onKeyDown(keyCode, event);
            }

            if (isShowLoading) {
                hideDownloading();
                return true;
            }
            if (loadindAdView != null && loadindAdView.isShow()) {
                loadindAdView.hide();
                RewardAdManager RewardAdManager = getRemoveReWardAdManager();
                if (RewardAdManager != null) {
                    RewardAdManager.setUserCancel(true);
                }
                return true;
            }
            if (mRemoveView != null && mRemoveView.getParent() != null) {
                try {
                    isBottomOperationViewShow = false;
                    // The first back press only hides the removal tips; a later one asks whether
                    // to discard.
                    if (mRemoveView.findViewById(R.id.erase_layout_tips).getVisibility() == View.VISIBLE) {
                        mRemoveView.findViewById(R.id.erase_layout_tips).setVisibility(View.GONE);
                        return true;
                    }
                    showRemoveDisCardDialog();
                    return true;
                } catch (Exception e) {

                }
                // Reached only when the removal handling above throws.
                return super.onKeyDown(keyCode, event);
            }
            if (mDoodleView != null && mDoodleView.onKeyBack()) {
                isBottomOperationViewShow = false;
                return true;
            }
            if (mEditTextUtil != null && mEditTextUtil.onKeyBack()) {
                return true;
            }
            // The enhance view can consume back itself; if not, it is simply detached.
            if (toolEnhanceView != null && toolEnhanceView.onBackKey()) {
                return true;
            }
            if (toolEnhanceView != null && toolEnhanceView.getParent() != null) {
                ((ViewGroup) toolEnhanceView.getParent()).removeView(toolEnhanceView);
                toolEnhanceView = null;
                return true;
            }
            if (actionBar != null) {
                if (actionBar.sureButton != null) {
                    actionBar.sureButton.performClick();
                }
                return true;
            }
            if (isBottomOperationViewShow) {
                resetBarViewStats();
                screenResize(-animator_height, 0);
                return true;
            }

            onBackImpl();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The leak panel goes into fl_root at the bottom, 165dp tall, and slides up from its own
     * height.
     */
    public void onLeakItemClick() {
        if (mLeakView != null) {
            resetBarViewStats();
        }
        screenResize(0, -animator_height);
        {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 170f);
            param.topMargin = DisplayUtil.dip2px(SquarePicActivity.this, 65f);
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 235f);
            changeViewLayout();
        }
        mLeakView = new SquareLeakView(this);
        mLeakView.setOnLeakItemClick(new LeakItemClickListener(this));
        fl_root.addView(mLeakView);
        int height = DisplayUtil.dip2px(SquarePicActivity.this, 165f);
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) mLeakView.getLayoutParams();
        if (layout == null) {
            layout = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, height);
        }
        layout.height = height;
        layout.gravity = Gravity.BOTTOM;
        mLeakView.setLayoutParams(layout);
        startAnimation(mLeakView, height);
    }

    /**
     * Same layout as the leak panel; picking an item sets the light bitmap and closing reverses
     * the slide.
     */
    public void onBgLeakItemClick() {
        if (mBgLeakView != null) {
            resetBarViewStats();
        }
        screenResize(0, -animator_height);
        {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 170f);
            param.topMargin = DisplayUtil.dip2px(SquarePicActivity.this, 65f);
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 235f);
            changeViewLayout();
        }
        mBgLeakView = new SquareBgLeakView(this);
        mBgLeakView.setOnBgLeakItemClick(new SquareBgLeakView.OnBgLeakItemClickListener() {
            @Override
            public void onItemSelect(WBImageRes res, int position) {
                sizeView.setLightBitmap(res);
            }

            @Override
            public void onViewClose() {
                resetBarViewStats();
                screenResize(-animator_height, 0);

            }
        });
        fl_root.addView(mBgLeakView);
        int height = DisplayUtil.dip2px(SquarePicActivity.this, 165f);
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) mBgLeakView.getLayoutParams();
        if (layout == null) {
            layout = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, height);
        }
        layout.height = height;
        layout.gravity = Gravity.BOTTOM;
        mBgLeakView.setLayoutParams(layout);
        startAnimation(mBgLeakView, height);
    }

    /**
     * Toggle: a second click closes the panel and slides back by the banner distance. Otherwise it
     * opens 240dp tall with margins of 245 and 0, which matches the 245dp subtracted from the
     * screen height.
     */
    public void onBorderItemClick() {
        if (squareBorderView != null) {
            resetBarViewStats();
            squareBorderView = null;
            screenResize(-banner_animator_height, 0);
        } else {
            resetBarViewStats();
            if (squareBorderView == null) {

                squareBorderView = new SquareBorderOnlineView(this, null);
                squareBorderView.setOnSquareFrameSeletorListener(new SquareBorderOnlineView.OnSquareBorderSeletorListener() {
                    @Override
                    public void onFrameCancel() {
                        resetBarViewStats();
                        isBottomOperationViewShow = false;
                        screenResize(-banner_animator_height, 0);
                    }

                    @Override
                    public void onFrameChange(FrameBorderRes2 frameRes) {
                        try {

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("square", frameRes.getName());
                            FlurryAgent.logEvent("square_frame", map);

                            // Border images stored on the device are read from the app's external
                            // files folder under frame, in a folder named after the item with
                            // "_data" appended, one PNG per edge and corner.
                            if (frameRes.fromSdCard) {
                                String frameFileRoot = getExternalFilesDir(null).getAbsolutePath() + File.separator + "frame";
                                String frameroot = frameFileRoot + File.separator + frameRes.folderName + "_data";
                                frameRes.topPath = frameroot + File.separator + "t.png";
                                frameRes.bottomPath = frameroot + File.separator + "b.png";
                                frameRes.leftPath = frameroot + File.separator + "l.png";
                                frameRes.rightPath = frameroot + File.separator + "r.png";

                                frameRes.leftTopPath = frameroot + File.separator + "l-t.png";
                                frameRes.leftBottomPath = frameroot + File.separator + "l-b.png";
                                frameRes.rightTopPath = frameroot + File.separator + "r-t.png";
                                frameRes.rightBottomPath = frameroot + File.separator + "r-b.png";

                                frameRes.setContext(SquarePicActivity.this.getApplicationContext());
                            }
                            sizeView.setBorder(frameRes, new OnFilterFinishedListener() {
                                @Override
                                public void postFinished() {
                                    dismissProcessDialog();
                                }
                            });

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void showProgress() {
                    }

                    @Override
                    public void hideProgress() {
                    }
                });
                isBottomOperationViewShow = true;
                {
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
                    param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 245f);
                    param.topMargin = 0;
                    containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 245f);
                    changeViewLayout();
                }
                screenResize(0, -banner_animator_height);
                rootLayout.addView(squareBorderView);
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) squareBorderView.getLayoutParams();
                int height = DisplayUtil.dip2px(SquarePicActivity.this, 240f);
                if (layout == null) {
                    layout = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, height);
                }
                layout.width = DisplayUtil.getScreenWidth(SquarePicActivity.this);
                layout.height = height;
                layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                squareBorderView.setLayoutParams(layout);
            }
        }
    }

    /**
     * Resets snap text to white on a translucent black background for the current text and for new
     * text, then shows the edit field and keyboard.
     */
    public void addTagClick(boolean isFromDoubleTo) {
        if (dragSnapView.currentTextView != null) {
            dragSnapView.currentTextView.setTextColor(Color.WHITE);
        }
        dragSnapView.textColor = Color.WHITE;
        int bgColor = Color.parseColor("#88000000");
        if (dragSnapView.currentTextView != null) {
            dragSnapView.currentTextView.setBackgroundColor(bgColor);
        }
        dragSnapView.textBgColor = bgColor;
        editTagText.setVisibility(View.VISIBLE);
        showEditViewWithClearText(isFromDoubleTo);
    }

    public void clearEditTagText() {
        editTagText.setText("");
    }

    /**
     * Focus is turned on before requestFocus because doneEditText turns it off; without it the
     * keyboard would not attach.
     */
    public void showEditViewWithClearText(boolean isFromDoubleTo) {
        editTagText.setFocusable(true);
        editTagText.setFocusableInTouchMode(true);
        editTagText.requestFocus();
        imm.showSoftInput(editTagText, 0);
    }

    /**
     * 完成文字贴纸输入
     */
    public void doneEditText() {
        // Adds the typed text as snap text only when it is not empty, then hides the field and the
        // keyboard.
        if (editTagText != null && dragSnapView != null) {
            if (editTagText.getText() != null && editTagText.getText().length() > 0) {
                dragSnapView.addText(editTagText.getText());
            }
            editTagText.setFocusable(false);
            editTagText.setFocusableInTouchMode(false);
            editTagText.setVisibility(View.INVISIBLE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(editTagText.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * Milliseconds used by both the bar slides and the panel slide-in.
     */
    int animationDuration = 150;

    /**
     * Slides a panel up from the given distance below its final spot back to zero.
     */
    public void startAnimation(View layout, int height) {
        Animation mMenuInAnimation = new TranslateAnimation(0.0F, 0.0F, height, 0.0F);
        mMenuInAnimation.setDuration(this.animationDuration);
        layout.startAnimation(mMenuInAnimation);
    }

    /**
     * Opening from a double tap keeps the edit text, which already holds the tapped text copied in
     * initKeyListener.
     */
    public void onDoubleTapToShowTagBar() {
        snapBtnClick(true);
    }

    /**
     * Toggle: if the snap bar is open it is disposed and removed. Otherwise every panel is reset,
     * a new bar is attached and started; done commits the text through doneEditText, and the
     * keyboard button reopens the edit field.
     */
    public void snapBtnClick(final boolean isFromDoubleTap) {
        if (bar_barrage != null) {

            resetBarViewStats();
            bar_barrage.dispose();
            snap_layout.removeView(bar_barrage);
            bar_barrage = null;
            return;
        }
        resetBarViewStats();
        mTopBar.setVisibility(View.INVISIBLE);
        if (bar_barrage == null) {
            bar_barrage = new BarrageBarView(this, editTagText, imm);
        }
        isBottomOperationViewShow = true;
        if (!isFromDoubleTap) {
            clearEditTagText();
        }
        bar_barrage.setOnSnapBarListener(new BarrageBarView.OnSnapBarListener() {
            @Override
            public void onSnapBackgroundChanged(int txtColor, int bgColor) {
                if (dragSnapView.currentTextView != null) {
                    dragSnapView.currentTextView.setTextColor(txtColor);
                }
                dragSnapView.textColor = txtColor;
                if (dragSnapView.currentTextView != null) {
                    dragSnapView.currentTextView.setBackgroundColor(bgColor);
                }
                dragSnapView.textBgColor = bgColor;
                editTagText.setTextColor(txtColor);
                editTagText.setBackgroundColor(bgColor);
            }

            @Override
            public void onSnapBarDoneClicked() {
                if (bar_barrage != null) {
                    bar_barrage.dispose();
                    snap_layout.removeView(bar_barrage);
                    bar_barrage = null;
                }
                doneEditText();
                isBottomOperationViewShow = false;
            }

            @Override
            public void onSnapBarKeyboardClicked() {
                addTagClick(isFromDoubleTap);
            }
        });

        snap_layout.addView(bar_barrage);
        mTopBar.setVisibility(View.VISIBLE);
        bar_barrage.initBegin();
    }

    /**
     * All of the setup below runs only when sizeView supplies a drag snap view; otherwise
     * editTagText and imm stay null. The edit field is centered 163dp from the top.
     */
    public void initKeyListener() {
        this.edittext_top_margin = DisplayUtil.dip2px(this, 163.0F);
        this.snap_layout = (FrameLayout) this.findViewById(R.id.snap_layout);
        this.dragSnapView = this.sizeView.getDragSnapView();
        if (this.dragSnapView != null) {
            this.dragSnapView.setOnSnapListener(new SnapListener() {
                @Override
                public void longPressSnap() {
                    SquarePicActivity.this.onSnapViewDelete();
                }

                @Override
                public void doubleTapSnap(final TextView selectedTV) {
                    isBottomOperationViewShow = true;
                    /*点击snap文字的话回显文字内容*/
                    ViewGroup dragSnapView = SquarePicActivity.this.dragSnapView;
                    // First copies the tapped text into the edit field with the cursor at the end,
                    // then a second pass removes that view and reopens the editor, so the text is
                    // edited in place of the old snap.
                    if (selectedTV != null) {
                        for (int i = 0; i < dragSnapView.getChildCount(); ++i) {
                            View childView = dragSnapView.getChildAt(i);
                            if (childView instanceof TextView && selectedTV == childView) {
                                editTagText.setText(selectedTV.getText());
                                editTagText.setSelection(editTagText.length());
                                break;
                            }
                        }
                    }
                    /*双击SnapText,移除SnapView,由edittext重新编辑*/
                    ViewGroup snapContainer = SquarePicActivity.this.dragSnapView;
                    if (selectedTV != null) {
                        for (int i = 0; i < snapContainer.getChildCount(); ++i) {
                            View childView = snapContainer.getChildAt(i);
                            if (childView instanceof TextView && selectedTV == childView) {
                                snapContainer.removeView(selectedTV);
                                editTagText.setVisibility(View.VISIBLE);
                                SquarePicActivity.this.onDoubleTapToShowTagBar();
                                showEditViewWithClearText(true);
                                return;
                            }
                        }
                    }

                }
            });
            this.editTagText = (ListenerKeyBackEditText) this.findViewById(R.id.edit_snap_text);
            // Only the done action commits, and only while the snap bar is open; every action is
            // reported as handled.
            this.editTagText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        try {
                            if (bar_barrage != null) {
                                bar_barrage.dispose();
                                doneEditText();
                                snap_layout.removeView(bar_barrage);
                                bar_barrage = null;
                            }
                        } catch (Exception ignored) {

                        }
                    }
                    return true;
                }
            });
            this.editTagText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back inside the edit field clears the text before doneEditText, so the typed
                    // text is discarded rather than added.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (bar_barrage != null) {
                            bar_barrage.dispose();
                            snap_layout.removeView(bar_barrage);
                            bar_barrage = null;
                        }
                        clearEditTagText();
                        doneEditText();
                        isBottomOperationViewShow = false;
                        return true;
                    }
                    return false;
                }
            });
            this.imm = (InputMethodManager) this.editTagText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            this.root_tag_text = (KeyboardLayout) this.findViewById(R.id.root_snap_text);
            // Keyboard size changes are passed to the snap bar so it can move with the keyboard.
            this.root_tag_text.setOnSizeChangedListener(new AnimationEndListener() {
                @Override
                public void onMeltavikChanged(boolean isShowing, int width, int height, int delta) {
                    if (bar_barrage != null) {
                        bar_barrage.resetLayoutParam(width, height, delta);
                    }
                }
            });
            this.editTagText.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams editLayoutParam = (ViewGroup.LayoutParams) this.editTagText.getLayoutParams();
            ((RelativeLayout.LayoutParams) editLayoutParam).topMargin = edittext_top_margin;
            this.editTagText.setLayoutParams(editLayoutParam);
        }
    }

    /**
     * Builds the exit dialog view once. Confirm calls the showAdmobBack hook, dismisses and
     * finishes, and still finishes if the hook throws; cancel only dismisses.
     */
    public void initNative() {
        try {
            dialogView = View.inflate(this, R.layout.square_dialog_back_ad_new, null);
            dialogView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        showAdmobBack();
                        dialog.dismiss();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        finish();
                    }
                }
            });
            dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdmobBack() {
    }

    /**
     * Guards against a second paint click while the first one is still composing the base image.
     */
    private boolean mIsPaintClicked = false;

    RemoveView mRemoveView = null;
    /**
     * When true, the removal result is applied only after a reward ad has been earned.
     */
    protected boolean isShowRemoveAd = true;

    Dialog discard;

    /**
     * Sequence for the removal ad: showSucc clears the earned flag and preloads the next ad,
     * onAdEarn sets it, and onAdColse applies the saved removal result only if it was earned,
     * otherwise showing a notice.
     */
    private RewardAdManager.OnRewardAdManagerShowAdListener mOnAdShowListener = new RewardAdManager.OnRewardAdManagerShowAdListener() {
        @Override
        public void onAdEarn() {
            isUserEarnedRemove = true;

        }

        @Override
        public void showFail(int errorCode) {
            if (loadindAdView != null) {
                loadindAdView.hide();
            }
        }

        @Override
        public void onAdColse() {
            if (loadindAdView != null) {
                loadindAdView.hide();
            }
            if (isUserEarnedRemove && mRemoveView != null) {
                // tempUri holds the URI saved by the remove view in onSaved; it becomes imageUri
                // only once the ad reward is granted.
                if (tempUri != null) {
                    imageUri = tempUri;
                }
                Bitmap tmp = mRemoveView.getImage();
                if (tmp != null && tmp != oriBitmap && !tmp.isRecycled()) {
                    oriBitmap = tmp;
                }

                sizeView.setPictureImageBitmapWithAdjustEffect(oriBitmap);
                SquarePicActivity.this.resetBarViewStats();

            } else {
                showADClosedDialog();
            }
        }

        @Override
        public void onAdTimeOut() {
            if (loadindAdView != null && loadindAdView.isShow()) {
                loadindAdView.hide();
                showADLoadingTimeOutDialog();
            }
        }

        @Override
        public void showSucc() {
            RewardAdManager RewardAdManager = getRemoveReWardAdManager();
            if (RewardAdManager != null) {
                RewardAdManager.load(SquarePicActivity.this, null);
            }
            isUserEarnedRemove = false;
            if (loadindAdView != null) {
                loadindAdView.hide();
            }
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void reloadAd() {
            if (loadindAdView != null) {
                loadindAdView.show();
            }
        }
    };

    /**
     * Hook that returns null here; every caller checks for null before loading or showing an ad.
     */
    public RewardAdManager getRemoveReWardAdManager() {
        return null;
    }

    /**
     * The current working image. Crop, removal, enhance and shape blur replace it, and sizeView
     * displays it with the adjust effect applied.
     */
    protected Bitmap oriBitmap;

    /**
     * Saves the enhanced bitmap as PNG to square_cache/cache.png in the app's external files
     * folder, replacing the previous cache file. When the save finishes the old oriBitmap is
     * recycled if distinct, the new one is shown, and imageUri points at the saved file for later
     * tools that read by URI.
     */
    private void saveTempBitmap(final Bitmap bmp) {
        showProcessDialog();

        AsyncSaveFilterIconToSd.initLoader(getApplicationContext());

        AsyncSaveFilterIconToSd img_process = AsyncSaveFilterIconToSd.getInstance();
        String cachePath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "square_cache";
        File pathFile = new File(cachePath);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        String destPath = cachePath + File.separator + "cache.png";

        Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.PNG;
        img_process.setData(getApplicationContext(), bmp, destPath, outputFormat);
        img_process.setOnSaveDoneListener(new BitmapCropListener() {
            @Override
            public void onSaveDone(Uri picUri) {
                dismissProcessDialog();
                if (bmp != null && !bmp.isRecycled() && (bmp != oriBitmap)) {
                    oriBitmap.recycle();
                    oriBitmap = null;
                }
                oriBitmap = bmp;
                imageUri = picUri;
                sizeView.setPictureImageBitmapWithAdjustEffect(oriBitmap);

                if (toolEnhanceView != null && toolEnhanceView.getParent() != null) {
                    ((ViewGroup) toolEnhanceView.getParent()).removeView(toolEnhanceView);
                }

                toolEnhanceView = null;

                resetBarViewStats();
            }

            @Override
            public void onSavingException(Exception e) {
                dismissProcessDialog();
                if (toolEnhanceView != null && toolEnhanceView.getParent() != null) {
                    ((ViewGroup) toolEnhanceView.getParent()).removeView(toolEnhanceView);
                }
                toolEnhanceView = null;
            }
        });
        img_process.execute();
    }

    private boolean isUserEarnedRemove;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == RESULT_OK) {
            sizeView.setStrawable(false);

            if (requestCode == BG_PICK_IMAGE) {
                if (data != null) {
                    try {
                        Uri bgImageUri = data.getData();
                        // Some pickers return no data URI; the camera result handler is tried
                        // next, and the thumbnail bitmap in the "data" extra is the last resort.
                        if (bgImageUri == null && data.getExtras() != null) {
                            bgImageUri = CameraResultHandler.extractResultUri(this, data);
                            if (bgImageUri == null) {
                                Bundle bundle = data.getExtras();
                                // The old background is recycled only when it is not the main
                                // image, which is still on screen.
                                if (bgBitmap != oriBitmap && (bgBitmap != null && !bgBitmap.isRecycled())) {
                                    bgBitmap.recycle();
                                    bgBitmap = null;
                                }
                                bgBitmap = (Bitmap) bundle.get("data");
                                setBlurBackground(mBlurProgress / 100f);
                                return;
                            }
                        }

                        if (bgImageUri != null) {
                            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                                if (oriBitmap != null && bgBitmap != oriBitmap) {
                                    bgBitmap.recycle();
                                    bgBitmap = null;
                                }
                                if (oriBitmap == null) {
                                    bgBitmap.recycle();
                                    bgBitmap = null;
                                }
                            }

                            showProcessDialog();
                            // The picked background is decoded at a 400 limit, enough for a
                            // blurred background. A "bgBlur" value in the shared properties
                            // overrides the stored strength before the blur is applied on the UI
                            // thread.
                            AsyncBitmapResizeExecute.asyncBitmapCrop(SquarePicActivity.this, bgImageUri, 400, new OnBitmapResizeListener() {
                                @Override
                                public void onBitmapCropFinish(Bitmap bitmap) {
                                    try {
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            bgBitmap = bitmap;
                                            BgBitmapStore.put(bgBitmap, "bgBitmap");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    HashMap values = AppStateHolder.config.properties;
                                                    Object mBlurProgressObject = values != null ? values.get("bgBlur") : null;
                                                    Integer value = (Integer) mBlurProgressObject;
                                                    if (mBlurProgressObject != null) {
                                                        mBlurProgress = value;
                                                    }
                                                    setBlurBackground(mBlurProgress / 100f);
                                                    dismissProcessDialog();
                                                }
                                            });

                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(getApplicationContext(), "The image does not exist!", Toast.LENGTH_LONG).show();
                                                    dismissProcessDialog();
                                                }
                                            });

                                        }
                                    } catch (Exception e) {

                                    }

                                }
                            });
                        } else {
                            Toast.makeText(getApplicationContext(), "The image does not exist!", Toast.LENGTH_LONG).show();
                        }


                    } catch (Exception e) {

                    }

                }

            } else if (requestCode == ADJUST_REQUEST_CODE) {
                try {
                    showProcessDialog();
                    GPUImageFilter filter = AdjustConfig.getAdjustfilter();
                    sizeView.setAdjust(filter, new OnFilterFinishedListener() {
                        @Override
                        public void postFinished() {
                            dismissProcessDialog();
                        }
                    });
                } catch (Exception e) {

                }
            } else if (requestCode == SHAPBLUR_REQUEST_CODE) {

                try {
                    // The shape blur result comes from the static SwapBitmap holder; the previous
                    // image is recycled only when it is a different object.
                    Bitmap bitmap = SwapBitmap.getSwapBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        if(oriBitmap != null && !oriBitmap.isRecycled() && oriBitmap != bitmap){
                            oriBitmap.recycle();
                            oriBitmap = null;
                        }
                        oriBitmap = bitmap;
                        if (data != null) {
                            Uri uri = data.getParcelableExtra("shape_blur_result");
                            tempUri = uri;
                            if(uri != null){
                                imageUri = uri;
                            }
                        }
                        sizeView.setPictureImageBitmapWithAdjustEffect(oriBitmap);
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CROP_REQUEST_CODE) {
                showProcessDialog();
                if (data != null) {
                    tempUri = data.getParcelableExtra("result_path");

                    // The crop result is decoded on a background thread, and the bitmap is applied
                    // and the dialog dismissed on the UI thread.
                    CachedThreadExecutor.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (tempUri != null) {
                                try {
                                    final Bitmap bitmap = BitmapFactory.decodeFile(tempUri.getPath());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (bitmap == null || bitmap.isRecycled()) {
                                                    Toast.makeText(SquarePicActivity.this, "The image does not exist!", Toast.LENGTH_LONG).show();
                                                } else {
                                                    if (tempUri != null) {
                                                        imageUri = tempUri;
                                                    }

                                                    oriBitmap = bitmap;
                                                    sizeView.setPictureImageBitmapWithAdjustEffect(oriBitmap);
                                                }
                                            } catch (Exception e) {

                                            }
                                            dismissProcessDialog();
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }

                        }
                    });
                }

            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reuses the dialog view built in initNative; it is detached from any earlier dialog parent
     * first, because a view can have only one parent. The dialog spans the screen width at the
     * bottom.
     */
    public void onBackImpl() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup parent = (ViewGroup) dialogView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.square_back_dialog_trans_bg);
        getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.getScreenWidth(SquarePicActivity.this);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

    }

    /**
     * Logs the number of stickers in use; the bitmap is not used here.
     */
    public void onShareImpl(Bitmap bitmap) {
        if (stickerView != null) {
            FlurryEventUtils.sendFlurryEvent("square_save_sticker_count", "default", "" + stickerView.getStickerCount());
        }
    }

    /**
     * The crop view covers the root layout and receives back presses first through onKeyDown;
     * confirming goes through cropBitmapOKImpl and cancelling only removes the view and resets the
     * panels.
     */
    public void onCropBitmapClick() {

        mCutEidtView = new CutEditView(this);
        mCutEidtView.setCropBitmap(oriBitmap);
        mCutEidtView.setOnCutViewListener(new CutEditView.OnCutViewListener() {
            @Override
            public void onCropOK(Uri uri) {
                cropBitmapOKImpl(uri);
            }

            @Override
            public void onCropCancel() {
                rootLayout.removeView(mCutEidtView);
                mCutEidtView = null;
                resetBarViewStats();
            }
        });
        rootLayout.addView(mCutEidtView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the sticker panel with margins of 275 and 0 and the banner-distance slide. A chosen
     * sticker loads asynchronously and is added under its group name; the more and download
     * buttons open other screens, and closing reverses the slide.
     */
    public void onStickerItemClicked() {
        if (mViewStickerBarView != null) {
            resetBarViewStats();
        }
        isBottomOperationViewShow = true;
        {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 275f);
            param.topMargin = 0;
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 275f);
            changeViewLayout();
        }
        screenResize(0, -banner_animator_height);
        mViewStickerBarView = new SquareViewStickerBarView(this);
        mViewStickerBarView.setOnStickerItemClickListener(new SquareViewStickerBarView.onStickerItemClickListener() {
            @Override
            public void hideDownloading() {
                SquarePicActivity.this.hideDownloading();
            }

            @Override
            public void showDownloading() {
                SquarePicActivity.this.showDownloading();
            }

            @Override
            public void onStickerItemClicked(WBRes wbRes, int pos, final String group_name) {
                ((StickerRes) wbRes).getImageBitmap(SquarePicActivity.this, new OnResImageLoadListener() {
                    @Override
                    public void onImageLoadFinish(Bitmap bitmap) {
                        stickerView.addSticker(bitmap, group_name);
                    }

                    @Override
                    public void onImageLoadFaile() {
                        Toast.makeText(getApplicationContext(), "Resource Load faile !", Toast.LENGTH_LONG).show();
                    }

                });
            }

            @Override
            public void onStickersMoreClick() {
                Intent intent = new Intent(SquarePicActivity.this, LibMaterialsActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("index", 0);
                SquarePicActivity.this.startActivity(intent);
            }

            @Override
            public void onStickerDownload(SquareStickerGroupRes res, int group_order) {
                Intent intent = new Intent(SquarePicActivity.this, SquareOnlineStickerDownloadView.class);
                intent.putExtra("group_order", group_order);
                intent.putExtra("download_into", 1);
                startActivity(intent);
            }

            @Override
            public void onStickersClose() {
                resetBarViewStats();
                screenResize(-banner_animator_height, 0);
            }
        });
        rootLayout.addView(mViewStickerBarView);
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) mViewStickerBarView.getLayoutParams();
        if (layout == null) {
            layout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mViewStickerBarView.setLayoutParams(layout);
        rootLayout.invalidate();
    }

    /**
     * Margins of 230 and 65 leave 295dp out of the screen height. The action bar gets the canvas,
     * its size and the square-state LiveData, and oriBitmap is handed over through BgBitmapStore;
     * its finish callback runs finishFitItem.
     */
    private void onFitItemClicked() {
        if (scaleView != null) {
            resetBarViewStats();
        }
        screenResize(0, -animator_height);
        {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 230f);
            param.topMargin = DisplayUtil.dip2px(SquarePicActivity.this, 65f);
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 295f);
            changeViewLayout();

        }
        ActionBarTabData data = new ActionBarTabData();
        data.mainView = sizeView;
        data.width = screenWidth;
        data.height = containerHeight;
        data.stateLive = squareStateLive;
        data.downloadView = findViewById(R.id.download_anim);
        BgBitmapStore.put(oriBitmap, "oriBitmap");
        actionBar = new ActionBar(this, data);
        actionBar.setFinishListener(() -> finishFitItem());
        fl_root.addView(actionBar);
    }

    public BoxNatvieAdManager getEnhanceNativeManager() {
        return null;
    }

    public RewardAdManager getEnhanceReWardAdManager() {
        return null;
    }

    /**
     * TOP makes onCreate call loadAdView with the banner container.
     */
    public EADEnum getAdSetting() {
        return EADEnum.TOP;
    }

    //加载广告的方法
    public void loadAdView(ViewGroup container) {

    }

    /**
     * Opens the 210dp background panel in fl_root with margins of 210 and 65. Items set an image,
     * a color or a gradient background and bgState 0, the blur callbacks set bgState 1, the hue
     * callback retints, and the select callback opens the gallery with BG_PICK_IMAGE.
     */
    public void onBgGroupClick() {

        if (bgView != null) {
            resetBarViewStats();
        }
        screenResize(0, -animator_height);
        {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 210f);
            param.topMargin = DisplayUtil.dip2px(SquarePicActivity.this, 65f);
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 275f);
            changeViewLayout();

        }
        bgView = new SquareBgGroupView(this);
        if (isUseBlurBg) {
            bgView.setSeekBarProgress(mBlurProgress);
        }else{
            bgView.setSeekBarProgress(0);
        }
        bgView.setOnViewBgItemChangeListener(new SquareBgGroupView.OnViewBgItemChangeListener() {
            @Override
            public void onBgItemChange(WBRes res, String name) {
                if (res != null) {
                    useBackString = name;
                    isUseBlurBg = false;
                    if (res instanceof SquareBgRes) {
                        useBgString = "bg_" + name;
                        sizeView.setHueValue(0f);
                        final WBImageRes bgRes = (WBImageRes) res;
                        final SquareBgRes bgItemRes = new SquareBgRes();
                        bgItemRes.setContext(SquarePicActivity.this);
                        bgItemRes.setImageFileName(bgRes.getImageFileName());
                        // The location and fit types are copied onto a new resource so it loads
                        // the same file as the list item; other types keep the resource's
                        // defaults.
                        if (bgRes.getImageType() == WBImageRes.LocationType.ASSERT)
                            bgItemRes.setImageType(WBImageRes.LocationType.ASSERT);
                        else if (bgRes.getImageType() == WBImageRes.LocationType.CACHE)
                            bgItemRes.setImageType(WBImageRes.LocationType.CACHE);
                        else if (bgRes.getImageType() == WBImageRes.LocationType.ONLINE)
                            bgItemRes.setImageType(WBImageRes.LocationType.ONLINE);


                        if (bgRes.getFitType() == WBImageRes.FitType.TITLE)
                            bgItemRes.setScaleType(WBImageRes.FitType.TITLE);
                        else if (bgRes.getFitType() == WBImageRes.FitType.SCALE)
                            bgItemRes.setScaleType(WBImageRes.FitType.SCALE);

                        // Downloaded backgrounds are already files, so they are decoded at once;
                        // other types load asynchronously through getImageBitmap.
                        if (bgItemRes.getImageType() == WBRes.LocationType.ONLINE) {
                            String filePath = bgItemRes.getImageFileName();
                            final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                            if (bitmap == null || bitmap.isRecycled()) {
                                return;
                            }

                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                            // The TITLE fit type tiles the image across the canvas instead of
                            // stretching it.
                            if (bgItemRes.getFitType() == WBImageRes.FitType.TITLE) {
                                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            }
                            bitmapDrawable.setDither(true);
                            bgState = 0;
                            sizeView.setSquareBackground(bitmapDrawable);
                        } else {
                            bgItemRes.getImageBitmap(SquarePicActivity.this, new OnResImageLoadListener() {
                                @Override
                                public void onImageLoadFinish(Bitmap bitmap) {
                                    if (bitmap == null || bitmap.isRecycled()) {
                                        return;
                                    }
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                                    if (bgItemRes.getFitType() == WBImageRes.FitType.TITLE) {
                                        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                    }
                                    bitmapDrawable.setDither(true);
                                    bgState = 0;
                                    sizeView.setSquareBackground(bitmapDrawable);
                                }

                                @Override
                                public void onImageLoadFaile() {

                                }

                            });
                        }
                    } else if (res instanceof ColorRes) {
                        useBgString = "color";
                        ColorRes colorRes = (ColorRes) res;
                        int color = colorRes.color;
                        Drawable drawable = new ColorDrawable(color);
                        sizeView.backgroundColor = color;
                        bgState = 0;
                        sizeView.setSquareBackground(drawable);
                    } else if (res instanceof SquareGradientRes) {
                        useBgString = "gradient";
                        SquareGradientRes colorRes = (SquareGradientRes) res;
                        GradientDrawable drawable = colorRes.getGradientDrawable();
                        bgState = 0;
                        sizeView.setSquareBackground(drawable);
                        sizeView.updateBackgroundTint();
                    }
                }
            }

            @Override
            public void showProgress() {
                SquarePicActivity.this.showDownloading();
            }

            @Override
            public void hideProgress() {
                SquarePicActivity.this.hideDownloading();
            }

            @Override
            public void onBlurSelect(int mBlurProgress) {
                sizeView.setHueValue(0f);
                sizeView.updateBackgroundTint();
                SquarePicActivity.this.mBlurProgress = mBlurProgress;
                setBlurBackground(mBlurProgress / 100f);
                bgState = 1;
                isUseBlurBg = true;
                useBgString = "blur";
            }

            @Override
            public void onBgBlur(int mBlurProgress) {
                SquarePicActivity.this.mBlurProgress = mBlurProgress;
                float blurProgress = mBlurProgress / 100f;
                if (bgBitmap == null || bgBitmap.isRecycled()) {
                    bgBitmap = oriBitmap;
                }
                setBlurBackground(blurProgress);
                bgState = 1;
                isUseBlurBg = true;
            }

            @Override
            public void onBgHue(float hueProgress) {
                sizeView.setHueValue(hueProgress);
                sizeView.updateBackgroundTint();
            }

            @Override
            public void onSureClick() {
                screenResize(-animator_height, 0);
                resetBarViewStats();
            }

            @Override
            public void onBgSelect() {

                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, BG_PICK_IMAGE);
                    useBgString = "select";
                } catch (Exception e) {
                }
            }
        });
        fl_root.addView(bgView);
        int height = DisplayUtil.dip2px(SquarePicActivity.this, 210f);
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) bgView.getLayoutParams();
        if (layout == null) {
            layout = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, height);
        }
        layout.gravity = Gravity.BOTTOM;
        bgView.setLayoutParams(layout);

    }

    /**
     * Clears tempUri, optionally preloads the reward ad and covers the screen with a remove view
     * that receives oriBitmap once ready. Closing with no change resets at once, otherwise a
     * discard dialog asks first. Saving either starts the ad flow or applies the result at once.
     * The ad loading view is added only once and starts hidden.
     */
    public void onRemoveItemClick() {
        tempUri = null;
        RewardAdManager RewardAdManager = getRemoveReWardAdManager();
        if (RewardAdManager != null) {
            RewardAdManager.load(this, null);
        }
        mRemoveView = new RemoveView(this);
        mRemoveView.setRemoveViewListener(new IRemoveViewListener() {
            @Override
            public void onClosed() {
                try {
                    Bitmap tmp = mRemoveView.getImage();
                    if (tmp == null || tmp == oriBitmap || tmp.isRecycled()) {
                        SquarePicActivity.this.resetBarViewStats();
                        if (loadindAdView != null && loadindAdView.getParent() != null) {
                            ((ViewGroup) loadindAdView.getParent()).removeView(loadindAdView);
                        }

                        loadindAdView = null;
                    } else {
                        showRemoveDisCardDialog();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onSaved(Uri saveUri) {
                try {
                    if (isShowRemoveAd) {
                        if (loadindAdView != null) {
                            loadindAdView.show();
                        }
                        tempUri = saveUri;

                        RewardAdManager removeReWardAdManager = getRemoveReWardAdManager();
                        if (removeReWardAdManager != null) {
                            removeReWardAdManager.showAd(SquarePicActivity.this, 15000L, mOnAdShowListener);
                        }
                    } else {
                        tempUri = saveUri;
                        Bitmap tmp = mRemoveView.getImage();
                        if (tmp != null && tmp != oriBitmap && !tmp.isRecycled()) {
                            oriBitmap = tmp;
                        }

                        sizeView.setPictureImageBitmapWithAdjustEffect(oriBitmap);
                        SquarePicActivity.this.resetBarViewStats();

                        if (loadindAdView != null && loadindAdView.getParent() != null) {
                            ((ViewGroup) loadindAdView.getParent()).removeView(loadindAdView);
                        }

                        loadindAdView = null;
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onReady() {
                mRemoveView.setImage(oriBitmap);
            }
        });
        mRemoveView.enableShowAd(isShowRemoveAd);
        rootLayout.addView(mRemoveView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (loadindAdView == null) {
            loadindAdView = new LoadindAdView(this);

            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            rootLayout.addView(loadindAdView, layout);
            loadindAdView.hide();
        }
    }

    /**
     * Confirm resets all panels, which removes the remove view, and drops the ad loading view;
     * cancel only closes the dialog so editing continues.
     */
    public void showRemoveDisCardDialog() {

        final View view = View.inflate(this, R.layout.box_square_dialog_remove_cancel, null);
        view.findViewById(R.id.btn_enhance_dialog_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (discard != null && discard.isShowing()) {
                            discard.dismiss();
                        }
                    }
                });
        view.findViewById(R.id.btn_enhance_dialog_confirm).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            resetBarViewStats();
                            if (loadindAdView != null && loadindAdView.getParent() != null) {
                                ((ViewGroup) loadindAdView.getParent()).removeView(loadindAdView);
                            }

                            loadindAdView = null;
                            if (discard != null && discard.isShowing()) {
                                discard.dismiss();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        builder.setView(view);
        discard = builder.create();
        discard.show();
        Window window = discard.getWindow();
        window.setBackgroundDrawableResource(R.drawable.square_back_dialog_trans_bg);
    }

    LoadindAdView loadindAdView;

    /**
     * Each notice reads its text first and posts the toast to the UI thread, so ad callbacks can
     * call it from any thread.
     */
    private void showADLoadingTimeOutDialog() {
        final String busy = getString(R.string.box_sqaure_remove_ad_not_ready_tip);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SquarePicActivity.this, busy, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showNoNetWorkDialog() {
        final String busy = getString(R.string.box_sqaure_remove_no_network_tip);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SquarePicActivity.this, busy, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showADClosedDialog() {

        final String busy = getString(R.string.box_sqaure_remove_ad_not_finish_tip);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SquarePicActivity.this, busy, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the doodle base by drawing the background, light leak, picture, frame and snap text
     * into an ARGB_4444 bitmap, then opens a full-screen doodle view on it. Its output is added as
     * a paint sticker scaled back to the canvas width, and the base is recycled; discard or error
     * only removes the view.
     */
    public void onPaintItemClick() {
        if (mIsPaintClicked) {
            return;
        }
        mIsPaintClicked = true;
        if (mDoodleView == null) {
            DoodleParams params = new DoodleParams();
            params.mIsFullScreen = true;
            params.mPaintUnitSize = 40;
            params.mPaintColor = Color.WHITE;
            params.mSupportScaleItem = true;

            int maxSize = LibSquareSysConfig.getOutputPhotoMaxSize(SquarePicActivity.this);

            // 将当前画面合成为涂鸦的底图
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setAntiAlias(true);

            Display display = ((WindowManager) sizeView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();

            float viewScaleRatio = (float) sizeView.getWidth() / sizeView.getHeight();
            // The base is the output width tall enough for the canvas ratio: 1080 on a square
            // canvas gives 1080 by 1080. Both sides are then divided by the factor
            // computeBitmapSimple returns for that pixel count against four thirds of the screen's
            // pixels.
            int bitmapHeight = (int) (maxSize / viewScaleRatio + 0.5f);

            int minSize = screenWidth * screenHeight;
            float scale = ImageUtils.computeBitmapSimple(maxSize * bitmapHeight, minSize * 4 / 3);
            int squareWidth = (int) (maxSize / scale + 0.5f);
            int height = (int) (bitmapHeight / scale + 0.5f);
            final Bitmap curBitmap = Bitmap.createBitmap(squareWidth, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(curBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Rect bgRectSrc;
            paint.setColorFilter(ColorFilterGenerator.adjustHue(sizeView.hueValue));

            if (sizeView.backgroundDrawable != null) {
                int backgroundWidth = sizeView.backgroundDrawable.getIntrinsicWidth();
                int backgroundHeight = sizeView.backgroundDrawable.getIntrinsicHeight();
                if (backgroundWidth > 0 && backgroundHeight > 0) {
                    int marginWidth;
                    int marginHeight;
                    // For a non-tiled background the source is center-cropped to the base ratio.
                    // An 800 by 600 background on a 1080 square gives side margins of 100, so the
                    // 600 by 600 middle is drawn.
                    if (backgroundWidth * height > squareWidth * backgroundHeight) {
                        marginWidth = (int) ((backgroundWidth - backgroundHeight * ((float) squareWidth / height)) * 0.5f);
                        marginHeight = 0;
                    } else {
                        marginHeight = (int) ((backgroundHeight - backgroundWidth * ((float) height / squareWidth)) * 0.5f);
                        marginWidth = 0;
                    }

                    int sc = canvas.getSaveCount();
                    canvas.save();
                    bgRectSrc = sizeView.backgroundDrawable.copyBounds();
                    if (sizeView.backgroundDrawable instanceof BitmapDrawable) {
                        if (((BitmapDrawable) sizeView.backgroundDrawable).getTileModeX() == Shader.TileMode.REPEAT) {

                            // A tiled background is first drawn at the canvas view size and then
                            // stretched onto the base, so the tiles keep their on-screen scale.
                            Bitmap background = Bitmap.createBitmap(sizeView.getWidth(), sizeView.getHeight(), sizeView.backgroundDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                            Canvas bcanvas = new Canvas(background);
                            sizeView.backgroundDrawable.setBounds(0, 0, sizeView.getWidth(), sizeView.getHeight());
                            sizeView.backgroundDrawable.draw(bcanvas);

                            canvas.drawBitmap(background, null, new Rect(0, 0, squareWidth, height), null);

                            if (sizeView.lightView != null && sizeView.lightView.getImageBitmap() != null) {
                                canvas.drawBitmap(sizeView.lightView.getImageBitmap(), null, new Rect(0, 0, squareWidth, height), sizeView.lightView.getLeakPaint());
                            }

                            canvas.restoreToCount(sc);
                            if (background != null && !background.isRecycled()) {
                                background.recycle();
                            }

                        } else {

                            Bitmap background = Bitmap.createBitmap(backgroundWidth, backgroundHeight, sizeView.backgroundDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                            Canvas bcanvas = new Canvas(background);
                            sizeView.backgroundDrawable.setBounds(0, 0, backgroundWidth, backgroundHeight);
                            sizeView.backgroundDrawable.draw(bcanvas);
                            canvas.drawBitmap(background, new Rect(marginWidth, marginHeight, backgroundWidth - marginWidth, backgroundHeight - marginHeight), new Rect(0, 0, squareWidth, height), null);
                            if (sizeView.lightView != null && sizeView.lightView.getImageBitmap() != null) {
                                canvas.drawBitmap(sizeView.lightView.getImageBitmap(), null, new Rect(0, 0, squareWidth, height), sizeView.lightView.getLeakPaint());
                            }

                            canvas.restoreToCount(sc);
                            if (background != null && !background.isRecycled()) {
                                background.recycle();
                            }
                        }
                    } else {
                        sizeView.backgroundDrawable.setBounds(0, 0, squareWidth, height);
                        sizeView.backgroundDrawable.draw(canvas);
                        canvas.restoreToCount(sc);
                    }
                } else {
                    // Drawables with no intrinsic size, such as plain colors, are drawn straight
                    // at the base size and their bounds restored afterwards.
                    bgRectSrc = sizeView.backgroundDrawable.copyBounds();
                    sizeView.backgroundDrawable.setBounds(0, 0, squareWidth, height);
                    sizeView.backgroundDrawable.draw(canvas);

                    if (sizeView.lightView != null && sizeView.lightView.getImageBitmap() != null) {
                        canvas.drawBitmap(sizeView.lightView.getImageBitmap(), null, new Rect(0, 0, squareWidth, height), sizeView.lightView.getLeakPaint());
                    }

                    if (sizeView.backgroundDrawable != null) {
                        sizeView.backgroundDrawable.setBounds(bgRectSrc);
                    }
                }
            } else {
                bgRectSrc = null;
            }
            if (bgRectSrc != null) {
                if (sizeView.backgroundDrawable != null) {
                    sizeView.backgroundDrawable.setBounds(bgRectSrc);
                }
            }
            paint.reset();

            paint.setAntiAlias(true);
            Bitmap picture = sizeView.pictureView.getDisplayBitmap();
            if (picture != null && !picture.isRecycled()) {
                Matrix disp = new Matrix();
                disp.set(sizeView.pictureView.getImageViewMatrix());
                // The picture keeps its on-screen position by scaling the view matrix by base
                // width over view width: 1080 over 720 gives 1.5.
                float tpscale = (float) squareWidth / sizeView.pictureView.getWidth();
                disp.postScale(tpscale, tpscale);
                canvas.drawBitmap(picture, disp, paint);
                disp.postScale(1 / tpscale, 1 / tpscale);
            }
            if (sizeView.framesView != null) {
                Bitmap bframe = sizeView.framesView.getBitmap();
                if (bframe != null && !bframe.isRecycled()) {
                    canvas.drawBitmap(bframe, null, new Rect(0, 0, squareWidth, height), new Paint());
                    if (!bframe.isRecycled()) {
                        bframe.recycle();
                    }
                }
            }
            if (sizeView.dragSnapView != null) {
                sizeView.dragSnapView.drawToCanvas(canvas);
            }


            if (curBitmap == null || curBitmap.isRecycled()) {
                mIsPaintClicked = false;

                return;
            }
            mDoodleView = new MyDoodleView(this, curBitmap, params);
            mDoodleView.setOnMyDoodleViewListener(new MyDoodleView.OnMyDoodleViewListener() {
                @Override
                public void onOutput(DoodleStickerRes res) {

                    if (curBitmap != null && !curBitmap.isRecycled() && curBitmap.getHeight() > 0 && curBitmap.getWidth() > 0) {
                        // Scales the doodle back to the canvas, so a 720-wide canvas over a
                        // 1080-wide base gives about 0.667.
                        float scale = sizeView.getWidth() * 1.0f / curBitmap.getWidth();
                        stickerView.addPaintSticker(res, "doodle_sticker", scale);
                        removeDoodleView();
                        if (curBitmap != null && !curBitmap.isRecycled()) {
                            curBitmap.recycle();
                        }
                    } else {
                        removeDoodleView();
                    }
                }

                @Override
                public void onDisCard() {
                    removeDoodleView();
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showToast(SquarePicActivity.this, "Something went wrong. Please try restarting the app. We're fixing it and will resolve soon.");
                    removeDoodleView();
                }
            });
        }
        // The doodle view is added only when it is not already in the layout.
        if (rootLayout != null && rootLayout.indexOfChild(mDoodleView) < 0) {
            mDoodleView.setVisibility(View.VISIBLE);
            rootLayout.addView(mDoodleView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        mIsPaintClicked = false;
    }

    /**
     * Detaches the doodle view, disposes its observers and clears the panel flag; nothing happens
     * when no doodle view exists.
     */
    public void removeDoodleView() {
        if (mDoodleView != null) {
            if (rootLayout != null) {
                rootLayout.removeView(mDoodleView);
            }
            mDoodleView.disposeObeserve();
            mDoodleView.setVisibility(View.GONE);
            mDoodleView = null;
            isBottomOperationViewShow = false;
        }

    }

    MyDoodleView mDoodleView = null;

    //---------------编辑UI模式存储-----------
    protected FrameLayout image_container;

    public enum EADEnum {
        TOP, BOTTOM, NOAD;
    }

    /**
     * Must be set before onCropFinish runs, since that method unboxes it.
     */
    public void setInitSquare(Boolean initSquare) {
        this.initSquare = initSquare;
    }

    public Boolean getInitSquare() {
        return initSquare;
    }

    /**
     * Frame panel callbacks. Choosing a frame shows the compare button and routes local groups to
     * setLocalFrameClicked and downloaded groups to setOnlineFrameClicked; choosing none applies
     * an "ori" frame and hides the button. Size, hue and alpha changes go straight to the canvas.
     */
    private OnSquareFrameOnlineListener mOnFrameOnlineListener = new OnSquareFrameOnlineListener() {

        @Override
        public void onSureClick() {
            isFrameContract = false;
            frameContractLive.setValue(isFrameContract);
            isBottomOperationViewShow = false;
            resetBarViewStats();
            screenResize(-banner_animator_height, 0);
        }

        @Override
        public void onFrameSizeChanged(int size) {
            SquareMainView squareMainView = SquarePicActivity.this.sizeView;
            if (squareMainView != null) {
                squareMainView.setFrameSize(size);
            }
        }

        @Override
        public void onFrameItemSelect(SquareOnlineGroupFrameRes groupRes,int resPos) {
            if (groupRes != null) {
                isFrameContract = true;
                frameContractLive.setValue(isFrameContract);
                if (groupRes.isLocalRes()) {
                    setLocalFrameClicked(groupRes,resPos);
                } else {
                    setOnlineFrameClicked(groupRes,resPos);
                }
            }
        }

        @Override
        public void onFrameHueChanged(int hue) {
            SquareMainView squareMainView = SquarePicActivity.this.sizeView;
            if (squareMainView != null) {
                squareMainView.setFrameHue(hue);
            }

        }

        @Override
        public void onFrameAlphaChanged(int alpha) {
            SquareMainView squareMainView = SquarePicActivity.this.sizeView;
            if (squareMainView != null) {
                squareMainView.setFrameAlpha(alpha);
            }

        }

        @Override
        public void onNoFrameClick() {
            isFrameContract = false;
            frameContractLive.setValue(isFrameContract);

            FrameImageRes frameRes = new FrameImageRes();
            frameRes.setName("ori");
            borderRes = frameRes;
            sizeView.applyFrame(frameRes);
            useFrameString = "";
            FlurryPoint.flurryFrameViewBtn("frame_none");
        }

        @Override
        public void showDownloading() {
            SquarePicActivity.this.showDownloading();
        }

        @Override
        public void hideDownloading() {
            SquarePicActivity.this.hideDownloading();
        }



        // The failure notice shows for two seconds; a second failure while it is visible is
        // ignored.
        @Override
        public void failDownloading() {
            SquarePicActivity.this.hideDownloading();
            SquarePicActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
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
    };

    /**
     * Local frames come from the group's own list and load from assets; exceptions such as a bad
     * index are swallowed.
     */
    private void setLocalFrameClicked(SquareOnlineGroupFrameRes res, int position) {
        try {
            FrameImageRes frameRes = (FrameImageRes) res.getFrameBorderResList().get(position);
            frameRes.setContext(getApplicationContext());
            frameRes.setImageType(WBRes.LocationType.ASSERT);
            borderRes = frameRes;
            sizeView.applyFrame(frameRes);
            useFrameString = "local";
            FlurryPoint.flurryFrameMainClick("local");
        } catch (Exception e) {
        }
    }

    /**
     * Frame adjustments are reset to hue 50, size 80 and alpha 100 before a downloaded frame is
     * applied. Pieces come from the app's external files folder under frame, the group id and a
     * two-digit number, so position 0 uses "01", and the name becomes the group id and "_01".
     */
    private void setOnlineFrameClicked(SquareOnlineGroupFrameRes res, int position) {
        try {
            // 恢复边框的默认调节参数
            try {
                SquareFramesViewProcess framesView = sizeView.framesView;
                if (framesView != null) {
                    framesView.hue = 50;
                    framesView.sizeProgress = 80;
                    framesView.alphaProgress = 100;
                    framesView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FrameImageRes frameRes = new FrameImageRes();
            frameRes.setImageType(WBRes.LocationType.ONLINE);
            int index = position + 1;
            String frameroot = getExternalFilesDir(null).getAbsolutePath() + File.separator + "frame"
                    + File.separator + res.getUniqid() + File.separator + String.format(Locale.US, "%02d", index);
            frameRes.topPath = frameroot + File.separator + "t.png";
            frameRes.bottomPath = frameroot + File.separator + "b.png";
            frameRes.leftPath = frameroot + File.separator + "l.png";
            frameRes.rightPath = frameroot + File.separator + "r.png";
            frameRes.leftTopCornorPath = frameroot + File.separator + "l-t.png";
            frameRes.leftBottomCornorPath = frameroot + File.separator + "l-b.png";
            frameRes.rightTopCornorPath = frameroot + File.separator + "r-t.png";
            frameRes.rightBottomCornorPath = frameroot + File.separator + "r-b.png";
            frameRes.setContext(getApplicationContext());
            frameRes.setName(res.getUniqid() + "_" + String.format("%02d", index));
            borderRes = frameRes;
            sizeView.applyFrame(frameRes);
            useFrameString = res.getName();
            FlurryPoint.flurryFrameMainClick(useFrameString);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the frame panel, 240dp tall, with margins of 245 and 0. The compare button is shown
     * only when a frame other than "ori" is applied.
     */
    public void onFrameItemClicked() {
        if (mOnlineFrameView != null) {
            resetBarViewStats();
        }
        isBottomOperationViewShow = true;

        {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image_container.getLayoutParams();
            param.bottomMargin = DisplayUtil.dip2px(SquarePicActivity.this, 245f);
            param.topMargin = 0;
            containerHeight = screenHeight - DisplayUtil.dip2px(SquarePicActivity.this, 245f);
            changeViewLayout();
        }

        screenResize(0, -banner_animator_height);
        mOnlineFrameView = new SquareOnlineFrameView(this);
        mOnlineFrameView.setOnFrameOnlineListener(mOnFrameOnlineListener);
        rootLayout.addView(mOnlineFrameView);
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) mOnlineFrameView.getLayoutParams();
        int height = DisplayUtil.dip2px(SquarePicActivity.this, 240f);
        if (layout == null) {
            layout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }
        layout.width = DisplayUtil.getScreenWidth(SquarePicActivity.this);
        layout.height = height;
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mOnlineFrameView.setLayoutParams(layout);
        if (borderRes == null || "ori".equals(borderRes.getName())) {
            isFrameContract = false;
        } else {
            isFrameContract = true;
        }
        frameContractLive.setValue(isFrameContract);

    }

    /**
     * The frame applied last; the name "ori" marks the no-frame choice.
     */
    protected FrameImageRes borderRes = null;
    /**
     * Switches between the square and fit-to-image canvas; hidden while most panels are open and
     * shown again by resetBarViewStats.
     */
    View square_switch;

    /**
     * Set on the canvas in initView; its click handler does nothing.
     */
    public class sizeOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
        }
    }

}
