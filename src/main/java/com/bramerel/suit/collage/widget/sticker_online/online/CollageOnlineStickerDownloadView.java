/*
 * Shows one online sticker group's banner, name and preview grid, and lets the user download the
 * group for free or apply it once it is on the device. onCreate looks up the group in the
 * manager's online list by the intent's "group_order" and finishes early when any lookup fails;
 * initView then binds the views before initData fills them. A download click sets the group's
 * status to 1, shows the progress bar and the downloading overlay, and runs a
 * CollageStickersFileLoadTask on a shared executor. The task's MyDownloadListener posts message
 * codes to handler: 1 for progress, 2 for done and 3 for failed. On success, onAllDoanloaded
 * records the group, rebuilds its items from the unzipped folder and turns the button into
 * "Apply", which hands a result back to the caller.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

import com.bramerel.suit.square.widget.sticker_online.online.MyGridView;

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
import com.bramerel.suit.collage.R;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickerConfig;
import com.bramerel.suit.collage.widget.sticker_online.CollageStickersManager;
import com.bramerel.suit.square.widget.sticker_online.ViewStickerDownloading;
import com.bramerel.suit.square.widget.sticker_online.scrollviewPager.SquareStickerGroupRes;

import display.DisplayUtil;
import zip.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.ZipException;

import org.obvivex.sysresource.resource.WBRes;

public class CollageOnlineStickerDownloadView extends Activity implements View.OnClickListener {

    MyGridView sticker_review;
    ImageView stickers_banner;
    TextView stickers_name;
    FrameLayout review_back;
    FrameLayout download;
    TextView download_tip;
    private LinearLayout dialog_parent;

    /**
     * Index of this group in the manager's online list, read from "group_order"; it stays -1 until
     * read, and onCreate finishes when it is negative.
     */
    int mGroupOrder = -1;
    /**
     * Read from "init_page"; when download_into is 2, onApplyClicked returns a result and finishes
     * only while this is 0.
     */
    int mInitPage = 0;
    CollageOnlineStickerDownloadAdapter reviewAdapter = null;
    private ScrollView scrollview;
    SquareStickerGroupRes mGroupRes;

    /**
     * Read from "download_into" (default 0). A value of 1 finishes with an empty OK result, 2 may
     * finish with the group's uniqid, and any other value applies the group without leaving the
     * screen.
     */
    int download_into;

    private boolean initCurDownLoadStatus = false;
    Context mContext;
    private int mScreenW = 0;
    private CollageRoundedRectProgressBar progress;
    /**
     * Created by initData only for groups with status 0, so it stays null when the screen opens on
     * a group that is already downloaded.
     */
    private ViewStickerDownloading mDownLoadingDialog = null;
    private CollageStickersManager mStickersManager = null;

    /**
     * Must run after initView, because it uses download, download_tip and the other views bound
     * there. Status 0 gets a "Free" button and a downloading overlay, and status 2 gets "Apply".
     * Any other status, such as 1, leaves the button with no click listener.
     */
    public void initData() {
        reviewAdapter = new CollageOnlineStickerDownloadAdapter(mContext, mGroupRes);
        sticker_review.setAdapter(reviewAdapter);
        scrollview = (ScrollView) findViewById(R.id.scroll);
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
        // Keeps the banner at a 180:101 ratio. For example, a width of 1080 gives a height of 1080
        // * 101 / 180 = 606.
        int h = (int) (w * 101f / 180f);
        stickers_banner.getLayoutParams().width = w;
        stickers_banner.getLayoutParams().height = h;
        RequestBuilder thumb = Glide.with(mContext).asBitmap().load(mGroupRes.getBanner());
        RequestOptions options = new RequestOptions().placeholder(R.drawable.stickers_lib_banner_default);
        thumb.apply(options).into(stickers_banner);
        String name = mGroupRes.getGroup_name();
        // Upper-cases only the first character, so "animals" shows as "Animals"; substring(0, 1)
        // needs a name with at least one character.
        stickers_name.setText(name.substring(0, 1).toUpperCase() + name.substring(1));

        stickers_banner.setFocusable(true);
        stickers_banner.setFocusableInTouchMode(true);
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
        progress = (CollageRoundedRectProgressBar) findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        // Called by the bar once it draws 100 with a label set, which happens after
        // onAllDoanloaded. It swaps the bar back for the "Apply" button and closes the overlay.
        progress.setonProgressListner(new CollageRoundedRectProgressBar.onProgressListner() {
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
     * Returns true only when the Wi-Fi or the mobile network reports connected; other network
     * types are not checked, and a null context gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = connectivity
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mMobileNetworkInfo = connectivity
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected())
                    || (mMobileNetworkInfo != null && mMobileNetworkInfo
                    .isConnected())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the handler's thread after message 2. It prepends the group's uniqid to the
     * manager's sort string, so an empty string becomes ";id;" and ";x;" becomes ";id;x;". It then
     * marks the group as status 2 and as an SDCARD group.
     */
    public void onAllDoanloaded() {
        int count = 0;
        String sort = mStickersManager.getStickersSortString();
        if (sort == null || sort.length() == 0) {
            sort = ";" + mGroupRes.getUniqid() + ";";
        } else {
            sort = ";" + mGroupRes.getUniqid() + sort;
        }
        mStickersManager.setStickersSortString(sort);
        mGroupRes.setOnline_status(2);
        mGroupRes.setGroupType(SquareStickerGroupRes.GroupType.SDCARD);
        // init stickers
        {
            // This is the same folder that onClick passed to the load task as its unzip target:
            // the online stickers path plus "/" plus the uniqid.
            String unzippath = CollageStickerConfig.initOnLineStickersPath(this)
                    + "/" + mGroupRes.getUniqid();
            File f = new File(unzippath);
            if (f.exists() && f.isDirectory()) {
                File[] allFiles = f.listFiles();
                ArrayList<File> lsDir = new ArrayList<File>();
                for (File sub : allFiles) {
                    lsDir.add(sub);
                }
                // Directories sort before files. Names shorter than 7 characters get leading "0"s
                // up to 7 before the text comparison, e.g. "5.png" compares as "005.png", while
                // "100.png" stays unchanged.
                Collections.sort(lsDir, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        if (file1.isDirectory() && file2.isFile())
                            return -1;
                        if (file1.isFile() && file2.isDirectory())
                            return 1;
                        // 比较文件名
                        String s1 = file1.getName();
                        String s2 = file2.getName();
                        while (s1.length() < 7) {
                            s1 = "0" + s1;
                        }
                        while (s2.length() < 7) {
                            s2 = "0" + s2;
                        }
                        return s1.compareTo(s2);
                    }
                });
                // Replaces the group's items with the files in sorted order, so each item's index
                // is its position after sorting, and each item is tagged with the folder name.
                mGroupRes.getList_res().clear();
                for (; count < allFiles.length; count++) {
                    mGroupRes.addRes(mStickersManager.initStickersItem(
                            f.getName() + "", lsDir.get(count)
                                    .getAbsolutePath(), count,
                            WBRes.LocationType.CACHE));
                }
            }
        }

        // Both manager calls take this group's position and name; they run only after the item
        // list above has been rebuilt.
        mStickersManager.updateLibPos(mGroupOrder);
        mStickersManager.downloadStickerToBar(mGroupRes.getGroup_name());

        // The overlay exists only for groups that started at status 0. Its Apply button closes the
        // overlay and then applies, and its close button only hides the overlay.
        if (mDownLoadingDialog != null) {
            mDownLoadingDialog
                    .setOnApplyClicked(new ViewStickerDownloading.onApplyClicked() {
                        @Override
                        public void onDownloadingClose() {
                            dialog_parent.removeAllViews();
                            dialog_parent.setVisibility(View.GONE);
                        }

                        @Override
                        public void onApplyClick() {
                            dialog_parent.removeAllViews();
                            dialog_parent.setVisibility(View.GONE);
                            onApplyClicked();
                        }
                    });
            mDownLoadingDialog.setProgress(100);
            mDownLoadingDialog.setTextString("Apply");
        }
        // This jumps the bar to 100 once its own count has passed 70; before that, the runnable
        // reaches 70 and then reads the stored 100. With "Apply" set, the next draw calls
        // onProgressConplete.
        progress.setProgress(100);
        progress.setTextString("Apply");
        // Restores the click listener that onClick removed when the download started; with status
        // 2, the next tap applies the group.
        download.setOnClickListener(this);
        mGroupRes.setOnline_status(2);
    }

    /**
     * Hands the group to the manager by name and then, depending on download_into and mInitPage,
     * returns a result and closes the screen.
     */
    public void onApplyClicked() {
        mStickersManager.applyStickerToBar(mGroupRes.getGroup_name());
        // finish
        if (download_into == 1) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (download_into == 2) {
            if (mInitPage == 0) {
                Intent resData = new Intent();
                resData.putExtra("uniqid", mGroupRes.getUniqid());
                setResult(RESULT_OK, resData);
                finish();
            }
        }
    }

    /**
     * An open overlay is closed first and keeps the screen; otherwise the back tap is logged and
     * the activity finishes.
     */
    public void onBackPressed() {
        if (dialog_parent.getVisibility() == View.VISIBLE) {
            dialog_parent.setVisibility(View.GONE);
            return;
        }
        sendUmengClick("stickers_download_click", "back");
        finish();
        super.onBackPressed();
    }

    /**
     * A download tap branches on the group's status: 0 starts a download, 2 applies, and 1
     * (downloading) does nothing. The review_back view acts as back.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.download) {
            if (mGroupRes.getOnline_status() == 0) {
                // The download is refused with a toast unless isNetworkAvailable finds a connected
                // Wi-Fi or mobile network.
                if (!isNetworkAvailable(this)) {
                    Toast.makeText(mContext, "please open the network!", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendUmengClick("stickers_download_click", "free");
                // Status 1 and the removed listener together stop a second tap from starting a
                // second download while this one runs.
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
                    // Consuming every touch keeps the views under the overlay from reacting while
                    // it is shown.
                    dialog_parent.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                File f = new File(CollageStickerConfig.initOnLineStickersPath(this));
                if (f.exists() == false) {
                    f.mkdirs();
                }
                // The task gets the group's zip source, the local zip path "<dir>/<uniqid>.zip"
                // and the unzip folder "<dir>/<uniqid>".
                CollageStickersFileLoadTask mloadTask = new CollageStickersFileLoadTask(mGroupRes.getSticker_zip(),
                        f.getAbsolutePath() + "/" + mGroupRes.getUniqid() + ".zip", f.getAbsolutePath() + "/" + mGroupRes.getUniqid());
                // The listener gets the expected sticker count, which onPostExecute checks against
                // the unzipped folder, plus the zip path and the folder path.
                mloadTask.setAsyncDownloadFileListener(new MyDownloadListener(mGroupRes.getSticker_Num(), f.getAbsolutePath() + "/" + mGroupRes.getUniqid() + ".zip", f.getAbsolutePath() + "/" + mGroupRes.getUniqid()));
                CutAppExecutor.getExecutor().execute(mloadTask);
            } else if (mGroupRes.getOnline_status() == 2) {
                sendUmengClick("stickers_download_click", "apply");
                onApplyClicked();
            }
        } else if (id == R.id.review_back) {
            onBackPressed();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or the platform throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.collage_stickers_download_view);
        mScreenW = DisplayUtil.getScreenWidth(this);
        mContext = this;
        Intent intent = getIntent();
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
        mStickersManager = CollageStickersManager.getInstance(mContext);
        // The group_order index must be inside the manager's online list; an empty list finishes
        // the screen before get is called.
        if (mStickersManager.getNetResList().size() <= 0) {
            finish();
            return;
        }
        mGroupRes = (SquareStickerGroupRes) mStickersManager.getNetResList()
                .get(mGroupOrder);
        if (mGroupRes == null) {
            finish();
            return;
        }
        initView();
        initData();
    }

    /**
     * Handles the back key here and always consumes it: an open overlay is closed, otherwise
     * onBackPressed runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog_parent != null
                    && dialog_parent.getVisibility() == View.VISIBLE) {
                dialog_parent.setVisibility(View.GONE);
                return true;
            }
            this.onBackPressed();
            return true;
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
     * Passes myapp as both the first and the third argument, with tag as the second.
     */
    public void sendUmengClick(String myapp, String tag) {
        e_2.logEventWithParam(myapp, tag, myapp);
    }

    /**
     * Created on the thread that builds the activity, so the listener's messages are handled
     * there, in order. Code 1 moves the bars, 2 completes the download, and 3 resets for a retry.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    int progress = msg.arg1;
                    // Capped at 99 so that download progress alone never brings the bar to 100;
                    // only onAllDoanloaded sets 100, after the files are checked. For example, 100
                    // becomes 99, which shows as (int)(99 * 0.3) + 70 = 99.
                    if (progress == 100) {
                        progress = 99;
                    }
                    CollageOnlineStickerDownloadView.this.progress.setProgress(progress);
                    if (mDownLoadingDialog != null) {
                        mDownLoadingDialog.setProgress(progress);
                    }

                    download.setVisibility(View.GONE);
                    CollageOnlineStickerDownloadView.this.progress.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    onAllDoanloaded();
                    break;
                // Restores the state the screen had before the tap: a visible button reading
                // "DownLoad Failed", the click listener back in place, status 0 and both bars at
                // 0, so a new tap starts over.
                case 3:
                    dialog_parent.removeAllViews();
                    dialog_parent.setVisibility(View.GONE);
                    download_tip.setText("DownLoad Failed");
                    download.setVisibility(View.VISIBLE);
                    CollageOnlineStickerDownloadView.this.progress.setVisibility(View.GONE);
                    download.setOnClickListener(CollageOnlineStickerDownloadView.this);
                    mGroupRes.setOnline_status(0);
                    mDownLoadingDialog.setProgress(0);
                    CollageOnlineStickerDownloadView.this.progress.setProgress(0);
                    break;
            }
        }

    };

    /**
     * Here name is the local zip path, key is the unzip folder, and num is the number of entries
     * the folder must hold.
     */
    public class MyDownloadListener implements CollageStickersFileLoadTask.AsyncDownloadFileListener {
        private String name;
        private String key;
        private int num;

        public MyDownloadListener(int num, String name, String key) {
            this.name = name;
            this.key = key;
            this.num = num;
        }

        /**
         * Deletes a directory tree bottom-up. Plain files are removed by the loop in the parent's
         * call, so passing a plain file as root deletes nothing.
         */
        public void deleteAllFiles(File root) {
            if (root.isDirectory()) {
                File files[] = root.listFiles();
                for (File f : files) {
                    deleteAllFiles(f);
                    f.delete();
                }
                root.delete();
            }
        }

        /**
         * Removes a bad or partial folder and then posts failure code 3.
         */
        public void deleteDirectoryFile(File f) {
            deleteAllFiles(f);
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        }

        public void deleteZip(String zipfile) {
            File f = new File(zipfile);
            if (f.exists()) {
                f.delete();
            }
        }

        public void upZip(String zipfile, String mDirectory) throws ZipException,
                IOException {
            ZipUtil.unzip(zipfile, mDirectory);
        }

        @Override
        public void onPostExecute(boolean isNull) {
            if (isNull == true) {
                try {
                    File fdirectory = new File(key);
                    if (fdirectory.isDirectory()) {
                        File[] list = fdirectory.listFiles();
                        if (null != list && list.length > 0) {
                            if (fdirectory.listFiles().length == 0 || !(fdirectory.listFiles().length == num)) {
                                deleteDirectoryFile(fdirectory);
                            } else {
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }
                        } else {
                            deleteDirectoryFile(fdirectory);
                        }
                    } else {
                        deleteDirectoryFile(fdirectory);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }

            } else {
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onImageDownLoadFaile() {
            File f = new File(name);
            if (f.exists()) {
                f.delete();
            }
        }

        @Override
        public void onProgressUpdate(int progress) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = progress;
            handler.sendMessage(msg);
        }

    }

}
