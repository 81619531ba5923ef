/*
 * State is shared across the methods. isLoading lets only one waterfall round run. mLoadedAd with
 * isLoaded holds a ready ad until doShow takes it. A main-looper handler delivers the config
 * result, the polling beats and the toasts. When the queue is empty, load reads the config on a
 * background thread and fills the queue. loadNext then pops sources one at a time until one
 * succeeds, at which point the rest are dropped.
 */
package com.miribex.levelad.rewardad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.miribex.levelad.AdUtil;
import com.miribex.levelad.LevelAdIdsBuild;
import com.miribex.utils.CachedThreadExecutor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * One manager per placement id, like InterAdManager: a waterfall of reward sources from the ad
 * config, tried in order until one loads, each with its own load timeout. showAd shows the loaded
 * ad, or starts a load and polls every 300 ms until an ad arrives, the wait runs out
 * (onAdTimeOut) or the user cancels the wait.
 */
public class RewardAdManager {
    /**
     * Managers are cached per placement id for the life of the process.
     */
    private static HashMap<String, RewardAdManager> _HsInstance = new HashMap<>();
    private final String mPId;
    private Context mContext;
    Queue<PicsJoinRewardAd> mWaterfallAdList = new LinkedList<>();
    PicsJoinRewardAd mLoadedAd;
    boolean isLoading = false;
    boolean isLoaded = false;
    boolean isUserCancel = false;
    private boolean isShowToast = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long mPastTime;

    public static RewardAdManager getInstance(String pid) {
        if (_HsInstance.get(pid) == null) {
            _HsInstance.put(pid, new RewardAdManager(pid));
        }
        return _HsInstance.get(pid);
    }

    private RewardAdManager(String pid) {
        mPId = pid;
    }

    public void setShowToast() {
        isShowToast = true;
    }

    /**
     * The user gave up waiting: the polling stops and a late ad is kept for the next show.
     */
    public void setUserCancel(boolean cancel) {
        isUserCancel = cancel;
    }

    /**
     * Calls made while a waterfall runs or an ad is waiting are ignored. The config is read on a
     * background thread; the waterfall runs on the main thread.
     */
    public void load(final Activity activity, final OnRewardAdManagerLoadListener listener) {
        // The application context is saved before the guard, so toasts have a context even when
        // this call is ignored.
        mContext = activity.getApplicationContext();
        if (isLoading || isLoaded) {
            return;
        }
        isLoading = true;
        // A queue that still holds sources continues from them instead of rereading the config.
        if (mWaterfallAdList.size() > 0) {
            loadNext(activity, listener);
            return;
        }
        CachedThreadExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<LevelAdIdsBuild.IdsInfo> list = LevelAdIdsBuild.creatLevelAdisBuild(mContext, mPId).getIdlist();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null) {
                            for (LevelAdIdsBuild.IdsInfo info : list) {
                                // Sources are queued in the config's order, and those whose
                                // allowedLoad is false are skipped.
                                PicsJoinRewardAd ad = RewardAdCreator.creatAd(mContext, info.getAdtype(), info.getId());
                                if (ad.allowedLoad()) {
                                    mWaterfallAdList.add(ad);
                                }
                            }
                        }
                        // This runs even when the list was null or every source was skipped, in
                        // which case loadNext reports loadFail(0).
                        loadNext(activity, listener);
                    }
                });
            }
        });
    }

    private void loadNext(final Activity activity, final OnRewardAdManagerLoadListener listener) {
        // poll removes the source, so each one is tried at most once per round.
        final PicsJoinRewardAd ad = mWaterfallAdList.poll();
        if (ad == null) {
            isLoading = false;
            if (listener != null) {
                listener.loadFail(0);
            }
            return;
        }
        toast(ad.mPid + ":start load");
        // Both flags are cleared before loading, so the result or timeout of this attempt alone
        // decides.
        ad.setLoadSuccess(false);
        ad.setLoadFailed(false);
        // The flags make the first of result and timeout count, so a late answer is ignored.
        ad.loadAd(activity, new PicsJoinRewardAd.OnRewardAdLoadListener() {
            @Override
            public void loadSuccess() {
                // A success arriving after this source was marked failed, for instance by its
                // timeout, is discarded.
                if (ad.isLoadFailed()) {
                    return;
                }
                ad.setLoadSuccess(true);
                // The remaining lower sources are dropped once one loads.
                mWaterfallAdList.clear();
                mLoadedAd = ad;
                isLoaded = true;
                isLoading = false;
                toast(ad.mPid + ":loaded");
                if (listener != null) {
                    listener.loadSucc();
                }
            }

            @Override
            public void loadFailed() {
                // A second failure, or a failure after success, is ignored, so loadNext runs once
                // per source.
                if (ad.isLoadSuccess() || ad.isLoadFailed()) {
                    return;
                }
                ad.setLoadFailed(true);
                toast(ad.mPid + ":load fail");
                loadNext(activity, listener);
            }
        });
        ad.setupTimeOut();
    }

    public void showAd(final Activity activity, final long overTimeMills, final OnRewardAdManagerShowAdListener listener) {
        // The cancel flag and the wait counter are reset, so an earlier cancel or wait doesn't
        // affect this one.
        isUserCancel = false;
        mPastTime = 0;
        if (mLoadedAd != null && isLoaded) {
            doShow(activity, listener);
            return;
        }
        if (listener != null) {
            listener.reloadAd();
        }
        // No load listener is passed; the outcome is seen only through the polling beats.
        load(activity, null);
        doOverTimeBeat(activity, overTimeMills, listener);
    }

    private void doOverTimeBeat(final Activity activity, final long overTimeMills, final OnRewardAdManagerShowAdListener listener) {
        // The counter is advanced before the beat runs. With overTimeMills 1000, the checks see
        // 300, 600, 900 and then 1200, so onAdTimeOut fires on the fourth beat, about 1.2 s in.
        mPastTime += 300;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A cancel ends the polling, but the load continues, and its ad stays in mLoadedAd
                // for the next show.
                if (isUserCancel) {
                    return;
                }
                if (mLoadedAd != null && isLoaded) {
                    doShow(activity, listener);
                } else if (mPastTime >= overTimeMills) {
                    if (listener != null) {
                        listener.onAdTimeOut();
                    }
                } else {
                    doOverTimeBeat(activity, overTimeMills, listener);
                }
            }
        }, 300);
    }

    /**
     * The ad is handed out once; the next show loads again.
     */
    private void doShow(Activity activity, final OnRewardAdManagerShowAdListener listener) {
        PicsJoinRewardAd ad = mLoadedAd;
        // The fields are cleared before showing, so this ad is handed out only once and a later
        // show must load again.
        mLoadedAd = null;
        isLoaded = false;
        toast(ad.mPid + ":show");
        ad.showAd(activity, new PicsJoinRewardAd.OnRewardAdShowListener() {
            @Override
            public void onUserEarnedReward(boolean type, String rewardType) {
                if (listener != null) listener.onAdEarn();
            }

            @Override
            public void onAdNotReady() {
                // An ad that isn't ready is reported as showFail with code 0.
                if (listener != null) listener.showFail(0);
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClick();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) listener.showSucc();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(int adsType) {
                if (listener != null) listener.showFail(adsType);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) listener.onAdColse();
            }
        });
    }

    private void toast(final String text) {
        // Toasts appear only when enabled here or by AdUtil, and once a context is known. They are
        // posted to the main thread.
        if ((isShowToast || AdUtil.isEnableAdToast()) && mContext != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(mContext, mPId + ":" + text, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public interface OnRewardAdManagerLoadListener {
        void loadSucc();

        void loadFail(int errorCode);
    }

    public interface OnRewardAdManagerShowAdListener {
        void showSucc();

        void showFail(int errorCode);

        void reloadAd();

        void onAdColse();

        void onAdClick();

        void onAdTimeOut();

        /** The user earned the reward; only the screens that grant something listen. */
        default void onAdEarn() {
        }
    }
}
