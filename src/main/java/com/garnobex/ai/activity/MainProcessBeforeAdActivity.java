/*
 * Takes an image URI and an effect material from the intent and resizes the image asynchronously.
 * On the UI thread it starts an EnhanceExecute that drives an AIProcessFirstViewController,
 * configured with native and reward ad managers and a show-ad flag. The controller gets the source
 * bitmap and opens its watch-ad page straight away. Back presses and onStop are forwarded to the
 * controller once it exists. Controller events return through a listener to activity hooks:
 * cancel, save, retry, success, reselect and back-to-list. onResume loads a native ad when
 * getNativeManger returns a manager.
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

import com.miribex.levelad.nativead.BoxNatvieAdManager;
import com.miribex.levelad.rewardad.RewardAdManager;
import com.garnobex.ai.R;
import com.miribex.stylephotocollage.activity.SysConfig;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.OnEnhanceFunctionListener;
import com.miribex.lib.resize.AsyncBitmapResizeExecute;
import com.miribex.lib.resize.OnBitmapResizeListener;
import com.garnobex.ai.view.AIProcessFirstViewController;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

public class MainProcessBeforeAdActivity extends FragmentActivityBase {

    Bitmap srcBmpFromUser = null;
    Bitmap enhanceScaledResultBmp = null;
    protected AIEffectBeanMaterial proceedingMaterial;

    private Uri mImageUri;
    private EnhanceExecute mEnhanceExcute;

    /**
     * Returns null here, so onResume loads no native ad and the controller gets a null native
     * manager unless a subclass overrides this.
     */
    public BoxNatvieAdManager getNativeManger() {
        return null;
    }

    public RewardAdManager getReWardAdManager() {
        return null;
    }

    public void topToShare(Bitmap bitmap) {

    }

    public void setSrcImageUri(Uri uri) {
        mImageUri = uri;
    }

    /**
     * loading_image must already be inflated. With no URI it shows a toast and finishes. Otherwise
     * the resize callback drops a finishing activity or an unusable bitmap before switching to the
     * UI thread.
     */
    public void initData() {
        showLoading();
        if (mImageUri == null) {
            Toast.makeText(MainProcessBeforeAdActivity.this, "Sorry, can't find your image!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        AsyncBitmapResizeExecute.asyncBitmapCrop(MainProcessBeforeAdActivity.this, mImageUri, SysConfig.getImageQuality(this), new OnBitmapResizeListener() {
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
                            // Enhancement starts only with a live bitmap and a material whose
                            // ai_type is set, and only that path hides the loading view.
                            if (srcBmpFromUser != null && !srcBmpFromUser.isRecycled() && proceedingMaterial != null && proceedingMaterial.getAi_type() != null) {
                                mEnhanceExcute = new EnhanceExecute(MainProcessBeforeAdActivity.this, proceedingMaterial);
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
        // The layout is set before the intent is read, so loading_image exists for initData on
        // every path that reaches it.
        setContentView(R.layout.activity_process_before_ad_main);
        Intent intent = getIntent();
        // A raw /storage/ path is turned into a file URI; a null extra throws on toString, is
        // swallowed, and then finishes the activity below.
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


        if (getIntent() != null) {
            proceedingMaterial = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");

        }

        initData();
        // Logged after initData returns, so it still fires when initData has shown a toast and
        // finished for a missing uri extra. The early return for a null extra skips it.
        FirebaseAnalytics.getInstance(MainProcessBeforeAdActivity.this).logEvent("ai_effectgo_show", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns true only when the controller handled the back press; otherwise the default
        // handling runs.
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

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tries a native ad load on every resume, when a manager is provided.
        BoxNatvieAdManager nativeManger = getNativeManger();
        if (nativeManger != null) {
            nativeManger.loadAd(this, null);
        }
    }

    @Override
    public void onStop() {
        // The controller sees the stop before the base class runs its own onStop; nothing is
        // forwarded before the bitmap has loaded.
        if (mEnhanceExcute != null) {
            mEnhanceExcute.onActivityStop();
        }
        super.onStop();
    }

    public void onAiSaveButtonClick() {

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
     * Holds one controller for one material and records in mIsEnhanaceApply whether an apply has
     * succeeded.
     */
    public class EnhanceExecute {
        private boolean mIsEnhanaceApply = false;
        private AIEffectBeanMaterial proceedMaterial;
        private String mAITite;
        private AIProcessFirstViewController mInnerAIViewController;
        private final Activity mInnerActivity;

        public EnhanceExecute(Activity context, AIEffectBeanMaterial materials) {
            mInnerActivity = context;
            proceedMaterial = materials;
        }


        /**
         * 看广告processbefore 方法的模式
         */
        private AIProcessFirstViewController initEnhanceProcess2() {
            // This local shadows the field; executeEnhance stores the returned controller in the
            // field.
            AIProcessFirstViewController mInnerAIViewController = new AIProcessFirstViewController(MainProcessBeforeAdActivity.this, proceedMaterial);
            mInnerAIViewController.setUpNativeManager(getNativeManger());
            mInnerAIViewController.setUpReWardAdManager(getReWardAdManager());

            // The ad flag and both managers are set before setupEnhanceView, so they are in place
            // when the view is built.
            if (isNoAdUser()) {
                mInnerAIViewController.setIsShowAd(false);
            } else {
                mInnerAIViewController.setIsShowAd(true);
            }

            mInnerAIViewController.setupEnhanceView(mInnerActivity);
            // Cancel goes to disposeEnhance and save goes to onAiSaveButtonClick, both with empty
            // bodies here. A successful apply stores the bitmap, passes it to topToShare and sets
            // the applied flag.
            mInnerAIViewController.setOnEnhanceFunctionListener(new OnEnhanceFunctionListener() {
                @Override
                public void onEnhanceProcessCanced() {
                    disposeEnhance();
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
                    onAiSaveButtonClick();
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
         * Sets the bitmap and goes straight to the watch-ad page; no createAiProcess call is made
         * here.
         */
        public void executeEnhance(Bitmap srcBmpFromUser) {
            mInnerAIViewController = initEnhanceProcess2();
            mInnerAIViewController.setEnhanceSrcBmp(srcBmpFromUser);
            mInnerAIViewController.showWatchAdPage();
        }

        public boolean isEnhanaceApply() {
            return mIsEnhanaceApply;
        }

        public void disposeEnhance() {

        }

        /**
         * Does nothing when no controller has been created yet.
         */
        public void onActivityStop() {
            if (mInnerAIViewController != null) {
                mInnerAIViewController.onActivityStop();
            }
        }

        public boolean onKeyProcessBack() {
            if (mInnerAIViewController != null) {
                return mInnerAIViewController.onBackKeyPress();
            }
            return false;
        }

        /**
         * Lets listener code reach the enclosing activity, since this inside the anonymous
         * listener is the listener.
         */
        final MainProcessBeforeAdActivity outerActivity() {
            return MainProcessBeforeAdActivity.this;
        }
    }

    /**
     * Returns false here, so initEnhanceProcess2 turns ads on unless a subclass overrides this.
     */
    public boolean isNoAdUser() {
        return false;
    }

}
