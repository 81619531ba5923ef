/*
 * Wraps one adaptive AppLovin MaxAdView banner behind the PicsJoinBannerAd load and show contract.
 * loadAd rebuilds the view, attaches listeners, sizes it and requests one ad with auto-refresh
 * off; the SDK callbacks then set isLoaded and tell the load listener. showAd moves the filled
 * view into the caller's container and turns auto-refresh on. The view stays owned here until
 * destroy or the next loadAd.
 */
package com.miribex.levelad.bannerad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.miribex.levelad.AdUtil;

import java.util.Date;

/**
 * Banner wrapper around one MaxAdView. The view is created in loadAd, and only its first
 * successful load, or a failure before it, is reported to the listener.
 */
public class BannerAdPartApplovin extends PicsJoinBannerAd {
    String TAG = "PicsJoinAdPartApplovin";

    MaxAdView mMaxAdView;

    /**
     * True from a fill until the next showAd or loadAd, and showAd does nothing unless it is set.
     * Refresh fills after the view is shown set it again, so a later showAd can re-attach the same
     * view.
     */
    boolean isLoaded = false;
    /**
     * Set on the first successful load and never cleared in this code, so it spans all loadAd
     * calls on this object. Once it is true, neither a load success nor a load failure reaches any
     * listener.
     */
    boolean mEverLoaded = false;

    public BannerAdPartApplovin(String pid) {
        mPid = pid;
    }

    @Override
    public void destroy() {
        if (mMaxAdView != null) {
            mMaxAdView.destroy();
        }
        mMaxAdView = null;
    }

    @Override
    public void loadAd(final Activity activity, final OnBannerAdLoadListener listener) {
        // isLoaded is cleared first so showAd cannot attach the old view while the new one loads.
        // The previous view is then destroyed and replaced.
        isLoaded = false;
        if (mMaxAdView != null) {
            mMaxAdView.destroy();
        }
        mMaxAdView = new MaxAdView(mPid, activity);
        MaxAdViewAdListener adListener = new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) {

                Log.v(TAG, "onAdExpanded");
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {

                Log.v(TAG, "onAdCollapsed");
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {

                Log.v(TAG, "onAdLoaded");
                isLoaded = true;
                Date d = new Date();
                if (!mEverLoaded) {
                    // Refresh is switched off again on the first fill so the view stays idle until
                    // showAd starts it; later refresh fills skip this branch.
                    mMaxAdView.stopAutoRefresh();
                    if (listener != null) {
                        listener.loadSuccess(BannerAdPartApplovin.this);
                    }
                }
                mEverLoaded = true;

            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                AdUtil.logMaxAdEvent(ad);
            }

            @Override
            public void onAdHidden(final MaxAd ad) {

            }

            @Override
            public void onAdClicked(final MaxAd ad) {

                Log.v(TAG, "onAdClicked");
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.v(TAG, "onAdLoadFailed");
                // Only failures before any fill are reported; a failed refresh after showAd is
                // just logged.
                if (!mEverLoaded) {
                    mMaxAdView.stopAutoRefresh();
                    if (listener != null) {
                        listener.loadFailed(BannerAdPartApplovin.this, 0);
                    }
                }
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                Log.v(TAG, "onAdDisplayFailed");
            }
        };
        mMaxAdView.setListener(adListener);

        MaxAdRevenueListener revenueListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                double revenue = ad.getRevenue();
            }
        };
        mMaxAdView.setRevenueListener(revenueListener);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the SDK's adaptive banner height in dp converted to pixels for this screen,
        // e.g. 50 dp at density 2.0 gives 100 px, while the width fills the parent.
        int height = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        mMaxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mMaxAdView.setExtraParameter("adaptive_banner", "true");

        // Refresh is off before the first request, so no refresh load can happen before showAd
        // calls startAutoRefresh.
        mMaxAdView.stopAutoRefresh();
        mMaxAdView.loadAd();
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, OnBannerAdShowListener listener) {
        if (mMaxAdView != null && isLoaded) {
            // A view can have only one parent, so the target is emptied and the view is detached
            // from any earlier container before addView. A failing cast or detach is ignored.
            viewGroup.removeAllViews();
            try {
                ViewGroup parentContainer = (ViewGroup) mMaxAdView.getParent();
                if (parentContainer != null && parentContainer.getChildCount() > 0) {
                    parentContainer.removeAllViews();
                }
            } catch (Exception e) {

            }
            viewGroup.addView(mMaxAdView);
            mMaxAdView.startAutoRefresh();
            if (listener != null) {
                listener.onAdShowed(this);
            }
        }
        // Cleared even when nothing was attached, so each fill allows at most one attach.
        isLoaded = false;
    }

    @Override
    public void startAutoRefresh() {
        if (mMaxAdView != null) {
            mMaxAdView.startAutoRefresh();
        }
    }

    @Override
    public void stopAutoRefresh() {
        if (mMaxAdView != null) {
            mMaxAdView.stopAutoRefresh();
        }
    }
}
