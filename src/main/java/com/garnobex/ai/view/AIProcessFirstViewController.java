/*
 * Drives a single-image AI effect screen: it stacks a picture page, a result page, a processing
 * overlay, a stop dialog and an ad-loading overlay into one root layout, and routes their clicks
 * back into itself through AIViewClickListener. A verify click starts AIProcessingMinTimer with
 * the source bitmap. Its success callback stores the result, resized if a size was set, and opens
 * the result page, while failures become tips on the picture page. Saving either hands the result
 * straight to OnEnhanceFunctionListener or first plays a rewarded ad, whose callbacks decide
 * through isUserEarned whether the result is delivered. setupEnhanceView must run before any
 * method that touches activity or the views, and setEnhanceSrcBmp must run before processing
 * starts.
 */
package com.garnobex.ai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.levelad.nativead.BoxNatvieAdManager;
import com.miribex.levelad.rewardad.RewardAdManager;
import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.AIViewClickListener;
import com.garnobex.ai.interfaces.OnEnhanceFunctionListener;
import com.garnobex.ai.utis.FlurryEventUtils;

import imageprocess.ProcessError;

/**
 * One instance serves one material: proceedMaterial's group and name tag the analytics events
 * below, and its ai type picks the page titles.
 */
public class AIProcessFirstViewController implements AIViewClickListener {
    private static final String             TAG = "ProcessFirstViewController";
    private              Activity           activity;
    private              AIEffectBeanMaterial                proceedMaterial;
    public               OnEnhanceFunctionListener           mEnhanceFunctionListener;
    ViewAIPicShow                         viewAIPicShow;
    ViewAINativeAdProcessing                      viewAIProcessing;
    ViewAIResult                          viewAIResult;
    ViewAIProcessingStopDialog            processingStopDialog;
    Bitmap                                enhanceSrcBmp;  //增强功能原始图片
    Bitmap                                enhanceScaledResultBmp; //增强功能缩放后的增强结果图片
    boolean                               isProcessingBackToAIList = false; //如果退出处理动画的话，是否直接返回主页
    LoadindAdView                         loadindAdView;
    RewardAdManager                       mRewardAdManager;
    /**
     * Assigned only in onBtnVerifyClick and replaced on each verify click, so
     * onAIProcessStopConfirm can only cancel through it after processing has started at least
     * once.
     */
    private              AIProcessingMinTimer      mAIProcessingMinTimer;
    /**
     * Reset to zero in setupEnhanceView and raised on each save click, so events read
     * "1time_save", then "2time_save", and so on.
     */
    private              int                       mSaveClickTimes;
    BoxNatvieAdManager mNatvieAdManger;
    /**
     * Milliseconds an error tip stays visible before showErrorTip's posted runnable hides it
     * again.
     */
    private              long                      TOAST_DELAY_TIME = 3000;
    ConstraintLayout                               dialog_tips_error;              //error page
    TextView                                  txt_error_content;
    /**
     * Null keeps the result view's default apply text; it is only read in setupEnhanceView, so
     * setSuccessApplyText must be called before that.
     */
    String mSuccessApplyText = null;

    /**
     * Keeps only the material; activity and all views are assigned later in setupEnhanceView.
     */
    public AIProcessFirstViewController(Context context, AIEffectBeanMaterial effectBeanMaterial) {
        proceedMaterial = effectBeanMaterial;
    }
    /**
     * Cleared when an ad starts showing and set when its reward fires; onAdColse reads it to
     * choose between delivering the result and showing the not-finished tip.
     */
    private boolean         isUserEarned;
    /**
     * Built with the no-argument constructor, so the delayed tip actions run on the looper of the
     * thread that creates this controller.
     */
    Handler                 mHandler                = new Handler();
    /**
     * Callbacks for one rewarded-ad attempt started by loadingAndShowAd: the loading overlay is
     * shown while the ad loads and hidden on show, fail, close or timeout.
     */
    private RewardAdManager.OnRewardAdManagerShowAdListener mOnAdShowListener       = new RewardAdManager.OnRewardAdManagerShowAdListener() {
        @Override
        public void reloadAd() {
            // The ad is not ready yet, so the loading overlay covers the screen until the ad
            // shows, fails or times out.
            AIViewConfig.showStateToast(activity, "onTimerStart");
            loadindAdView.show();
            //Reload
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes+"time_save", "no_ad_go_loading");
        }

        @Override
        public void showSucc() {
            // Starts loading the next ad as soon as this one shows, so a later save can show it
            // without waiting.
            if (mRewardAdManager!=null&&activity!=null){
                mRewardAdManager.load(activity,null);
            }
            AIViewConfig.showStateToast(activity, "发请求");
            isAdHasShow = true;
            // A fresh ad must earn its own reward; without this reset an earlier reward would
            // unlock the result after an unfinished ad.
            isUserEarned = false;
            loadindAdView.hide();
            //show
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_"+proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videoshow");
            FlurryEventUtils.sendFlurryEvent("AI_AD_time", mSaveClickTimes+"time_save", "video_show");
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes+"time_save", "show_success");

        }

        @Override
        public void showFail(int errorCode) {
            // No tip is shown here, so the user stays on the result page and can press save again.
            isAdHasShow = false;
            loadindAdView.hide();
            //show fail
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes+"time_save", "show_fail");
        }

        @Override
        public void onAdClick() {
            // ad_click
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes+"time_save", "ad_click");
        }

        @Override
        public void onAdColse() {
            AIViewConfig.showStateToast(activity, "关闭广告");
            //close
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_"+proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videoclose");
            loadindAdView.hide();
            // Closing after the reward hands the result to the listener, for example for saving;
            // closing early leaves the result undelivered and shows the not-finished tip.
            if (isUserEarned) {
                //直接回调完成
                if (mEnhanceFunctionListener != null) {
                    mEnhanceFunctionListener.onEnhanceApplySuccess(enhanceScaledResultBmp);
                }
            } else {
                //未完成
                showADClosedDialog();
            }
            //ad_close
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes+"time_save", "ad_close");
        }

        @Override
        public void onAdTimeOut() {
            // Resets the picture page's apply button before deciding whether to tell the user.
            viewAIPicShow.pointBtnVerifyApply();
            AIViewConfig.showStateToast(activity, "onTimeOut");
            // The overlay is already hidden if the user backed out or the activity stopped, so the
            // timeout tip appears only while the user is still waiting on it.
            if (loadindAdView.isShow()) {
                loadindAdView.hide();
                //用户没有主动点击取消
                showADLoadingTimeOutDialog();
            }
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Load", "df", "AI_ad_watch_overtime");
            //ad_time_out_no_fill
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes+"time_save", "ad_time_out_no_fill");
        }

        @Override
        public void onAdEarn() {
            AIViewConfig.showStateToast(activity, "获得奖励");
            //广告播放完成
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_"+proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videocomplete");
            FlurryEventUtils.sendFlurryEvent("AI_AD_time", mSaveClickTimes+"time_save", "video_show_completed");
            // Only records the reward; the result is delivered when the ad is closed.
            isUserEarned = true;
            //ad_earn
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes+"time_save", "ad_earn");
        }
    };
    private boolean         isAdHasShow             = false;
    private boolean         isShowAd                = true;
    boolean                               isEnhanceSizeSetting    = false;
    int                                   mEnhanceSettingWidth;
    int                                   mEnhanceSettingHeight;
    EditText mEditText;
    TextView                                  imageSize;
    TextView                                   imageSize2;

    private void showADClosedDialog() {
        showErrorTip(activity.getString(R.string.ad_not_finish_tip));  //广告未完成
    }

    private void showADLoadingTimeOutDialog() {
        showErrorTip(activity.getString(R.string.ad_not_ready_tip));  //广告未播出
    }

    /**
     * Shared by every error tip: it switches the picture page's button to "Retry" and removes the
     * tip after TOAST_DELAY_TIME.
     */
    private void showErrorTip(String content) {
        txt_error_content.setText(content);
        dialog_tips_error.setVisibility(View.VISIBLE);
        viewAIPicShow.setBtnTxt("Retry");
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_go_page_")), proceedMaterial.getName(), "retry");
        // Each call posts its own hide, so a tip shown at t=0 disappears at about t=3000 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog_tips_error.setVisibility(View.GONE);
            }
        },TOAST_DELAY_TIME);
    }

    /**
     * Leaving the screen while an ad is loading counts as a user cancel, so a late-arriving ad is
     * not shown.
     */
    public void onActivityStop() {
        if (loadindAdView.isShow()) {
            loadindAdView.hide();
            unListenAd();
        }
    }

    private void showNoFaceDialog() {
        viewAIPicShow.showPhotoSelectorTip();
        FlurryEventUtils.sendFlurryEvent("ai_popup","gopage_chooseimage_instroduce", "show");
    }

    private void showNoNetWorkDialog() {
        showErrorTip(activity.getString(R.string.no_network_tip)); //没有网络
    }

    private void showProcessNativeAd() {
        // Skipped when ads are turned off or no native manager was supplied through
        // setUpNativeManager.
        if (isShowAd() && mNatvieAdManger != null) {
            ViewGroup adContainer = viewAIProcessing.getNativeAdParent();
            // The style value "1" picks the first native layout; any other value, including null,
            // picks the second.
            if ("1".equals(AIViewConfig.getNativeAdStyle())){
                mNatvieAdManger.showAd(activity, adContainer, 5000L, R.layout.native_ad_layout_admob_ai,null);
            }else {
                mNatvieAdManger.showAd(activity, adContainer,5000L, R.layout.native_ad_layout_admob2_ai,null);
            }
        }
    }

    private void showTimeOutDialog() {
        showErrorTip(activity.getString(R.string.server_busy_tip));  //服务器繁忙
    }

    /**
     * 即时错误：errorCode 非 0 时隐藏处理动画并提示服务器繁忙
     */
    public void handleInstantError(int errorCode) {
        // A code of 0 means no error and does nothing; any other code ends processing with the
        // server-busy tip.
        if (errorCode != 0) {
            try {
                viewAIPicShow.pointBtnVerifyApply();
                // The processing overlay and tip are changed inside runOnUiThread because this can
                // be reached from the processing callback.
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
            } catch (Exception e) {
            }
        }
    }

    private void loadingAndShowAd() {
        // Cleared before each attempt; showSucc sets it again once an ad actually appears.
        isAdHasShow = false;
        // show ad start
        if (mRewardAdManager == null||activity==null) {
            return;
        }
        // The overtime setting is multiplied by 1000, so a value of 10 passes 10000 to the ad
        // manager.
        mRewardAdManager.showAd(activity,AIViewConfig.getTimeOverTime() * 1000, mOnAdShowListener);
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    /**
     * 处理失败
     * 请求出错之类
     */
    public void onAIBmpProcessFail(final ProcessError errorMsg) {
        // Failure can arrive off the UI thread, so all view changes are posted, after which the
        // retry page is reported to the listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewAIProcessing.hide();
                viewAIPicShow.setBtnTxt("Retry");
                handleErrorDialog(errorMsg);
                if (mEnhanceFunctionListener!=null)mEnhanceFunctionListener.onAiRetryPageShow();
            }
        });
    }

    private void handleErrorDialog(ProcessError errorMsg) {
        // A null error still hides the overlay and sets "Retry" in the caller, but shows no tip.
        if (errorMsg == null)
            return;
        // The category picks the tip: one category is tagged in its toast as a server error, one
        // as a network error, and every other value falls through to the server-busy tip.
        switch (errorMsg.category) {
            case 8:
                AIViewConfig.showStateToast(activity, "处理的回调：AIIMAGE_SERVER_ERROR_" + errorMsg.errorCode);
                //服务器返回 1006：没有检测到人脸
                if (errorMsg.errorCode == 1006){
                    // The photo-selector tip is delayed by 800 ms instead of showing at once; the
                    // apply button is not reset on this path.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNoFaceDialog();
                        }
                    },800);
                }else {
                    showTimeOutDialog();
                    viewAIPicShow.pointBtnVerifyApply();
                }
                break;
            case 6:
                AIViewConfig.showStateToast(activity, "处理的回调：AIIMAGE_NETWORK_ERROR");
                showNoNetWorkDialog();
                viewAIPicShow.pointBtnVerifyApply();
                break;
            default:
                showTimeOutDialog();
                viewAIPicShow.pointBtnVerifyApply();
                break;
        }
    }

    /**
     * AI Function  Page Back
     */
    @Override
    public void onAIPicShowBackClick() {
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_go_page_")), proceedMaterial.getName(), "back");
        // Guards against finishing an activity that is missing or already finishing.
        if (null!=activity&&!activity.isFinishing()){
            activity.finish();
        }
    }

    /**
     * 中止处理，点击确定按钮
     * 停止动画，取消任务，按设置返回素材列表
     */
    @Override
    public void onAIProcessStopConfirm() {
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_processing_back_")), proceedMaterial.getName(), "service_back_confirm");
        // The processing overlay is hidden and the button reset before the timer tasks are
        // cancelled, so the page is usable again even if nothing else follows.
        viewAIPicShow.pointBtnVerifyApply();
        viewAIProcessing.hide();
        // 停止处理动画的最少时间的处理线程
        mAIProcessingMinTimer.cancelAllTask();

        // Returning to the list needs both the flag and a listener; otherwise the user stays on
        // the picture page.
        if (isProcessingBackToAIList) {
            if (mEnhanceFunctionListener != null) {
                mEnhanceFunctionListener.onBackToAIList();
                return;
            }
        }
        //不去任何地方
    }

    /**
     * AI success page back giude page(选择素材页面)
     */
    @Override
    public void onAIResultBackConfirm() {
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_effect_use_")), proceedMaterial.getName(), "ai_success_back_popup_confirm");
        if (mEnhanceFunctionListener != null) {
            mEnhanceFunctionListener.onBackToAIList();
        }
    }

    /**
     * AI success page contrast viewer
     */
    @Override
    public void onAIResultContactTouchDown() {
        // While the finger is down the result view shows the untouched source, and
        // onAIResultContactTouchUp puts the result back.
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_effect_use_")), proceedMaterial.getName(), "ai_success_contrast");
        if (viewAIResult != null) {
            viewAIResult.setResultBitmap(enhanceSrcBmp);
        }
    }

    /**
     * AI success page contrast viewer
     */
    @Override
    public void onAIResultContactTouchUp() {
        if (viewAIResult != null) {
            // Shows the stored result, which is the resized copy when a size was set.
            viewAIResult.setResultBitmap(enhanceScaledResultBmp);
        }
    }

    @Override
    public void onAIResultSaveClick() {
        // The listener hears about the click before any ad logic runs, whether or not an ad
        // follows.
        if (mEnhanceFunctionListener!=null){
            mEnhanceFunctionListener.onSaveButtonClick();
        }
        mSaveClickTimes++;
        FlurryEventUtils.sendFlurryEvent( "AI_AD_time", mSaveClickTimes+"time_save", "save_click");
        // ai_effect_use_X_X
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_effect_use_")), proceedMaterial.getName(), "ai_success_save");
        // With ads on, the result is only delivered from onAdColse after a reward; with ads off it
        // is delivered at once.
        if (isShowAd()) {
            loadingAndShowAd();
        } else {
            if (mEnhanceFunctionListener != null) {
                //返回主页，并返回含有效果的bitmap
                mEnhanceFunctionListener.onEnhanceApplySuccess(enhanceScaledResultBmp);
            }
        }
    }

    /**
     * Processing Start
     */
    @Override
    public void onBtnVerifyClick() {
        // 处理动画最少时间的处理器
        mAIProcessingMinTimer = new AIProcessingMinTimer(activity, proceedMaterial);
        // Task A only drives the overlay: it appears when the timer starts, and nothing is done
        // when it finishes.
        mAIProcessingMinTimer.doTaskA(new AIProcessingMinTimer.ProcessAListener() {
            @Override
            public void timerStart() {
                viewAIProcessing.show();
            }

            @Override
            public void timerFinish() {
            }

        });

        // Task B processes enhanceSrcBmp, which must already be set; success, failure and instant
        // errors each go to their own handler.
        mAIProcessingMinTimer.doTaskB(enhanceSrcBmp, new AIProcessingMinTimer.ProcessBListener() {

            @Override
            public void onError(ProcessError processError, long processId, boolean isCancel) {
                onAIBmpProcessFail(processError);

            }

            @Override
            public void onSucess(Bitmap bmp, long processId, boolean isCancel) {
                // Without setEnhanceBitmapSize the result is kept as delivered; otherwise it is
                // redrawn at the set size.
                if (!isEnhanceSizeSetting) {
                    enhanceScaledResultBmp = bmp;
                } else {
                    // The bitmap passed in is recycled by resizeBitmap, so only
                    // enhanceScaledResultBmp may be used afterwards.
                    enhanceScaledResultBmp = resizeBitmap(bmp);
                }
                // The result is stored before showAISuccessPage, because its posted runnable reads
                // enhanceScaledResultBmp.
                showAISuccessPage();
            }

            @Override
            public void onInstantError(int errorCode) {

                handleInstantError(errorCode);
            }
            //调整bitmap尺寸
            private Bitmap resizeBitmap(Bitmap bmp) {
                // Stretches the whole source into the target size without keeping the aspect
                // ratio: with a 2048x1536 result and a setting of 1024x1024, x is scaled by 0.5
                // and y by about 0.667.
                Bitmap resized = Bitmap.createBitmap(mEnhanceSettingWidth,
                        mEnhanceSettingHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(resized);
                Rect recfrom = new Rect();
                recfrom.top = 0;
                recfrom.left = 0;
                recfrom.bottom = bmp.getHeight();
                recfrom.right = bmp.getWidth();
                Rect recto = new Rect();
                recto.top = 0;
                recto.left = 0;
                recto.bottom = mEnhanceSettingHeight;
                recto.right = mEnhanceSettingWidth;
                canvas.drawBitmap(bmp, recfrom, recto, null);
                // The source is recycled once it has been drawn into the new bitmap, which frees
                // its pixels before the original is dropped.
                if (bmp != resized) {
                    if (!bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
                return resized;
            }
        });
        // 显示处理中的原生广告
        showProcessNativeAd();
        // The request event is sent after both tasks and the native ad have been started.
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_effect_request_")), proceedMaterial.getName(), "start_request");

    }

    /**
     * 重新选择图片
     */
    @Override
    public void onReselectPic() {
        if (mEnhanceFunctionListener != null) {
            mEnhanceFunctionListener.onReselectPic();
        }
    }

    public void onStop() {
        if (loadindAdView.isShow()) {
            loadindAdView.hide();
            unListenAd();
        }
    }

    /**
     * Once called, the flag stays true, so every later success on this controller is resized to
     * these dimensions.
     */
    public void setEnhanceBitmapSize(int width, int height) {
        isEnhanceSizeSetting = true;
        mEnhanceSettingWidth = width;
        mEnhanceSettingHeight = height;
    }

    /**
     * Used as processing input, for the contrast preview and for the picture page in
     * showWatchAdPage.
     */
    public void setEnhanceSrcBmp(Bitmap bmp) {
        enhanceSrcBmp = bmp;
    }

    public void setIsProcessingBackToAIList(boolean isBack) {
        isProcessingBackToAIList = isBack;
    }
    /**
     * Read by save, the native ad and the success page, so changing it affects the next call of
     * each.
     */
    public void setIsShowAd(boolean isShowAd) {
        this.isShowAd = isShowAd;
    }

    /**
     * 设置成功应用的文本按钮，如果不设置，就是默认的静态文本
     */
    public void setSuccessApplyText(String s) {
        mSuccessApplyText = s;
    }


    public void setOnEnhanceFunctionListener(OnEnhanceFunctionListener listener) {
        mEnhanceFunctionListener = listener;
    }

    public void setUpNativeManager(BoxNatvieAdManager manager) {
        mNatvieAdManger = manager;
    }

    public void setUpReWardAdManager(RewardAdManager manager) {
        mRewardAdManager = manager;
    }

    /**
     * Setup enhance view
     */
    public void setupEnhanceView(final Activity activity) {
        // Everything else depends on this field, so this method must run before processing, back
        // keys or ad callbacks.
        this.activity = activity;
        mSaveClickTimes = 0;
        FrameLayout enhanceRootView = (FrameLayout) activity.findViewById(R.id.empty_root);

        // FrameLayout draws children in the order added, so the picture page sits at the bottom
        // and the loading-ad overlay, added last, covers everything.
        viewAIPicShow = new ViewAIPicShow(activity, proceedMaterial);
        enhanceRootView.addView(viewAIPicShow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewAIPicShow.setViewClickCallBack(this);

        viewAIResult = new ViewAIResult(activity, proceedMaterial);
        // Applied only here, so setSuccessApplyText must be called before this method.
        if (mSuccessApplyText !=null){
            viewAIResult.setApplyText(mSuccessApplyText);
        }
        viewAIResult.setViewClickCallBack(this);
        enhanceRootView.addView(viewAIResult, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewAIResult.hide();
        // The material's ai type "sr" titles both pages "Enhance"; any other type gets "Effect".
        if ("sr" .equals(proceedMaterial.getAi_type())){
            viewAIPicShow.setPageTitle("Enhance");
            viewAIResult.setPageTitle("Enhance");
        }else{
            viewAIPicShow.setPageTitle("Effect");
            viewAIResult.setPageTitle("Effect");
        }

        viewAIProcessing = new ViewAINativeAdProcessing(activity);
        enhanceRootView.addView(viewAIProcessing, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewAIProcessing.hide();

        processingStopDialog = new ViewAIProcessingStopDialog(activity,proceedMaterial);
        enhanceRootView.addView(processingStopDialog, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        processingStopDialog.setViewClickCallBack(this);
        processingStopDialog.hide();

        loadindAdView = new LoadindAdView(activity);
        enhanceRootView.addView(loadindAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadindAdView.hide();

        // tips error
        mEditText = (EditText) activity.findViewById(R.id.minEdge);
        // These views come from the activity's own layout, not from the views added above, so that
        // layout must contain these ids.
        imageSize = (TextView) activity.findViewById(R.id.imagesize);
        imageSize2 = (TextView) activity.findViewById(R.id.imagesize2);
        dialog_tips_error = (ConstraintLayout) activity.findViewById(R.id.dialog_tips_error);
        txt_error_content = (TextView) activity.findViewById(R.id.txt_error_content);
    }

    public void showAISuccessPage() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because the success callback may not, and swaps the
                // processing overlay for the result page.
                viewAIProcessing.hide();
                viewAIResult.show(proceedMaterial);
                // The watch-ad tip is shown only when a save will play an ad first.
                if (isShowAd()) {
                    viewAIResult.showWatchAdTip();
                }
                viewAIResult.setResultBitmap(enhanceScaledResultBmp);
                if (mEnhanceFunctionListener!=null)mEnhanceFunctionListener.onAiSuccPageShow();
            }
        });
    }

    public void showWatchAdPage() {
        // Resets the picture page for a new attempt: the ad tip and free icon hidden, "GO" on the
        // button and the source image shown.
        viewAIPicShow.show();
        viewAIPicShow.hideWatchAdTip();
        viewAIPicShow.setIconFreeHide();
        viewAIPicShow.setBtnTxt("GO");
        viewAIPicShow.setAIBitmapSrc(enhanceSrcBmp);

        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_go_page_")), proceedMaterial.getName(), "show");
    }
    public void unListenAd() {
        if (mRewardAdManager != null) {
            // The manager is told the user cancelled, which pairs with hiding the loading overlay
            // so a late ad does not appear.
            mRewardAdManager.setUserCancel(true);
        }
        FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes+"time_save", "load_ad_user_cancel");
    }

    /**
     * Back presses are consumed from the top layer down: loading overlay, stop dialog, result
     * page, picture page, then the running overlay, which opens the stop dialog instead of
     * closing.
     */
    public boolean onBackKeyPress() {
        if (loadindAdView.isShow()) {
            loadindAdView.hide();
            unListenAd();
            return true;
        }
        if (processingStopDialog.isShow()) {
            processingStopDialog.hide();
            FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_processing_back_")), proceedMaterial.getName(), "service_back_cancel");
            return true;
        }
        // The result page may take the back step itself; true means it handled the press.
        if (viewAIResult.backStep()) {
            return true;
        }

        if (viewAIPicShow.backKey()) {
            return true;
        }

        // Back during processing only asks for confirmation; onAIProcessStopConfirm does the
        // actual stop.
        if (viewAIProcessing.isShow()) {
            processingStopDialog.show();
            return true;
        }
        // Nothing consumed the press, so false lets the activity handle back as usual.
        FlurryEventUtils.sendFlurryEvent(e_2.appendGroupName(proceedMaterial, new StringBuilder("ai_go_page_")), proceedMaterial.getName(), "back");
        return false;
    }
}
