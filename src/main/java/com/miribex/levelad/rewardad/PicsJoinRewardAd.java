/*
 * Abstract base for a rewarded ad from one network. Subclasses load for an Activity, show full
 * screen and report through OnRewardAdShowListener. The base holds the load-state flags, a debug
 * switch and a load timeout. setupTimeOut starts a thread that sleeps getTimeOutTime() seconds and
 * then posts to a Handler. If neither setLoadSuccess(true) nor setLoadFailed(true) has been called
 * by then, mLoadAdListener.loadFailed() fires. Subclasses must assign mLoadAdListener and set the
 * flags for the timeout to work.
 */
package com.miribex.levelad.rewardad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class PicsJoinRewardAd {
    protected static final String TAG = "RewardAd";
    protected String mPid;


    boolean isDebugMode = false;

    /**
     * Empty by default; subclasses that need a context override it.
     */
    public void setContext(Context  mContext) {
    }
    public void setDebugMode() {
        // The flag can only be switched on; nothing here turns it off.
        isDebugMode = true;
    }

    public abstract String getClassname();

    //初始化时是否允许请求广告
    public abstract boolean initallow();

    public abstract void loadAd(Activity  mContext, OnRewardAdLoadListener loaderListener);

    public abstract int getShowPriority();

    public abstract void showAd(Activity  mContext, OnRewardAdShowListener viewshowlistener);

    public abstract void setOnRewardAdLoadListener(OnRewardAdLoadListener loadlistener);

    public abstract void dispose();

    protected OnRewardAdLoadListener mLoadAdListener;

    /**
     * 加载结果
     */
    public interface OnRewardAdLoadListener {
        void loadSuccess();

        void loadFailed();
    }

    public interface OnRewardAdShowListener {
        /**
         * 用户获得奖励
         */
        void onUserEarnedReward(boolean type, String rewardType);

        /**
         * 广告内容不在
         */
        void onAdNotReady();


        /**
         * 广告被点击
         */
        void onAdClicked();

        /**
         * 广告开始展示
         */
        void onAdShowedFullScreenContent();

        /**
         * 广告展示失败
         */
        void onAdFailedToShowFullScreenContent(int adsType);

        /**
         * 广告关闭
         */
        void onAdDismissedFullScreenContent();
    }

    private boolean allowedLoad;
    private boolean loadSuccess;
    private boolean loadFailed;

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean allowedLoad() {
        return allowedLoad;
    }

    public void setAllowedLoad(boolean allowedLoad) {
        this.allowedLoad = allowedLoad;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    private boolean sameAsNextPriority = false;
    //超时 timeout
    public int getTimeOutTime() {
        return 10;
    }

    /**
     * Bound to the Looper of the thread that constructs the ad, so loadFailed is delivered there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A load that has already resolved either way makes the timeout a no-op.
            if (isLoadSuccess() || isLoadFailed()) {

            } else {
                if (mLoadAdListener!=null)
                    mLoadAdListener.loadFailed();
            }
        }
    };

    public void setupTimeOut() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // With the default of 10 seconds, the thread sleeps 10000 ms before posting
                    // the message.
                    Thread.sleep(getTimeOutTime() * 1000);
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        thread.start();

    }


}
