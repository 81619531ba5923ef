/*
 * Wraps an AdMob native ad for the waterfall. loadAd builds an AdLoader that keeps the loaded ad
 * in mNativeAd, sets the base class's success or failed flag, and tells the load listener. showAd
 * inflates the caller's layout inside a NativeAdView and fills the headline, body and
 * call-to-action by fixed ids. It registers those views, replaces the container's content, then
 * moves the ad to mShownNativeAd. dispose destroys both held ads.
 */
package com.miribex.levelad.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.miribex.adlib.R;
import com.miribex.utils.AdBaseInfo;

/**
 * Native-ad source backed by AdMob, the counterpart of NativeAdPartApplovin. The loaded ad is
 * rendered once into the layout the caller supplies.
 */
public class NativeAdPartAdmob extends INativeAd {
    private Context mContext;
    private NativeAd mNativeAd;
    /**
     * The ad already placed on screen is held here so dispose can still destroy it after showAd
     * has cleared mNativeAd.
     */
    private NativeAd mShownNativeAd;

    public NativeAdPartAdmob(Context context, String pid) {
        mContext = context;
        mPid = pid;
    }

    @Override
    public void loadAd(Context context, final onIntAdLoadListener loaderListener) {
        // The context and listener are replaced on every load.
        mContext = context;
        listener = loaderListener;
        AdLoader adLoader = new AdLoader.Builder(context, mPid)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        mNativeAd = ad;
                        setLoadSuccess(true);
                        if (loaderListener != null)
                            loaderListener.loadSuccess(NativeAdPartAdmob.this);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        setLoadFailed(true);
                        if (loaderListener != null)
                            loaderListener.loadFailed(NativeAdPartAdmob.this, 0);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public AdBaseInfo getAdInfo() {
        // Info exists only while an unshown ad is held, so after showAd this returns null until
        // the next load.
        if (mNativeAd != null) {
            AdBaseInfo adBaseInfo = new AdBaseInfo();
            adBaseInfo.setAdNetWork("admob");
            adBaseInfo.setAdPlacement(mPid);
            return adBaseInfo;
        }
        return null;
    }

    @Override
    public void showAd(Activity activity, ViewGroup nativeAdContainer, int layout, onIntAdShowListener viewshowlistener) {
        if (mNativeAd == null) {
            if (viewshowlistener != null) {
                viewshowlistener.onAdNull();
            }
            return;
        }
        // Passing attach false means the container only supplies layout params; the view is added
        // inside the NativeAdView instead.
        View adView = LayoutInflater.from(activity).inflate(layout, nativeAdContainer, false);
        NativeAdView nativeAdView = new NativeAdView(activity);
        nativeAdView.addView(adView);
        setText(adView, R.id.ad_headline, mNativeAd.getHeadline());
        setText(adView, R.id.ad_body, mNativeAd.getBody());
        setText(adView, R.id.ad_call_to_action, mNativeAd.getCallToAction());
        // The asset views are registered under the same ids used to fill their text, so the SDK
        // tracks them as the ad's headline, body and button.
        nativeAdView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(adView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The ad is bound after its asset views are registered.
        nativeAdView.setNativeAd(mNativeAd);
        // The container's earlier content, such as a previous ad, is removed.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(nativeAdView);
        if (viewshowlistener != null) {
            viewshowlistener.onAdImpressing();
        }
        mShownNativeAd = mNativeAd;
        // Clearing the field means a second showAd reports onAdNull until another load succeeds.
        mNativeAd = null;
    }

    /**
     * Any id that is missing from the layout, or not a TextView, is skipped without error.
     */
    private static void setText(View adView, int id, String text) {
        View view = adView.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public void showAd(onIntAdShowListener showlistener) {
    }

    @Override
    public void setOnIntAdLoadListener(onIntAdLoadListener loadlistener) {
        listener = loadlistener;
    }

    @Override
    public void dispose() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (mShownNativeAd != null) {
            mShownNativeAd.destroy();
            mShownNativeAd = null;
        }
    }

    @Override
    public boolean initallow() {
        return true;
    }

    @Override
    public boolean allowedLoad() {
        return true;
    }

    @Override
    public int getShowPriority() {
        return 1;
    }

    @Override
    public String getClassname() {
        return "admob_native";
    }
}
