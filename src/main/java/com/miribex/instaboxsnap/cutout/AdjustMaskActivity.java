/*
 * Runs the cut-out screen: it loads the chosen image, gets a foreground mask for it and lets the
 * user refine that mask with a brush editor before passing it on. onCreate resolves the image Uri,
 * initView wires the editor and mode buttons, and initData crops the image to a memory-based size,
 * trims it to multiples of scale and tries a mask cached for the image path. Without a mask,
 * autoRecognized shrinks a copy by scale and requestProcess uploads it to a remote service under a
 * watchdog timer; processMaskToBmp2 then turns the returned score map back into a full-size alpha
 * mask, which is cached. Any failure ends in errorMethod, which leaves the user painting by hand.
 * srcBitmap, maskBitmap, hasMask, cropBmp and timeRunnable are shared between the UI thread,
 * executor threads and network callbacks; the OK button saves the editor's result on a worker
 * thread and either returns it to the caller or opens EffecterActivity.
 */
package com.miribex.instaboxsnap.cutout;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.applovin.impl.mediation.ads.e_2;
import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.bramerel.suit.square.util.CutOkHttpUtils;
import com.miribex.instaboxsnap.cutout.util.CutPasteUtils;
import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;
import com.miribex.instaboxsnap.cutout.util.CutoutPicRect;
import com.miribex.instaboxsnap.cutout.util.EffectUtils;
import com.miribex.instaboxsnap.cutout.util.PromtDialog;
import com.miribex.instaboxsnap.cutout.util.TimeRunnable;
import com.miribex.instaboxsnap.cutout.util.TouchGoneImageView;
import com.miribex.instaboxsnap.cutout.util.UmengPointUtils;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.instaboxsnap.ui.EffecterActivity;
import org.obvivex.lib.screen.ScreenInfoUtil;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.activity.FullSizeScreenActivity;
import com.miribex.util.UriBitmapUtil;
import com.miribex.util.UseLogUtils;
import com.miribex.utils.CachedThreadExecutor;
import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;

import crop.CropCallback;
import crop.ImageCropper;

import java.io.File;
import java.util.HashMap;

import okhttp3.Request;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import org.obvivex.instafilter.filter.gpu.newfilter.GPUImageGaussianBlurFilter;
import org.json.JSONObject;

public class AdjustMaskActivity extends FullSizeScreenActivity {

    /**
     * True when maskBitmap holds a mask from the cache or the service with a usable subject. The
     * OK button refuses to continue when it is false and no path has been painted, and
     * showNopicToast(false) recomputes it from the mask's area.
     */
    private boolean hasMask = false;
    private ConstraintLayout manualParent;
    /**
     * Downscale factor for the upload copy and upscale factor for the returned score map. initData
     * trims srcBitmap to multiples of it so that a w×h map maps exactly onto it, and
     * processMaskToBmp2 handles only 1, 2 and 3.
     */
    int scale = 3;
    /**
     * Size limit handed to ImageCropper.cropBitmap, taken from getImageQuality.
     */
    private int maxSize;
    /**
     * Watchdog started by requestProcess. Whichever network callback reaches it first cancels or
     * drops it and sets it to null, so a later callback sees null and only shows the error state.
     */
    private TimeRunnable timeRunnable;
    public static final String FROMCUTEFFECT = "fromCutEffect";
    /**
     * Item type from the "sItemType" extra; it is sent with the analytics point in onCreate and
     * forwarded to EffecterActivity.
     */
    String mSSType;
    /**
     * Serializable "effect_res" extra, forwarded to EffecterActivity. It may be null, in which
     * case the material-name lookup in onCreate throws inside its try block.
     */
    CutRes mCutEffectRes;

    /**
     * nopic_toast_show is the no-subject window opened by showNopicToast; nopic_toast_show_sure
     * closes it.
     */
    View nopic_toast_show, nopic_toast_show_sure;

    private void _____AutoRecognized____() {
    }


    /**
     * Derives a size limit from the app's memory class (in MB, from ActivityManager). The result
     * is 800 at 48 or below; above that it is sqrt(memory × 0.05 / 4 × 1,000,000), capped at 1400.
     * Example: 64 gives sqrt(800,000) ≈ 894, while 192 gives sqrt(2,400,000) ≈ 1549, which is
     * capped to 1400.
     */
    public int getImageQuality() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        int memory = am.getMemoryClass();
        if (memory <= 48) {
            return 800;
        }

        double resultD = Math.sqrt(memory * 0.05f / 4f * 1000000f);
        return (int) (resultD > 1400 ? 1400 : resultD);
    }

    /**
     * Must run after initView, because it touches ori_view, maskView, topOkBtn and maskTextView.
     * The callback trims the cropped bitmap, installs it as srcBitmap, tries the mask cache and
     * then continues on the UI thread with autoRecognized. If imageUri is null, or the callback
     * gets no usable bitmap, the loading views stay up and nothing further happens.
     */
    public void initData() {
        ori_view.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        topOkBtn.setVisibility(View.INVISIBLE);
        maskTextView.setText("Load image...");

        maxSize = getImageQuality();

        if (imageUri == null) {
            return;
        }
        ImageCropper.cropBitmap(this, imageUri, maxSize, new CropCallback() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {

                    //调整bitmap 长宽到scale的倍数，结果是偏小或等于原图像，无法容忍结果大于原图像长宽
                    int oriWidth = bitmap.getWidth();
                    int oriHeight = bitmap.getHeight();
                    // Remainders against scale give the trim. Example: 1001×752 with scale 3
                    // leaves pxW = 2 and pxH = 2, so the bitmap becomes 999×750; 999×750 itself is
                    // left untouched.
                    int pxW = oriWidth % scale;
                    int pxH = oriHeight % scale;
                    int fitWidth = oriWidth - pxW;
                    int fitHeight = oriHeight - pxH;
                    // Only runs when a trim is needed. Drawing with identical src and dst rects
                    // copies the top-left fitWidth×fitHeight region pixel for pixel, dropping at
                    // most scale−1 columns on the right and scale−1 rows at the bottom. If
                    // allocation fails, the untrimmed bitmap is kept.
                    if (pxW > 0 || pxH > 0) {
                        try {
                            Bitmap tmpBmp = Bitmap.createBitmap(fitWidth, fitHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(tmpBmp);
                            canvas.drawBitmap(bitmap,
                                    new Rect(0, 0, fitWidth, fitHeight),
                                    new Rect(0, 0, fitWidth, fitHeight),
                                    null
                            );
                            // The original is recycled only after the copy has been drawn; from
                            // here on, bitmap refers to the trimmed copy.
                            bitmap.recycle();
                            bitmap = tmpBmp;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Every mask given to splashContainer later must match this bitmap's size.
                    srcBitmap = bitmap;
                    ori_view.setImageBitmap(srcBitmap);


                    // A mask cached for the same image path lets the upload be skipped, because
                    // autoRecognized only uploads while maskBitmap is still missing. An
                    // undecodable file leaves maskBitmap unchanged.
                    String cacheMaskPath = CutPasteUtils.acquireCacheMaskPath(AdjustMaskActivity.this, imageUri.getPath());
                    Log.e("Tag", cacheMaskPath);
                    File cacheFile = new File(cacheMaskPath);
                    if (cacheFile.exists()) {
                        try {
                            Bitmap cMaskBmp = BitmapFactory.decodeFile(cacheMaskPath);
                            if (cMaskBmp != null && !cMaskBmp.isRecycled()) {
                                // Any previous mask is recycled before the reference is replaced,
                                // so only one mask bitmap is held at a time.
                                if (maskBitmap != null && !maskBitmap.isRecycled()) {
                                    maskBitmap.recycle();
                                }
                                maskBitmap = cMaskBmp;
                                LogEvent.FirebaseEvent("cutout_usecache");
                                hasMask = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // View changes and autoRecognized are posted to the main thread.
                    // splashContainer gets the bitmaps now, so the image is visible while
                    // recognition runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            maskTextView.setText("Auto process ...");
                            if (splashContainer != null) {
                                splashContainer.setSrcBitmap(srcBitmap, maskBitmap, containerHeight);
                                splashContainer.invalidate();
                            }
                            autoRecognized();
                        }
                    });
                }
            }
        });
    }

    /**
     * Chooses between automatic recognition and going straight to editing. Recognition runs only
     * when no mask was loaded and the screen was not opened for adjustment; otherwise the editor
     * is shown at once with whatever mask exists.
     */
    private void autoRecognized() {
        if ((maskBitmap == null || maskBitmap.isRecycled()) && !forAdjustMask) {
            maskView.setVisibility(View.VISIBLE);
            topOkBtn.setVisibility(View.INVISIBLE);
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                // Cache decoding, downscaling and the upload run on CutAppExecutor so the UI
                // thread is not blocked by file or bitmap work.
                CutAppExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (imageUri != null) {
                                // Checks the same dir + save-name path that requestProcess writes
                                // after a successful reply, so a mask from an earlier request is
                                // reused without another upload.
                                String cacheMaskPath = CutPasteUtils.acquireMaskCacheDir(AdjustMaskActivity.this)
                                        + CutPasteUtils.acquireMaskSaveName(imageUri.getPath());

                                File cacheFile = new File(cacheMaskPath);
                                if (cacheFile.exists()) {
                                    try {
                                        Bitmap cMaskBmp = BitmapFactory.decodeFile(cacheMaskPath);
                                        if (cMaskBmp != null && !cMaskBmp.isRecycled()) {
                                            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                                                maskBitmap.recycle();
                                            }
                                            maskBitmap = cMaskBmp;
                                            hasMask = true;
                                            // With a cached mask, the overlay is dismissed and the
                                            // editor opens directly; the return skips the upload
                                            // below.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    maskView.setVisibility(View.GONE);
                                                    topOkBtn.setVisibility(View.VISIBLE);
                                                    if (splashContainer != null) {
                                                        splashContainer.setSrcBitmap(srcBitmap, maskBitmap, containerHeight);
                                                    }
                                                    handleTempData();
                                                    showGestureHint();
                                                }
                                            });
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // cropBmp is reused if an earlier call already built it. Example:
                                // a 999×750 srcBitmap with scale 3 gives a 333×250 upload copy,
                                // drawn scaled into the smaller rect; processMaskToBmp2 later
                                // checks that 333×3 == 999 and 250×3 == 750.
                                if (cropBmp == null || cropBmp.isRecycled()) {
                                    try {
                                        int w = srcBitmap.getWidth() / scale, h = srcBitmap.getHeight() / scale;
                                        cropBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(cropBmp);
                                        canvas.drawBitmap(srcBitmap,
                                                new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight()),
                                                new Rect(0, 0, w, h), null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // If the allocation above failed, cropBmp is null and
                                // requestProcess returns immediately, without sending a request.
                                requestProcess(cropBmp);
                            }
                        } catch (Exception e) {
                            return;
                        }

                    }
                });
            }
        } else {
            // Reached when a mask is already present or the screen is in adjust mode. In adjust
            // mode without a mask, a transparent mask of source size is created so the brush has a
            // surface to paint on; if srcBitmap is missing, that allocation throws and only
            // hasMask is cleared.
            maskView.setVisibility(View.GONE);
            if (forAdjustMask && (maskBitmap == null || maskBitmap.isRecycled())) {
                try {
                    maskBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    hasMask = false;
                } catch (Exception e) {
                    hasMask = false;
                }
            }
            findViewById(R.id.top_ok_container).setVisibility(View.VISIBLE);
            if (splashContainer != null) {

                // ori_view is only a placeholder during loading. Hiding it is also what the
                // requestProcess watchdog checks to know that a result is already on screen.
                ori_view.setImageBitmap(null);
                ori_view.setVisibility(View.GONE);
                splashContainer.setSrcBitmap(srcBitmap, maskBitmap, containerHeight);
            }
            // With hasRecCall true, hasMask keeps the value set when the cache was loaded; the
            // call can still open the no-subject window.
            showNopicToast(true);
            handleTempData();
            showGestureHint();
        }
    }

    /**
     * Uploads the downscaled copy and turns the reply into maskBitmap. It is called from an
     * executor thread, so every view change goes through runOnUiThread. Every exit that does not
     * show a mask ends in errorMethod, which switches the screen to manual painting.
     */
    private void requestProcess(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) {
            return;
        }
        // Started before anything else so that a hanging request still ends. When the timer fires
        // and ori_view is still visible (neither the success path nor errorMethod has hidden it
        // yet), the error state is shown and reported.
        timeRunnable = TimeRunnable.go(new TimeRunnable.ITimeDone() {
            @Override
            public void iTimeDone() {
                if (ori_view != null && ori_view.getVisibility() == View.VISIBLE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            errorMethod();
                        }
                    });
                    UmengPointUtils.sendCutError(AdjustMaskActivity.this, "15s_time_up");
                }
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadContainer != null) {
                        loadContainer.setVisibility(View.VISIBLE);
                    }
                    if (loadGif != null) {
                        Glide.with(loadGif.getContext()).load(R.drawable.cut_loading).into(loadGif);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only a connected Wi-Fi or mobile network counts, as isNetworkAvailable checks; without
        // either, no request is sent.
        if (!isNetworkAvailable(this)) {
            LogEvent.FirebaseEvent("cutout_request_nointernet");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorMethod();
                }
            });

            return;
        }

        try {
            // The request carries a small JSON payload (data, pkg and a Unix timestamp in seconds)
            // encrypted with the embedded RSA public key, plus the image encoded to a string by
            // CutPasteUtils. The two go as the form fields "data" and "img".
            JSONObject jsonData = new JSONObject();
            jsonData.put("data", "app.box.com");
            jsonData.put("pkg", "com.example.styleinstaboxsnap");
            jsonData.put("ts", System.currentTimeMillis() / 1000);
            String data = CutRsaUtils.encrypt(jsonData.toString(),
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAto4URLiN/OkTVcD1XNF8\nZ7Guj0TP6ZhsWb3qr9ycv6ZG4ZUI/781SmzKqJLYlb2xAXJj+6wqkiqwLWE/VYlI\n+42G3o466iZt2KCfu/ce+OAeJYbAcFUzkZFGnH+VorZ63YMWx6SHIpJHKYsFdCcg\nwcbPlXkOL37/f9VrzcD1DJAMPAFn7kMRWbWKqCzQskJzi3KyJmcnydbuP8bvXs4/\nYSKqTg0kH12aWZbeNVTGhNli7raOONeN4LTYcgaihER1Rkp0a1gb86bfoco2c3IA\njPp8D9NMeR8t7IRoy70Fhn9H2oJZ3o6RSMCiaSNokK+XYyxTUbdZfxwdy8l9P2CB\n1QIDAQAB");

            HashMap<String, String> maps = new HashMap<>();
            maps.put("data", data);

            String img = CutPasteUtils.bitmap2String(bmp);
            maps.put("img", img);
            // Recorded before posting so that onResponse can report how long the round trip took.
            final long startTime = System.currentTimeMillis();
            try {
                UmengPointUtils.sendRecMaskPost(AdjustMaskActivity.this, "recognize_request");
                LogEvent.FirebaseEvent("cutout_request");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both callbacks begin with the same three-way check on timeRunnable: time already up,
            // still running, or already null.
            CutOkHttpUtils.postAsync("https://img.photo-service.example/Ad_library/public/and/BoxSnap/getSegment",
                    maps, 10, new CutOkHttpUtils.ResponseCallback() {
                        @Override
                        public void onFailure(Request call, Exception e) {
                            // If the watchdog has already expired, the failure is logged as out of
                            // time. If it is still running, it is cancelled, a non-empty exception
                            // message is reported, and the upload copy is recycled unless it is
                            // srcBitmap itself. A null timer means another path has already
                            // consumed it. Every branch ends in errorMethod.
                            LogEvent.FirebaseEvent("cutout_request_fail");
                            if (timeRunnable != null) {
                                if (timeRunnable.isTimeUp()) {
                                    timeRunnable = null;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            errorMethod();
                                        }
                                    });
                                    LogEvent.FirebaseEvent("cutout_request_fail_15s_out");
                                } else {
                                    TimeRunnable.cancel(timeRunnable);
                                    timeRunnable = null;
                                    LogEvent.FirebaseEvent("cutout_request_fail_unknown");

                                    if (e != null) {
                                        String tip = e.getMessage();
                                        if (!TextUtils.isEmpty(tip)) {
                                            UmengPointUtils.sendCutError(AdjustMaskActivity.this, tip);
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("message", tip);
                                            FlurryAgent.logEvent("cutout_fail", params);
                                        }
                                    }

                                    if (cropBmp != null && !cropBmp.isRecycled() && cropBmp != srcBitmap) {
                                        cropBmp.recycle();
                                    }
                                    cropBmp = null;

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                errorMethod();
                                            } catch (Exception e) {
                                                return;
                                            }

                                        }
                                    });
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        errorMethod();
                                    }
                                });
                                LogEvent.FirebaseEvent("cutout_request_fail_15s_out");
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                LogEvent.FirebaseEvent("cutout_request_response");
                                if (timeRunnable != null) {
                                    if (timeRunnable.isTimeUp()) {
                                        timeRunnable = null;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                errorMethod();
                                            }
                                        });
                                        LogEvent.FirebaseEvent("cutout_request_response_15s_out");
                                    } else {
                                        TimeRunnable.cancel(timeRunnable);
                                        timeRunnable = null;
                                        // Elapsed time is reported in whole seconds by integer
                                        // division; for example, 3400 ms reports 3.
                                        final long endTime = System.currentTimeMillis();
                                        final int time = (int) ((endTime - startTime) / 1000);
                                        try {
                                            UmengPointUtils.sendRecMaskTime(AdjustMaskActivity.this, time);
                                            UmengPointUtils.sendRecMaskPost(AdjustMaskActivity.this, "recognize_suc");
                                        } catch (Exception e) {
                                        }
                                        // The reply must be a JSON object with an integer
                                        // "status"; only status 200 leads to reading the "data"
                                        // object into CutItem.
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                                        if (!jsonObject.containsKey("status")) {
                                            LogEvent.FirebaseEvent("cutout_response_no_status");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    errorMethod();
                                                }
                                            });
                                            return;
                                        }
                                        int status = jsonObject.getIntValue("status");
                                        if (status == 200) {
                                            LogEvent.FirebaseEvent("cutout_response_ok");

                                            CutItem cutItem = JSON.parseObject(jsonObject.getString("data"), CutItem.class);
                                            if (cutItem == null) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        errorMethod();
                                                    }
                                                });
                                                return;
                                            }

                                            // The scoremap is a string that
                                            // CutPasteUtils.string2Bitmap turns back into a bitmap
                                            // at upload resolution. An empty string, or any
                                            // failure below, falls through to errorMethod.
                                            String maskByte = cutItem.getScoremap();

                                            if (!TextUtils.isEmpty(maskByte)) {
                                                // This local maskBitmap shadows the field, which is
                                                // why the field is written through
                                                // AdjustMaskActivity.this.
                                                Bitmap maskBitmap = CutPasteUtils.string2Bitmap(maskByte);
                                                if (maskBitmap != null && !maskBitmap.isRecycled()) {
                                                    // processMaskToBmp2 returns null when the decoded
                                                    // map is not exactly srcBitmap's size divided by
                                                    // scale.
                                                    Bitmap mask2Bitmap = processMaskToBmp2(srcBitmap, maskBitmap, scale);
                                                    if (mask2Bitmap != null && !mask2Bitmap.isRecycled()) {
                                                        if (AdjustMaskActivity.this.maskBitmap != null &&
                                                                !AdjustMaskActivity.this.maskBitmap.isRecycled()) {
                                                            AdjustMaskActivity.this.maskBitmap.recycle();
                                                        }
                                                        AdjustMaskActivity.this.maskBitmap = mask2Bitmap;
                                                        AdjustMaskActivity.this.hasMask = true;
                                                        //新回调专用，用来保存抠图结果
                                                        String tmpFilePath = CutPasteUtils.acquireMaskCacheDir(AdjustMaskActivity.this)
                                                                + CutPasteUtils.acquireMaskSaveName(imageUri.getPath());
                                                        // Writes to the same dir + save-name path that
                                                        // autoRecognized reads, so later openings of this
                                                        // image skip the upload. An existing file is deleted
                                                        // first; otherwise the cache directory is created.
                                                        File tmpFile = new File(tmpFilePath);
                                                        if (tmpFile.exists()) {
                                                            try {
                                                                tmpFile.delete();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            File parent = new File(CutPasteUtils.acquireMaskCacheDir(AdjustMaskActivity.this));
                                                            try {
                                                                if (!parent.exists()) {
                                                                    parent.mkdirs();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        CutPasteUtils.writePngBitmap2Path(mask2Bitmap, tmpFile);
                                                        // The person box, scaled back to srcBitmap
                                                        // coordinates by getPersonRect, is handed to
                                                        // CutPasteUtils together with the image path.
                                                        CutPasteUtils.configMaskRect(AdjustMaskActivity.this,
                                                                getPersonRect(cutItem),
                                                                imageUri.getPath());
                                                    }

                                                    // With scale 1, processMaskToBmp2 returns the
                                                    // decoded bitmap itself, so the decoded map is
                                                    // recycled only when a separate bitmap was produced.
                                                    if (!maskBitmap.isRecycled() && maskBitmap != mask2Bitmap) {
                                                        maskBitmap.recycle();
                                                    }
                                                    // Only a valid upscaled mask leads to the editor.
                                                    // showNopicToast(false) then recomputes hasMask from
                                                    // the mask's area and may open the no-subject
                                                    // window.
                                                    if (mask2Bitmap != null && !mask2Bitmap.isRecycled()) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            if (loadContainer != null) {
                                                                loadContainer.setVisibility(View.GONE);
                                                            }
                                                            if (loadGif != null) {
                                                                loadGif.setImageDrawable(null);
                                                            }
                                                            ori_view.setImageBitmap(null);
                                                            ori_view.setVisibility(View.GONE);
                                                            maskView.setVisibility(View.GONE);
                                                            topOkBtn.setVisibility(View.VISIBLE);
                                                            if (splashContainer != null) {
                                                                splashContainer.setSrcBitmap(srcBitmap,
                                                                        AdjustMaskActivity.this.maskBitmap, containerHeight);
                                                                splashContainer.invalidate();
                                                            }
                                                            showNopicToast(false);
                                                            showGestureHint();
                                                        }
                                                    });
                                                    return;
                                                    }
                                                }
                                            }
                                            // Reached when CutItem has no scoremap, or when
                                            // decoding or upscaling failed.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    errorMethod();
                                                }
                                            });
                                        } else {
                                            // A non-200 status gets the same timer handling as
                                            // onFailure, including recycling the upload copy when
                                            // the timer was still running.
                                            LogEvent.FirebaseEvent("cutout_response_error");

                                            if (timeRunnable != null) {
                                                if (timeRunnable.isTimeUp()) {
                                                    timeRunnable = null;
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            errorMethod();
                                                        }
                                                    });
                                                } else {
                                                    TimeRunnable.cancel(timeRunnable);
                                                    timeRunnable = null;
                                                    Log.e("hhh", "response failer");
                                                    if (cropBmp != null && !cropBmp.isRecycled() && cropBmp != srcBitmap) {
                                                        cropBmp.recycle();
                                                    }
                                                    cropBmp = null;

                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            errorMethod();
                                                        }
                                                    });
                                                }

                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        errorMethod();
                                                    }
                                                });
                                            }

                                        }
                                    }
                                } else {
                                    // timeRunnable is already null because another callback has
                                    // consumed it; only the error state is shown.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            errorMethod();
                                        }
                                    });
                                    LogEvent.FirebaseEvent("cutout_request_response_15s_out");
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or building the mask, such as a
                                // reply that is not JSON, ends in the error state.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        errorMethod();
                                    }
                                });
                                LogEvent.FirebaseEvent("cutout_response_unkown_error");
                            }
                        }
                    });
        } catch (Exception e) {
            // Covers failures while building the request, such as encryption or image encoding.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorMethod();
                }
            });
        }
    }

    /**
     * Decides whether the mask contains a usable subject and, if not, opens the no-subject window.
     * It does nothing in adjust mode. isNoPic stays false when maskBitmap is missing.
     */
    public void showNopicToast(boolean hasRecCall) {
        if (forAdjustMask) {
            return;
        }
        boolean isNoPic = false;
        try {
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                Rect rect = EffectUtils.getMaskRect(maskBitmap);
                // The subject counts as absent when the mask's bounding rect has an area of 100
                // pixels or less. Example: a 10×10 rect gives 100, meaning no subject; an 11×10
                // rect gives 110, meaning a subject is present.
                int w = rect.right - rect.left;
                int h = rect.bottom - rect.top;
                int cell = w * h;
                if (cell <= 100) {
                    isNoPic = true;
                } else {
                    isNoPic = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // hasRecCall false comes from a fresh service result, so hasMask follows the area
            // test; with true, hasMask is left as it was.
            if (!hasRecCall) {
                if (isNoPic) {
                    LogEvent.FirebaseEvent("cutout_response_ok_nopic");
                    hasMask = false;
                } else {
                    LogEvent.FirebaseEvent("cutout_response_ok_havepic");
                    hasMask = true;
                }
            }


            // A near-empty mask switches to add mode so the user can paint the subject by hand,
            // then opens the window; the close listener is set again each time the window is
            // shown.
            if (isNoPic) {
                addClick();
                LogEvent.FirebaseEvent("cutout_fail_nopic_window_show");
                nopic_toast_show.setVisibility(View.VISIBLE);
                nopic_toast_show_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nopic_toast_show.setVisibility(View.GONE);
                        LogEvent.FirebaseEvent("cutout_fail_nopic_window_close");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if the Wi-Fi or mobile network info reports a connection; a null context,
     * or any other network type, gives false.
     */
    public boolean isNetworkAvailable(Context activity) {
        if (activity != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((networkInfo != null && networkInfo.isConnected()) ||
                    (ethernetInfo != null && ethernetInfo.isConnected())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Brush-width control; the stroke width is progress + 20.
     */
    private SeekBar seekBar;
    /**
     * ori_view shows srcBitmap while loading and is hidden once the editor takes over.
     */
    ImageView ori_view, gifView;
    /**
     * Source image resolved in onCreate; its path also keys the mask cache and the person-rect
     * data.
     */
    private Uri imageUri;
    /**
     * Found lazily by getErrorImgView.
     */
    private TouchGoneImageView errorPrompt;
    public static final String FOR_ADJUST_MASK = "for_adjust_mask";
    /**
     * True when the screen is opened to re-edit a cut. No upload is made, the result is returned
     * with setResult instead of opening EffecterActivity, and errorMethod restores saved strokes.
     */
    private boolean forAdjustMask = false;

    /**
     * The service's person boxes are in upload-copy coordinates, so they are multiplied by scale.
     * A single box maps directly: left 10, top 20, width 30, height 40 with scale 3 gives 30, 60,
     * 120, 180. With no boxes, the freshly constructed rect is returned unchanged.
     */
    public CutoutPicRect getPersonRect(CutItem cutItem) {
        CutoutPicRect rect = new CutoutPicRect();
        CutItem.Person[] personInfos = cutItem.getPerson_info();
        if (!(personInfos == null || personInfos.length <= 0)) {
            if (personInfos.length == 1) {
                rect.setLeft((int) (personInfos[0].getLeft() * scale));
                rect.setTop((int) (personInfos[0].getTop()) * scale);
                rect.setRight((int) (personInfos[0].getWidth() * scale + rect.getLeft()));
                rect.setBottom((int) (personInfos[0].getHeight() * scale + rect.getTop()));
            } else if (personInfos.length > 1) {
                // left/top start high so that the minimum over all persons is taken
                int left = Integer.MAX_VALUE, right = 0, top = Integer.MAX_VALUE, bottom = 0;
                // Several boxes are merged into their union before scaling. Example: (10, 20, w
                // 30, h 40) and (50, 5, w 10, h 10) give left 10, top 5, right 60, bottom 60,
                // which scale 3 turns into 30, 15, 180, 180.
                for (int i = 0; i < personInfos.length; i++) {
                    left = (int) (personInfos[i].getLeft() < left ? personInfos[i].getLeft() : left);
                    top = (int) (personInfos[i].getTop() < top ? personInfos[i].getTop() : top);
                    right = (int) (personInfos[i].getLeft() + personInfos[i].getWidth() > right ?
                            personInfos[i].getLeft() + personInfos[i].getWidth() : right);
                    bottom = (int) (personInfos[i].getTop() + personInfos[i].getHeight() > bottom ?
                            personInfos[i].getTop() + personInfos[i].getHeight() : bottom);
                }
                rect.setLeft(left * scale);
                rect.setTop(top * scale);
                rect.setRight(right * scale);
                rect.setBottom(bottom * scale);
            }
        }
        return rect;
    }

    /**
     * Parses a stored rect string for the OK button; it yields null on a parse error, and that
     * null is still passed on as "person_rect".
     */
    public CutoutPicRect getPersonRect(String responseStr) {
        try {
            return JSON.parseObject(responseStr, CutoutPicRect.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Makes the window fullscreen and edge to edge, inflates the layout and fits it between the
     * system bars, then resolves imageUri. The views are built only once a Uri exists, so initView
     * and initData can rely on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EdgeToEdge.enable(this);
        //设置显示界面视图
        setContentView(R.layout.activity_cut_mask_adjust);
        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        StatusBarPosition.marginSystemAndNavigationBar(this, findViewById(R.id.main_adjust_layout));
        if (getIntent() == null) {
            finish();
            return;
        }
        Intent intent = getIntent();

        // FOR_ADJUST_MASK later decides whether recognition is skipped and how the result is
        // returned.
        forAdjustMask = intent.getBooleanExtra(FOR_ADJUST_MASK, false);
        imageUri = intent.getData();

        mCutEffectRes = (CutRes) intent.getSerializableExtra("effect_res");

        // imageUri is looked up in order: intent data, then the "uri" parcelable extra, then (only
        // in adjust mode) the Uri that asyncHandleCutResult stored in SplashUtils. Each step is
        // logged with pointMaskUri; for example, "new_null" means both intent sources were empty.
        pointMaskUri("in");
        if (imageUri == null) {
            pointMaskUri("new_adjust");
            imageUri = intent.getParcelableExtra("uri");

            if (imageUri == null) {
                pointMaskUri("new_null");
            }
        }

        if (imageUri == null && forAdjustMask) {
            pointMaskUri("re_adjust");
            imageUri = SplashUtils.getInstance().getUserUri();
            if (imageUri == null) {
                pointMaskUri("re_null");
            }
        }

        // With no Uri from any source, the screen shows a toast and closes before any view is set
        // up.
        if (imageUri == null) {
            pointMaskUri("null");
            Toast.makeText(this, "data wrong", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Set before initView because initSplashView sizes splashContainer from it; with the width
        // also set to the screen width, the editing area is square.
        containerHeight = ScreenInfoUtil.screenWidth(this);
        //初始化布局元素
        initView();
        initData();
        // The back arrow only opens PromtDialog; system back goes through top_back_container
        // instead.
        findViewById(R.id.adjust_back_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQDailog();
            }
        });
        //point
        UmengPointUtils.sendPastePageShow(AdjustMaskActivity.this, "cutout_show");
        UseLogUtils.logFirebase(this, "cuteffect_adjust_show");
        mSSType = getIntent().getStringExtra("sItemType");
        // If mCutEffectRes is null, getResName throws here and only this analytics point is
        // skipped.
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("action_Type", "gallery");
            jsonObject1.put("material_Name", mCutEffectRes.getResName());
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType, jsonObject1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // System back is routed to the top back button, so it takes the same path as a tap:
        // recycleResultBmp is set, and onBackImpl decides between closing overlays and finishing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                findViewById(R.id.top_back_container).performClick();
            }
        });
    }


    /**
     * Order matters here. initSplashView must come first, because initToolBar, initPaintBrush and
     * the seek bar listener call splashContainer directly, and initToolBar's initial showClick
     * needs all four mode views already found.
     */
    private void initView() {
        manualParent = findViewById(R.id.manual_p);
        initSplashView();

        nopic_toast_show = findViewById(R.id.nopic_toast_show);
        nopic_toast_show.setVisibility(View.GONE);
        nopic_toast_show_sure = findViewById(R.id.nopic_toast_show_sure);

        initToolBar();
        initBackAndShare();
        initPaintBrush();

        seekBar = (SeekBar) findViewById(R.id.adjust_brush_width_seekBar);
        // 设置滑动监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (splashContainer != null) {
                    splashContainer.hidePaintBrushCircle();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (splashContainer != null) {
                    // An initial progress of 66 gives a stroke width of 86.
                    splashContainer.setStrokeWidth(progress + 20);
                    splashContainer.showPaintBrushCircle();
                }
            }
        });
        // setProgress can fire onProgressChanged, which shows the brush circle, so the circle is
        // hidden again right after.
        seekBar.setProgress(66);
        if (splashContainer != null) {
            splashContainer.hidePaintBrushCircle();
        }
        curPaintBrush = 4;

        maskView = findViewById(R.id.adjust_maksView);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // maskView covers the editor while the image loads and recognition runs; returning true
        // swallows every touch, so nothing can be painted underneath.
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        maskTextView = (TextView) findViewById(R.id.adjust_maskTextView);
        gifView = (ImageView) findViewById(R.id.adjust_gifView);

        loadContainer = findViewById(R.id.adjust_load_p_hint);
        loadContainer.setVisibility(View.GONE);
        loadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截touch
            }
        });
        loadGif = (ImageView) findViewById(R.id.load_p_hint_image);
        ori_view = (ImageView) findViewById(R.id.ori_view);
    }

    private void showQDailog() {
        new PromtDialog(this).show();
    }

    int containerHeight = 1680;
    private int curPaintBrush = 0;

    /**
     * Uses the same style 4 that initSplashView sets; curPaintBrush mirrors it.
     */
    private void initPaintBrush() {
        curPaintBrush = 4;
        splashContainer.setPaintBrushStyle(curPaintBrush);
    }


    /**
     * The OK button saves the edited mask; the top back button leaves without handing a result on.
     */
    private void initBackAndShare() {
        topOkBtn = findViewById(R.id.top_ok_container);
        topOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashContainer == null) {
                    return;
                }
                TextView procTip = (TextView) findViewById(R.id.txt_proccess_tip);
                procTip.setText("Processing...");
                loadContainer.setVisibility(View.VISIBLE);

                // Continuing needs either a recognized mask or at least one painted path;
                // otherwise the toast and the prompt animation show where to paint.
                if (!hasMask && !splashContainer.hasAddPath()) {
                    loadContainer.setVisibility(View.GONE);
                    Toast mMsgToast = Toast.makeText(AdjustMaskActivity.this, "Recognized Failed,"
                            + "Use your fingers to slide in the cut paster "
                            + "area you want", Toast.LENGTH_LONG);
                    mMsgToast.setGravity(Gravity.CENTER, 0, 0);
                    mMsgToast.show();

                    showPrompt();
                    return;
                }

                //保存cutout结果
                asyncHandleCutResult(new OnCutResultListener() {
                    @Override
                    public void onComplete(Uri uri) {
                        // Runs on the UI thread after the mask has been saved. The rect string is
                        // read for this image path and parsed by getPersonRect(String).
                        String maskRectStr = CutPasteUtils.acquireMaskRectString(CutPasteUtils.acquireMaskCacheDir(AdjustMaskActivity.this)
                                + "/" + CutPasteUtils.acquireMaskRectSaveName(imageUri.getPath()));

                        // In adjust mode, the caller gets the new mask Uri as the result;
                        // otherwise the flow continues to EffecterActivity. Both paths finish this
                        // screen, and recycleResultBmp is already false by then, so onDestroy
                        // leaves the bitmaps alone.
                        if (forAdjustMask) {
                            Intent intent = new Intent();
                            if (uri != null) {
                                intent.putExtra("mask_uri", uri.toString());
                            }
                            setResult(Activity.RESULT_OK, intent);
                        } else {
                            Intent intent = new Intent(AdjustMaskActivity.this, EffecterActivity.class);
                            intent.putExtra("effect_res", mCutEffectRes);
                            intent.putExtra("person_rect", getPersonRect(maskRectStr));
                            intent.putExtra("sItemType", mSSType);
                            if (uri != null) {
                                intent.putExtra("mask_uri", uri.toString());
                            }
                            startActivity(intent);
                            UseLogUtils.logFirebase(AdjustMaskActivity.this, "cuteffect_adjust_next");
                        }
                        finish();
                    }

                    @Override
                    public void onError() {
                        // On failure, only the overlay is removed, so the user can keep editing
                        // and press OK again.
                        loadContainer.setVisibility(View.GONE);
                    }
                });

            }
        });

        findViewById(R.id.top_back_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to true so that onDestroy recycles srcBitmap and maskBitmap and releases
                // splashContainer with recycling; only a saved result sets it to false.
                recycleResultBmp = true;
                onBackImpl();
            }
        });
    }

    private TouchGoneImageView gestureHintPrompt;

    /**
     * Shows the gesture hint only once. A 0 flag under "ShowPrompt_Gesture_1" in the "SplashCfg"
     * preferences is set to 1 with commit before the view appears, so later calls do nothing. It
     * is called when a mask is ready and when the error prompt is touched away.
     */
    private void showGestureHint() {
        int show = getSharedPreferences("SplashCfg", Context.MODE_PRIVATE)
                .getInt("ShowPrompt_Gesture_1", 0);
        if (show == 0) {
            SharedPreferences.Editor editor = getSharedPreferences("SplashCfg", Context.MODE_PRIVATE).edit();
            editor.putInt("ShowPrompt_Gesture_1", 1);
            editor.commit();

            if (gestureHintPrompt == null) {
                gestureHintPrompt = (TouchGoneImageView) findViewById(R.id.gesture_hint);
            }
            gestureHintPrompt.setImageResource(R.drawable.icon_gesture_hint);
            gestureHintPrompt.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 出错了用户手动编辑
     */
    private void errorMethod() {
        // Hides the loading views and ori_view first; the hidden ori_view is what the
        // requestProcess watchdog checks before reporting a timeout again.
        if (loadContainer != null) {
            loadContainer.setVisibility(View.GONE);
        }
        if (loadGif != null) {
            loadGif.setImageDrawable(null);
        }

        ori_view.setImageBitmap(null);
        ori_view.setVisibility(View.GONE);
        showPrompt();
        Toast mMsgToast = Toast.makeText(AdjustMaskActivity.this, "AI Recognized "
                + "Failed,Use your fingers to slide in the cut paster "
                + "area you want", Toast.LENGTH_LONG);
        mMsgToast.setGravity(Gravity.CENTER, 0, 0);
        mMsgToast.show();
        UseLogUtils.logFirebase(AdjustMaskActivity.this, "cut_AIToast_show");
        // In adjust mode, saved strokes are restored, which also selects add mode after a delay;
        // otherwise add mode is selected at once, so the user lands in painting.
        if (forAdjustMask) {
            handleTempData();
        } else {
            addClick();
        }
        // Without a usable srcBitmap the editor cannot be set up, so only the prompt and the toast
        // are shown.
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return;
        }
        // A missing mask is replaced by a transparent one of source size; hasMask false makes the
        // OK button require at least one painted path.
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            try {
                maskBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (Exception e) {

            }
            hasMask = false;
        }
        maskView.setVisibility(View.GONE);
        topOkBtn.setVisibility(View.VISIBLE);
        // setAddMode(true) puts the editor into painting regardless of which mode view is
        // selected.
        if (splashContainer != null) {
            splashContainer.setSrcBitmap(srcBitmap, maskBitmap, containerHeight);
            splashContainer.setAddMode(true);
        }
    }

    /**
     * Looks the prompt view up once and caches it in errorPrompt.
     */
    private TouchGoneImageView getErrorImgView() {
        if (errorPrompt == null) {
            errorPrompt = (TouchGoneImageView) findViewById(R.id.adjust_prompt_imageview);
        }
        return errorPrompt;
    }

    /**
     * Positions the hint inside the square editor, whose height W is the screen width. left = (W −
     * dip2px(130)) / 2 centers it horizontally, and top = W − dip2px(130 + 32) places it near the
     * container's bottom. Touching it away brings up the gesture hint.
     */
    private void showPrompt() {
        View itemView = getErrorImgView();
        int top = ScreenInfoUtil.screenWidth(this) - ScreenInfoUtil.dip2px(this, 130 + 32);
        int left = (ScreenInfoUtil.screenWidth(this) - ScreenInfoUtil.dip2px(this, 130)) / 2;
        itemView.setPadding(left, top, 0, 0);
        // errorPrompt is non-null here because getErrorImgView has just assigned it.
        errorPrompt.setITouchGone(new TouchGoneImageView.ITouchGone() {
            @Override
            public void gone() {
                showGestureHint();
            }
        });
        ((TouchGoneImageView) itemView).setImageResource(R.drawable.cut_splash_prompt_icon);
        itemView.setVisibility(View.VISIBLE);
        // Moves from x +100 to −100 and y 0 to +100 over one second, repeated 5 times in reverse
        // mode. That makes six passes, the last one backwards, so fillAfter leaves the view at its
        // starting offset.
        TranslateAnimation moveToTip = new TranslateAnimation(100, -100, 0, 100);
        moveToTip.setDuration(1000);
        moveToTip.setRepeatCount(5);
        moveToTip.setInterpolator(new AccelerateDecelerateInterpolator());
        moveToTip.setRepeatMode(Animation.REVERSE);
        moveToTip.setFillAfter(true);
        itemView.startAnimation(moveToTip);
    }


    /**
     * Restores editing state kept in the SplashUtils singleton. Undo and redo are marked selected
     * when their lists are non-empty. Add mode is then chosen after 100 ms and
     * splashContainer.restoreData runs after 200 ms, so the mode is set before the stored paths
     * come back.
     */
    private void handleTempData() {

        if (SplashUtils.getInstance().getAllPathList() != null
                || SplashUtils.getInstance().getUndoPaths() != null
                || SplashUtils.getInstance().getCurPathList() != null) {
            if (SplashUtils.getInstance().getUndoPaths().size() > 0) {
                if (redoView != null) {
                    redoView.setSelected(true);
                }
            }
            if (SplashUtils.getInstance().getAllPathList().size() > 0) {
                if (unDoView != null) {
                    unDoView.setSelected(true);
                }
            }
            if (splashContainer != null) {
                splashContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addClick();
                    }
                }, 100);
                splashContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        splashContainer.restoreData();
                    }
                }, 200);

            }
        }
    }


    /**
     * Wires the four mode views, each tap calling its mode method; the initial showClick selects
     * the result view.
     */
    private void initToolBar() {
        moveView = findViewById(R.id.adjust_splash_move_linear);
        addView = findViewById(R.id.adjust_add_linear);

        subView = findViewById(R.id.adjust_splash_sub_Linear);
        showView = findViewById(R.id.adjust_splash_show_cut);
        showClick();
        showView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClick();
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClick();
            }
        });
        subView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClick();
            }
        });
        moveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveClick();
            }
        });
    }

    /**
     * isMoveMode is set only by moveClick and cleared by resetBottomButtonPressState.
     */
    boolean isMoveMode = false;
    /**
     * Copied from splashContainer.isChanged when the result is saved.
     */
    boolean isChanged = false;

    /**
     * Every mode method follows the same pattern: ignore a tap on the view that is already
     * selected, clear all modes, set the new one on splashContainer, select its view, and show or
     * hide the manualParent panel. Move mode hides the panel.
     */
    private void moveClick() {
        if (moveView.isSelected()) {
            return;
        }
        resetBottomButtonPressState();
        clearClickAnimation(lastAniView);
        UmengPointUtils.sendMunualFunc(AdjustMaskActivity.this, "Move");
        if (splashContainer != null) {
            splashContainer.setMoveMode(true);
            isMoveMode = true;
        }
        moveView.setSelected(true);
        showClickAnimation(moveView);
        lastAniView = moveView;

        adjustReUnVisibility(false);
    }

    /**
     * Clears move mode and the brush circle, and deselects all four mode views. It uses
     * splashContainer without a null check, so it can only run after initSplashView.
     */
    public void resetBottomButtonPressState() {
        isMoveMode = false;
        splashContainer.setMoveMode(false);
        splashContainer.hidePaintBrushCircle();
        moveView.setSelected(false);
        addView.setSelected(false);
        subView.setSelected(false);
        showView.setSelected(false);
    }

    private void showClickAnimation(View view) {
    }

    private void clearClickAnimation(View view) {
    }

    View lastAniView = null;

    /**
     * Slides manualParent by dip2px(48) and fades it over 200 ms, but only when its visibility
     * actually changes, so repeated calls with the same value skip the animation.
     */
    private void adjustReUnVisibility(boolean add) {
        if (manualParent == null) {
            return;
        }
        int len = ScreenInfoUtil.dip2px(this, 48);
        TranslateAnimation animation = null;
        AlphaAnimation alphaAnimation = null;
        AnimationSet set = new AnimationSet(true);
        if (add && manualParent.getVisibility() != View.VISIBLE) {
            animation = new TranslateAnimation(0, 0,
                    len, 0);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else if (!add && manualParent.getVisibility() == View.VISIBLE) {
            animation = new TranslateAnimation(0, 0,
                    0, len);
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        if (alphaAnimation != null) {
            set.addAnimation(animation);
            set.addAnimation(alphaAnimation);
            set.setDuration(200);
            manualParent.startAnimation(set);
        }
        // The final visibility is set on every call: VISIBLE when add is true, GONE otherwise.
        manualParent.setVisibility(add ? View.VISIBLE : View.GONE);
    }

    private void showLineAnimation(View view) {
    }

    /**
     * Reported to analytics as "Eraser". splashContainer gets setAddMode(false) and the brush
     * circle, and the panel is shown.
     */
    private void subClick() {
        if (subView.isSelected()) {
            return;
        }
        UmengPointUtils.sendMunualFunc(AdjustMaskActivity.this, "Eraser");
        resetBottomButtonPressState();
        clearClickAnimation(lastAniView);
        if (splashContainer != null) {
            splashContainer.setAddMode(false);
            splashContainer.showPaintBrushCircle();
        }

        subView.setSelected(true);
        showClickAnimation(subView);
        lastAniView = subView;

        adjustReUnVisibility(true);
    }


    /**
     * Also called by errorMethod, showNopicToast and handleTempData; the selected check makes
     * repeated calls return early without another analytics event.
     */
    private void addClick() {
        if (addView.isSelected()) {
            return;
        }
        UmengPointUtils.sendMunualFunc(AdjustMaskActivity.this, "Manual");
        resetBottomButtonPressState();
        clearClickAnimation(lastAniView);
        if (splashContainer != null) {
            splashContainer.setAddMode(true);
            splashContainer.showPaintBrushCircle();
        }
        addView.setSelected(true);
        showClickAnimation(addView);
        lastAniView = addView;

        adjustReUnVisibility(true);
    }

    /**
     * Turns on result-view mode before resetBottomButtonPressState clears move mode, then hides
     * the panel.
     */
    private void showClick() {
        if (showView.isSelected()) {
            return;
        }
        if (splashContainer != null) {
            splashContainer.setShowResultMode(true);
        }
        UmengPointUtils.sendMunualFunc(AdjustMaskActivity.this, "BeCut");
        resetBottomButtonPressState();
        clearClickAnimation(lastAniView);
        showView.setSelected(true);
        showClickAnimation(showView);
        lastAniView = showView;

        adjustReUnVisibility(false);
    }

    TextView maskTextView;
    private ImageView loadGif;
    private View loadContainer;
    /**
     * redoView and unDoView use their selected state to show whether redo and undo are available.
     */
    View maskView, addView, subView, showView, moveView,
            topOkBtn, redoView, unDoView;

    /**
     * srcBitmap is the trimmed source image, and maskBitmap is its same-size mask whose alpha
     * marks the foreground. Both are always given to splashContainer together, and maskBitmap is
     * replaced by the editor's result on save.
     */
    public Bitmap srcBitmap = null;
    public Bitmap maskBitmap = null;

    SplashContainerView splashContainer;

    /**
     * splashContainer is released with the same flag that decides whether the two main bitmaps are
     * recycled. cropBmp is recycled in every case.
     */
    @Override
    public void onDestroy() {
        if (splashContainer != null) {
            splashContainer.release(recycleResultBmp);
        }
        if (recycleResultBmp) {
            recycleBitmap(srcBitmap);
            recycleBitmap(maskBitmap);
            srcBitmap = null;
            maskBitmap = null;
            hasMask = false;
        }
        if (cropBmp != null && !cropBmp.isRecycled()) {
            cropBmp.recycle();
        }
        cropBmp = null;

        // Cancelling the watchdog keeps it from calling errorMethod after the screen is gone.
        if (timeRunnable != null) {
            TimeRunnable.cancel(timeRunnable);
            timeRunnable = null;
        }
        super.onDestroy();
    }

    /**
     * Starts true and becomes false once asyncHandleCutResult has taken the editor's result.
     */
    private boolean recycleResultBmp = true;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Sizes splashContainer to the screen width × containerHeight, so containerHeight must be set
     * before this runs. It also mirrors the editor's undo and redo availability onto the buttons'
     * selected state.
     */
    private void initSplashView() {


        splashContainer = (SplashContainerView) findViewById(R.id.adjust_color_splash_view);

        redoView = findViewById(R.id.s_redo);
        unDoView = findViewById(R.id.cut_btn_undo);
        unDoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashContainer != null) {
                    splashContainer.undoPaint();
                }
            }
        });
        redoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashContainer != null) {
                    splashContainer.redoPaint();
                }
            }
        });

        splashContainer.setMoveMode(false);
        splashContainer.getLayoutParams().width = ScreenInfoUtil.screenWidth(this);
        splashContainer.getLayoutParams().height = containerHeight;
        splashContainer.setPaintBrushStyle(4);
        splashContainer.setControlEnableListener(new SplashView.SplashControlStateListener() {
            @Override
            public void onUnDoStateChanged(boolean enable) {
                if (unDoView != null) {
                    unDoView.setSelected(enable);
                }
            }

            @Override
            public void onReDoStateChanged(boolean enable) {
                if (redoView != null) {
                    redoView.setSelected(enable);
                }
            }

            @Override
            public void onResetStateChanged(boolean enable) {

            }

            @Override
            public void onPositionStateChanged(boolean enable) {

            }

            @Override
            public void onProcessFinish() {

            }
        });
    }

    /**
     * Reports which Uri lookup stage onCreate reached.
     */
    private void pointMaskUri(String tag) {
        e_2.logEventWithParam("uri", tag, "mask");
    }


    /**
     * Recycles only a non-null bitmap that is not yet recycled, so calling it twice on the same
     * bitmap is harmless.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    /**
     * The srcBitmap copy shrunk by scale for upload. autoRecognized reuses it while it is valid;
     * it is recycled on request failure and in onDestroy.
     */
    private Bitmap cropBmp = null;

    /**
     * Turns the service's score map into a white ARGB mask of srcBmp's size whose alpha is the
     * foreground score. Small maps are upscaled, blurred and thresholded; large ones are upscaled
     * block by block.
     */
    private Bitmap processMaskToBmp2(Bitmap srcBmp, Bitmap maskBmp, int scale) {
        Bitmap result = null;
        try {
            int w = maskBmp.getWidth(), h = maskBmp.getHeight();
            // The map must be exactly srcBmp's size divided by scale; otherwise the map is
            // recycled, and the null result sends requestProcess to errorMethod.
            if (w * scale != srcBmp.getWidth() || h * scale != srcBmp.getHeight()) {
                maskBmp.recycle();
                return null;
            }
            int size = w * h;
            int[] maskAlpha = new int[size];
            maskBmp.getPixels(maskAlpha, 0, w, 0, 0, w, h);
            // Both sides at most 256 selects the blurred path; for example, a 333×250 map for a
            // 999×750 image. A 400×300 map is upscaled directly without blur.
            boolean isCompactScore = w <= 256 && h <= 256;
            int scoreR = srcBmp.getWidth();
            int dstB = srcBmp.getHeight();
            int[] resultBuff = new int[scoreR * dstB];
            // With scale 1, the map is rewritten in place as white pixels whose alpha is the
            // score, and it is returned as is; the caller detects this by identity and does not
            // recycle it.
            if (scale == 1) {
                //不用缩放
                for (int i = 0; i < size; i++) {
                    int alpha = (maskAlpha[i] & 0x000000FF) << 24;
                    maskAlpha[i] = alpha | 0xFFFFFF;
                }
                maskBmp.setPixels(maskAlpha, 0, w, 0, 0, w, h);
                return maskBmp;
            } else if (isCompactScore) {
                int[] tmp = new int[scoreR * dstB];
                if (scale == 2) {
                    for (int i = 0; i < size; i++) {
                        int row, column;
                        // Source pixel i sits at row i / w and column i % w, and its block starts
                        // at that row and column times scale in an output whose rows are scoreR
                        // wide. Example: w = 100 and i = 205 give row 2, column 5, so the 2×2
                        // block starts at index 4 × scoreR + 10.
                        row = i / w;
                        column = i % w;
                        int tmpColor = maskAlpha[i] & 0x000000FF;
                        // The low byte, which holds the score, is copied into all three color
                        // channels with full opacity, so the blur works on an opaque gray image.
                        int color = 0xFF000000 | (tmpColor << 16) | (tmpColor << 8) | tmpColor;
                        tmp[row * 2 * scoreR + column * 2] = color;
                        tmp[(row * 2 + 1) * scoreR + column * 2] = color;
                        tmp[row * 2 * scoreR + column * 2 + 1] = color;
                        tmp[(row * 2 + 1) * scoreR + column * 2 + 1] = color;

                    }
                } else if (scale == 3) {
                    //scale == 3
                    for (int i = 0; i < size; i++) {
                        int tmpColor = maskAlpha[i] & 0x000000FF;
                        int row, column;
                        row = i / w;
                        column = i % w;
                        int color = 0xFF000000 | (tmpColor << 16) | (tmpColor << 8) | tmpColor;
                        tmp[row * 3 * scoreR + column * 3] = color;
                        tmp[(row * 3 + 1) * scoreR + column * 3] = color;
                        tmp[(row * 3 + 2) * scoreR + column * 3] = color;
                        tmp[row * 3 * scoreR + column * 3 + 1] = color;
                        tmp[row * 3 * scoreR + column * 3 + 2] = color;
                        tmp[(row * 3 + 1) * scoreR + column * 3 + 1] = color;
                        tmp[(row * 3 + 1) * scoreR + column * 3 + 2] = color;
                        tmp[(row * 3 + 2) * scoreR + column * 3 + 1] = color;
                        tmp[(row * 3 + 2) * scoreR + column * 3 + 2] = color;

                    }
                } else {
                    throw new Exception("Not Support");//不支持的比例；
                }
                Bitmap tmpBmp = Bitmap.createBitmap(scoreR, dstB, Bitmap.Config.ARGB_8888);
                tmpBmp.setPixels(tmp, 0, scoreR, 0, 0, scoreR, dstB);
                result = tmpBmp;
                // The blocky upscale is blurred on the GPU with a 2.0 Gaussian filter, which
                // softens the block edges before thresholding. blurBmp is a separate bitmap,
                // recycled once its pixels have been read back into tmp.
                GPUImage gpuImage = new GPUImage(this);
                GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter(2.0f);
                gpuImage.setFilter(filter);
                Bitmap blurBmp = gpuImage.getBitmapWithFilterApplied(tmpBmp);
                blurBmp.getPixels(tmp, 0, scoreR, 0, 0, scoreR, dstB);
                for (int i = 0; i < tmp.length; i++) {
                    //前景区域
                    int fgValue = tmp[i] & 0x000000FF;
                    int alpha;
                    // After blurring, the low byte is the foreground score. 150 and above becomes
                    // fully opaque and below 90 fully transparent.
                    if (fgValue >= 150) {
                        alpha = 255;
                    } else if (fgValue < 90) {
                        alpha = 0;
                    } else {
                        // Between 90 and 149, alpha rises linearly: fgValue 120 gives (30 / 60) ×
                        // 256 = 128, and 149 gives 251.
                        alpha = (int) ((((float) (fgValue - 90)) / 60f) * 256);
                    }
                    // Every output pixel is white and only alpha carries the mask, the same form
                    // as in the other two branches.
                    resultBuff[i] = (alpha << 24) | 0xFFFFFF;
                }
                blurBmp.recycle();
            } else {
                // Larger maps skip the blur: each score becomes the alpha of a white scale×scale
                // block, using the same index scheme as above.
                if (scale == 2) {
                    for (int i = 0; i < size; i++) {
                        int alpha = (maskAlpha[i] & 0x000000FF) << 24;

                        int row, column;
                        row = i / w;
                        column = i % w;
                        int color = alpha | 0xFFFFFF;
                        resultBuff[row * 2 * scoreR + column * 2] = color;
                        resultBuff[(row * 2 + 1) * scoreR + column * 2] = color;
                        resultBuff[row * 2 * scoreR + column * 2 + 1] = color;
                        resultBuff[(row * 2 + 1) * scoreR + column * 2 + 1] = color;

                    }
                } else if (scale == 3) {
                    for (int i = 0; i < size; i++) {
                        int alpha = (maskAlpha[i] & 0x000000FF) << 24;
                        int row, column;
                        row = i / w;
                        column = i % w;
                        int color = alpha | 0xFFFFFF;
                        resultBuff[row * 3 * scoreR + column * 3] = color;
                        resultBuff[(row * 3 + 1) * scoreR + column * 3] = color;
                        resultBuff[(row * 3 + 2) * scoreR + column * 3] = color;
                        resultBuff[row * 3 * scoreR + column * 3 + 1] = color;
                        resultBuff[row * 3 * scoreR + column * 3 + 2] = color;
                        resultBuff[(row * 3 + 1) * scoreR + column * 3 + 1] = color;
                        resultBuff[(row * 3 + 1) * scoreR + column * 3 + 2] = color;
                        resultBuff[(row * 3 + 2) * scoreR + column * 3 + 1] = color;
                        resultBuff[(row * 3 + 2) * scoreR + column * 3 + 2] = color;

                    }
                } else {
                    throw new Exception("Not Support");//不支持的比例；
                }
            }
            // In the large-map branch no bitmap exists yet, so the output is allocated here; in
            // the blurred branch, tmpBmp is reused and its gray pixels are overwritten by
            // resultBuff.
            if (result == null || result.isRecycled()) {
                result = Bitmap.createBitmap(scoreR, dstB, Bitmap.Config.ARGB_8888);
            }
            result.setPixels(resultBuff, 0, scoreR, 0, 0, scoreR, dstB);
            return result;
        } catch (Exception e) {
            // An unsupported scale throws before result is assigned, so null is returned.
            return result;
        }
    }


    /**
     * Back closes one layer at a time. The no-subject window goes first; then the gesture hint and
     * the error prompt are both hidden in one press. Only when none of them is showing does the
     * screen finish.
     */
    private void onBackImpl() {
        boolean isIntercept = false;
        if (nopic_toast_show != null && nopic_toast_show.getVisibility() == View.VISIBLE) {
            nopic_toast_show.setVisibility(View.GONE);
            return;
        }
        if (gestureHintPrompt != null && gestureHintPrompt.getVisibility() == View.VISIBLE) {
            gestureHintPrompt.setVisibility(View.GONE);
            // Dropping the reference makes showGestureHint look the view up again.
            gestureHintPrompt = null;
            isIntercept = true;
        }
        if (errorPrompt != null && errorPrompt.getVisibility() == View.VISIBLE) {
            errorPrompt.setVisibility(View.GONE);
            isIntercept = true;
        }
        if (isIntercept) {
            return;
        }

        finish();
        UseLogUtils.logFirebase(this, "cuteffect_adjust_back");

    }

    @Override
    @Deprecated
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callbacks for asyncHandleCutResult; both are delivered on the UI thread.
     */
    public interface OnCutResultListener {
        void onComplete(Uri uri);

        void onError();
    }

    /**
     * Saves the editor's state and result on CachedThreadExecutor, converts the result mask to a
     * Uri there, and reports back through the listener.
     */
    private void asyncHandleCutResult(OnCutResultListener listener) {
        CachedThreadExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // imageUri is stored in SplashUtils; onCreate falls back to this Uri when the
                // screen is reopened in adjust mode.
                splashContainer.saveTmpData();
                SplashUtils.getInstance().setUserUri(imageUri);
                isChanged = splashContainer.isChanged();
                // maskBitmap now refers to the editor's result. Setting recycleResultBmp to false
                // keeps onDestroy and splashContainer.release from recycling it once this screen
                // finishes.
                maskBitmap = splashContainer.getForeResultBitmap();
                recycleResultBmp = false;

                // A missing or recycled result reports onError, which only hides the overlay.
                if (maskBitmap != null && !maskBitmap.isRecycled()) {
                    Uri maskUri = UriBitmapUtil.bitmap2Uri(AdjustMaskActivity.this, maskBitmap);
                    if (listener != null) {
                        runOnUiThread(() -> listener.onComplete(maskUri));
                    }
                } else {
                    if (listener != null) {
                        //失败
                        runOnUiThread(() -> listener.onError());
                    }
                }
            }
        });

    }
}
