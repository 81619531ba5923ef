/*
 * Loads and shows an AppLovin MAX rewarded ad for the stored ad unit id. loadAd gets the
 * MaxRewardedAd instance for the id and activity and attaches one listener. That listener sends
 * load results to the given load listener, and display, click, hide and reward events to the show
 * listener. loadAd then starts the load. showAd records the show listener that this listener
 * reads. It shows the ad only when the SDK reports it ready, and otherwise calls onAdNotReady.
 */
package com.miribex.levelad.rewardad;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.miribex.levelad.AdUtil;

public class RewardAdPartApplovin extends PicsJoinRewardAd {


    private MaxRewardedAd mMaxRewardedAd;
    /**
     * Set by showAd and read by the listener attached in loadAd, so events that fire before any
     * showAd call are not forwarded.
     */
    PicsJoinRewardAd.OnRewardAdShowListener mShowListener;
    MaxAd mLoadedAd;

    public RewardAdPartApplovin(String pid) {
        mPid = pid;
    }

    @Override
    public boolean initallow() {
        return false;
    }

    /**
     * Always true, so loadAd here runs with no allow check, even though initallow returns false.
     */
    @Override
    public boolean allowedLoad() {
        return true;
    }

    @Override
    public void loadAd(Activity activity, PicsJoinRewardAd.OnRewardAdLoadListener listener) {
        setOnRewardAdLoadListener(listener);
        // Each call sets a new listener on this unit's instance, replacing the one from the
        // previous call.
        mMaxRewardedAd = MaxRewardedAd.getInstance(mPid, activity);
        mMaxRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                mLoadedAd = maxAd;
                if (listener != null) {
                    listener.loadSuccess();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                if (listener != null) {
                    listener.loadFailed();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (mShowListener != null) {
                    mShowListener.onAdShowedFullScreenContent();
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if (mShowListener != null) {
                    mShowListener.onAdFailedToShowFullScreenContent(0);
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (mShowListener != null) {
                    mShowListener.onAdClicked();
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (mShowListener != null) {
                    mShowListener.onAdDismissedFullScreenContent();
                }
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                if (mShowListener != null) {
                    // Reports false with an empty name, then logs the rewarded ad through AdUtil.
                    mShowListener.onUserEarnedReward(false, "");
                }
                AdUtil.logMaxAdEvent(maxAd);
            }
        });

        // The result arrives asynchronously through onAdLoaded or onAdLoadFailed above.
        mMaxRewardedAd.loadAd();

    }

    @Override
    public int getShowPriority() {
        return 0;
    }

    @Override
    public void setOnRewardAdLoadListener(PicsJoinRewardAd.OnRewardAdLoadListener loadAdListener) {
        mLoadAdListener = loadAdListener;
    }

    @Override
    public void showAd(Activity activity, PicsJoinRewardAd.OnRewardAdShowListener adShowListener) {
        mShowListener = adShowListener;
        // This covers a showAd call made before any loadAd.
        if (mMaxRewardedAd == null) {
            if (mShowListener != null) {
                mShowListener.onAdNotReady();
            }
            return;
        }
        // A load that is still running or has failed gives isReady false, so the listener gets
        // onAdNotReady instead.
        if (mMaxRewardedAd.isReady()) {
            mMaxRewardedAd.showAd();
        }else {
            if (mShowListener != null) {
                mShowListener.onAdNotReady();
            }
        }
    }

    @Override
    public String getClassname() {
        return null;
    }

    @Override
    public void dispose() {

    }
}
