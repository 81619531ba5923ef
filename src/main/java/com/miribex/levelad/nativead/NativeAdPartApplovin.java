/*
 * Native ad backed by AppLovin MAX. loadAd builds a fresh MaxNativeAdLoader for the placement id,
 * keeps the loaded MaxAd and reports to the given load listener. showAd builds a view from the
 * caller's layout, renders the ad into it and replaces the container's contents. The loader and
 * the loaded ad are shared state between these steps. releaseLoader destroys both, and showAd
 * clears the ad after one display, so each load backs a single show. Paid-revenue events go to
 * AdUtil.logMaxAdEvent.
 */
package com.miribex.levelad.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.miribex.adlib.R;
import com.miribex.levelad.AdUtil;
import com.miribex.utils.AdBaseInfo;

public class NativeAdPartApplovin extends INativeAd {


    private Context mContext;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd mLoadedNativeAd;

    public NativeAdPartApplovin(String  pid) {
        this.mPid=pid;


    }



    @Override
    public void loadAd(Context  mContext,onIntAdLoadListener loaderListener) {
        // Kept so populateUnifiedNativeAdView can build the view with this context later.
        this.mContext = mContext;
        // Destroys any previous loader and ad first, so a repeated load never leaves an old loader
        // alive.
        releaseLoader();
        nativeAdLoader = new MaxNativeAdLoader(mPid, mContext);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                // The failure code is always 0; the MaxError details are not forwarded.
                if (loaderListener!=null)
                    loaderListener.loadFailed(NativeAdPartApplovin.this,0);
            }
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                mLoadedNativeAd = ad;
                if (loaderListener!=null)
                    loaderListener.loadSuccess(NativeAdPartApplovin.this);

            }
        });
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdUtil.logMaxAdEvent(ad);
            }
        });
        nativeAdLoader.loadAd();
    }






    @Override
    public AdBaseInfo getAdInfo() {
        // Returns null before a load completes and again after showAd has consumed the ad.
        if(mLoadedNativeAd!=null){
            AdBaseInfo adBaseInfo = new AdBaseInfo();

            adBaseInfo.setAdNetWork(mLoadedNativeAd.getNetworkName());
            adBaseInfo.setAdNetwokPlacement(mLoadedNativeAd.getNetworkPlacement());
            adBaseInfo.setAdPlacement(mLoadedNativeAd.getPlacement());
            return adBaseInfo;
        }
        return null;
    }

    @Override
    public void showAd(Activity activity, ViewGroup nativeAdContainer, final int layout, onIntAdShowListener viewshowlistener) {
        // If no ad is loaded, it reports onAdNull and leaves the container untouched.
        if(nativeAdLoader==null || mLoadedNativeAd==null){
            if (viewshowlistener != null) {
                viewshowlistener.onAdNull();
            }
            return;
        }
        MaxNativeAdView maxNativeAdView = populateUnifiedNativeAdView(activity, layout);
        // Fills the view's bound title, body, icon, media and button views from the loaded ad.
        nativeAdLoader.render(maxNativeAdView, mLoadedNativeAd);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(maxNativeAdView);
        if (viewshowlistener != null) {
            viewshowlistener.onAdImpressing();
        }
        // After this, a second showAd reports onAdNull until loadAd succeeds again.
        mLoadedNativeAd=null;

    }

    @Override
    public void showAd(onIntAdShowListener showlistener) {

    }

    @Override
    public void setOnIntAdLoadListener(onIntAdLoadListener loadlistener) {

    }

    @Override
    public void dispose() {
        releaseLoader();
    }

    private void releaseLoader() {
        if (nativeAdLoader != null) {
            // The loaded ad is destroyed before the loader that produced it.
            if (mLoadedNativeAd != null)
                nativeAdLoader.destroy(mLoadedNativeAd);
            nativeAdLoader.destroy();
        }
        mLoadedNativeAd = null;
        nativeAdLoader = null;
    }

    private MaxNativeAdView populateUnifiedNativeAdView(Activity activity, int layout) {

        // The layout must contain views with these ids for the renderer to fill them.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(layout)
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_body)
                .setIconImageViewId(R.id.ad_app_icon)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build();
        try {
            // Falls back to the application context when show runs before any load; if the
            // activity is null, the exception is swallowed and mContext stays null.
            if (mContext == null)
                mContext = activity.getApplicationContext();
        } catch (Exception e) {
        }
        return new MaxNativeAdView(binder, mContext);
    }

    @Override
    public boolean initallow() {
        return false;
    }

    @Override
    public int getShowPriority() {
        return 0;
    }

    @Override
    public String getClassname() {
        return null;
    }


    @Override
    public boolean allowedLoad() {
        // Overrides the base flag, so this ad always reports that loading is allowed, whatever
        // setAllowedLoad stored.
        return true;
    }
}
