/*
 * Runs an AI image-processing screen where each run is either paid from a free-use counter held by
 * AIViewConfig or unlocked by watching a rewarded ad. setupEnhanceView stacks the overlay views,
 * and createAiProcess wires the AIProcess callbacks; both must run before a verify click, and
 * setupEnhanceView comes first because createAiProcess and every listener read the activity field.
 * On the ad path, processing starts as soon as the ad shows. The callbacks store the outcome in
 * processSucess, mAIImageError and enhanceScaledResultBmp, and onAdColse later uses them to pick
 * which page to show. A result or error is shown at once only when free uses remain or the reward
 * was already earned.
 */
package com.garnobex.ai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.levelad.rewardad.RewardAdManager;
import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.AIViewClickListener;
import com.garnobex.ai.interfaces.OnEnhanceFunctionListener;
import com.garnobex.ai.utis.FlurryEventUtils;

import imageprocess.ProcessError;

public class AIAdBeforeProcessViewController implements AIViewClickListener {
    private static final String TAG = "AdBeforeProcessViewController";
    /**
     * Null until createAiProcess runs; onBtnVerifyClick, handleInstantError and the ad listener
     * all dereference it.
     */
    private AIProcess mAIProcess;
    private Activity activity;
    ViewAIPicShow viewAIPicShow;
    ViewAIResult viewAIResult;
    ViewAIProcessing viewAIProcessing;
    ViewAIProcessingStopDialog processingStopDialog;
    LoadindAdView loadindAdView;
    Bitmap enhanceSrcBmp;
    Bitmap enhanceScaledResultBmp;
    /**
     * Last failure reported by AIProcess, or null when none; it is cleared before every start so
     * an old error cannot be replayed.
     */
    private ProcessError mAIImageError;
    /**
     * Set true only by onImageProcessed and reset before every start; onAdColse reads it to decide
     * whether a finished result is waiting.
     */
    private boolean processSucess;
    /**
     * True once the rewarded ad grants its reward; showSucc resets it to false for each newly
     * shown ad.
     */
    private boolean isUserEarned;
    private AIEffectBeanMaterial proceedMaterial;
    public OnEnhanceFunctionListener mEnhanceFunctionListener;
    RewardAdManager mRewardAdManager;
    /**
     * How long, in milliseconds, showErrorTip leaves the error banner visible.
     */
    private long TOAST_DELAY_TIME = 3000;
    ConstraintLayout dialog_tips_error;
    TextView txt_error_content;
    EditText mEditText;
    /**
     * Created with no argument, so it posts to the looper of the thread that constructs the
     * controller; the delayed banner hide and the no-face tip run there.
     */
    Handler mHandler = new Handler();
    TextView imageSize;
    TextView imageSize2;

    /**
     * Only keeps the material; views are built later in setupEnhanceView, once an Activity is
     * available.
     */
    public AIAdBeforeProcessViewController(Context context, AIEffectBeanMaterial proceedMaterial){
        this.proceedMaterial = proceedMaterial;
    }

    public void setOnEnhanceFunctionListener(OnEnhanceFunctionListener mEnhanceFunctionListener) {
        this.mEnhanceFunctionListener = mEnhanceFunctionListener;
    }

    public void setEnhanceSrcBmp(Bitmap enhanceSrcBmp) {
        this.enhanceSrcBmp = enhanceSrcBmp;
    }

    /**
     * Each overlay is added full size to the same FrameLayout, so later ones draw above earlier
     * ones: picture view, result, processing spinner, stop dialog, then ad loading view. Only the
     * picture view is left visible.
     */
    public void setupEnhanceView(final Activity activity){
        this.activity = activity;
        FrameLayout mainFrameLayout = (FrameLayout)activity.findViewById(R.id.empty_root);
        viewAIPicShow = new ViewAIPicShow(activity,proceedMaterial);
        mainFrameLayout.addView(viewAIPicShow,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        viewAIPicShow.setViewClickCallBack(this);
        viewAIResult = new ViewAIResult(activity,proceedMaterial);
        mainFrameLayout.addView(viewAIResult,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        viewAIResult.setViewClickCallBack(this);
        viewAIResult.hide();
        // The ai_type "sr" gets the "Enhance" title and every other type gets "Effect".
        if("sr".equals(proceedMaterial.getAi_type())){
            viewAIPicShow.setPageTitle("Enhance");
            viewAIResult.setPageTitle("Enhance");
        }else{
            viewAIPicShow.setPageTitle("Effect");
            viewAIResult.setPageTitle("Effect");
        }
        viewAIProcessing = new ViewAIProcessing(activity);
        mainFrameLayout.addView(viewAIProcessing,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        viewAIProcessing.hide();
        //ProcessingStopDialog
        processingStopDialog = new ViewAIProcessingStopDialog(activity, proceedMaterial);
        mainFrameLayout.addView(processingStopDialog,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        processingStopDialog.setViewClickCallBack(this);
        processingStopDialog.hide();
        loadindAdView = new LoadindAdView(activity);
        mainFrameLayout.addView(loadindAdView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        loadindAdView.hide();
        mEditText = activity.findViewById(R.id.minEdge);
        imageSize = activity.findViewById(R.id.imagesize);
        imageSize2 = activity.findViewById(R.id.imagesize2);

        dialog_tips_error = activity.findViewById(R.id.dialog_tips_error);
        txt_error_content = activity.findViewById(R.id.txt_error_content);
        // The free dialog's OK button reports the error that onAIBmpProcessFail held back while
        // that dialog was open.
        activity.findViewById(R.id.btn_free_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFreeDialog();
                handleErrorDialog(mAIImageError);
            }
        });
    }
    private void hideFreeDialog() {
        activity.findViewById(R.id.dialog_freetouser).setVisibility(View.GONE);
        viewAIPicShow.setIconFreeShow();
    }
    private void showFreeDialog() {
        activity.findViewById(R.id.dialog_freetouser).setVisibility(View.VISIBLE);
    }
    public  void showAISuccessPage(){
        // Posted to the UI thread because it is called from AIProcess callbacks and ad listener
        // methods.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewAIProcessing.hide();
                viewAIResult.show(proceedMaterial);
                viewAIResult.hideWatchAdTip();
                viewAIResult.setResultBitmap(enhanceScaledResultBmp);
            }
        });
    }
    /**
     * Entry page: shows the source bitmap and sets the button to either the free count or the
     * watch-ad state.
     */
    public void showWatchAdPage(){
        viewAIPicShow.show();
        viewAIPicShow.setAIBitmapSrc(enhanceSrcBmp);
        updateViewPicShowBtn();
    }
    /**
     * Checks overlays from the top down and returns true when one consumed the key. The loading
     * view also cancels the pending ad. While processing runs, back opens the stop dialog instead
     * of leaving. Returning false lets the caller handle back normally.
     */
    public boolean onBackKeyPress() {
        if(loadindAdView.isShow()){
            loadindAdView.hide();
            unListenAd();
            return true;
        }
        if(viewAIResult.backStep()) return true;
        if(viewAIPicShow.backKey()) return true;
        if (processingStopDialog.isShow()) {
            processingStopDialog.hide();
            //flurry
            FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_processing_back_")),proceedMaterial.getName(),"service_back_cancel");
            //flurry
            return true;
        }

        if(viewAIProcessing.isShow()) {
            processingStopDialog.show();
            return true;
        }
        //flurry
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_go_page_")),proceedMaterial.getName(),"back");
        //flurry
        return false;
    }
    @Override
    public void onAIPicShowBackClick() {
        //flurry
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_go_page_")),proceedMaterial.getName(),"back");
        //flurry
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onBtnVerifyClick() {
        // With zero or fewer free uses, no processing starts here; it starts in the listener's
        // showSucc once the ad is on screen.
        if(AIViewConfig.getFreeTimes(activity) <= 0){
            loadingAndShowAd();
            return;
        }
        processSucess = false;
        mAIImageError = null;
        viewAIProcessing.show();
        mAIProcess.startProcess(enhanceSrcBmp);
        // Right after startProcess, checks for an error code reported at once, so an immediate
        // rejection is not left behind a spinner.
        handleInstantError();
    }
    public void handleInstantError() {
        try {
            // Any nonzero code re-enables the apply button and swaps the spinner for the
            // server-busy banner.
            if (mAIProcess.getEnhanceImageErrorCode() != 0) {
                viewAIPicShow.pointBtnVerifyApply();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            viewAIProcessing.hide();
                            showTimeOutDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }
    @Override
    public void onAIProcessStopConfirm() {
    	//flurry
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_processing_back_")),proceedMaterial.getName(),"service_back_confirm");
    	//flurry
        viewAIPicShow.pointBtnVerifyApply();
        viewAIProcessing.hide();
        mAIProcess.cancelEnhanceProcess();
    }

    @Override
    public void onAIResultBackConfirm() {
        //flurry
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_effect_use_")),proceedMaterial.getName(),"ai_success_back_popup_confirm");
        //flurry
        if(mEnhanceFunctionListener != null) {
            mEnhanceFunctionListener.onBackToAIList();
        }
    }

    @Override
    public void onAIResultSaveClick() {
        //flurry
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_effect_use_")),proceedMaterial.getName(),"ai_success_save");
        //flurry
        if(mEnhanceFunctionListener != null) {
            mEnhanceFunctionListener.onEnhanceApplySuccess(enhanceScaledResultBmp);
        }
    }

    @Override
    public void onReselectPic() {
        if(mEnhanceFunctionListener != null) {
            mEnhanceFunctionListener.onReselectPic();
        }
    }

    @Override
    public void onAIResultContactTouchDown() {
        //flurry
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_effect_use_")),proceedMaterial.getName(),"ai_success_contrast");
        //flurry
        if(viewAIResult != null){
            // Pressing shows the original bitmap and releasing restores the result, giving a
            // before/after comparison.
            viewAIResult.setResultBitmap(enhanceSrcBmp);
        }
    }

    @Override
    public void onAIResultContactTouchUp() {
        if(viewAIResult != null){
            viewAIResult.setResultBitmap(enhanceScaledResultBmp);
        }
    }
    public void createAiProcess(){
        // The result bitmap and success flag are stored before any page decision, so a result that
        // arrives while the ad still plays is kept for onAdColse.
        mAIProcess = new AIProcess(activity,new AIProcess.EnhanceProcessListener() {
            @Override
            public void onImageProcessed(Bitmap scaledSrcBmp, long processTime, boolean isSkipped) {
                processSucess = true;
                enhanceScaledResultBmp = scaledSrcBmp;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(viewAIProcessing.isShow()) {
                            viewAIProcessing.hide();
                        }
                    }
                });
                // With free uses left, the result is shown, one use is spent and the button is
                // refreshed. With none, it is shown only if the reward was earned; otherwise it
                // waits for the ad to close.
                if (AIViewConfig.getFreeTimes(activity)> 0) {
                    showAISuccessPage();
                    AIViewConfig.subtractFreeTims(activity);
                    updateViewPicShowBtn();
                } else {
                    if (isUserEarned) showAISuccessPage();
                }
            }

            @Override
            public void onImageProcessFailed(ProcessError errorCode, long processTime, boolean isSkipped) {
                AIAdBeforeProcessViewController.this.processSucess = false;
                AIAdBeforeProcessViewController.this.mAIImageError = errorCode;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(viewAIProcessing.isShow()) {
                            viewAIProcessing.hide();
                        }
                    }
                });
                // With no reward yet and no free uses, the failure is only stored; onAdColse
                // reports it once the ad closes with a reward.
                if (!isUserEarned && AIViewConfig.getFreeTimes(activity) <= 0) {
                    //ad
                } else {
                    onAIBmpProcessFail(mAIImageError);
                }
            }
        },proceedMaterial);
    }
    /**
     * Each callback updates the shared fields that onAdColse and the AIProcess callbacks read, so
     * the same flow works whether the ad or the processing finishes first.
     */
    private RewardAdManager.OnRewardAdManagerShowAdListener mOnAdShowListener = new RewardAdManager.OnRewardAdManagerShowAdListener() {

        @Override
        public void onAdColse() {
            AIViewConfig.showStateToast(activity, "关闭广告");
           //flurry
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_"+proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videoclose");
            //flurry
            try {
                 loadindAdView.hide();
                // Closing without the reward shows the ad-not-finished banner. Processing started
                // in showSucc keeps its result hidden because neither isUserEarned nor free uses
                // allow it.
                if (!isUserEarned){
                    showADClosedDialog();
                }else{
                    // After a reward there are three outcomes: a finished result is shown, a run
                    // still in progress brings back the spinner, otherwise the stored failure is
                    // reported.
                    if (processSucess) {
                        showAISuccessPage();
                    } else {
                        if(mAIProcess.isProcessingImage()){
                            viewAIProcessing.show();
                        }else{
                            onAIBmpProcessFail(mAIImageError);
                        }
                    }
                }
            } catch (Exception e) {
            }

        }

        @Override
        public void onAdEarn() {
            AIViewConfig.showStateToast(activity, "获得奖励");
          //flurry
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_"+proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videocomplete");
          //flurry
            isUserEarned = true;
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void showFail(int errorCode) {
          // A failed show only removes the loading overlay; no processing was started for this ad.
          loadindAdView.hide();
        }

        @Override
        public void reloadAd() {
            AIViewConfig.showStateToast(activity, "onTimerStart");
            try {
                loadindAdView.show();
            } catch (Exception e) {
            }
        }

        // Requests the next ad, resets the reward flag for this showing, then starts processing
        // while the video plays so the result may be ready when it closes.
        @Override
        public void showSucc() {
            try
            {
                if (mRewardAdManager != null && activity != null) {
                    mRewardAdManager.load(activity, null);
                }
                AIViewConfig.showStateToast(activity, "发请求");
                isUserEarned = false;
                loadindAdView.hide();
              //flurry
                FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_"+proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videoshow");
              //flurry
                processSucess = false;
                mAIImageError = null;
                mAIProcess.startProcess(enhanceSrcBmp);
                handleInstantError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdTimeOut() {
            AIViewConfig.showStateToast(activity, "广告位超时");
            // Acts only while the loading view is up, so a user who already backed out sees no
            // timeout banner.
            if (loadindAdView.isShow()) {
             activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadindAdView.hide();
                        showADLoadingTimeOutDialog();
                    }
                });
            }
        }
    };
    private void loadingAndShowAd() {
        if(mRewardAdManager != null && activity != null) {
            // The timeout is configured in seconds and passed in milliseconds, for example 10
            // becomes 10000.
            mRewardAdManager.showAd(activity,AIViewConfig.getTimeOverTime() * 1000,mOnAdShowListener);
        }
    }
    /**
     * When no free uses are left (the ad path), the free counter is reset and the free dialog is
     * shown in place of the error; the error appears later through the dialog's OK button.
     * Otherwise the spinner is hidden and the error is shown now.
     */
    private void onAIBmpProcessFail(final ProcessError mAIImageError) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AIViewConfig.getFreeTimes(activity) <= 0) {
                    showFreeDialog();
                    AIViewConfig.reSetFreeTimes(activity);
                    viewAIPicShow.hideWatchAdTip();
                    viewAIPicShow.setBtnTxt("Free x" + AIViewConfig.getFreeTimes(activity));
                } else {
                    viewAIProcessing.hide();
                    handleErrorDialog(mAIImageError);
                }
            }
        });
    }
    private void handleErrorDialog(ProcessError errorCode) {
        // Null means there is no stored failure, which happens after a clean start or when the
        // free dialog closes without one.
        if (errorCode == null) return;
        // Category 6 shows the no-network banner, category 8 shows the server-busy banner unless
        // the code is 1006, and every other category shows server-busy.
        switch (errorCode.category) {
            // network error
            case 6:
                AIViewConfig.showStateToast(activity, "处理的回调：AIIMAGE_NETWORK_ERROR");
                showNoNetWorkDialog();
                viewAIPicShow.pointBtnVerifyApply();
                break;
            // server error
            case 8:
                AIViewConfig.showStateToast(activity, "处理的回调：AIIMAGE_SERVER_ERROR_"+errorCode.errorCode);
                // Code 1006 opens the photo-selector tip after 800 ms and returns early, so the
                // apply button is not re-enabled on this path.
                if (errorCode.errorCode == 1006) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNoFaceDialog();
                        }
                    }, 800);
                    return;
                }
                showTimeOutDialog();
                viewAIPicShow.pointBtnVerifyApply();
                break;
            default:
                showTimeOutDialog();
                viewAIPicShow.pointBtnVerifyApply();
                break;
        }
    }
    private void showADClosedDialog() {
        showErrorTip(activity.getString(R.string.ad_not_finish_tip));

    }
    private void showADLoadingTimeOutDialog() {
        showErrorTip(activity.getString(R.string.ad_not_ready_tip));
    }
    private void showNoNetWorkDialog() {
        showErrorTip(activity.getString(R.string.no_network_tip));
    }
    private void showTimeOutDialog() {
        showErrorTip(activity.getString(R.string.server_busy_tip));
    }
    private void showNoFaceDialog() {
        viewAIPicShow.showPhotoSelectorTip();
        FlurryEventUtils.sendFlurryEvent("ai_popup", "gopage_chooseimage_instroduce", "show");
    }
    /**
     * Also relabels the main button to "Retry". Every call posts its own hide after
     * TOAST_DELAY_TIME, and earlier pending hides are not removed.
     */
    private void showErrorTip(String msg) {
        txt_error_content.setText(msg);
        dialog_tips_error.setVisibility(View.VISIBLE);
        viewAIPicShow.setBtnTxt("Retry");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog_tips_error.setVisibility(View.GONE);
            }
        }, TOAST_DELAY_TIME);
    }
    /**
     * Runs on the UI thread because it is called from the processing callback. With free uses
     * left, the button shows the free count (for example " Free x2") and the watch-ad tip is
     * hidden; otherwise the button shows "GO" and the watch-ad tip is shown.
     */
    private void updateViewPicShowBtn() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AIViewConfig.getFreeTimes(activity) > 0) {
                    viewAIPicShow.setIconFreeShow();
                    viewAIPicShow.hideWatchAdTip();
                    viewAIPicShow.setBtnTxt(" Free x" + AIViewConfig.getFreeTimes(activity));
                } else {
                    viewAIPicShow.setIconFreeHide();
                    viewAIPicShow.showWatchAdTip();
                    viewAIPicShow.setBtnTxt("GO");
                }
            }
        });
    }
    /**
     * Called when the loading overlay is dismissed by back; it flags the manager with a user
     * cancel.
     */
    public void unListenAd() {
        if (mRewardAdManager != null) {
            mRewardAdManager.setUserCancel(true);
        }
    }
    public void setUpReWardAdManager( RewardAdManager instance){
     mRewardAdManager = instance;
    }
}
