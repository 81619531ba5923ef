/*
 * Loads an AdMob rewarded ad for the stored placement id and keeps it until that ad is dismissed
 * or the source is disposed. loadAd does nothing unless loading is allowed; otherwise it requests
 * an ad, and on success doRewardAdShowPrepare stores the ad and attaches full-screen and
 * paid-event callbacks before the load flag and load listener are updated. showAd records the show
 * listener and then shows the held ad, if there is one. The attached callbacks report to whichever
 * show listener was recorded last, so showAd must run before the ad's events fire. Paid events go
 * to AdUtil for revenue logging.
 */
package com.miribex.levelad.rewardad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.miribex.levelad.AdUtil;
import com.miribex.levelad.LevelTestGroupUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Rewarded-ad source backed by AdMob. A loaded ad is kept in mRewardedAd until it is replaced,
 * disposed or dismissed after showing.
 */
public class RewardAdPartAdmob extends PicsJoinRewardAd {

    /**
     * Holds the latest loaded ad, which is cleared by dispose or by the dismissal of that same ad.
     */
    private RewardedAd mRewardedAd;
    private Context mContext;
    /**
     * Read by the callbacks attached in doRewardAdShowPrepare, so events from an ad only reach the
     * listener recorded by the most recent showAd.
     */
    private PicsJoinRewardAd.OnRewardAdShowListener mAdShowListener;

    public RewardAdPartAdmob(Context context, String pid) {
        mContext = context;
        mPid = pid;
        // initallow here always returns true, so a new instance starts out allowed to load.
        setAllowedLoad(initallow());
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        // A local copy is kept because the load request and the timeout lookup read mContext.
        mContext = context;
    }

    @Override
    public int getTimeOutTime() {
        // The timeout is looked up under the same key that getClassname returns.
        return LevelTestGroupUtils.getOverTime(mContext, "admob_reward");
    }

    @Override
    public boolean initallow() {
        return true;
    }

    @Override
    public String getClassname() {
        return "admob_reward";
    }

    @Override
    public int getShowPriority() {
        return 1;
    }

    @Override
    public void dispose() {
        if (mRewardedAd != null) {
            mRewardedAd = null;
        }
    }

    @Override
    public void loadAd(Activity activity, PicsJoinRewardAd.OnRewardAdLoadListener listener) {
        // When loading is not allowed, no listener is registered and neither loadSuccess nor
        // loadFailed is called.
        if (!allowedLoad()) {
            return;
        }
        setOnRewardAdLoadListener(listener);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The request uses the stored context, not the Activity passed in.
        RewardedAd.load(mContext, mPid,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (isDebugMode) {
                            Log.v("RewardAd", "reward ad fail " + loadAdError.getMessage());
                        }
                        // A failed load leaves any ad stored by an earlier load in mRewardedAd.
                        setLoadFailed(true);
                        if (listener != null) {
                            listener.loadFailed();
                        }
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        if (isDebugMode) {
                            Log.v("RewardAd", "reward ad load ");
                        }
                        // The ad is stored before loadSuccess fires, so a showAd call made from
                        // inside loadSuccess finds this ad.
                        doRewardAdShowPrepare(rewardedAd);
                        setLoadSuccess(true);
                        if (listener != null) {
                            listener.loadSuccess();
                        }
                    }
                });
    }

    @Override
    public void setOnRewardAdLoadListener(PicsJoinRewardAd.OnRewardAdLoadListener loadAdListener) {
        mLoadAdListener = loadAdListener;
    }

    @Override
    public void showAd(Activity activity, PicsJoinRewardAd.OnRewardAdShowListener adShowListener) {
        // The listener is stored even when no ad is held, in which case the method returns without
        // calling any listener method.
        mAdShowListener = adShowListener;
        if (mRewardedAd == null) {
            return;
        }
        mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                if (mAdShowListener != null) {
                    // Reports true together with this source's class name.
                    mAdShowListener.onUserEarnedReward(true, getClassname());
                }
            }
        });
    }

    /**
     * 准备好展示的对象
     * @param ad
     */
    private void doRewardAdShowPrepare(RewardedAd ad) {
        // A newer load replaces the ad stored by an older one.
        this.mRewardedAd = ad;
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The comparison with the captured ad keeps the dismissal of an older ad from
                // clearing a newer one stored after it.
                if (mRewardedAd == ad) {
                    mRewardedAd = null;
                }
                if (mAdShowListener != null) {
                    mAdShowListener.onAdDismissedFullScreenContent();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (mAdShowListener != null) {
                    // Only 0 is passed on, so the AdError's code and message do not reach the
                    // listener.
                    mAdShowListener.onAdFailedToShowFullScreenContent(0);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                if (mAdShowListener != null) {
                    mAdShowListener.onAdShowedFullScreenContent();
                }
            }
        });

        mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                // Each revenue event for this ad is logged under the "REWARDED" format label.
                AdUtil.logAdmobEvent(adValue, "REWARDED");
            }
        });
    }

    /**
     * 判断是否是Facebook的广告
     */
    private boolean isShowCoverView(RewardedAd ad) {
        // Only the two listed adapter class names return true; a null name or any other adapter
        // returns false.
        String resultId = ad.getResponseInfo().getMediationAdapterClassName();
        if (resultId != null) {
            if ("FacebookMediationAdapter".equals(resultId) || "FacebookAdapter".equals(resultId)) {
                return true;
            }
        }

        return false;
    }


}
