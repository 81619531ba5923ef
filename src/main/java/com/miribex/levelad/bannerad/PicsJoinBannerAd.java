package com.miribex.levelad.bannerad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Base for banner sources. Subclasses set mPid to their placement id. Both listeners pass back the
 * ad itself, so the manager can tell which waterfall entry answered.
 */
public abstract class PicsJoinBannerAd {

    protected String mPid;

    public abstract void loadAd(Activity activity, OnBannerAdLoadListener listener);

    public abstract void showAd(Activity activity, ViewGroup adContainer, OnBannerAdShowListener listener);

    public abstract void startAutoRefresh();

    public abstract void stopAutoRefresh();

    public abstract void destroy();

    public interface OnBannerAdLoadListener {
        void loadFailed(PicsJoinBannerAd ad, int errorCode);

        void loadSuccess(PicsJoinBannerAd ad);
    }

    public interface OnBannerAdShowListener {
        void onAdShowed(PicsJoinBannerAd ad);

        void onClicked(PicsJoinBannerAd ad);

        void onAdNull(PicsJoinBannerAd ad);

        void onAdShowFail(PicsJoinBannerAd ad);
    }
}
