/*
 * Wraps an AdMob AdView as a PicsJoinBannerAd. loadAd replaces any earlier view and sets up the
 * listener and request in a posted main-thread task, and it reports success or failure to the
 * manager's load listener. showAd moves the loaded view into the given container and reports the
 * outcome to the show listener.
 */
package com.miribex.levelad.bannerad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.miribex.levelad.AdUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * isLoaded is set on a successful load and cleared when a new load starts, but not by destroy.
 */
public class BannerAdPartAdmob extends PicsJoinBannerAd{
    boolean isLoaded = false;
    /**
     * Replaced on each loadAd and set to null by destroy.
     */
    private AdView mAdView;
    public BannerAdPartAdmob(String pId) {
        mPid = pId;
    }

    /**
     * Converts the screen width to dp, rounded. For example, 1080 px at density 2.75 gives 392.7 +
     * 0.5, which truncates to 393. The size is then the anchored adaptive banner for that width in
     * the current orientation.
     */
    private AdSize getAdSize(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float widthDp = (int) (outMetrics.widthPixels / outMetrics.density + 0.5f);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) widthDp);
    }

    @Override
    public void loadAd(Activity activity, final OnBannerAdLoadListener listener) {
        // The previous view is destroyed before it is replaced, so only one AdView is live per
        // instance.
        if (mAdView != null) {
            mAdView.destroy();
        }
        isLoaded = false;
        mAdView = new AdView(activity.getApplicationContext());
        mAdView.setAdUnitId(mPid);
        mAdView.setAdSize(getAdSize(activity.getApplicationContext()));
        // Captured so that the posted task can tell whether this view is still the current one.
        final AdView adView = mAdView;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // If loadAd or destroy ran again before this task started, mAdView no longer
                // matches, and this outdated task does nothing.
                if (mAdView != adView) {
                    return;
                }
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if (listener != null) {
                            // Every load failure is reported with code 0, whatever the LoadAdError
                            // holds.
                            listener.loadFailed(BannerAdPartAdmob.this, 0);
                        }

                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdLoaded() {
                        isLoaded = true;
                        if (listener != null) {
                            listener.loadSuccess(BannerAdPartAdmob.this);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });

                mAdView.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // Forwards each paid-event value to AdUtil tagged "BANNER".
                        AdUtil.logAdmobEvent(adValue, "BANNER");
                    }
                });
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });


    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer, OnBannerAdShowListener listener) {
        // A show before a successful load is reported through onAdShowFail.
        if (!isLoaded) {
            if (listener != null) {
                listener.onAdShowFail(this);
            }

            return;
        }

        // After destroy, isLoaded can still be true while mAdView is null; this check then returns
        // without any callback.
        if (mAdView == null || !isLoaded) {
            return;
        }
        // The container is emptied first so that the banner is its only child.
        adContainer.removeAllViews();
        try {
            ViewGroup viewParent = (ViewGroup) mAdView.getParent();// 父容器View
            // Detaches the view from an earlier parent by removing all of that parent's children,
            // because adding a view that already has a parent throws.
            if (viewParent != null && viewParent.getChildCount() > 0) {
                // 若已经有父视图，需要先从父视图中移除，否则会报错：The specified child already has a parent. You must call removeView() on the child's parent first.
                viewParent.removeAllViews();
            }
        } catch (Exception e) {
        }
        adContainer.addView(mAdView);

        if (listener != null) {
            listener.onAdShowed(this);
        }
    }

    /**
     * Refresh control is not used for this network; both hooks do nothing.
     */
    @Override
    public void startAutoRefresh() {
    }

    @Override
    public void stopAutoRefresh() {
    }

    /**
     * Releases the view; a later showAd then takes the silent return above.
     */
    @Override
    public void destroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        mAdView = null;
    }
}
