/*
 * Hosts the cutout effect editor: it loads a person bitmap from the "mask_uri" extra, lists effect
 * materials in a bottom strip grouped under a top tab strip, and renders the chosen effect in a
 * view centered inside a container. Effect data comes from the CutCutoutEffectLibData singleton,
 * either directly in onCreate or through the Observer update after onResume requests it. Two local
 * entries, None and Background, are prepended, so list positions are library positions plus two.
 * Picking an item either downloads and unzips its package and then reads its config.json through
 * initEffectRes, or, for Background, opens a photo picker whose result becomes the backdrop.
 * Rendering waits for the first global layout so the usable height is known, and OK saves the
 * rendered bitmap as a PNG before opening the share screen.
 */
package com.miribex.instaboxsnap.ui;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.miribex.instaboxsnap.adlevelpart.AppIntAdManager;
import com.miribex.instaboxsnap.adlevelpart.IntAdConfig;
import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.cutout.AdjustMaskActivity;
import com.miribex.util.CustomCircularProgressView;
import com.miribex.instaboxsnap.cutout.CutEffectResType;
import com.miribex.instaboxsnap.cutout.CutGroupRes;
import com.miribex.instaboxsnap.cutout.CutRes;
import com.miribex.instaboxsnap.cutout.IEffectInterface;
import com.miribex.instaboxsnap.cutout.PosterView;
import com.miribex.instaboxsnap.cutout.SplashUtils;
import com.miribex.instaboxsnap.cutout.backfore.BFWithFilterView;
import com.miribex.instaboxsnap.cutout.stuffBody.StuffView;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.miribex.instaboxsnap.cutout.util.CutCutoutEffectLibData;
import com.miribex.instaboxsnap.cutout.util.CutoutPicRect;
import com.miribex.instaboxsnap.cutout.util.ExitDialog;
import com.miribex.instaboxsnap.cutout.util.UmengPointUtils;
import com.miribex.instaboxsnap.cutout.util.multi.CutMultipleTaskUtil;
import com.miribex.instaboxsnap.cutout.util.multi.CutTaskCallback;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.instaboxsnap.photoseletor.BsCutPhotoSelectorActivity;
import com.miribex.levelad.bannerad.BannerAdManager;
import com.miribex.levelad.bannerad.PicsJoinBannerAd;
import com.miribex.levelad.intad.InterAdManager;
import org.obvivex.lib.screen.ScreenInfoUtil;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;
import com.miribex.stylephotocollage.activity.FullSizeScreenActivity;
import com.miribex.stylephotocollage.activity.ShareActivity;
import com.miribex.util.UriBitmapUtil;
import com.miribex.util.UseLogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.flurry.android.FlurryAgent;
import com.bramerel.suit.square.config.LibSquareSysConfig;
import com.sg.quatevel.widget.WrapContentLinearLayoutManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;


import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.json.JSONObject;

import crop.CropCallback;
import crop.ImageCropper;


import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;
import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;

public class EffecterActivity extends FullSizeScreenActivity implements View.OnClickListener, Observer {

    FrameLayout ad_banner;
    /**
     * Banner handed back by BannerAdManager once shown; it stays null until then, onResume and
     * onPause start and stop its auto refresh, and onDestroy destroys it.
     */
    PicsJoinBannerAd mBannerAd;
    /**
     * Shared by the enter and back interstitial shows; only a successful show has any effect here.
     */
    private InterAdManager.OnIntAdManagerShowAdListener interShowListenr = new InterAdManager.OnIntAdManagerShowAdListener() {
        @Override
        public void showSucc() {
            // After a shown interstitial, the shown-times and today counters are bumped and, if
            // the config still allows it, the next "base_intad" ad is loaded ahead of time; any
            // exception from the ad code is swallowed so the editor keeps running.
            try {
                IntAdConfig.getInstance(EffecterActivity.this).setupShowTimes();
                IntAdConfig.getInstance(EffecterActivity.this).setupTodayShowCount();
                if (IntAdConfig.getInstance(EffecterActivity.this).isLoadInterAd()) {
                    InterAdManager.getInstace("base_intad").loadAd(EffecterActivity.this, null);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void showFail(int errorId) {

        }

        @Override
        public void reloadAd() {

        }

        @Override
        public void onAdColse() {

        }

        @Override
        public void onAdTimeOut() {

        }

        @Override
        public void onAdClick() {

        }
    };

    /**
     * Effect view currently inside mainView_container; initType replaces it whenever a new config
     * is applied, and onDestroy destroys it.
     */
    private IEffectInterface mainView;

    //基础数据
    CutRes mCutEffectRes;
    /**
     * Index into mCutEffectResList of the selected effect; because None and Background sit at 0
     * and 1, it equals the library position plus two.
     */
    private int mCutPos = 0;
    /**
     * Index of the group tab to highlight in recyclerViewTop for the selected effect.
     */
    private int mGroupPos = 0;
    /**
     * Flat list behind the bottom strip: None, Background, then the library's effects in library
     * order.
     */
    ArrayList<CutRes> mCutEffectResList = new ArrayList<CutRes>();
    /**
     * Group tabs for the top list; the library's first group is removed before use, and an empty
     * list means data has not arrived yet, which onResume and initList both test.
     */
    ArrayList<CutGroupRes> mCutGroupRes = new ArrayList<CutGroupRes>();

    private boolean mIsRestoreInstance = false;
    /**
     * Parsed config.json of the current effect; getSaveBitmap reads its width as the output width.
     */
    JSONObject mJSONObject;


    /**
     * Height of the visible window frame, measured on the first global layout; it is zero until
     * then, which is why effect setup waits for that callback.
     */
    private int screenH;
    private int screenW;
    private int noneW;
    /**
     * Running horizontal offset of content_list, summed from onScrolled deltas and seeded by
     * initList; group tab clicks scroll by the difference between a computed target and this
     * value.
     */
    int scrolledX = 0;

    /**
     * Cut-out person bitmap from the "mask_uri" extra or from the mask adjust screen; onCreate
     * finishes the activity when it cannot be loaded.
     */
    Bitmap oriBitmap;
    /**
     * Optional rect of the person inside oriBitmap, converted to a RectF for each new effect view.
     */
    CutoutPicRect mCutoutPicRect;
    /**
     * Value of the "sItemType" extra, forwarded to the share, adjust and picker screens and to the
     * event point.
     */
    String mSSType;


    //---页面元素---
    private RecyclerView recyclerViewTop;
    /**
     * Bottom list of effect items; its layout manager is also kept in layoutManager for the
     * visible item lookup.
     */
    RecyclerView content_list;

    FrameLayout mainView_container;

    /**
     * File name of the PNG copy of oriBitmap that saveTmp writes into the app's external files
     * directory.
     */
    public static final String TMP_FILE = "just.tmp";

    /**
     * Installs a 300 ms layout transition on the effect container so views added or removed by
     * initType use the given alpha animators.
     */
    private void configContainerAni() {
        // Looked up lazily so the method also works before onCreate assigns the field; without a
        // container there is nothing to animate.
        if (null == mainView_container) {
            mainView_container = (FrameLayout) findViewById(R.id.poster_mainView_container);
        }
        if (null == mainView_container) {
            return;
        }
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(300);
        PropertyValuesHolder pvhFac = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder(this, pvhFac);
        layoutTransition.setAnimator(LayoutTransition.APPEARING, animIn);
        PropertyValuesHolder pvhFac2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(this, pvhFac2);
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
        mainView_container.setLayoutTransition(layoutTransition);
    }

    /**
     * Confirming leaves the editor: it logs the back event, shows the back interstitial when the
     * config enables it, and finishes without waiting for the ad.
     */
    private void backDialog() {
        new ExitDialog(this, new ExitDialog.IExitDialog() {
            @Override
            public void confirm() {
                UseLogUtils.logFirebase(EffecterActivity.this, "cuteffect_effecter_back");
                try {
                    if (IntAdConfig.getInstance(EffecterActivity.this).isShowBackInterAd()) {
                        InterAdManager.getInstace("base_intad").showAd(EffecterActivity.this,50l, interShowListenr);
                    }
                } catch (Exception e) {

                }
                finish();
            }
        }).show();
    }

    /**
     * Crops the picked photo to the configured maximum pixel size and turns it into a
     * fore_back_filter effect backed by that photo.
     */
    private void configUserPath(Uri uri) {
        int maxPixel = LibSquareSysConfig.getCropPhotoMaxSize(this);
        ImageCropper.cropImage(this, uri, maxPixel, new CropCallback() {
            @Override
            public void onBitmapCropFinish(Bitmap result) {
                if (result != null && !result.isRecycled()) {
                    int w = result.getWidth();
                    int h = result.getHeight();
                    String configStr = "";
                    // Landscape results get an h_percent key and portrait or square ones a
                    // w_percent key, both 1.0; a 1200x800 result takes the first branch, an
                    // 800x800 one the second.
                    if (w > h) {
                        configStr = "{\"f_type\":9,\"h_percent\":\"1.0\"}";
                    } else {
                        configStr = "{\"f_type\":9,\"w_percent\":\"1.0\"}";
                    }
                    // Builds a new BFWithFilterView sized to the photo's aspect ratio first, so
                    // setUserBg below reaches the view just created.
                    initForeBackFilter(configStr, w, h);


                    if (mainView instanceof BFWithFilterView) {
                        ((BFWithFilterView) mainView).setUserBg(result);
                    }
                }
            }
        });
    }

    /**
     * Prepends the None and Background entries and unpacks their asset zips into the same
     * cuteffect folder layout that downloaded effects use, so initEffectRes finds their
     * config.json by resource name.
     */
    private void initTwoLocal() {
        try {
            if (mCutEffectResList == null) {
                mCutEffectResList = new ArrayList<>();
            }

            //1.None
            CutRes noneRes = new CutRes();
            noneRes.setResName("None");
            noneRes.setResType(CutEffectResType.ASSETS);
            noneRes.setZipUrl("cut/None/data.zip");
            noneRes.setUniqueId("noneresrabs");
            noneRes.setImage_w_h("719_775");
            String resThumdnaImg = "file:///android_asset/cut/None/none.png";
            noneRes.setImgUrl(resThumdnaImg);

            //2.User
            CutRes userRes = new CutRes();
            userRes.setResName("Background");
            userRes.setResType(CutEffectResType.ASSETS);
            userRes.setZipUrl("cut/User/data.zip");
            userRes.setUniqueId("addresrabsd");
            resThumdnaImg = "file:///android_asset/cut/User/add.png";
            userRes.setImgUrl(resThumdnaImg);

            // Both inserts go to index 0, so after the second one None sits at 0 and Background at
            // 1, which the +2 offsets and the adapter's view type rely on.
            mCutEffectResList.add(0, userRes);
            mCutEffectResList.add(0, noneRes);

            //1.None
            String newResPath = CutCutoutEffectLibData.getDIR(this) + getPackageName() + "/cuteffect/" + noneRes.getResName();
            // Paths follow <dir><package>/cuteffect/<name> with .tmp and .zip suffixes and an
            // extracted <name>_data/ folder; these asset entries pass false for the online flag
            // and attach no callback.
            String newResDirPath = CutCutoutEffectLibData.getDIR(this) + getPackageName() + "/cuteffect/" + noneRes.getResName() + "_data/";
            String tmpFilePath = newResPath + ".tmp";
            String zipFilePath = newResPath + ".zip";
            CutMultipleTaskUtil.getInstance().startZipTask(noneRes.getResType() == CutEffectResType.ONLINE, this, noneRes.getZipUrl(), tmpFilePath, zipFilePath, newResDirPath, null);


            //2.User
            newResPath = CutCutoutEffectLibData.getDIR(this) + getPackageName() + "/cuteffect/" + userRes.getResName();
            newResDirPath = CutCutoutEffectLibData.getDIR(this) + getPackageName() + "/cuteffect/" + userRes.getResName() + "_data/";
            tmpFilePath = newResPath + ".tmp";
            zipFilePath = newResPath + ".zip";
            CutMultipleTaskUtil.getInstance().startZipTask(userRes.getResType() == CutEffectResType.ONLINE, this, userRes.getZipUrl(), tmpFilePath, zipFilePath, newResDirPath, null);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads type, view, width and height from an effect's config.json and builds the effect view;
     * a missing key is caught and leaves the displayed view unchanged.
     */
    public void initData(String resPath, JSONObject jsonObject) {
        try {
            String type = jsonObject.getString("type");
            mCutEffectRes.setType(type);
            initType(type, resPath, jsonObject.getString("view"), jsonObject.getInt("width"), jsonObject.getInt("height"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the container, creates the view for the given type, feeds it the config and the
     * person bitmap, then adds it centered at the config's aspect ratio scaled to fit.
     */
    private void initType(String type, String path, String configStr, int w, int h) {
        if (mainView_container.getChildCount() > 0) {
            mainView_container.removeAllViews();
        }

        if (TextUtils.equals(type, "paste")) {
            mainView = new PosterView(this);
        } else if (TextUtils.equals(type, "fore_back_filter")) {
            mainView = new BFWithFilterView(this);
        } else if (TextUtils.equals(type, "stuff_body")) {
            mainView = new StuffView(this);
        }

        // Returns only when no view has ever been created, since a type matching none of the three
        // branches does not reset mainView.
        if (null == mainView) {
            return;
        }

        RectF rect = null;
        if (null != mCutoutPicRect) {
            rect = new RectF(mCutoutPicRect.getLeft(), mCutoutPicRect.getTop(), mCutoutPicRect.getRight(), mCutoutPicRect.getBottom());
        }
        mainView.configWithJson(path, configStr);
        mainView.setBodyContent(oriBitmap, rect);

        // Fits w x h into the screen width and the measured height minus 295dp; e.g. a 719x775
        // config with a 1080px width and 1315px height gives scales 1.502 and 1.697, so the
        // smaller one yields about 1080x1164.
        int targetW = ScreenInfoUtil.screenWidth(this);
        int targetH = screenH - ScreenInfoUtil.dip2px(this, 295);
        float scaleW = targetW * 1.0f / w;
        float scaleH = targetH * 1.0f / h;
        float scaleReal = Math.min(scaleW, scaleH);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * scaleReal), (int) (h * scaleReal));
        layoutParams.gravity = Gravity.CENTER;

        mainView_container.addView((View) mainView, layoutParams);

    }

    /**
     * Derives an edge length from the heap memory class: 5% of it, divided by 4, times one
     * million, square-rooted and capped at 1400, with 800 for classes of 48 or less. A class of 64
     * gives sqrt(800000), about 894; 256 gives about 1789, capped to 1400.
     */
    public int getImageQuality() {
        int memoryClass = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        if (memoryClass <= 48) {
            return 800;
        }
        float d = memoryClass * 0.05f;
        d = d / 4.0f * 1000000.0f;
        double root = Math.sqrt(d);
        return (int) (root > 1400.0d ? 1400.0d : root);
    }

    /**
     * Set once a save has opened the share screen and cleared in onResume, so a repeated save
     * callback does not open it twice.
     */
    boolean isSave = false;
    /**
     * Logs the save, writes the bitmap as a PNG into the pictures folder under SnapPic, then opens
     * the share screen with the saved uri; a null or recycled bitmap only shows a toast.
     */
    public void getShareAct(Bitmap bitmap) {
        LogEvent.logFirebase(this, "ab_home_save", "functionname", "effect");
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                showProcessDialog();

                // Analytics are wrapped on their own so a failure while logging cannot stop the
                // save itself.
                try {
                    Map<String, String> event = new HashMap<>();
                    event.put(mCutEffectRes.getGname(), mCutEffectRes.getResName());
                    if (StylePhotoCollageApplication.firstOpenUser) {
                        FlurryAgent.logEvent(mCutEffectRes.getGname() + "_save_new", event);
                    } else {
                        FlurryAgent.logEvent(mCutEffectRes.getGname() + "_save_old", event);
                    }
                    UseLogUtils.logFirebase(EffecterActivity.this, "cuteffect_effecter_save");
                } catch (Exception e) {

                }
                // PNG keeps any alpha in the rendered bitmap; the progress dialog is dismissed on
                // both the done and the exception path.
                BitmapSaver.saveBitmap(getApplicationContext(), bitmap, SaveDIR.PICTURES, "SnapPic", Bitmap.CompressFormat.PNG, new BitmapCropListener() {
                    @Override
                    public void onSaveDone(Uri uri) {
                        dismissProcessDialog();
                        if (isSave) {
                            return;
                        }
                        try {
                            UmengPointUtils.sendEffecterPageShow(EffecterActivity.this, "share_show");
                        } catch (Exception e) {

                        }
                        isSave = true;

                        // 保存图片到本地后直接进入分享界面
                        shareWithUri(uri);
                        // Removes the transition animation for the share screen just started.
                        overridePendingTransition(0, 0);


                    }

                    @Override
                    public void onSavingException(Exception e) {
                        dismissProcessDialog();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders the effect at the config width; returns null when there is no view or valid source,
     * when rendering fails, or when the view hands back oriBitmap itself or a recycled bitmap,
     * which getShareAct then reports as a failed save.
     */
    private Bitmap getSaveBitmap() {
        Bitmap bitmap = null;
        try {
            if (mainView != null && oriBitmap != null && !oriBitmap.isRecycled()) {
                Bitmap tmp_bitmap = mainView.saveEffect(mJSONObject.getInt("width"));
                if (tmp_bitmap != oriBitmap && tmp_bitmap != null && !tmp_bitmap.isRecycled()) {
                    bitmap = tmp_bitmap;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Passes the saved uri, the "effect" origin tag and the sItemType value to the share screen.
     */
    public void shareWithUri(Uri uri) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("from", "effect");
        intent.putExtra("sItemType", mSSType);
        startActivity(intent);
    }

    /**
     * Observer callback from CutCutoutEffectLibData after onResume asked it for data; it repeats
     * the list building done in onCreate, then builds the adapters through runOnUiThread because
     * views must be touched on the UI thread.
     */
    @Override
    public void update(Observable o, Object arg) {
        mCutGroupRes.addAll(CutCutoutEffectLibData.getInstance().getGroupEffects());
        if (mCutGroupRes.size() > 0) {
            // The library's first group is dropped, matching onCreate.
            mCutGroupRes.remove(0);
            mCutEffectResList.addAll(CutCutoutEffectLibData.getInstance().getEffects());
            //在头部插入两个自造的
            initTwoLocal();
            // E.g. library position 3 becomes list index 5.
            mCutPos = CutCutoutEffectLibData.getInstance().getEffectPosByRes(mCutEffectRes) + 2;//前面两个是None 和add, 列表中的本身没有
            mGroupPos = CutCutoutEffectLibData.getInstance().getEffectGroupByRes(mCutEffectRes);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initList();
            }
        });
    }

    /**
     * Only the selected effect resource is carried across recreation, under the same "effect_res"
     * key the launching intent uses.
     */
    @Override
    public void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        mCutEffectRes = (CutRes) outState.getSerializable("effect_res");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("effect_res", mCutEffectRes);
    }

    /**
     * NoneRV Adapter
     */
    public class ListAdapter extends RecyclerView.Adapter {
        /**
         * Adapter for the bottom strip: position 0 uses the None layout and every other position
         * the regular item layout; it tracks the selected and previous positions so only those two
         * rows are rebound on a change.
         */
        private Context mContext;
        private List<CutRes> effects;
        private int selectIdx;
        private int preIdx = -1;
        private EffectItemClickLinstener mEffectItemClickLinstener;

        /**
         * selectedIdx is mCutPos, so the effect from the intent shows as selected on first bind.
         */
        public ListAdapter(Context ctx, List<CutRes> data, int selectedIdx) {
            mContext = ctx;
            effects = data;
            selectIdx = selectedIdx;
        }

        public void setEffectItemClickLinstener(EffectItemClickLinstener mEffectItemClickLinstener) {
            this.mEffectItemClickLinstener = mEffectItemClickLinstener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v;
            if (viewType == 0) {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_cut_view_item_none, viewGroup, false);
            } else {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_cut_view_item, viewGroup, false);

            }
            return new MyViewHolder(v);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * Binds the thumbnail, then attaches this holder's callback to the download task for this
         * zip url so progress reaches the row now showing it, and shows the progress overlay only
         * while that task runs.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof MyViewHolder) {
                MyViewHolder holder = (MyViewHolder) viewHolder;
                holder.setData(position);

                try {
                    CutMultipleTaskUtil.getInstance().configCallback(holder.callback, effects.get(position).getZipUrl());
                    if (isResDownloading(effects.get(position))) {
                        holder.progressContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.progressContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    //ignore
                }
                // The selected state follows selectIdx, so after selectNone sets -1 no row is
                // selected.
                viewHolder.itemView.setSelected(selectIdx == position ? true : false);
            }
        }

        /**
         * Position 0 holds the None entry inserted by initTwoLocal, so it alone gets view type 0.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            if (effects == null)
                return 0;
            return effects.size();
        }

        /**
         * Clears the selection and rebinds only the row that was selected.
         */
        public void selectNone() {
            preIdx = selectIdx;
            selectIdx = -1;
            notifyItemChanged(preIdx);
        }

        /**
         * Row holder; each holder owns one download callback that updates its own progress views
         * and reports completion back to the activity.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout root;
            private FrameLayout root_con;
            private View select_logo;
            private ImageView img;
            private TextView name;
            private View progressContainer;
            private CustomCircularProgressView progressView;
            private View itemV;

            private CutTaskCallback callback = new CutTaskCallback() {
                @Override
                public void progress(int pr, int total) {
                    if (progressContainer.getVisibility() == View.GONE) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    // Fraction done, from 0 to 1; e.g. 256 of 1024 units sets 0.25.
                    progressView.setProgress(pr * 1.0f / total);
                }

                @Override
                public void start() {
                    if (progressContainer.getVisibility() == View.GONE) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    notifyItemChanged(getAdapterPosition());
                }

                // When the task reports completion, the selection made when the download was
                // started becomes the current effect, and itemReally applies it or opens the
                // picker.
                @Override
                public void down() {
                    notifyItemChanged(getAdapterPosition());
                    hideDownloading();
                    mCutPos = selectIdx;
                    mCutEffectRes = mCutEffectResList.get(mCutPos);
                    itemReally();
                }

                // On failure the overlay is hidden and the row rebound; the selection stays where
                // the click put it.
                @Override
                public void failed() {
                    hideDownloading();
                    notifyItemChanged(getAdapterPosition());
                }
            };

            public MyViewHolder(View v) {
                super(v);
                itemV = v;
                root = (FrameLayout) itemV.findViewById(R.id.root);
                root_con = (FrameLayout) itemV.findViewById(R.id.bi_root_con);
                select_logo = itemV.findViewById(R.id.bi_select_logo);
                img = (ImageView) itemV.findViewById(R.id.img);
                name = (TextView) itemV.findViewById(R.id.bi_name);
                name.setVisibility(View.GONE);
                progressContainer = itemV.findViewById(R.id.bi_progressContainer);
                progressView = (CustomCircularProgressView) itemV.findViewById(R.id.bi_progress);
                // Clicks are taken on img only, so a tap outside the image does nothing.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int pos = getAdapterPosition();
                        // NO_POSITION is returned while the item is being laid out or removed.
                        if (pos != RecyclerView.NO_POSITION && pos >= 0 && pos < effects.size()) {
                            CutRes res = effects.get(pos);
                            if (res == null) {
                                return;
                            }

                            // While this item's task is downloading, further taps on it are
                            // ignored.
                            if (!isResDownloading(res)) {
                                // Content already on disk is applied at once through the activity
                                // listener before the selection moves.
                                if (res.isContentExits(img.getContext())) {
                                    if (pos == selectIdx && !TextUtils.equals("addresrabsd", res.getUniqueId())) {//自设置的后，选中之后能够再次进入
                                        return;
                                    }

                                    if (null != mEffectItemClickLinstener) {
                                        mEffectItemClickLinstener.onItemClicked(pos);
                                    }

                                    if (pos >= 0 && pos < effects.size()) {
                                        preIdx = selectIdx;
                                        selectIdx = pos;
                                        notifyItemChanged(preIdx);
                                        notifyItemChanged(selectIdx);

                                    }

                                    // Scrolls so the tapped item's center lands at the screen
                                    // center: with left 600 and width 200 on a 1080-wide screen,
                                    // 600 - 540 + 100 = 160px to the right.
                                    if (content_list != null) {
                                        float htemp = itemV.getLeft() - (screenW / 2.0f);
                                        int scrollpos = (int) (htemp + itemV.getWidth() / 2.0f);
                                        content_list.smoothScrollBy(scrollpos, 0);
                                    }
                                } else {
                                    // Content not yet on disk: log the tap, select and center the
                                    // item, start the download with this holder's callback and
                                    // show the loading overlay; the callback applies the effect
                                    // later.
                                    Map<String, String> event = new HashMap<>();
                                    event.put("bottom_click", res.getResName());
                                    if (StylePhotoCollageApplication.firstOpenUser) {
                                        FlurryAgent.logEvent("effecter_new", event);
                                    } else {
                                        FlurryAgent.logEvent("effecter", event);
                                    }
                                    if (pos >= 0 && pos < effects.size()) {
                                        preIdx = selectIdx;
                                        selectIdx = pos;
                                        notifyItemChanged(preIdx);
                                        notifyItemChanged(selectIdx);
                                    }

                                    if (content_list != null) {
                                        float htemp = itemV.getLeft() - (screenW / 2.0f);
                                        int scrollpos = (int) (htemp + itemV.getWidth() / 2.0f);
                                        content_list.smoothScrollBy(scrollpos, 0);
                                    }

                                    try {
                                        // Same path layout as initTwoLocal, so initEffectRes later
                                        // finds <name>_data/config.json under the resource name.
                                        String newResPath = CutCutoutEffectLibData.getDIR(EffecterActivity.this) + img.getContext().getPackageName() + "/cuteffect/" + res.getResName();
                                        String newResDirPath = CutCutoutEffectLibData.getDIR(EffecterActivity.this) + img.getContext().getPackageName() + "/cuteffect/" + res.getResName() + "_data/";
                                        String tmpFilePath = newResPath + ".tmp";
                                        String zipFilePath = newResPath + ".zip";
                                        CutMultipleTaskUtil.getInstance().startZipTask(res.getResType() == CutEffectResType.ONLINE, img.getContext(), res.getZipUrl(), tmpFilePath, zipFilePath, newResDirPath, callback);
                                        showDownloading();
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        }
                    }
                });
            }

            /**
             * Loads the thumbnail with Glide, disk caching both source and transformed images;
             * rows after 0 show a placeholder while loading, and row 0 is decoded at a fixed
             * 34x80dp size instead.
             */
            public void setData(int pos) {
                CutRes res = null;
                try {
                    res = effects.get(pos);
                } catch (Exception e) {
                    // ignore
                    e.printStackTrace();
                    return;
                }
                try {
                    if (pos > 0) {
                        RequestBuilder<Bitmap> col = Glide.with(mContext).asBitmap();
                        col = col.load(res.getImgUrl());
                        RequestOptions op_none = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.icon_effect_list_default);
                        col.apply(op_none).into(img);
                    } else {//None 缩略图特殊尺寸
                        int width = ScreenInfoUtil.dip2px(mContext, 34);
                        int height = ScreenInfoUtil.dip2px(mContext, 80);
                        RequestBuilder<Bitmap> col = Glide.with(mContext).asBitmap();
                        col = col.load(res.getImgUrl());
                        RequestOptions op_none = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(width, height);
                        col.apply(op_none).into(img);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads <dir><package>/cuteffect/<resName>_data/config.json for the selected effect into one
     * string, stores it as mJSONObject and hands it to initData; nothing happens when the base
     * directory string is empty, no effect is selected or the file is absent.
     */
    public void initEffectRes() {
        String dir = CutCutoutEffectLibData.getDIR(this);
        if (!TextUtils.isEmpty(dir) && null != mCutEffectRes) {
            String descrjson = new StringBuilder(dir).append(getPackageName()).append("/cuteffect/").append(mCutEffectRes.getResName()).append("_data").toString();
            File file = new File(descrjson + "/config.json");
            if (file.exists()) {
                try {
                    InputStreamReader retData = new InputStreamReader(new FileInputStream(file.getAbsolutePath()));
                    BufferedReader bufferedReader = new BufferedReader(retData);
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = null;
                    // Lines are joined without separators; JSON treats line breaks as whitespace,
                    // so parsing is unaffected.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    bufferedReader.close();
                    retData.close();
                    String jsonStr = stringBuilder.toString();
                    mJSONObject = new JSONObject(jsonStr);


                    initData(descrjson, mJSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds both lists once group data exists: the top tabs, whose clicks jump the effect list to
     * a group's first item, and the bottom list, whose scrolling keeps the highlighted tab in step
     * with the first fully visible effect.
     */
    public void initList() {
        if (mCutGroupRes.size() == 0) {
            return;
        }

        //顶部list刷新
        if (mTopAdapter != null) {
            // The old top adapter is disposed before a new one is built, since both the first
            // layout and update can call this method.
            mTopAdapter.dispose();
        }
        mTopAdapter = new EffectListGroupAdapter(EffecterActivity.this, mCutGroupRes);
        recyclerViewTop.setAdapter(mTopAdapter);
        recyclerViewTop.setLayoutManager(new WrapContentLinearLayoutManager(EffecterActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mTopAdapter.setSpiralRecyclerAdapterListener(new EffectListGroupAdapter.CutRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClicked(CutGroupRes effectGroup, int pos) {
                try {
                    // A group's first item index is 2 for the leading entries plus the sizes of
                    // all earlier groups; e.g. tapping group 1 after a group of 5 gives 7, so dx =
                    // 6 * 88dp + 42dp, applied relative to scrolledX.
                    int startIndex = 2;
                    for (int i = 0; i < pos; i++) {
                        startIndex += mCutGroupRes.get(i).getMaterial().size();
                    }
                    int dx = ScreenInfoUtil.dip2px(EffecterActivity.this, 88) * (startIndex - 1) + ScreenInfoUtil.dip2px(EffecterActivity.this, 42);
                    content_list.scrollBy(dx - scrolledX, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mTopAdapter.setCurSelIndex(mGroupPos);
        recyclerViewTop.scrollToPosition(mGroupPos);
        recyclerViewTop.setItemAnimator(null);

        layoutManager = new WrapContentLinearLayoutManager(EffecterActivity.this, LinearLayoutManager.HORIZONTAL, false);
        content_list.setLayoutManager(layoutManager);
        adapter = new ListAdapter(EffecterActivity.this, mCutEffectResList, mCutPos);
        content_list.setAdapter(adapter);
        // Item animators are off on both lists so notifyItemChanged during selection and download
        // progress rebinds rows without animating.
        content_list.setItemAnimator(null);
        adapter.setEffectItemClickLinstener(new EffectItemClickLinstener() {
            @Override
            public void onItemClicked(int pos) {
                // Runs for items whose content is already on disk: it makes the tapped entry
                // current, logs it under its group name, and applies it.
                mCutPos = pos;
                mCutEffectRes = mCutEffectResList.get(mCutPos);
                Map<String, String> event = new HashMap<>();
                event.put(mCutEffectRes.getGname(), mCutEffectRes.getResName());
                if (StylePhotoCollageApplication.firstOpenUser) {
                    FlurryAgent.logEvent(mCutEffectRes.getGname() + "_click_new", event);
                } else {
                    FlurryAgent.logEvent(mCutEffectRes.getGname() + "_click_old", event);
                }
                itemReally();
                noneOrUser(false, false);
            }
        });


        content_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Every delta is accumulated so group jumps can compute a relative distance.
                scrolledX += dx;
                // The first fully visible item's group is found by name and highlighted; group
                // stays 0 when no name matches, and a -1 position throws inside get and is caught.
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                try {
                    CutRes res = mCutEffectResList.get(first);
                    int group = 0;
                    for (int i = 0; i < mCutGroupRes.size(); i++) {
                        if (res.getGname().equals(mCutGroupRes.get(i).getName())) {
                            group = i;
                            break;
                        }
                    }
                    mTopAdapter.setCurSelIndex(group);
                    recyclerViewTop.scrollToPosition(group);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //处理第一次进入时候，跳转效果
        try {
            // The starting offset assumes items 74dp apart plus 42dp; e.g. mCutPos 5 gives 4 *
            // 74dp + 42dp.
            content_list.scrollToPosition(mCutPos);
            int dp74 = ScreenInfoUtil.dip2px(this, 74);
            scrolledX = (mCutPos - 1) * dp74 + ScreenInfoUtil.dip2px(this, 42);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void noneOrUser(boolean user, boolean none) {

    }

    /**
     * Wraps initType for the photo-backed effect, with no resource path and the photo's own size
     * as the config size.
     */
    private void initForeBackFilter(String material, int bgW, int bgH) {

        initType("fore_back_filter", "", material, bgW, bgH);
    }


    /**
     * Shows the "editor_banner" banner into fl_banner after clearing any previous child; the
     * delivered banner is kept for refresh and cleanup, and ad errors are swallowed.
     */
    public void initBannerAd() {
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_banner);
        ad_banner = adContainer;
        try {
            if (null != adContainer) {
                adContainer.removeAllViews();
                BannerAdManager.getInstance("editor_banner").showAd(this, 10 * 1000, adContainer, new BannerAdManager.OnBannerAdManagerShowAdListener() {
                    @Override
                    public void showSucc(PicsJoinBannerAd bannerAd) {
                        mBannerAd = bannerAd;
                    }

                    @Override
                    public void showFail(int errorCode) {

                    }

                    @Override
                    public void reloadAd() {

                    }

                    @Override
                    public void onAdColse() {

                    }

                    @Override
                    public void onAdTimeOut() {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdDisplayed(PicsJoinBannerAd adManager, MaxAd maxAd) {

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Order matters here: the layout is set before views are looked up, the effect lists are
     * filled before the first layout triggers initEffectRes and initList, and saveTmp runs once
     * oriBitmap is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_effecter);
        StatusBarPosition.marginSystemAndNavigationBar(this, findViewById(R.id.main_cut_effect_layout));
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        //initData
        mCutEffectRes = (CutRes) intent.getSerializableExtra("effect_res");
        // The rect extra is optional; initType passes a null rect to the view when it is absent.
        mCutoutPicRect = (CutoutPicRect) intent.getSerializableExtra("person_rect");
        // Lists are built here only when the library already holds data; otherwise onResume
        // registers for the update callback.
        if (null != mCutEffectRes) {
            mCutGroupRes.addAll(CutCutoutEffectLibData.getInstance().getGroupEffects());
            if (mCutGroupRes.size() > 0) {
                mCutGroupRes.remove(0);
                mCutEffectResList.addAll(CutCutoutEffectLibData.getInstance().getEffects());

                initTwoLocal();//在头部插入两个自造的
                mCutPos = CutCutoutEffectLibData.getInstance().getEffectPosByRes(mCutEffectRes) + 2;//前面两个是None 和add, 列表中的本身没有
                mGroupPos = CutCutoutEffectLibData.getInstance().getEffectGroupByRes(mCutEffectRes);
            }
        }
        String newPath = intent.getStringExtra("mask_uri");
        if (null != newPath && !newPath.isEmpty()) {
            Uri newPathUri = Uri.parse(newPath);
            oriBitmap = UriBitmapUtil.uri2Bitmap(this, newPathUri);
        }
        if (oriBitmap == null || oriBitmap.isRecycled()) {
            finish();
        }

        saveTmp();
        // screenW drives the item-centering scrolls in the adapter.
        screenW = ScreenInfoUtil.screenWidth(this);
        noneW = ScreenInfoUtil.dip2px(this, 116);

        //前拣模块中，手动擦除处理
        findViewById(R.id.post_manual_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the mask adjust screen; a RESULT_OK carrying a new "mask_uri" replaces
                // oriBitmap in onActivityResult under request 21860.
                startActivityForResult(new Intent(EffecterActivity.this, AdjustMaskActivity.class)
                        .putExtra("for_adjust_mask", true)
                        .putExtra("effect_res", mCutEffectRes)
                        .putExtra("sItemType", mSSType), 21860);
            }
        });


        //list
        recyclerViewTop = (RecyclerView) findViewById(R.id.recyclerview_top);
        content_list = (RecyclerView) findViewById(R.id.poster_content_list);

        mainView_container = (FrameLayout) findViewById(R.id.poster_mainView_container);
        configContainerAni();

        findViewById(R.id.top_back_container).setOnClickListener(this);
        findViewById(R.id.top_ok_container).setOnClickListener(this);

        //init effects
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs once: the listener removes itself, and any pass after screenH is set returns at
            // once, because initType needs the measured visible height to size the effect view.
            @Override
            public void onGlobalLayout() {
                if (screenH > 0) {
                    return;
                }
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The visible frame excludes system bars; e.g. top 0 and bottom 2200 give 2200.
                screenH = rect.bottom - rect.top;

                initEffectRes();
                initList();
                UmengPointUtils.sendEffecterPageShow(EffecterActivity.this, "cuteffect_show");//统计进入这个页面的PV和UV

                hideDownloading();
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        try {
            // Enter interstitial, shown only when the config allows it; failures are swallowed.
            if (IntAdConfig.getInstance(this).isShowEnterInterAd()) {
                InterAdManager.getInstace("base_intad").showAd(this,50l, interShowListenr);
            }
        } catch (Exception e) {

        }
        initBannerAd();

        UseLogUtils.logFirebase(EffecterActivity.this, "cuteffect_effecter_show");
        mSSType = getIntent().getStringExtra("sItemType");

        // Event point for opening the editor; a null effect resource throws here and is caught.
        try {
            JSONObject ss_data = new JSONObject();
            ss_data.put("action_Type", "gallery");
            ss_data.put("material_Name", mCutEffectRes.getResName());

            BoxShuoSPointEvent.shuoEventPoint(this, mSSType, ss_data);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Back first dismisses the loading overlay when it is visible, and only otherwise asks to
        // leave through the exit dialog.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (findViewById(R.id.download_anim).getVisibility() == View.VISIBLE) {
                    hideDownloading();
                    return;
                }
                backDialog();

            }
        });

    }


    /**
     * Shows the loading overlay and plays the hint GIF at high priority; hideDownloading clears
     * the drawable again.
     */
    private void showDownloading() {
        View downloading = findViewById(R.id.download_anim);
        downloading.setVisibility(View.VISIBLE);

        ImageView gifView = (ImageView) findViewById(R.id.load_p_hint_image);
        Glide.with(this).as(GifDrawable.class).priority(Priority.HIGH).load(R.drawable.cut_gif_recognize).into(gifView);

    }


    private void hideDownloading() {
        findViewById(R.id.download_anim).setVisibility(View.GONE);
        ImageView gifView = (ImageView) findViewById(R.id.load_p_hint_image);
        gifView.setImageDrawable(null);

    }

    private ListAdapter adapter;
    private EffectListGroupAdapter mTopAdapter;
    LinearLayoutManager layoutManager;

    //点击Item 有了本地或者下载好压缩包条件之后，跳转以及动作
    private void itemReally() {
        // The Background entry opens the photo picker with MODE true, whose result returns as
        // request 5170; any other entry rebuilds the effect from its config.json.
        if (TextUtils.equals(mCutEffectRes.getUniqueId(), "addresrabsd")) {
            Intent intent = new Intent(this, BsCutPhotoSelectorActivity.class);
            intent.putExtra("MODE", true)
                    .putExtra("effect_res", mCutEffectRes)
                    .putExtra("sItemType", mSSType);
            startActivityForResult(intent, 5170);
        } else {
            initEffectRes();
        }

    }

    /**
     * Writes a full-quality PNG of oriBitmap to TMP_FILE on the cut executor; the copy is made on
     * the calling thread so the background write keeps its own bitmap when oriBitmap is later
     * replaced.
     */
    private void saveTmp() {

        try {
            if (null != oriBitmap && !oriBitmap.isRecycled()) {
                Bitmap saveEffectBackBit = oriBitmap.copy(Bitmap.Config.ARGB_8888, true);
                CutAppExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // try-with-resources closes the stream; a null external files
                            // directory ends as a caught exception.
                            try (FileOutputStream fos = new FileOutputStream(getExternalFilesDir(null).getAbsolutePath() + File.separator + TMP_FILE)) {
                                saveEffectBackBit.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 5170 is the picker started by itemReally and 21860 the mask adjust screen; other results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5170 && resultCode == RESULT_OK && null != data) {
            Uri uri = null;
            try {
                uri = data.getParcelableExtra("uri");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != uri) {
                configUserPath(uri);
            }

        } else if (requestCode == 21860 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("mask_uri");
            Bitmap bitmap = null;
            if (null != path && !path.isEmpty()) {
                Uri mask_Uri = Uri.parse(path);
                bitmap = UriBitmapUtil.uri2Bitmap(this, mask_Uri);
            }
            if (null != bitmap && !bitmap.isRecycled()) {
                // A new mask replaces the source, refreshes TMP_FILE, and updates the current
                // effect view in place without rebuilding it.
                oriBitmap = bitmap;
                saveTmp();
                if (null != mainView) {
                    mainView.updateBodyContent(oriBitmap);
                }

            }

        }
    }

    /**
     * Back shows the exit dialog; OK renders and saves the current effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_container:
                backDialog();
                break;
            case R.id.top_ok_container:
                getShareAct(getSaveBitmap());
                break;
        }
    }

    /**
     * Resets isSave so a later save opens the share screen again, and requests effect data only
     * while no groups have been loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        isSave = false;
        AppIntAdManager.loadIntAdWithControl(this);
        if (mBannerAd != null) {
            mBannerAd.startAutoRefresh();
        }
        if (mCutGroupRes.size() == 0) {
            CutCutoutEffectLibData.getInstance().addObserver(this);
            CutCutoutEffectLibData.getInstance().getData(EffecterActivity.this);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (null != mBannerAd) {
            mBannerAd.stopAutoRefresh();
        }
    }

    /**
     * Releases the effect view and banner and detaches from the library so no later update reaches
     * this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mainView) {
            mainView.destroy();
        }
        if (null != mBannerAd) {
            mBannerAd.destroy();
        }
        mBannerAd = null;
        SplashUtils.clean();
        CutCutoutEffectLibData.getInstance().deleteObserver(this);
    }

    /**
     * Download state is looked up by zip url in CutMultipleTaskUtil; a null resource counts as not
     * downloading.
     */
    private boolean isResDownloading(CutRes res) {
        if (res == null) {
            return false;
        }
        return CutMultipleTaskUtil.getInstance().isTaskDownloading(res.getZipUrl());
    }

    /**
     * Reports a tapped item whose content is ready; the activity implements it in initList.
     */
    public interface EffectItemClickLinstener {
        void onItemClicked(int pos);
    }


    /**
     * Passes straight through; back handling lives in the dispatcher callback registered in
     * onCreate.
     */
    @Deprecated
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


}
