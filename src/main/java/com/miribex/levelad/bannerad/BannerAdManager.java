/*
 * Manages banner ads for one placement id, with one manager per id held in a static map. loadAd
 * fetches the placement's ordered id list on a background executor and then, on the main thread,
 * builds a waterfall queue of banner ads through BannerAdCreate. It tries them one at a time: a
 * failure moves to the next ad, and the first success clears the queue and becomes mLoadedAd.
 * showAd either shows a ready ad at once or starts a load and checks every 300 ms until an ad is
 * ready or the overtime runs out. The flags isLoading and isLoaded and the field mLoadedAd are
 * shared by the load listener, the show helper and the inner show listener, and together they
 * decide whether the next call loads, waits or shows.
 */
package com.miribex.levelad.bannerad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.miribex.levelad.AdSetUpListener;
import com.miribex.levelad.AdUtil;
import com.miribex.levelad.LevelAdIdsBuild;
import com.miribex.utils.CachedThreadExecutor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 横幅广告，单例模式，一个广告id对应一个实例 <br>
 * Ad Manager is singleton mode, AdId corresponds to the instance
 */
public class BannerAdManager {
    /**
     * One manager per placement id, created on first request. Nothing in this class removes
     * entries.
     */
    private static HashMap<String, BannerAdManager> _HsInstance = new HashMap<String, BannerAdManager>();
    private String mPId;
    private boolean isShowToast = false;
    /**
     * isLoading is true from the start of the config fetch until the waterfall ends or a show
     * outcome resets it. isLoaded together with a non-null mLoadedAd marks an ad ready to show.
     */
    boolean isLoading = false;
    boolean isLoaded = false;

    /**
     * Reset to 0 when a load starts and incremented for each fallback to a later candidate.
     */
    int mIndex = 0;
    /**
     * Holds the candidates not yet tried in the current load, in waterfall order.
     */
    Queue<PicsJoinBannerAd> mWaterfallAdList = new LinkedList<>();

    PicsJoinBannerAd mLoadedAd;

    private BannerAdManager(String adId) {
        this.mPId = adId;
    }

    public static BannerAdManager getInstance(String adId) {
        if (_HsInstance.get(adId) == null) {
            BannerAdManager manager = new BannerAdManager(adId);
            _HsInstance.put(adId, manager);
        }

        return _HsInstance.get(adId);
    }

    private Context mContext;

    /**
     * Three early exits: a load already in progress returns without calling the listener, a ready
     * ad reports loadSucc at once, and leftover queued candidates are tried without fetching the
     * config again.
     */
    public void loadAd(final Activity activity, final OnBannerAdManagerLoadListener loadListener) {
        // 避免重复加载广告  //avoid load ad repeat
        if (isLoading) {
            return;
        }

        // 判断是否有广告实例，有则说明已经加载完成  //judge the ad instance exists
        if (isLoaded && mLoadedAd != null) {
            if (loadListener != null) {
                loadListener.loadSucc();
            }

            return;
        }
        // Stored for the debug toasts shown by the listeners and the show helper.
        this.mContext = activity.getApplicationContext();
        int size = 0;
        if (mWaterfallAdList != null)
            size = mWaterfallAdList.size();
        if (size > 0 ) {
            loadAdActure(activity, loadListener);
            return;
        }

        final Activity finalActivity = activity;
        // Set before the asynchronous config fetch so that calls made meanwhile return early.
        isLoading = true;

        intAdConfig(activity.getApplicationContext(), new AdSetUpListener() {
            @Override
            public void onAdSetUpFinish(List<LevelAdIdsBuild.IdsInfo> list) {
                // An empty or null id list only clears isLoading; the load listener is never
                // called in that case.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LevelAdIdsBuild.IdsInfo info = list.get(i);

                        PicsJoinBannerAd insAd = BannerAdCreate.creatBannerAd(finalActivity.getApplicationContext(),
                                info.getAdtype(), info.getId());
                        mWaterfallAdList.add(insAd);
                    }

                    loadAdActure(finalActivity, loadListener);
                } else {
                    isLoading = false;
                }
            }
        });
    }

    /**
     * Takes the head of the queue as the first attempt. Later attempts are polled in
     * AdLoaderListenr.loadFailed.
     */
    private void loadAdActure(Activity activity, final OnBannerAdManagerLoadListener loadListener) {
        if (mWaterfallAdList.size() == 0) {
            return;
        }

        isLoading = true;
        // 加载广告 load ad
        mIndex = 0;
        final PicsJoinBannerAd ad = mWaterfallAdList.poll();
        if (isShowToast || AdUtil.isEnableAdToast()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(mContext, mPId + ":" + ad.mPid + ": start load", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Each attempt gets a fresh AdLoaderListenr that carries the activity and the caller's
        // listener along the chain.
        ad.loadAd(activity, new AdLoaderListenr(activity, loadListener));

    }

    /**
     * Builds the id list off the main thread, then posts the result to the main looper, so the
     * queue and flags are updated on the main thread.
     */
    public void intAdConfig(final Context context, final AdSetUpListener listener) {

        CachedThreadExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<LevelAdIdsBuild.IdsInfo> mIdsList = LevelAdIdsBuild.creatLevelAdisBuild(context, mPId).getIdlist();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdSetUpFinish(mIdsList);
                        }
                    }
                });
            }
        });

    }

    /**
     * Drives the waterfall. Each callback either starts the next candidate or ends the load and
     * updates the shared flags.
     */
    public class AdLoaderListenr implements PicsJoinBannerAd.OnBannerAdLoadListener {
        Activity mInnerActivity;
        OnBannerAdManagerLoadListener mInnerLoadListener;

        public AdLoaderListenr(Activity activity, OnBannerAdManagerLoadListener listener) {
            this.mInnerActivity = activity;
            this.mInnerLoadListener = listener;
        }

        @Override
        public void loadFailed(PicsJoinBannerAd ad, int errorCode) {
            // Trace with a queue of [A, B, C]: A is polled at the start and fails, so B loads. B
            // fails, so C loads. C fails, poll returns null, and the caller gets loadFail(0).
            PicsJoinBannerAd nextAd = mWaterfallAdList.poll();
            if (nextAd != null) {
                mIndex++;
                if (isShowToast || AdUtil.isEnableAdToast()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(mContext, mPId + ":" + nextAd.mPid + ": start load", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                        }
                    });

                }

                nextAd.loadAd(mInnerActivity, new BannerAdManager.AdLoaderListenr(mInnerActivity, mInnerLoadListener));
            } else {
                if (isShowToast || AdUtil.isEnableAdToast()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(mContext, mPId + ":" + ad.mPid + ": load fail", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }

                        }
                    });
                }

                // 加载失败 load fail
                mLoadedAd = null;
                isLoaded = false;
                isLoading = false;
                // Releases the activity reference once the chain has ended.
                mInnerActivity = null;
                if (mInnerLoadListener != null) {
                    mInnerLoadListener.loadFail(0);
                }
            }
        }

        @Override
        public void loadSuccess(PicsJoinBannerAd ad) {
            // 加载成功 load succ
            mWaterfallAdList.clear();
            isLoading = false;
            isLoaded = true;
            mLoadedAd = ad;
            if (isShowToast || AdUtil.isEnableAdToast()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Toast.makeText(mContext, mPId + ":" + ad.mPid + ": loaded", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }

                    }
                });
            }
            mInnerActivity = null;
            if (mInnerLoadListener != null) {
                mInnerLoadListener.loadSucc();
            }
        }


    }

    /**
     * The caller's load callbacks. loadFail is invoked only with 0 here.
     */
    public interface OnBannerAdManagerLoadListener {
        void loadSucc();

        void loadFail(int errorCode);
    }

    /**
     * 超时时间是否生效 Whether the timeout is effective now <br>
     * 超时时间内广告还是没有load成功－－〉展示失败
     */
    public void showAd(final Activity activity, final long overtime, final ViewGroup adContainer,

                       final OnBannerAdManagerShowAdListener showAdListener) {
        //初始化 create helper
        BannerAdShowHelper helper = new BannerAdShowHelper();

        //开始展示 start show
        helper.showAd(activity, overtime, adContainer, showAdListener);

    }

    /**
     * 显示广告 显示帮助类
     */
    public class BannerAdShowHelper {
        /**
         * Created with no looper argument, so it binds to the looper of the thread that constructs
         * the helper; showAd must therefore run on a thread with a Looper.
         */
        Handler handler = new Handler();
        /**
         * Milliseconds counted so far, advanced by 300 per beat.
         */
        long mPastTime;
        OnInnerBannerAdShowListener mBannerAdShowListener;

        /**
         * 超时处理模块，一般用于广告超时后但是广告还没有load成功，那么一直等待 Timeout processing module
         */
        private void doOverTimeBeat(final Activity activity, final long overtime,
                                    final ViewGroup adContainer,

                                    final OnInnerBannerAdShowListener showAdListener) {
            // The counter moves forward before the delay. With overtime 1000, the checks run at
            // 300, 600 and 900, and all continue; at 1200, with no ad, the timeout fires after
            // about 1.2 seconds.
            mPastTime = mPastTime + 300;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 还没有超时，但是广告还在load，继续
                    // not timed out yet, but advertisement is still loading, continue
                    if ((mPastTime < overtime) && (mLoadedAd == null)) {
                        doOverTimeBeat(activity, overtime, adContainer, showAdListener);
                    }
                    // 已经超时时间了，但是广告还是没有load，中止
                    // timeout , But there is no ad for load, stop
                    else if ((mPastTime >= overtime) && (mLoadedAd == null)) {
                        if (showAdListener != null) {
                            showAdListener.onAdTimeOut();
                        }
                    }
                    // 此次的广告没有超时，并且广告已经load完成
                    // the advertisement is not timeout and the ad is load completed
                    else if (mLoadedAd != null) {
                        // This branch shows the ad based only on mLoadedAd, without checking
                        // isLoaded.
                        final PicsJoinBannerAd shownAd = mLoadedAd;
                        if (isShowToast || AdUtil.isEnableAdToast()) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Toast.makeText(mContext, mPId + ":" + shownAd.mPid + ": show", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                    }

                                }
                            });
                        }
                        mLoadedAd.showAd(activity, adContainer, showAdListener);
                        // Cleared so that a loaded ad is shown only once; the next showAd has to
                        // load again.
                        mLoadedAd = null;
                    }
                }
            }, 300);
        }

        /**
         * 超时时间 timeout time in milliseconds
         */
        public void showAd(final Activity activity, final long overtime, final ViewGroup adContainer,
                           final OnBannerAdManagerShowAdListener showAdListener) {
            // Each showAd call creates its own helper, so the beat count starts from zero for
            // every show.
            mPastTime = 0L;
            mBannerAdShowListener = new OnInnerBannerAdShowListener(showAdListener);
            // 上一次广告还未加载完成
            if (isLoading) {

                if (showAdListener != null) {
                    // The caller is told that a reload is under way in both waiting branches.
                    showAdListener.reloadAd();
                }

                // 等待上次广告load
                if (overtime > 0) {
                    // 启动超时
                    doOverTimeBeat(activity, overtime, adContainer, mBannerAdShowListener);
                }
                // With overtime <= 0 no beat starts, so this call never shows the pending ad; a
                // later showAd has to pick it up.
                return;
            }

            // 若广告已经加载完成且还有效，立即显示
            if ((mLoadedAd != null) && (isLoaded)) {
                final PicsJoinBannerAd shownAd = mLoadedAd;
                if (isShowToast || AdUtil.isEnableAdToast()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(mContext, mPId + ":" + shownAd.mPid + ": show", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }

                        }
                    });
                }

                // Passes the inner listener so that each show outcome also resets the manager's
                // flags.
                mLoadedAd.showAd(activity, adContainer, mBannerAdShowListener);
                mLoadedAd = null;
            } else {
                // 若广告已经不再有效
                if (showAdListener != null) {
                    showAdListener.reloadAd();
                }

                // 加载广告 load ad
                loadAd(activity, null);

                // loadAd was called with a null listener, so the beat alone finds out when
                // mLoadedAd becomes set.
                if (overtime > 0) {
                    // 启动超时
                    doOverTimeBeat(activity, overtime, adContainer, mBannerAdShowListener);
                }

            }

        }
    }

    /**
     * 广告推送接口，上层调用接口 Interface call
     */
    public interface OnBannerAdManagerShowAdListener {
        /**
         * Callbacks to the layer above. showFail receives 0 for show failures and -1 for timeouts.
         */
        void showSucc(PicsJoinBannerAd ad);

        void reloadAd();

        void showFail(int errorCode);//展示失败

        void onAdTimeOut();//展示超时

            /*用户点击、关闭实现*/

        void onAdClick();

        void onAdColse();

        void onAdDisplayed(PicsJoinBannerAd ad, MaxAd maxAd);
    }

    /**
     * Every outcome except a click clears the loaded flags, and all but a timeout the loading flag,
     * so the next show starts a new load, or after a timeout waits for the load still running.
     */
    public class OnInnerBannerAdShowListener implements PicsJoinBannerAd.OnBannerAdShowListener {

        /**
         * The caller's listener, which may be null; each callback checks it before forwarding.
         */
        OnBannerAdManagerShowAdListener adManagerShowAdListener;

        public OnInnerBannerAdShowListener(OnBannerAdManagerShowAdListener showAdListener) {
            this.adManagerShowAdListener = showAdListener;
        }

        @Override
        public void onAdShowFail(PicsJoinBannerAd ad) {
            if (adManagerShowAdListener != null) {
                adManagerShowAdListener.showFail(0);
            }
            mLoadedAd = null;
            isLoaded = false;
            isLoading = false;
        }

        @Override
        public void onAdNull(PicsJoinBannerAd ad) {
            if (adManagerShowAdListener != null) {
                adManagerShowAdListener.showFail(0);
            }
            mLoadedAd = null;
            isLoaded = false;
            isLoading = false;
        }

        /**
         * Called from doOverTimeBeat rather than from the ad itself.
         */
        public void onAdTimeOut() {
            if (adManagerShowAdListener != null) {
                adManagerShowAdListener.showFail(-1);
            }
            mLoadedAd = null;
            isLoaded = false;
        }

        @Override
        public void onAdShowed(PicsJoinBannerAd ad) {
            if (adManagerShowAdListener != null) {
                adManagerShowAdListener.showSucc(ad);
            }
            mLoadedAd = null;
            isLoaded = false;
            isLoading = false;
        }

        @Override
        public void onClicked(PicsJoinBannerAd ad) {
            // A click is only forwarded and leaves the load state unchanged.
            if (adManagerShowAdListener != null) {
                adManagerShowAdListener.onAdClick();
            }

        }
    }


    /**
     * Turns on debug toasts for this placement; AdUtil.isEnableAdToast also turns them on
     * globally.
     */
    public void setShowToast(boolean show) {
        isShowToast = show;
    }
}
