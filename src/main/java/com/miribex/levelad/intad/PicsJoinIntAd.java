/*
 * Sets the common contract for interstitial sources: a subclass keeps its placement id in mPid,
 * implements loadAd and showAd, and reports through the two nested listeners.
 */
package com.miribex.levelad.intad;

import android.app.Activity;

public abstract class PicsJoinIntAd {

    protected String mPid;

    public abstract void loadAd(Activity context, OnIntAdLoadListener listener);

    //展示广告
    public abstract void showAd(Activity context, OnIntAdShowListener listener);

    public void setTimeout(long timeOut) {
    }

    public interface OnIntAdLoadListener {
        void loadFailed(PicsJoinIntAd ad, int errorCode);

        void loadSuccess(PicsJoinIntAd ad);
    }

    public interface OnIntAdShowListener {
        void onAdShowed(PicsJoinIntAd ad);

        void onAdClose(PicsJoinIntAd ad);

        void onClicked(PicsJoinIntAd ad);

        /**
         * Called when showAd has no loaded ad to display.
         */
        void onAdNull(PicsJoinIntAd ad);

        void onAdShowFail(PicsJoinIntAd ad);
    }
}
