/*
 * Shows one online sticker group, selected by an index passed in the launching intent, with its
 * banner, name and preview grid, and lets the user download and apply it. Tapping the button while
 * the group's online status is 0 sets it to 1, then runs a file task on a shared executor that
 * fetches the zip and extracts it into a folder named by the group's uniqid. The task's listener
 * runs on the worker and posts messages to the handler, which updates the UI on the main thread: 1
 * for progress, 2 for a verified download, 3 for failure. onAllDoanloaded then rebuilds the
 * group's items from the extracted files and sets status 2, after which the same button applies
 * the group and may finish with a result.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;

import com.applovin.impl.mediation.ads.e_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.suit.square.R;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.bramerel.suit.square.widget.sticker_online.SquareStickersManager;
import com.bramerel.suit.square.widget.sticker_online.StickerConfig;
import com.bramerel.suit.square.widget.sticker_online.ViewStickerDownloading;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import display.DisplayUtil;

import zip.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipException;

import org.obvivex.sysresource.resource.WBRes;

public class SquareOnlineStickerDownloadView extends Activity implements View.OnClickListener {
    /**
     * Set from the "download_into" extra; onApplyClicked uses it to decide whether to finish and
     * what result to return.
     */
    int download_into = 0;
    private LinearLayout dialog_parent;
    TextView download_tip;
    FrameLayout download;
    FrameLayout review_back;
    MyGridView sticker_review;
    ImageView stickers_banner;
    TextView stickers_name;
    SquareOnlineStickerDownloadAdapter reviewAdapter = null;
    SquareStickerGroupRes mGroupRes;
    Context mContext;
    /**
     * Index into the manager's online group list, taken from the "group_order" extra; -1 means
     * missing and makes onCreate finish.
     */
    int mGroupOrder = -1;
    int mInitPage = 0;

    private ScrollView scrollview;
    private boolean initCurDownLoadStatus = false;
    private int mScreenW = 0;
    private ViewStickerDownloading mDownLoadingDialog = null;
    private SquareRoundedRectProgressBar progress;

    private SquareStickersManager mStickersManager = null;

    /**
     * A Handler created without a Looper binds to the thread that constructs it, here the
     * activity's main thread, so the listener's worker-thread callbacks reach the views only
     * through these messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int percent = msg.arg1;
                    // Progress is capped at 99 here because the full 100 and the "Apply" state are
                    // set only in onAllDoanloaded, after the extracted files have been counted.
                    if (percent == 100) {
                        percent = 99;
                    }
                    progress.setProgress(percent);
                    if (mDownLoadingDialog != null)
                        mDownLoadingDialog.setProgress(percent);
                    download.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    onAllDoanloaded();
                    break;
                // On failure the overlay is removed, the button shows "DownLoad Failed" and
                // becomes clickable again, and the status returns to 0 so another tap restarts the
                // download.
                case 3:
                    dialog_parent.removeAllViews();
                    dialog_parent.setVisibility(View.GONE);
                    download_tip.setText("DownLoad Failed");
                    download.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    download.setOnClickListener(SquareOnlineStickerDownloadView.this);
                    mGroupRes.setOnline_status(0);
                    mDownLoadingDialog.setProgress(0);
                    progress.setProgress(0);
                    break;
            }
        }
    };
    public void initData() {
        reviewAdapter = new SquareOnlineStickerDownloadAdapter(mContext, mGroupRes);
        sticker_review.setAdapter(reviewAdapter);
        scrollview = (ScrollView) findViewById(R.id.scroll);
        // Status 0 means not downloaded and status 2 means downloaded. Only status 0 creates the
        // downloading panel that later fills the overlay.
        if (mGroupRes.getOnline_status() == 0) {
            initCurDownLoadStatus = false;
            download.setOnClickListener(this);
            download_tip.setText("Free");
            download.setBackgroundColor(Color.parseColor("#0067E0"));

            mDownLoadingDialog = new ViewStickerDownloading(mContext);
        } else if (mGroupRes.getOnline_status() == 2) {
            initCurDownLoadStatus = true;
            download.setOnClickListener(this);
            download_tip.setText("Apply");
            download.setBackgroundColor(Color.parseColor("#00A7E2"));
        }
        int w = DisplayUtil.getScreenWidth(mContext);
        stickers_banner.getLayoutParams().width = w;
        // The banner keeps a 180:101 aspect at full screen width; at 1080 px it is 606 px tall.
        stickers_banner.getLayoutParams().height = (int) (w * 101f / 180f);
        RequestBuilder mRequestBuilder = Glide.with(mContext).asBitmap().load(mGroupRes.getBanner());
        RequestOptions options = new RequestOptions().placeholder(R.drawable.square_stickers_lib_banner_default);
        mRequestBuilder.apply(options).into(stickers_banner);

        String group_name = mGroupRes.getGroup_name();
        // Only the first character is upper-cased, so "flowers" shows as "Flowers".
        group_name = group_name.substring(0, 1).toUpperCase() + group_name.substring(1);
        stickers_name.setText(group_name);

        stickers_banner.setFocusable(true);
        stickers_banner.setFocusableInTouchMode(true);
        // Taking focus on the banner keeps the scroll view showing the top of the page rather than
        // the grid.
        stickers_banner.requestFocus();
    }

    public void initView() {
        stickers_banner = (ImageView) findViewById(R.id.stickers_banner);
        stickers_name = (TextView) findViewById(R.id.stickers_name);
        sticker_review = (MyGridView) findViewById(R.id.sticker_review);
        review_back = (FrameLayout) findViewById(R.id.review_back);
        review_back.setOnClickListener(this);
        download = (FrameLayout) findViewById(R.id.download);
        download_tip = (TextView) findViewById(R.id.download_tip);
        dialog_parent = (LinearLayout) findViewById(R.id.dialog_parent);
        dialog_parent.setVisibility(View.GONE);
        progress = (SquareRoundedRectProgressBar) findViewById(R.id.progress);
        progress.setVisibility(View.GONE);

        // Fires when the bar's own animation completes. It turns the button into "Apply" and
        // closes the overlay, so the bar finishing is what moves the UI to the applied-ready
        // state.
        progress.setonProgressListner(new SquareRoundedRectProgressBar.onProgressListner() {
            @Override
            public void onProgressConplete() {
                download_tip.setText("Apply");
                download.setBackgroundColor(Color.parseColor("#00A7E2"));
                download.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                dialog_parent.removeAllViews();
                dialog_parent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns true only when Wi-Fi or mobile data is connected. A null context, or neither
     * network, gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mmobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mWifi != null && mWifi.isConnected()) || (mmobile != null && mmobile.isConnected())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the main thread once the extracted folder holds exactly the expected number of
     * entries. It records the group first in the manager's sort string: with an empty string the
     * group id x gives ";x;", and an existing ";a;b;" becomes ";x;a;b;".
     */
    public void onAllDoanloaded() {
        String sort = mStickersManager.getStickersSortString();
        if (sort == null || sort.length() == 0) {
            sort = ";" + mGroupRes.getUniqid() + ";";
        } else {
            sort = ";" + mGroupRes.getUniqid() + sort;
        }
        mStickersManager.setStickersSortString(sort);
        mGroupRes.setOnline_status(2);
        mGroupRes.setGroupType(SquareStickerGroupRes.GroupType.SDCARD);
        // The extraction folder is named by the group's uniqid, the same path the download task
        // was given.
        String unzipDir = StickerConfig.initOnLineStickersPath(SquareOnlineStickerDownloadView.this) + "/" + mGroupRes.getUniqid();
        File dir = new File(unzipDir);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            List<File> sortList = new ArrayList<>();
            for (File file : files) {
                sortList.add(file);
            }
            Collections.sort(sortList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Directories sort before files; two files or two directories fall through to
                    // the name comparison.
                    if (o1.isDirectory() && o2.isFile()) {
                        return -1;
                    }

                    if (o1.isFile() && o2.isDirectory()) {
                        return 1;
                    }

                    String name1 = o1.getName();
                    String name2 = o2.getName();

                    // pad names shorter than 7 characters with leading 0s
                    while (name1.length() < 7) {
                        name1 = "0".concat(name1);
                    }
                    while (name2.length() < 7) {
                        name2 = "0".concat(name2);
                    }

                    return name1.compareTo(name2);
                }
            });
            // Each sorted file becomes a cache-located item whose index matches its sorted
            // position, replacing the previous online entries.
            mGroupRes.getList_res().clear();
            for (int index = 0; index < files.length; index++) {
                WBRes ir = mStickersManager.initStickersItem(dir.getName(), sortList.get(index).getAbsolutePath(),
                        index, WBRes.LocationType.CACHE);
                mGroupRes.addRes(ir);
            }
        }

        // Passes the group's list index and then its name to the manager so the sticker bar picks
        // up the new group.
        mStickersManager.updateLibPos(mGroupOrder);
        mStickersManager.downloadStickerToBar(mGroupRes.getGroup_name());
        if (mDownLoadingDialog != null) {
            mDownLoadingDialog.setOnApplyClicked(new ViewStickerDownloading.onApplyClicked() {

                @Override
                public void onApplyClick() {
                    dialog_parent.removeAllViews();
                    dialog_parent.setVisibility(View.GONE);
                    onApplyClicked();
                }

                @Override
                public void onDownloadingClose() {
                    dialog_parent.removeAllViews();
                    dialog_parent.setVisibility(View.GONE);
                }
            });
            // The panel's apply action hides the overlay and runs the same apply path as the main
            // button.
            mDownLoadingDialog.setProgress(100);
            mDownLoadingDialog.setTextString("Apply");
        }

        progress.setProgress(100);
        progress.setTextString("Apply");
        // The button, unhooked while downloading, is clickable again and now takes the status 2
        // apply branch.
        download.setOnClickListener(this);
        mGroupRes.setOnline_status(2);
    }

    /**
     * After telling the manager to apply the group, finishes with RESULT_OK. download_into 1
     * returns an empty intent; download_into 2 with init_page 0 returns the group's uniqid under
     * "uniqid". Other combinations keep the screen open.
     */
    public void onApplyClicked() {
        mStickersManager.applyStickerToBar(mGroupRes.getGroup_name());
        if (download_into == 1) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (download_into == 2 && mInitPage == 0) {
            Intent intent = new Intent();
            intent.putExtra("uniqid", mGroupRes.getUniqid());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When the download overlay is showing, back only hides it and the screen stays open.
        if (dialog_parent.getVisibility() == View.VISIBLE) {
            dialog_parent.setVisibility(View.GONE);
            return;
        }
        sendUmengClick("stickers_download_click", "back");
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.download) {
            // The unhooked listener and status 1 keep a second tap from starting another download
            // while this one runs.
            if (mGroupRes.getOnline_status() == 0) {
                if (!isNetworkAvailable(SquareOnlineStickerDownloadView.this)) {
                    Toast.makeText(mContext, "please open the network!", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendUmengClick("stickers_download_click", "free");
                mGroupRes.setOnline_status(1);
                download.setOnClickListener(null);
                download.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                progress.startProgress();
                dialog_parent.setVisibility(View.VISIBLE);
                dialog_parent.removeAllViews();
                if (mDownLoadingDialog != null) {
                    mDownLoadingDialog.showData();
                    dialog_parent.addView(mDownLoadingDialog);
                    mDownLoadingDialog.startProgress();
                    // The overlay consumes every touch, so views beneath it cannot be tapped while
                    // the panel is shown.
                    dialog_parent.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                // The stickers folder is created if absent, because the task writes the zip and
                // the extracted files inside it.
                File file = new File(StickerConfig.initOnLineStickersPath(SquareOnlineStickerDownloadView.this));
                if (!file.exists()) {
                    file.mkdirs();
                }
                SquareStickersFileLoadTask task = new SquareStickersFileLoadTask(mGroupRes.getSticker_zip(),
                        file.getAbsolutePath() + "/" + mGroupRes.getUniqid() + ".zip",
                        file.getAbsolutePath() + "/" + mGroupRes.getUniqid());
                // The listener gets the expected sticker count plus the zip and extraction paths,
                // so it can verify the result and clean up on failure.
                task.setAsyncDownloadFileListener(new MyDownloadListener(mGroupRes.getSticker_Num(), file.getAbsolutePath() + "/"
                        + mGroupRes.getUniqid() + ".zip", file.getAbsolutePath() + "/" + mGroupRes.getUniqid()));//下载文件和解压后存放的文件名
                CutAppExecutor.getExecutor().execute(task);


                return;
            }
            if (mGroupRes.getOnline_status() == 2) {
                sendUmengClick("stickers_download_click", "apply");
                onApplyClicked();
                return;
            }
        } else if (i == R.id.review_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.square_view_stickers_download_view);
        mScreenW = DisplayUtil.getScreenWidth(this);
        mContext = this;
        Intent intent = getIntent();
        // Any missing input finishes the screen before the views are set up, so initView and
        // initData always run with a group present.
        if (intent == null) {
            finish();
            return;
        }
        mGroupOrder = intent.getIntExtra("group_order", -1);
        if (mGroupOrder < 0) {
            finish();
            return;
        }
        download_into = intent.getIntExtra("download_into", 0);
        mInitPage = intent.getIntExtra("init_page", 0);

        mStickersManager = SquareStickersManager.getInstance(mContext);
        List<SquareStickerGroupRes> groupList = mStickersManager.getNetResList();
        if (groupList == null || groupList.size() <= 0) {
            finish();
            return;
        }
        // The group comes straight from the manager's shared list, so status changes made here
        // also change that list's entry.
        mGroupRes = groupList.get(mGroupOrder);
        if (mGroupRes == null) {
            finish();
            return;
        }
        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: an open overlay is hidden, otherwise onBackPressed handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog_parent != null && dialog_parent.getVisibility() == View.VISIBLE) {
                dialog_parent.setVisibility(View.GONE);
                return true;
            } else {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes the key twice, with the code between them, to the logging call.
     */
    public void sendUmengClick(String key, String code) {
        e_2.logEventWithParam(key, code, key);
    }

    /**
     * Receives the download task's callbacks off the main thread. name is the zip path and key is
     * the extraction folder; num is how many extracted entries count as a complete download.
     */
    public class MyDownloadListener implements SquareStickersFileLoadTask.AsyncDownloadFileListener {

        private String name;
        private String key;
        private int num;

        public MyDownloadListener(int num, String name, String key) {
            this.name = name;
            this.key = key;
            this.num = num;
        }

        /**
         * Deletes the children, each subdirectory with its contents, and then root.
         */
        public void deleteAllFiles(File root) {
            if (root.isDirectory()) {
                File files[] = root.listFiles();
                //遍历需要删除的文件夹，删除之
                for (File file : files) {
                    deleteAllFiles(file);
                    file.delete();
                }
                root.delete();
            }
        }

        /**
         * Deletes the folder tree and then posts the failure message, so every verification
         * failure resets the UI.
         */
        public void deleteDirectoryFile(File root) {
            deleteAllFiles(root);
            Message message = new Message();
            message.what = 3;
            handler.sendMessage(message);
        }


        public void deleteZip(String filePath) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }

        public void upZip(String zipFilePath, String outZipPath) throws ZipException, IOException {
            ZipUtil.unzip(zipFilePath, outZipPath);
        }

        @Override
        public void onImageDownLoadFaile() {
            File file = new File(name);
            if (file.exists()) {
                file.delete();
            }

        }

        @Override
        public void onPostExecute(boolean isOk) {
            // Success requires that key is a directory holding exactly num entries. A missing or
            // empty folder, or any other count, has the folder deleted and ends in failure. With
            // num 24, a folder of 23 files fails.
            if (isOk) {
                try {
                    File newfile = new File(key);

                    if (newfile.isDirectory()) {
                        File[] file = newfile.listFiles();
                        if (file == null || file.length <= 0) {
                            deleteDirectoryFile(newfile);
                            return;
                        }
                        if (newfile.listFiles().length != 0) {
                            if (newfile.listFiles().length == num) {
                                Message message = new Message();
                                message.what = 2;
                                handler.sendMessage(message);
                                return;
                            }
                            deleteDirectoryFile(newfile);
                            return;
                        }
                        deleteDirectoryFile(newfile);
                        return;
                    }
                    deleteDirectoryFile(newfile);
                    return;
                } catch (Exception e) {
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                    return;
                }

            } else {
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onProgressUpdate(int size) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = size;
            handler.sendMessage(message);
        }
    }
}
