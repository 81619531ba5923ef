/*
 * Takes an image URI and an effect material from the launching intent. It resizes the image off
 * the main thread, then on the UI thread builds an EnhanceExecute that drives an
 * AIAdBeforeProcessViewController. The controller gets the bitmap, creates the AI process and
 * shows the watch-ad page. srcBmpFromUser and mEnhanceExcute are filled by the resize callback,
 * and onKeyDown reads mEnhanceExcute to offer back presses to the controller first. Controller
 * events come back through a listener to the activity's hook methods, which have empty bodies
 * here.
 */
package com.garnobex.ai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.miribex.levelad.rewardad.RewardAdManager;
import com.garnobex.ai.R;
import com.miribex.stylephotocollage.activity.SysConfig;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.OnEnhanceFunctionListener;
import com.miribex.lib.resize.AsyncBitmapResizeExecute;
import com.miribex.lib.resize.OnBitmapResizeListener;
import com.garnobex.ai.view.AIAdBeforeProcessViewController;

import java.io.File;

public class MainAdBeforeProcessActivity extends FragmentActivityBase {

    /**
     * Holds the resized user image, set on the UI thread once the async crop finishes.
     */
    Bitmap srcBmpFromUser = null;
    /**
     * Holds the latest bitmap from a successful apply, which is also passed to topToShare.
     */
    Bitmap enhanceScaledResultBmp = null;
    protected AIEffectBeanMaterial proceedingMaterial;

    private Uri mImageUri;
    private EnhanceExecute mEnhanceExcute;


    /**
     * Returns null here; initEnhanceProcess2 passes this value to the controller through
     * setUpReWardAdManager.
     */
    public RewardAdManager getReWardAdManager() {
        return null;
    }

    public void topToShare(Bitmap bitmap) {

    }

    public void setSrcImageUri(Uri uri) {
        mImageUri = uri;
    }

    /**
     * Shows the loading view before any check, so the layout must already be set. With no URI it
     * shows a toast and finishes. The resize runs asynchronously with the quality from SysConfig.
     * Its callback returns early if the activity is finishing or the bitmap is null or recycled,
     * then switches to the UI thread for the view work that follows.
     */
    public void initData() {
        showLoading();
        if (mImageUri == null) {
            Toast.makeText(MainAdBeforeProcessActivity.this, "Sorry, can't find your image!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        AsyncBitmapResizeExecute.asyncBitmapCrop(MainAdBeforeProcessActivity.this, mImageUri, SysConfig.getImageQuality(this), new OnBitmapResizeListener() {
            @Override
            public void onBitmapCropFinish(final Bitmap bmp) {
                // 在异步线程结束后进行的安全检查
                if (isFinishing() || bmp == null || bmp.isRecycled()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            srcBmpFromUser = bmp;
                            // Enhancement starts only with a usable bitmap and a material whose
                            // ai_type is set, and the loading view is hidden only on that path.
                            if (srcBmpFromUser != null && !srcBmpFromUser.isRecycled() && proceedingMaterial != null && proceedingMaterial.getAi_type() != null) {
                                mEnhanceExcute = new EnhanceExecute(MainAdBeforeProcessActivity.this, proceedingMaterial);
                                mEnhanceExcute.executeEnhance(srcBmpFromUser);
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public void dismissLoading() {
        // Checks visibility first, so repeated calls leave an already hidden view alone.
        if (findViewById(R.id.loading_image).getVisibility() == View.VISIBLE) {
            findViewById(R.id.loading_image).setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        findViewById(R.id.loading_image).setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("uri")) {
            mImageUri = intent.getParcelableExtra("uri");

            try {
                String uriStr = mImageUri.toString();
                if (!TextUtils.isEmpty(uriStr) && uriStr.startsWith("/storage/")) {
                    mImageUri = Uri.fromFile(new File(uriStr));
                }
            } catch (Exception e) {
            }

            if (mImageUri == null) {
                finish();
                return;
            } else {
                setSrcImageUri(mImageUri);
            }
        }
        // The early finish above returns before any layout exists, while initData below needs
        // loading_image from this layout.
        setContentView(R.layout.activity_ad_before_process_main);

        if (getIntent() != null) {
            // The material decides whether enhancement starts in initData's callback; a missing
            // extra yields null.
            proceedingMaterial = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");
        }

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to the controller first. When the controller reports the press as handled,
        // returning true skips the default back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mEnhanceExcute != null) {
                boolean isProcess = mEnhanceExcute.onKeyProcessBack();
                if (isProcess) {
                    return isProcess;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void aiSuccessPageShow() {

    }

    public void aiRetryPageShow() {
    }

    public void jumpAIListActivity() {
    }

    public void jumpPhotoSelectorActivity(AIEffectBeanMaterial materials) {

    }

    /**
     * Wraps one controller run for one material. It is created only after the bitmap is ready, so
     * until then mEnhanceExcute is null and back presses fall through to the default handling.
     */
    public class EnhanceExecute {
        private boolean mIsEnhanaceApply = false;
        private AIEffectBeanMaterial proceedMaterial;
        private String mAITite;
        private AIAdBeforeProcessViewController mInnerAIViewController;
        private final Activity mInnerActivity;

        public EnhanceExecute(Activity context, AIEffectBeanMaterial materials) {
            mInnerActivity = context;
            proceedMaterial = materials;
        }


        /**
         * 看广告processbefore 方法的模式
         */
        private AIAdBeforeProcessViewController initEnhanceProcess2() {
            // This local shadows the field of the same name; executeEnhance stores the returned
            // controller in the field.
            AIAdBeforeProcessViewController mInnerAIViewController = new AIAdBeforeProcessViewController(MainAdBeforeProcessActivity.this, proceedMaterial);
            mInnerAIViewController.setupEnhanceView(mInnerActivity);
            mInnerAIViewController.setUpReWardAdManager(getReWardAdManager());
            // Each callback forwards to an activity hook. A successful apply stores the bitmap,
            // hands it to topToShare and sets mIsEnhanaceApply.
            mInnerAIViewController.setOnEnhanceFunctionListener(new OnEnhanceFunctionListener() {
                @Override
                public void onEnhanceProcessCanced() {
                }

                @Override
                public void onEnhanceApplySuccess(Bitmap bmp) {
                    enhanceScaledResultBmp = bmp;
                    topToShare(enhanceScaledResultBmp);
                    mIsEnhanaceApply = true;
                }

                @Override
                public void onReselectPic() {
                    outerActivity().jumpPhotoSelectorActivity(proceedMaterial);
                }

                @Override
                public void onBackToAIList() {
                    jumpAIListActivity();
                }


                @Override
                public void onSaveButtonClick() {
                }

                @Override
                public void onAiRetryPageShow() {
                    aiRetryPageShow();
                }

                @Override
                public void onAiSuccPageShow() {
                    aiSuccessPageShow();
                }

            });
            return mInnerAIViewController;
        }

        /**
         * The controller and its listener are configured first, then given the source bitmap, then
         * the AI process is created, and the watch-ad page is shown last.
         */
        public void executeEnhance(Bitmap srcBmpFromUser) {
            mInnerAIViewController = initEnhanceProcess2();
            mInnerAIViewController.setEnhanceSrcBmp(srcBmpFromUser);
            mInnerAIViewController.createAiProcess();
            mInnerAIViewController.showWatchAdPage();
        }

        public boolean isEnhanaceApply() {
            return mIsEnhanaceApply;
        }


        public boolean onKeyProcessBack() {
            if (mInnerAIViewController != null) {
                return mInnerAIViewController.onBackKeyPress();
            }
            return false;
        }

        /**
         * Gives listener code the enclosing activity explicitly, since this inside the anonymous
         * listener refers to the listener.
         */
        final MainAdBeforeProcessActivity outerActivity() {
            return MainAdBeforeProcessActivity.this;
        }
    }
}
