/*
 * Shows a cut-out picture, taken from the "mask_uri" extra, combined with an effect the user picks
 * from a horizontal list, then saves the result and opens the share screen. Each effect is a zip
 * that is extracted into a "<name>_data" folder; its config.json picks one of three effect views
 * and gives its size, which initType fits into a container. The list adapter starts extractions
 * and shows their progress, and a tap on an extracted item reloads the effect through itemReally.
 * mCutEffectRes, mCutPos, mainView, mJSONObject and oriBitmap are shared by these paths, and
 * onCreate must find the views before it loads the first effect or builds the list.
 */
package com.miribex.instaboxsnap.cutout;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instaboxsnap.cutout.backfore.BFWithFilterView;
import com.miribex.util.CustomCircularProgressView;
import com.miribex.instaboxsnap.cutout.stuffBody.StuffView;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.miribex.instaboxsnap.cutout.util.CutCutoutEffectLibData;
import com.miribex.instaboxsnap.cutout.util.CutoutPicRect;
import com.miribex.instaboxsnap.cutout.util.ExitDialog;
import com.miribex.instaboxsnap.cutout.util.UmengPointUtils;
import com.miribex.instaboxsnap.cutout.util.multi.CutMultipleTaskUtil;
import com.miribex.instaboxsnap.cutout.util.multi.CutTaskCallback;
import org.obvivex.lib.screen.ScreenInfoUtil;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.activity.FullSizeScreenActivity;
import com.miribex.stylephotocollage.activity.ShareActivity;
import com.miribex.util.UriBitmapUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.suit.square.config.LibSquareSysConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.json.JSONObject;

import crop.CropCallback;
import crop.ImageCropper;

import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;
import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;

public class PosterActivity extends FullSizeScreenActivity implements View.OnClickListener {

    /**
     * Name of the PNG copy of the source bitmap that saveTmp writes under the app's external files
     * directory.
     */
    public static final String TMP_FILE = "just.tmp";
    private ListAdapter adapter;
    RecyclerView content_list;
    FrameLayout mainView_container;
    private IEffectInterface mainView;
    CutRes mCutEffectRes;
    CutoutPicRect mCutoutPicRect;
    /**
     * Index into mCutEffectResList. Because two local entries are put in front of the library
     * effects, a library index i is stored here as i + 2.
     */
    private int mCutPos = 0;
    List<CutRes> mCutEffectResList = new ArrayList<>();

    /**
     * Installs a 300 ms fade on the effect container, so that views added or removed by initType
     * fade in and out. Returns early if the container view cannot be found.
     */
    private void configContainerAni() {
        if (mainView_container == null) {
            mainView_container = findViewById(R.id.poster_mainView_container);
        }
        if (mainView_container == null) {
            return;
        }
        LayoutTransition lt = new LayoutTransition();
        lt.setDuration(300);
        lt.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("alpha", 0, 1)));
        lt.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("alpha", 1, 0)));
        mainView_container.setLayoutTransition(lt);
    }

    /**
     * Reads the keys "type", "view", "width" and "height" and builds the matching effect view. If
     * any key is missing, getString or getInt throws, the catch below swallows the error and the
     * current view stays in place. The type is stored on mCutEffectRes before "view" is read.
     */
    public void initData(String resPath, JSONObject json) {
        try {
            String type = json.getString("type");
            mCutEffectRes.setType(type);
            String view = json.getString("view");
            int width = json.getInt("width");
            int height = json.getInt("height");
            initType(type, resPath, view, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads config.json from the folder the zip tasks extract into ("cuteffect/<resName>_data").
     * It keeps the parsed object in mJSONObject for later saving and builds the view from it. If
     * the file is not there yet, nothing changes.
     */
    public void initEffectRes() {
        String path = CutCutoutEffectLibData.getDIR(this) + getPackageName() + "/cuteffect/" + mCutEffectRes.getResName() + "_data";
        File mFile = new File(path.concat("/config.json"));
        if (!mFile.exists()) {
            // 没有资源文件
            return;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(mFile.getAbsolutePath());
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            String jsonStr = stringBuilder.toString();
            mJSONObject = new JSONObject(jsonStr);
            // 初始效果
            initData(path, mJSONObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entry with id "addresrabsd" is the local "Background" item made in initTwoLocal. It has
     * no config to load, so only the other entries rebuild the effect view.
     */
    private void itemReally() {
        if (TextUtils.equals(mCutEffectRes.getUniqueId(), "addresrabsd")) {
            // 不执行任何操作
        } else {
            initEffectRes();
        }
    }

    /**
     * The copy is made on the calling thread before the hand-off, so the background task
     * compresses its own bitmap rather than oriBitmap. If writing fails, including when the
     * external files directory is unavailable, the inner catch only logs the error.
     */
    private void saveTmp() {
        try {
            // 保存为临时文件
            if (oriBitmap != null && !oriBitmap.isRecycled()) {
                Bitmap copy = oriBitmap.copy(Bitmap.Config.ARGB_8888, true);
                CutAppExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            try (FileOutputStream fos = new FileOutputStream(getExternalFilesDir(null).getAbsolutePath() + File.separator + TMP_FILE)) {
                                copy.compress(Bitmap.CompressFormat.PNG, 100, fos);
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
     * Downloads are tracked per zip URL, so this asks CutMultipleTaskUtil about the entry's URL. A
     * null entry counts as not downloading.
     */
    private boolean isResDownloading(CutRes cutRes) {
        return cutRes != null && CutMultipleTaskUtil.getInstance().isTaskDownloading(cutRes.getZipUrl());
    }

    /**
     * Gives a pixel size based on the app's heap class in MB. A heap of 48 or less gives 800.
     * Otherwise the size is sqrt(0.05 * heap / 4 * 1e6): 64 MB gives about 894, 128 MB about 1264,
     * and 256 MB about 1788, which is capped to 1400.
     */
    public int getImageQuality() {
        int quality = 100;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int heapSize = am.getMemoryClass();
        if (heapSize <= 48) {
            quality = 800;
        } else {
            double b = 0.05f * heapSize / 4.0f * 1000000f;
            b = Math.sqrt(b);
            quality = (int) b;
            if (quality > 1400)
                quality = 1400;
        }
        return quality;
    }

    /**
     * content_list must already be set (onCreate does this) before this runs. The adapter works on
     * the same list object as the activity, so the entries added by initTwoLocal are shown.
     */
    public void initList() {
        adapter = new ListAdapter(this, mCutEffectResList, mCutPos);
        content_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        content_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 2 dp on both sides, so neighbouring items are 4 dp apart and
                // there is no vertical padding.
                outRect.left = ScreenInfoUtil.dip2px(PosterActivity.this, 2);
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.right = outRect.left;
            }
        });
        content_list.setAdapter(adapter);
        adapter.setEffectItemClickLinstener(new EffectItemClickLinstener() {
            @Override
            public void onItemClicked(int postion) {
                // Keeps the activity's position and current effect in step with the adapter's
                // selection before the effect view is rebuilt.
                mCutPos = postion;
                mCutEffectRes = mCutEffectResList.get(mCutPos);
                // 执行效果切换操作
                itemReally();
                noneOrUser(false, false);
            }
        });
        // The scroll waits 200 ms so the list has laid out its items; smoothScrollToPosition then
        // brings the starting effect into view. The null check covers a list that has gone away in
        // the meantime.
        content_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (content_list != null) {
                    content_list.smoothScrollToPosition(mCutPos);
                }
            }
        }, 200);
    }

    /**
     * Binds one thumbnail per CutRes. selectIdx marks the highlighted row and preIdx remembers the
     * row that was highlighted before, so that both can be redrawn when the selection moves.
     */
    public class ListAdapter extends RecyclerView.Adapter {
        private List<CutRes> effects;
        private Context mContext;
        private int selectIdx;
        private int preIdx = -1;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView img;
            private FrameLayout root;
            private FrameLayout root_con;
            private View select_logo;
            private TextView name;
            private View progressContainer;
            private CustomCircularProgressView progressView;
            /**
             * Receives events from the extraction task tied to this holder's item. start, down and
             * failed redraw the whole item through onBindViewHolder, while progress only updates
             * the progress ring.
             */
            private CutTaskCallback callback = new CutTaskCallback() {
                @Override
                public void start() {
                    if (progressContainer.getVisibility() == View.GONE) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    notifyItemChanged(getAdapterPosition());
                }

                @Override
                public void down() {
                    notifyItemChanged(getAdapterPosition());
                }

                @Override
                public void failed() {
                    notifyItemChanged(getAdapterPosition());
                }

                @Override
                public void progress(int cur, int total) {
                    if (progressContainer.getVisibility() == View.GONE) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    // Turns the byte counts into a fraction from 0 to 1; for example, 30 of 120
                    // gives 0.25.
                    progressView.setProgress(cur / (total * 1f));
                }
            };

            public MyViewHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root);
                root_con = itemView.findViewById(R.id.bi_root_con);
                select_logo = itemView.findViewById(R.id.bi_select_logo);
                img = itemView.findViewById(R.id.img);
                name = itemView.findViewById(R.id.bi_name);
                progressContainer = itemView.findViewById(R.id.bi_progressContainer);
                progressView = itemView.findViewById(R.id.bi_progress);
            }

            /**
             * Loads the thumbnail with Glide at 70 x 95 dp, centre-cropped and kept in the disk
             * cache, and sets the click behaviour. The click looks up effects.get(pos) again each
             * time rather than using the entry captured here.
             */
            public void setData(int pos) {
                try {
                    CutRes cutRes = effects.get(pos);
                    int w = ScreenInfoUtil.dip2px(mContext, 70);
                    int h = ScreenInfoUtil.dip2px(mContext, 95);
                    RequestBuilder builder = Glide.with(mContext).asBitmap();
                    builder = builder.load(cutRes.getImgUrl());
                    builder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(w, h)).into(img);
                    name.setText(cutRes.getResName());
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CutRes res = effects.get(pos);
                            // Taps are ignored while this entry's zip is still downloading.
                            if (res == null || PosterActivity.checkResDownloading(PosterActivity.this, res)) {
                                return;
                            }
                            if (res.isContentExits(img.getContext())) {
                                // An extracted entry is applied when it is not already selected.
                                // The Background entry passes this test even when it is selected,
                                // so it can be tapped again.
                                if (pos != selectIdx || TextUtils.equals("addresrabsd", res.getUniqueId())) {
                                    if (mEffectItemClickLinstener != null) {
                                        mEffectItemClickLinstener.onItemClicked(pos);
                                    }
                                    if (pos >= 0 && pos < effects.size()) {
                                        preIdx = selectIdx;
                                        selectIdx = pos;
                                        ListAdapter.this.notifyItemChanged(preIdx);
                                        ListAdapter.this.notifyItemChanged(selectIdx);
                                    }
                                    if (content_list != null) {
                                        // 以当前图item居中为标准，将其居中
                                        float x = itemView.getLeft() - (screenW / 2f);
                                        // 加上当前item宽度的一半
                                        x += itemView.getWidth() / 2f;
                                        int xx = (int) x;
                                        content_list.smoothScrollBy(xx, 0);
                                    }
                                }
                            } else {
                                // Not extracted yet: the task downloads the zip to "<name>.tmp",
                                // keeps it as "<name>.zip" and unpacks it into "<name>_data/", the
                                // folder initEffectRes reads. The holder's callback reports
                                // progress. The first argument tells the task whether the entry is
                                // an online download.
                                String resPath = CutCutoutEffectLibData.getDIR(PosterActivity.this) + img.getContext().getPackageName() + "/cuteffect/" + res.getResName();
                                String dataPath = CutCutoutEffectLibData.getDIR(PosterActivity.this) + img.getContext().getPackageName() + "/cuteffect/" + res.getResName() + "_data/";
                                CutMultipleTaskUtil.getInstance().startZipTask(res.getResType() == CutEffectResType.ONLINE, img.getContext(), res.getZipUrl(), resPath.concat(".tmp"), resPath.concat(".zip"), dataPath, callback);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void clearAnimation(View ani) {
            }

            private void showAnimation(View ani, View imm) {
            }

        }

        public void setEffectItemClickLinstener(EffectItemClickLinstener listener) {
            this.mEffectItemClickLinstener = listener;
        }

        private EffectItemClickLinstener mEffectItemClickLinstener;

        public ListAdapter(Context context, List<CutRes> effects, int pos) {
            this.mContext = context;
            this.effects = effects;
            this.selectIdx = pos;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 always uses the "None" layout, which matches the None entry that
            // initTwoLocal puts at index 0.
            return position == 0 ? 0 : 1;// 0 为 None 项
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            if (viewType == 0) {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cut_view_item_none, parent, false);
            } else {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cut_view_item, parent, false);
            }
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder m = (MyViewHolder) holder;
                m.setData(pos);
                // Holders are reused, so the download callback and the visibility of the progress
                // ring are reset for the entry now bound. This also lets a download already
                // running report to the holder that now shows its item.
                CutMultipleTaskUtil.getInstance().configCallback(m.callback, effects.get(pos).getZipUrl());
                if (isResDownloading(effects.get(pos))) {
                    m.progressContainer.setVisibility(View.VISIBLE);
                } else {
                    m.progressContainer.setVisibility(View.GONE);
                }
                // The selected row gets the selected state and a bold name; every other row is
                // reset to normal, because a reused holder may keep the previous row's style.
                holder.itemView.setSelected(selectIdx == pos);
                try {
                    if (selectIdx == pos) {
                        ((MyViewHolder) holder).name.setTypeface(null, Typeface.BOLD);
                    } else {
                        ((MyViewHolder) holder).name.setTypeface(null, Typeface.NORMAL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).clearAnimation(((MyViewHolder) holder).root_con);
            }
        }

        @Override
        public int getItemCount() {
            return effects == null ? 0 : effects.size();
        }

        /**
         * Clears the highlight by setting an index that no row has. Only the row that was
         * highlighted before needs to be redrawn.
         */
        public void selectNone() {
            preIdx = selectIdx;
            selectIdx = -1;
            this.notifyItemChanged(preIdx);
        }
    }

    public interface EffectItemClickLinstener {
        void onItemClicked(int pos);
    }

    /**
     * The back button asks for confirmation. The OK button renders the effect and passes the
     * result to the save-and-share flow, which shows a "Save Failed" toast if rendering gave no
     * bitmap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back_container) {
            backDialog();
        } else if (id == R.id.top_ok_container) {
            // 保存、分享；
            getShareAct(getSaveBitmap());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        mCutEffectRes = (CutRes) intent.getSerializableExtra("effect_res");
        mCutoutPicRect = (CutoutPicRect) intent.getSerializableExtra("person_rect");
        if (mCutEffectRes != null) {
            // The library effects are copied first, then initTwoLocal puts None and Background in
            // front of them.
            mCutEffectResList.addAll(CutCutoutEffectLibData.getInstance().getEffects());
            // 构造本地的2个
            initTwoLocal();
            // The +2 accounts for those two local entries. A library lookup result below 0 gives a
            // position below 2, and the activity finishes.
            mCutPos = CutCutoutEffectLibData.getInstance().getEffectPosByRes(mCutEffectRes) + 2;
            if (mCutPos < 2) {
                finish();
            }
        }
        String maskPath = intent.getStringExtra("mask_uri");

        if (maskPath != null && !maskPath.isEmpty()) {
            // The source picture comes from the "mask_uri" extra. Without a usable bitmap the
            // activity finishes.
            oriBitmap = UriBitmapUtil.uri2Bitmap(this, Uri.parse(maskPath));
        }
        if (oriBitmap == null || oriBitmap.isRecycled()) {
            finish();
        }
        saveTmp();
        screenW = ScreenInfoUtil.screenWidth(this);
        noneW = ScreenInfoUtil.dip2px(this, 116);

        // 再次抠图；
        findViewById(R.id.post_manual_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AdjustMaskActivity to redo the cut-out, with request code 0x5564.
                startActivityForResult(new Intent(PosterActivity.this, AdjustMaskActivity.class).putExtra("for_adjust_mask", true), 0x5564);
            }
        });

        content_list = findViewById(R.id.poster_content_list);
        mainView_container = findViewById(R.id.poster_mainView_container);

        // The container must be set here, before initEffectRes, because initType adds the effect
        // view to it.
        configContainerAni();

        findViewById(R.id.top_back_container).setOnClickListener(this);
        findViewById(R.id.top_ok_container).setOnClickListener(this);

        // 初始data
        if (mCutEffectRes != null) {
            initEffectRes();
        }

        // 初始列表；
        initList();

        Log.i("hhh", "onLoadFinish");
        UmengPointUtils.sendPastePageShow(this, "cuteffect_show");
        // System back goes through the same confirmation dialog as the on-screen back button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backDialog();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainView != null) {
            mainView.destroy();
        }
        SplashUtils.clean();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset when the activity comes back, for example from ShareActivity, so that a later save
        // can open the share screen again.
        isSave = false;
    }


    /**
     * Builds the two fixed entries and puts them at the front of the list in the order None,
     * Background. Background is added at index 0 first and is then pushed to index 1 by None. Each
     * one's zip is unpacked from the assets into its own "_data/" folder, with no progress
     * callback.
     */
    private void initTwoLocal() {
        try {
            if (mCutEffectResList == null) {
                mCutEffectResList = new ArrayList<>();
            }
            CutRes none = new CutRes();
            none.setResName("None");
            none.setResType(CutEffectResType.ASSETS);//from assets
            none.setZipUrl("cut/None/data.zip");
            none.setUniqueId("noneresrabs");// 纯唯一识别码
            none.setImage_w_h("719_775");
            none.setImgUrl("file:///android_asset/cut/None/none.png");
            CutRes user = new CutRes();
            user.setResName("Background");
            user.setResType(CutEffectResType.ASSETS);//from assets
            user.setZipUrl("cut/User/data.zip");
            user.setUniqueId("addresrabsd");
            user.setImgUrl("file:///android_asset/cut/User/add.png");
            mCutEffectResList.add(0, user);
            mCutEffectResList.add(0, none);

            {
                String assetPath = CutCutoutEffectLibData.getDIR(this) + getPackageName() + "/cuteffect/" + none.getResName();
                String outPath = CutCutoutEffectLibData.getDIR(this) + getPackageName() + "/cuteffect/" + none.getResName() + "_data/";
                CutMultipleTaskUtil.getInstance().startZipTask(none.getResType() == CutEffectResType.ONLINE, this, none.getZipUrl(), assetPath.concat(".tmp"), assetPath.concat(".zip"), outPath, null);
            }
            {
                String assetPath = CutCutoutEffectLibData.getDIR(this) + getPackageName() + "/cuteffect/" + user.getResName();
                String outPath = CutCutoutEffectLibData.getDIR(this) + getPackageName() + "/cuteffect/" + user.getResName() + "_data/";
                CutMultipleTaskUtil.getInstance().startZipTask(user.getResType() == CutEffectResType.ONLINE, this, user.getZipUrl(), assetPath.concat(".tmp"), assetPath.concat(".zip"), outPath, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initType(final String type, final String resPath, final String view, int width, int height) {
        // The container holds one effect view at a time, so the previous one is removed before a
        // new one is built.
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
        // If type matches none of the three names, mainView keeps its earlier value. The method
        // returns here only when no view has been created yet.
        if (mainView == null) {
            return;
        }
        // The person's bounds from the "person_rect" extra are passed on as a RectF, or null when
        // that extra was missing.
        RectF rf = null;
        if (mCutoutPicRect != null) {
            rf = new RectF(mCutoutPicRect.getLeft(), mCutoutPicRect.getTop(), mCutoutPicRect.getRight(), mCutoutPicRect.getBottom());
        }
        mainView.configWithJson(resPath, view);
        mainView.setBodyContent(oriBitmap, rf);

        int container_w = ScreenInfoUtil.screenWidth(this);
        // The view is fitted into the screen width and the screen height minus 280 dp, keeping the
        // config's aspect ratio. Example: on a 1080 x 2340 screen at density 3, the box is 1080 x
        // 1500; a 720 x 1280 config gives scale = min(1.5, 1.171875), so the view is about 843 x
        // 1500 and centred.
        int container_h = ScreenInfoUtil.screenHeight(this) - ScreenInfoUtil.dip2px(this, 280);
        float scale = Math.min(container_w / (width * 1f), container_h / (height * 1f));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (width * scale), (int) (height * scale));
        lp.gravity = Gravity.CENTER;
        mainView_container.addView((View) mainView, lp);
    }

    private void backDialog() {
        new ExitDialog(PosterActivity.this, new ExitDialog.IExitDialog() {
            @Override
            public void confirm() {
                finish();
            }
        }).show();
    }

    @Override
    @Deprecated
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    Bitmap oriBitmap;
    JSONObject mJSONObject;
    private int screenW, noneW;

    /**
     * Asks the current view to render at the width in the loaded config. It returns null when
     * there is no view, no usable source bitmap, no loaded config (the exception is caught), or
     * when the view hands back oriBitmap itself or a recycled bitmap.
     */
    private Bitmap getSaveBitmap() {
        try {
            if (mainView != null && oriBitmap != null && !oriBitmap.isRecycled()) {
                Bitmap copy = mainView.saveEffect(mJSONObject.getInt("width"));
                if (copy == null || copy == oriBitmap || copy.isRecycled()) {
                    return null;
                }
                return copy;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Saves the rendered bitmap as a PNG under DCIM in "SnapPhoto", then opens ShareActivity with
     * the saved Uri. The progress dialog is dismissed on both success and failure. The analytics
     * calls are wrapped so that their errors cannot stop the save.
     */
    public void getShareAct(final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            showProcessDialog();
            try {
                UmengPointUtils.sendPasteUse(this, mCutEffectRes.getResName());
            } catch (Exception e) {

            }
            BitmapSaver.save(getApplicationContext(), bitmap, SaveDIR.DCIM, "SnapPhoto", Bitmap.CompressFormat.PNG, new BitmapCropListener() {
                @Override
                public void onSaveDone(Uri uri) {
                    dismissProcessDialog();
                    // isSave lets only the first completed save open the share screen; onResume
                    // clears it again.
                    if (isSave) {
                        return;
                    }
                    try {
                        UmengPointUtils.sendPastePageShow(PosterActivity.this, "share_show");
                    } catch (Exception e) {

                    }
                    isSave = true;
                    shareWithUri(uri);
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
    }
    boolean isSave = false;
    public void shareWithUri(Uri uri){
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("uri",uri);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void noneOrUser(boolean itemClick, boolean forcePos1) {
    }

    /**
     * Crops the user's picked image, then rebuilds the container as a fore/back filter view sized
     * to the crop and sets the crop as its background. The view string sets h_percent to "1.0" for
     * a landscape crop (for example 1200 x 800) and w_percent to "1.0" otherwise, squares
     * included.
     */
    private void configUserPath(Uri uri) {
        ImageCropper.crop(this, uri, LibSquareSysConfig.getCropPhotoMaxSize(this), new CropCallback() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    String wh;
                    if (w > h) {
                        wh = "{\"f_type\":9,\"h_percent\":\"1.0\"}";
                    } else {
                        wh = "{\"f_type\":9,\"w_percent\":\"1.0\"}";
                    }
                    initForeBackFilter(PosterActivity.this, wh, w, h);

                    // The background is only set if initType actually produced a BFWithFilterView.
                    if (getMainView(PosterActivity.this) instanceof BFWithFilterView) {
                        ((BFWithFilterView) getMainView(PosterActivity.this)).setUserBg(bitmap);
                    }

                }
            }
        });
    }

    /**
     * These static helpers let code outside this class call the activity's private methods and
     * read or set its private fields, such as the current view, the selected position and the
     * screen width.
     */
    public static void showBackDialog(PosterActivity activity) {
        activity.backDialog();
    }

    public static void initForeBackFilter(PosterActivity activity, String path, int w, int h) {
        // Passes an empty resource path, so the view is configured only from the given view string
        // and size.
        activity.initType("fore_back_filter", "", path, w, h);
    }

    public static boolean checkResDownloading(PosterActivity activity, CutRes cutRes) {
        return activity.isResDownloading(cutRes);
    }

    public static void invokeItemReally(PosterActivity activity) {
        activity.itemReally();
    }

    public static void invokeNoneOrUser(PosterActivity activity) {
        activity.noneOrUser(false, false);
    }

    public static IEffectInterface getMainView(PosterActivity activity) {
        return activity.mainView;
    }

    public static void setCutPos(PosterActivity activity, int pos) {
        activity.mCutPos = pos;
    }

    public static int getCutPos(PosterActivity activity) {
        return activity.mCutPos;
    }

    public static int getScreenW(PosterActivity activity) {
        return activity.screenW;
    }
}
