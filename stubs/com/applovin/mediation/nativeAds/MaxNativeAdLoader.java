// Stand-in for AppLovin MAX (applovin-sdk, not served). A native ad loader that loads nothing: loadAd reports no fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFill;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        NoFill.report(adUnitId, (unit, error) -> {
            if (listener != null) {
                listener.onNativeAdLoadFailed(unit, error);
            }
        });
    }

    /** False: there is never a loaded ad to render. */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        return false;
    }

    public void destroy(MaxAd nativeAd) {
    }

    public void destroy() {
    }
}
