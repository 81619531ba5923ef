// Stand-in for AppLovin MAX (applovin-sdk, not served). An interstitial that never becomes ready: loadAd reports no fill.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFill;

/**
 * Never ready: loadAd posts no fill, isReady is false and showAd does nothing, unlike the SDK.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        NoFill.report(adUnitId, (unit, error) -> {
            if (listener != null) {
                listener.onAdLoadFailed(unit, error);
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
