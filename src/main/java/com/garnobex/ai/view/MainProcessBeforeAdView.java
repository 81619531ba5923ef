/*
 * Hosts a one-shot AI enhancement run behind an ad gate: subclasses supply the ad managers and
 * handle close, reselect and share, while this view inflates its layout and hands the user's
 * bitmap to an inner EnhanceExecute. setImageBitmap builds an EnhanceExecute, which builds an
 * AIProcessFirstViewController2 from the values stored by setSuccessApplyText,
 * setIsProcessingBackToAIList and setEnhanceBitmapSize, so those setters must run before
 * setImageBitmap to take effect. Controller events flow back into the abstract methods, and
 * back-key presses are forwarded down the same chain.
 */
package com.garnobex.ai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.miribex.levelad.nativead.BoxNatvieAdManager;
import com.miribex.levelad.rewardad.RewardAdManager;
import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.OnEnhanceFunctionListener;
import com.garnobex.ai.utis.FlurryEventUtils;

import imageprocess.ProcessError;

//主界面单此调用需要广告
public  abstract  class MainProcessBeforeAdView extends ConstraintLayout {
    Context mContext;
    Bitmap srcBmpFromUser = null;
    /**
     * Holds the final bitmap delivered by onEnhanceApplySuccess, which is then passed to
     * topToShare.
     */
    Bitmap enhanceScaledResultBmp = null;
    private MainProcessBeforeAdView.EnhanceExecute mEnhanceExcute;
    boolean isShowDoyouLike = true;
    String mSuccessApplyText = null;
    /**
     * Copied into each new controller when initEnhanceProcess2 runs, so later changes do not reach
     * a controller already built.
     */
    boolean isProcessingBackToAIList = false;
    protected AIEffectBeanMaterial proceedingMaterial;
    /**
     * Set only by setEnhanceBitmapSize; while false, executeEnhance passes no size to the
     * controller.
     */
    boolean isEnhanceSizeSetting = false;
    int mEnhanceSettingWidth,mEnhanceSettingHeight;

    public MainProcessBeforeAdView(Context context, AIEffectBeanMaterial aiEffectBeanMaterial) {
        super(context);
        mContext = context;
        proceedingMaterial = aiEffectBeanMaterial;
        initView();
    }

    public MainProcessBeforeAdView(Context context, AIEffectBeanMaterial aiEffectBeanMaterial, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        proceedingMaterial = aiEffectBeanMaterial;
        initView();
    }

    public MainProcessBeforeAdView(Context context, AIEffectBeanMaterial aiEffectBeanMaterial, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        proceedingMaterial = aiEffectBeanMaterial;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_process_before_ad_main, this, true);
    }

    /**
     * Returns true when the active controller consumed the back press, and false when no
     * enhancement has started, leaving the host to handle it.
     */
    public boolean onBackKey(){
        if (mEnhanceExcute != null) {
            return mEnhanceExcute.onKeyProcessBack();
        }
        return false;
    }

    /**
     * 是否要显示 你是否喜欢这个特效？
     * @param  isShowDoyouLike
     */
    public void setIsShowDoyouLike(boolean isShowDoyouLike) {
        this.isShowDoyouLike = isShowDoyouLike;
    }


    //设置超分用的尺寸
    public void setEnhanceBitmapSize(int width,int heigh){
        // The flag, not the values, decides whether a size is forwarded, so even 0x0 is passed on;
        // it is read in executeEnhance, so call this before setImageBitmap.
        isEnhanceSizeSetting = true;
        mEnhanceSettingWidth = width;
        mEnhanceSettingHeight = heigh;

    }


    public void setSuccessApplyText(String text) {
        mSuccessApplyText = text;
    }

    public void setImageBitmap(Activity activity, Bitmap b) {
        try {
            srcBmpFromUser = b;
            // Runs only for a live bitmap and a material with an ai_type; otherwise no new run
            // starts and any earlier EnhanceExecute stays in place for onBackKey.
            if (srcBmpFromUser != null&&!srcBmpFromUser.isRecycled()&&proceedingMaterial!=null&&proceedingMaterial.getAi_type()!=null) {
                // Each accepted bitmap replaces the previous EnhanceExecute, so back-key handling
                // follows the newest run.
                mEnhanceExcute = new EnhanceExecute(activity,proceedingMaterial);
                mEnhanceExcute.executeEnhance(srcBmpFromUser);
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** 重新选择图片 */
    public abstract void jumpPhotoSelectorActivity(AIEffectBeanMaterial proceeMaterial);

    public abstract void onClose();

    /**普通图片库回分享**/
    public abstract void topToShare(Bitmap fullbmp);

    public abstract RewardAdManager getReWardAdManager();
    public abstract BoxNatvieAdManager getNativeManger();


    /**
     * 是不是从ai处理中回到aiList
     * @param mIsProcessingBackToAIList
     */
    public void setIsProcessingBackToAIList(boolean mIsProcessingBackToAIList){
        this.isProcessingBackToAIList = mIsProcessingBackToAIList;
    }

    /**
     * Owns one enhancement run: builds the controller, feeds it the source bitmap, and records
     * whether a result was applied.
     */
    public class EnhanceExecute {

        private final Activity mInnerActivity;
        private AIEffectBeanMaterial proceedMaterial;
        private String mAITite;
        private boolean mIsEnhanaceApply = false;

        public  EnhanceExecute(Activity activity,AIEffectBeanMaterial material) {
            this.mInnerActivity = activity;
            proceedMaterial = material;
        }

        public void disposeEnhance(){

        }

        /**
         * The controller is built and configured first, then the source bitmap and optional size
         * are set before the watch-ad page is shown; onBtnVerifyClick is then invoked directly,
         * which also sends the request event through the subclass override.
         */
        public void executeEnhance(Bitmap b){
            mInnerAIViewController = initEnhanceProcess2();
            mInnerAIViewController.setEnhanceSrcBmp(b);
            if (isEnhanceSizeSetting) {
                mInnerAIViewController.setEnhanceBitmapSize(mEnhanceSettingWidth,mEnhanceSettingHeight);
            }
            mInnerAIViewController.showWatchAdPage();
            mInnerAIViewController.onBtnVerifyClick();
        }


         /**
          * Wires in the apply text only when set, the back-to-list flag, both ad managers from the
          * abstract getters and the enhance view, then adds a listener mapping controller events
          * onto this view's abstract methods.
          */
         private   AIProcessFirstViewController2 initEnhanceProcess2(){
             AIProcessFirstViewController2 mEnhanceAIViewController = new AIProcessFirstViewController2(mInnerActivity,proceedMaterial);
            if (mSuccessApplyText!=null) {
                mEnhanceAIViewController.setSuccessApplyText(mSuccessApplyText);
            }
            mEnhanceAIViewController.setIsProcessingBackToAIList(isProcessingBackToAIList);
            mEnhanceAIViewController.setUpNativeManager(getNativeManger());
            mEnhanceAIViewController.setUpReWardAdManager(getReWardAdManager());
            mEnhanceAIViewController.setupEnhanceView(mInnerActivity);
            mEnhanceAIViewController.setOnEnhanceFunctionListener(new OnEnhanceFunctionListener() {
                @Override
                public void onEnhanceApplySuccess(Bitmap finalBmp) {
                    // The result is stored before sharing, and the applied flag is raised only
                    // after topToShare returns.
                    enhanceScaledResultBmp = finalBmp;
                    topToShare(enhanceScaledResultBmp);
                    mIsEnhanaceApply = true;
                }

                @Override
                public void onReselectPic() {
                    jumpPhotoSelectorActivity(proceedMaterial);
                }

                @Override
                public void onSaveButtonClick() {
                }

                @Override
                public void onAiRetryPageShow() {
                    
                }

                @Override
                public void onAiSuccPageShow() {

                }

                @Override
                public void onBackToAIList() {
                    onClose();
                }

                @Override
                public void onEnhanceProcessCanced() {
                    //超分
                    disposeEnhance();
                }
            });

            return mEnhanceAIViewController;
    }


    /**
     * Declared with the base type but assigned only the subclass instance from
     * initEnhanceProcess2; null until executeEnhance runs.
     */
    private AIProcessFirstViewController mInnerAIViewController;

        public boolean  onKeyProcessBack(){
            if (mInnerAIViewController!=null) {
                return  mInnerAIViewController.onBackKeyPress();
            }
            return false;
        }

        /**
         * Relies on executeEnhance having assigned the controller first.
         */
        public void onStop(){
            mInnerAIViewController.onStop();
        }

        public boolean isEnhanaceApply() {
            return mIsEnhanaceApply;
        }
    }









    /**
     * Controller variant that sends analytics events after the base behaviour and, on back from
     * the picture screen, detaches the outer view.
     */
    public class AIProcessFirstViewController2 extends AIProcessFirstViewController{

        public AIProcessFirstViewController2(Context context, AIEffectBeanMaterial proceMaterial){
        super(context, proceMaterial);
    }
        @Override
        public void onAIBmpProcessFail(ProcessError mError) {
            super.onAIBmpProcessFail(mError);
        }

        @Override
        public void onBtnVerifyClick() {
            super.onBtnVerifyClick();
            FlurryEventUtils.sendFlurryEvent("square_tools", "tools_enhance", "request");
        }

        @Override
        public void showAISuccessPage() {
            super.showAISuccessPage();
            FlurryEventUtils.sendFlurryEvent("square_tools", "tools_enhance", "success_show");
        }

        @Override
        public void onAIResultSaveClick() {
            super.onAIResultSaveClick();
            FlurryEventUtils.sendFlurryEvent("square_tools", "tools_enhance", "success_confirm");
        }

        @Override
        public void onAIPicShowBackClick() {
            // Detaches the outer view from the ViewGroup holding it; an unattached view is left as
            // is.
            if (MainProcessBeforeAdView.this.getParent()!=null) {
                ((ViewGroup) MainProcessBeforeAdView.this.getParent()).removeView(MainProcessBeforeAdView.this);
            }
        }
    }


}
