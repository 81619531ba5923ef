/*
 * Wraps one AppLovin MaxAdView in MREC format behind the PicsJoinBannerAd contract. loadAd
 * recreates the view, sizes it to 300x250 dp on a black background and requests one ad with
 * auto-refresh off; showAd attaches the filled view to the caller's container and starts refresh.
 * Unlike the banner wrapper, every load success and every load failure of this view goes to the
 * listener, including loads caused by refresh after showing.
 */
package com.miribex.levelad.bannerad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.miribex.levelad.AdUtil;

public class MercsAdPartApplovin extends PicsJoinBannerAd {
    private MaxAdView mAdView;
    /**
     * Set by any successful load and cleared at the end of every showAd.
     */
    boolean isLoaded = false;
    String mPid;
    public MercsAdPartApplovin(String pid){
        mPid = pid;
    }

    @Override
    public void destroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        mAdView = null;
    }

    @Override
    public void loadAd(final Activity activity,final OnBannerAdLoadListener listener) {
        if (mAdView != null) {
            mAdView.destroy();
        }
        mAdView = new MaxAdView(mPid, MaxAdFormat.MREC, activity);
        MaxAdViewAdListener adListener = new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) {}

            @Override
            public void onAdCollapsed(final MaxAd ad) {}

            @Override
            public void onAdLoaded(final MaxAd ad) {
                isLoaded = true;
                if (listener != null){
                    listener.loadSuccess(MercsAdPartApplovin.this);
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {AdUtil.logMaxAdEvent(ad);}

            @Override
            public void onAdHidden(final MaxAd ad) {}

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                if (listener != null){
                    listener.loadFailed(MercsAdPartApplovin.this, 0);
                }
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}
        };
        mAdView.setListener(adListener);

// MRECs are sized to 300x250
        mAdView.setId(View.generateViewId());
        // dpToPx turns 300 by 250 dp into pixels for this screen, e.g. 600 by 500 px at density
        // 2.0.
        int width = AppLovinSdkUtils.dpToPx(activity, 300);
        int height = AppLovinSdkUtils.dpToPx(activity, 250);
        mAdView.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
        mAdView.setBackgroundColor(Color.BLACK);

        mAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        // Refresh stays off until showAd, so only the single request below runs before the view is
        // shown.
        mAdView.stopAutoRefresh();

        mAdView.loadAd();
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, OnBannerAdShowListener listener) {
        if (mAdView != null && isLoaded){
            // The target container is emptied and the view is taken out of any earlier parent,
            // since addView fails for a view that already has one.
            viewGroup.removeAllViews();
            ViewGroup parentContainer = (ViewGroup)mAdView.getParent();
            if (parentContainer != null && parentContainer.getChildCount() > 0){
                parentContainer.removeAllViews();
            }

            viewGroup.addView(mAdView);
            mAdView.startAutoRefresh();
            if (listener != null){
                listener.onAdShowed(this);
            }
        }
        // Reset whether or not the view was attached, so a second showAd needs a new fill.
        isLoaded = false;

    }

    @Override
    public void startAutoRefresh() {
        if (mAdView != null) {
            mAdView.startAutoRefresh();
        }
    }

    @Override
    public void stopAutoRefresh() {
        if (mAdView != null) {
            mAdView.stopAutoRefresh();
        }
    }
}
