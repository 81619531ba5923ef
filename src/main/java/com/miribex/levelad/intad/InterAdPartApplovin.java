/*
 * Wraps an AppLovin MAX interstitial for the waterfall managers. loadAd creates a new
 * MaxInterstitialAd and maps MAX load callbacks to the load listener. It maps display, failure,
 * click and hide callbacks to mShowListener, which showAd stores. showAd reports onAdNull when
 * nothing was loaded or the ad isn't ready; otherwise it starts the ad, and the outcome arrives
 * through those stored callbacks.
 */
package com.miribex.levelad.intad;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.miribex.levelad.AdUtil;

/**
 * Interstitial source backed by AppLovin MAX, the counterpart of InterAdPartAdmob. Readiness is
 * checked at show time through isReady().
 */
public class InterAdPartApplovin extends PicsJoinIntAd {
    private MaxInterstitialAd mMaxInterstitialAd;
    private OnIntAdShowListener mShowListener;

    public InterAdPartApplovin(String placementId) {
        this.mPid = placementId;
    }

    @Override
    public void loadAd(Activity context, final OnIntAdLoadListener listener) {
        // Each load builds a new ad object, replacing any earlier one along with its listener.
        mMaxInterstitialAd = new MaxInterstitialAd(mPid, context);
        mMaxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) {
                    listener.loadSuccess(InterAdPartApplovin.this);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (listener != null) {
                    // The MAX error isn't passed on; load failures always report code 0.
                    listener.loadFailed(InterAdPartApplovin.this, 0);
                }
            }

            // Display callbacks read mShowListener when they fire, so they reach the listener
            // given to the latest showAd.
            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (mShowListener != null) {
                    mShowListener.onAdShowed(InterAdPartApplovin.this);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (mShowListener != null) {
                    mShowListener.onAdShowFail(InterAdPartApplovin.this);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (mShowListener != null) {
                    mShowListener.onClicked(InterAdPartApplovin.this);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (mShowListener != null) {
                    mShowListener.onAdClose(InterAdPartApplovin.this);
                }
            }
        });
        // Revenue events from this ad go to AdUtil.logMaxAdEvent.
        mMaxInterstitialAd.setRevenueListener(AdUtil::logMaxAdEvent);
        mMaxInterstitialAd.loadAd();
    }

    @Override
    public void showAd(Activity context, OnIntAdShowListener listener) {
        // The listener is stored before the readiness check, so it is replaced even when the call
        // ends in onAdNull.
        mShowListener = listener;
        if (mMaxInterstitialAd == null || !mMaxInterstitialAd.isReady()) {
            if (listener != null) {
                listener.onAdNull(this);
            }
            return;
        }
        mMaxInterstitialAd.showAd();
    }
}
