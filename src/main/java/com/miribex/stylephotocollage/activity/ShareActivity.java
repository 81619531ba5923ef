/*
 * Shows a saved image passed in through the "uri" extra, offers sharing it to other apps, and logs
 * analytics and shows ads around that. onCreate decodes the Uri into previewBitmap once, and that
 * bitmap then feeds the small preview, a blurred backdrop and a full-screen zoom view. Tapping the
 * preview enlarges the zoom view with a scale animation, and tapping the mask that appears shrinks
 * it back. Each share button turns the incoming Uri's path into a FileProvider Uri and hands it to
 * ShareHelper. Back either returns to the AI effect list or just finishes, and onDestroy recycles
 * the shared bitmap.
 */
package com.miribex.stylephotocollage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.content.FileProvider;

import com.miribex.face.rate.LibRate2RateController;
import com.miribex.instaboxsnap.activity.HomeActivity;
import com.miribex.instaboxsnap.adlevelpart.AppIntAdManager;
import com.miribex.instaboxsnap.adlevelpart.IntAdConfig;
import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.aibox.AIBoxEffectListActivity;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.levelad.nativead.BoxNatvieAdManager;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.util.UseLogUtils;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.utis.FlurryEventUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import display.DisplayUtil;

import java.io.File;
import java.io.InputStream;

import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.json.JSONObject;

import share.ShareHelper;

public class ShareActivity extends FragmentActivityTemplate implements View.OnClickListener {
    private ImageView mBigBmpPreview;
    private View mTouchMaskView;
    private FrameLayout native_ad;

    /**
     * Set from the "uri" extra; onCreate finishes when it is absent, and sharing later reuses its
     * path as a file path rather than re-encoding the bitmap.
     */
    private Uri shareUri;
    /**
     * Decoded once in onCreate and read by the preview, the blur backdrop, the zoom view and the
     * share gate in parseShareBmpToUri; it stays null if decoding fails and is recycled and nulled
     * in onDestroy.
     */
    private Bitmap previewBitmap;
    private ImageView previewImageView;

    /**
     * [ai]
     */
    private AIEffectBeanMaterial aiEffectBeanMaterial = null;
    /**
     * True only when the caller set "isFromAIBox"; together with a non-null aiEffectBeanMaterial
     * it enables the AI-specific Flurry events and decides where back navigates.
     */
    private boolean isFromAI = false;
    /**
     * Zoom factor and pivot for the full-screen preview; mPivot stays null until the first zoom
     * tap, so both are computed once, after layout has given the views real sizes.
     */
    private float mScaleRatio;
    private float[] mPivot;
    String mFrom;
    String mSSType;
    int picWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_share);

        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        StatusBarPosition.marginSystemAndNavigationBar(this, findViewById(R.id.main_share_content));

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        shareUri = intent.getParcelableExtra("uri");
        if (shareUri == null) {
            finish();
            return;
        }

        // Any exception from here on finishes the activity before the rest of onCreate (ads,
        // logging) runs. A stream that fails to decode leaves previewBitmap null.
        try {
            mFrom = intent.getStringExtra("from");

            aiEffectBeanMaterial = (AIEffectBeanMaterial) intent.getSerializableExtra("ai_material");
            isFromAI = intent.getBooleanExtra("isFromAIBox", false);

            // Try-with-resources closes the stream even if decoding throws; null options decode
            // the image at full size.
            try (InputStream inputStream = getContentResolver().openInputStream(shareUri)) {
                previewBitmap = BitmapFactory.decodeStream(inputStream, null, null);
            }

            initView();
            setBlurBg();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        // The "save" interstitial is requested only when the rate dialog is not shown, so the two
        // are never requested together on entry.
        boolean show_rate_dialog = LibRate2RateController.getInstance(getApplicationContext()).showRateDialog(LibRate2RateController.getDefaultRateParam(), this, getString(R.string.app_name), "mailto:support@mail.example");
        if (!show_rate_dialog) {
            AppIntAdManager.showIntAdWithControl(this, "save");
        }

        IntAdConfig.getInstance(this).setupSaveCount();

        UseLogUtils.logFirebase(this, "share_show");

        initNativeAd();

        // Both conditions are required because the material's group and name are read for the
        // event key and label.
        if (isFromAI && aiEffectBeanMaterial != null) {
            FirebaseAnalytics.getInstance(this).logEvent("ai_sharepage_show", null);
            FlurryEventUtils.sendFlurryEvent("ai_success_sharepage_" + aiEffectBeanMaterial.getGroup_name(), aiEffectBeanMaterial.getName(),"show");
        }
        String from = intent.getStringExtra("from");
        LogEvent.logFirebase(this,"ab_home_share", "functionname", from);

        mSSType = getIntent().getStringExtra("sItemType");
        // Unlike the earlier block, a failure here is only printed and the page stays open.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_Type","share");
            // Material fields are added only when "from" equals "ai" in any letter case, e.g. "AI"
            // or "Ai".
            if(from != null && from.compareToIgnoreCase("ai") == 0){
                jsonObject.put("material_group", aiEffectBeanMaterial.getGroup_name());
                jsonObject.put("material_name", aiEffectBeanMaterial.getName());
            }
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType,jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a blurred copy of source, or null when source is null, radius is below 1, or any
     * step throws; the source bitmap is never written to.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        try {
            // The mutable copy is made before the radius check, so a radius of 0 still allocates a
            // copy that is then discarded.
            Bitmap dest = source.copy(source.getConfig(), true);
            if (radius < 1) {
                return null;
            }
            int w = dest.getWidth();
            int h = dest.getHeight();
            int[] pix = new int[w * h];
            dest.getPixels(pix, 0, w, 0, 0, w, h);
            // The filter's output pixels are read into the buffer and written back into dest, so
            // the returned bitmap is always the copy.
            FastBlurFilter.blur(dest, radius, true).getPixels(pix, 0, w, 0, 0, w, h);
            dest.setPixels(pix, 0, w, 0, 0, w, h);
            return dest;
        } catch (Exception e) {
            return null;
        }
    }

    private void setBlurBg() {
        if (previewBitmap == null || previewBitmap.isRecycled()) {
            return;
        }
        // Scaling to a fixed 250x250 ignores the aspect ratio and keeps the blur cheap; the
        // backdrop is skipped when blur returns null.
        Bitmap bm = Bitmap.createScaledBitmap(previewBitmap, 250, 250, false);
        Bitmap blurBmp = blur(bm, 20);
        if (blurBmp != null) {
            ImageView imageView = findViewById(R.id.iv_blur_bg);
            imageView.setImageBitmap(blurBmp);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the preview view is emptied before its bitmap is recycled.
        clearRecommendView();
    }

    private void clearRecommendView() {
        try {
            // The view is cleared before recycle so it never draws a recycled bitmap; if onCreate
            // finished before initView, previewImageView is null and the catch absorbs the
            // exception.
            previewImageView.setImageBitmap(null);
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                previewBitmap.recycle();
            }
            previewBitmap = null;
        } catch (Exception e) {

        }
    }

    /**
     * Empties the container before each request so repeated calls do not stack ad views; the
     * request uses the "share_native" placement, 5000 and the admob native layout.
     */
    public void initNativeAd() {
        FrameLayout nAdLayoutSave = (FrameLayout) findViewById(R.id.ly_nativead_container);
        int native_layout_id = R.layout.native_ad_layout_admob_app;
        if (nAdLayoutSave != null) {
            try {
                nAdLayoutSave.removeAllViews();
                BoxNatvieAdManager nativeAd = BoxNatvieAdManager.getInstance(this.getApplicationContext(), "share_native");
                nativeAd.showAd(this, nAdLayoutSave, 5000, native_layout_id, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by the back button and the hardware back key; the Flurry "back" point is sent before
     * navigating.
     */
    private void onBackIml() {
        flurryPointAi("back");
        if (isFromAI) {
            Intent intent = new Intent(this, AIBoxEffectListActivity.class);
            // CLEAR_TOP brings an existing AI effect list back to the front and removes activities
            // above it instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        if (!isFinishing()) {
            finish();
        }
        UseLogUtils.logFirebase(this, "share_back");
    }
    /**
     * The caption is "#" plus the app name; a null pkg is what the "more" button passes. Any
     * Throwable is printed and swallowed, so a failed share leaves this page unchanged.
     */
    public static void shareImageFromUri(Activity context, Uri imageUri, String pkg) {
        try {
            ShareHelper.shareImage(context, pkg, "#" + context.getResources().getString(R.string.app_name), imageUri);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after previewBitmap is decoded; if decoding failed the preview is set to null and
     * still gets its click listener.
     */
    public void initView() {
        mBigBmpPreview = (ImageView) findViewById(R.id.iv_share_big_bmp_preview);
        mTouchMaskView = findViewById(R.id.touch_event_mask_view);
        mTouchMaskView.setOnClickListener(this);
        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backFromListener(ShareActivity.this);
            }
        });
        findViewById(R.id.share_home).setOnClickListener(new homeOnClickListener());
        findViewById(R.id.share_instagram).setOnClickListener(new instagramOnClickListener());
        findViewById(R.id.share_more).setOnClickListener(new moreOnClickListener());
        findViewById(R.id.share_facebook).setOnClickListener(new facebookOnClickListener());
        findViewById(R.id.share_twitter).setOnClickListener(new twitterOnClickListener());

        previewImageView = (ImageView)findViewById(R.id.share_top_preview);
        previewImageView.setImageBitmap(previewBitmap);
        previewImageView.setOnClickListener(this);
    }

    /**
     * Sizes the zoom view to the bitmap's aspect at the view's current width, then finds the scale
     * and pivot that centre it on screen. Example: view width 1000 and a 2000x1000 bitmap give h =
     * 500; on a 1080x2340 screen scaleX = 1.08 and scaleY = 4.68, so mScaleRatio = 1.08.
     */
    private void computeScaleRatioAndPivot() {
        try {
            int w = mBigBmpPreview.getWidth();
            int h = (int) (1.0f * previewBitmap.getHeight() / previewBitmap.getWidth() * w);
            ViewGroup.LayoutParams params = mBigBmpPreview.getLayoutParams();
            params.height = h;
            mBigBmpPreview.setLayoutParams(params);
            mBigBmpPreview.setImageBitmap(previewBitmap);

            float size[] = {(float) DisplayUtil.getScreenWidth(this), (float) DisplayUtil.getScreenHeight(this)};
            float scaleX = size[0] / mBigBmpPreview.getWidth();
            float scaleY = size[1] / h;
            // The smaller factor keeps the whole image on screen; the larger would crop one side.
            mScaleRatio = Math.min(scaleX, scaleY);

            // These are the offsets that centre the scaled view; continuing the example,
            // translateX = 0 and translateY = round((2340 - 540) / 2) = 900, then minus the view's
            // on-screen position.
            float translateX = Math.round((size[0] - mBigBmpPreview.getWidth() * mScaleRatio) * 0.5f);
            float translateY = Math.round((size[1] - h * mScaleRatio) * 0.5f);
            int position[] = new int[2];
            mBigBmpPreview.getLocationOnScreen(position);
            translateX -= position[0];
            translateY -= position[1];
            // Maps the view's local origin onto the centred position, so scaling about mPivot both
            // enlarges and centres the view in one animation.
            mPivot = getScalePivot(new float[]{0f, 0f
            }, new float[]{translateX, translateY
            }, mScaleRatio);
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        // The preview opens the zoom and the mask closes it; the mask only receives taps while
        // visible.
        if (v.getId() == R.id.share_top_preview) {
            flurryPointAi("zoom");
            UseLogUtils.logFirebase(this, "share_img_show_big");
            performZoomOutAnim();
        } else if (v.getId() == R.id.touch_event_mask_view) {
            performZoomInAnim();
        }
    }

    private void performZoomOutAnim() {
        try {
            mTouchMaskView.setVisibility(View.VISIBLE);
            mBigBmpPreview.setVisibility(View.VISIBLE);
            // A pivot of null means the first zoom; any exception here, including a null mPivot
            // from a failed computation, aborts the animation silently.
            if (mPivot == null) {
                computeScaleRatioAndPivot();
            }
            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, mScaleRatio, 1.0f, mScaleRatio, mPivot[0], mPivot[1]);
            scaleAnim.setDuration(300);
            // fillAfter keeps the view at its enlarged size after the 300 ms animation instead of
            // snapping back.
            scaleAnim.setFillAfter(true);
            mBigBmpPreview.setAnimation(scaleAnim);
            scaleAnim.start();
        } catch (Exception e) {}
    }

    private void performZoomInAnim() {
        try {
            // The mask is removed first so it stops capturing taps; the animation runs from
            // mScaleRatio back to 1 around the same cached pivot.
            mTouchMaskView.setVisibility(View.GONE);
            mBigBmpPreview.setVisibility(View.INVISIBLE);
            if (mPivot == null) {
                computeScaleRatioAndPivot();
            }
            ScaleAnimation scaleAnim = new ScaleAnimation(mScaleRatio, 1.0f, mScaleRatio, 1.0f, mPivot[0], mPivot[1]);
            scaleAnim.setDuration(300);
            mBigBmpPreview.setAnimation(scaleAnim);
            scaleAnim.start();
        } catch (Exception e) {}
    }

    // Pivot point for which scaling by ratio maps pointA onto pointB.
    private float[] getScalePivot(float[] pointA, float[] pointB, float ratio) {
        float[] pivot = new float[2];
        // When ratio is 1 the division would be by zero, so (0,0) is returned. Example: pointA
        // (0,0), pointB (-100, 50), ratio 2 gives pivot (100, -50), since 100 + 2 * (0 - 100) =
        // -100.
        if (ratio != 1f) {
            pivot[0] = (pointB[0] - ratio * pointA[0]) / (1f - ratio);
            pivot[1] = (pointB[1] - ratio * pointA[1]) / (1f - ratio);
        }
        return pivot;
    }

    /**
     * Navigates to HomeActivity with CLEAR_TOP and SINGLE_TOP so an existing home instance is
     * reused and everything above it is cleared; this page is not finished explicitly.
     */
    public class homeOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            sendFlurryPoint(ShareActivity.this, "home");

            Intent intent = new Intent(ShareActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            UseLogUtils.logFirebase(ShareActivity.this, "share_home");
        }

    }

    public class instagramOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            sendFlurryPoint(ShareActivity.this, "ins");

            // May be null when the preview bitmap is missing or the path cannot be mapped; it is
            // passed on unchecked.
            Uri shareUri = getShareUri(ShareActivity.this);
            shareImageFromUri(ShareActivity.this, shareUri, "com.instagram.android");
        }

    }

    public class moreOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            sendFlurryPoint(ShareActivity.this, "more");
            Uri shareUri = getShareUri(ShareActivity.this);
            shareImageFromUri(ShareActivity.this, shareUri, null);
        }

    }

    public class facebookOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            sendFlurryPoint(ShareActivity.this, "facebook");
            Uri shareUri = getShareUri(ShareActivity.this);
            shareImageFromUri(ShareActivity.this, shareUri, "com.facebook.katana");
        }

    }

    public class twitterOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            sendFlurryPoint(ShareActivity.this, "twitter");

            Uri shareUri = getShareUri(ShareActivity.this);
            shareImageFromUri(ShareActivity.this, shareUri, "com.twitter.android");
        }
    }

    /**
     * Static bridges through which the inner listener classes reach this activity's private
     * methods.
     */
    public static void sendFlurryPoint(ShareActivity art, String pkgName) {
        art.flurryPointAi(pkgName);
    }

    public static void backFromListener(ShareActivity art) {
        art.onBackIml();
    }


    /**
     * Sends the AI Flurry event with the action name as the value, only for AI sessions with a
     * material; any exception is swallowed so analytics never blocks a click.
     */
    private void flurryPointAi(String from) {
        try {
            if (isFromAI && aiEffectBeanMaterial != null) {
                FlurryEventUtils.sendFlurryEvent("ai_success_sharepage_" + aiEffectBeanMaterial.getGroup_name(), aiEffectBeanMaterial.getName(),from);
            }
        } catch (Exception e) {
        }
    }

    public static Uri getShareUri(ShareActivity art) {
        return art.parseShareBmpToUri();
    }

    /**
     * Returns a FileProvider Uri under the authority package name plus ".fileprovider" for the
     * file at shareUri's path, or null when the bitmap is missing or recycled, the path is null,
     * or getUriForFile throws because the file is outside the provider's configured roots.
     */
    private Uri parseShareBmpToUri() {
        try {
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                String path = shareUri.getPath();
                if (path != null) {
                    File file = new File(path);
                    return  FileProvider.getUriForFile(this,
                            this.getPackageName() + ".fileprovider", file);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackIml();
        }
        return false;
    }
}
