/*
 * Loads and shows one Google Mobile Ads interstitial for a fixed placement id under the
 * PicsJoinIntAd contract. loadAd starts an asynchronous request and, when it succeeds, keeps the
 * returned ad and calls loadSuccess. showAd then attaches show and paid-event callbacks to that
 * ad, shows it and drops the reference. Each loaded ad is therefore shown at most once, and
 * another load must succeed before the next show.
 */
package com.miribex.levelad.intad;

import android.app.Activity;
import android.util.Log;

import com.miribex.levelad.AdUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial source backed by Google Mobile Ads. It keeps the one ad returned by the last
 * successful load until that ad is shown.
 */
public class InterAdPartAdmob extends PicsJoinIntAd {
    /**
     * Ad from the latest successful load; null before any success and again once showAd has passed
     * it to show().
     */
    private InterstitialAd mAmInterstitialAd;

    /**
     * The placement id goes into the inherited mPid, which loadAd passes to InterstitialAd.load as
     * the ad unit id.
     */
    public InterAdPartAdmob(String placementId) {
        this.mPid = placementId;
    }


    public void loadAd(Activity context, final OnIntAdLoadListener listener) {

        AdRequest adRequest = new AdRequest.Builder().build();
        // The request uses the application context, not the activity, and completes
        // asynchronously, so the "request" log below is written before either callback runs.
        InterstitialAd.load(context.getApplicationContext(), mPid, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd amInterstitialAd) {
                Log.d("partadmob", "intad_part_admob: loaded");
                mAmInterstitialAd = amInterstitialAd;
                if (listener != null) {
                    listener.loadSuccess(InterAdPartAdmob.this);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("partadmob", "intad_part_admob: loadError:" + loadAdError.getMessage());

                if (listener != null) {
                    // Every load failure is reported with error code 0; the LoadAdError message
                    // only reaches the log.
                    listener.loadFailed(InterAdPartAdmob.this, 0);
                }
            }
        });
        Log.d("partadmob", "intad_part_admob: request");
    }


    public void showAd(Activity context, final OnIntAdShowListener listener) {

        // No ad has been loaded yet, the last load failed, or the loaded ad was already shown.
        // Report onAdNull and show nothing.
        if (mAmInterstitialAd == null) {
            if (listener != null) {
                listener.onAdNull(InterAdPartAdmob.this);
            }
            return;
        }

        // Each SDK show event maps to one listener call, except onAdImpression, which is left
        // empty, so impressions are not forwarded.
        mAmInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onClicked(InterAdPartAdmob.this);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdClose(InterAdPartAdmob.this);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (listener != null) {
                    listener.onAdShowFail(InterAdPartAdmob.this);
                }
            }


            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) {
                    listener.onAdShowed(InterAdPartAdmob.this);
                }
            }
        });

        // Paid events for this ad are handed to AdUtil.logAdmobEvent with the INTER tag.
        mAmInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                AdUtil.logAdmobEvent(adValue, "INTER");
            }
        });

        mAmInterstitialAd.show(context);
        // Cleared right after show(), so a second showAd reports onAdNull until a later load
        // succeeds; the callbacks set above stay attached to the shown ad object itself.
        mAmInterstitialAd = null;
    }
}
