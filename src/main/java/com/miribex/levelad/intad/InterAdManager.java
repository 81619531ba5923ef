/*
 * Runs a waterfall of interstitial ads for one placement id and shows the winner. loadAd fetches
 * the id list off the main thread, builds one ad per entry and queues them. startLoad loads the
 * head, and AdLoaderListenr moves to the next entry on each failure until one loads or the queue
 * is empty. showAd shows the held ad at once, or starts or awaits a load and polls every 300 ms
 * until an ad arrives or the timeout passes. The flags, the queue and mLoadedAd are shared by
 * these paths, and a show success or failure clears the held ad so the next showAd loads again.
 */
package com.miribex.levelad.intad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.miribex.levelad.AdSetUpListener;
import com.miribex.levelad.AdUtil;
import com.miribex.levelad.LevelAdIdsBuild;
import com.miribex.utils.CachedThreadExecutor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class InterAdManager {
    static String TAG = "IntAdManager";
    /**
     * Holds one manager per placement id, created on first request by getInstace. Entries are
     * never removed in this code, so state such as a loaded ad survives across callers using the
     * same id.
     */
    private static HashMap<String, InterAdManager> _HsInstance = new HashMap<>();
    private Context mContext;
    private String mPId;
    /**
     * Entries still to try in the current waterfall, in config order. It is polled from the head
     * and emptied on success or when every entry has failed, which makes the next loadAd fetch the
     * config again.
     */
    Queue<PicsJoinIntAd> mWaterfallAdList = new LinkedList<>();
    /**
     * The ad that won the last waterfall, waiting to be shown. It is set by loadSuccess and
     * cleared by the show callbacks.
     */
    PicsJoinIntAd mLoadedAd;
    /**
     * isLoading covers the time from the config request to the end of the waterfall, and isLoaded
     * the time from a success to the show result. While either is true, loadAd returns without
     * doing anything.
     */
    boolean isLoading = false;
    boolean isLoaded = false;
    /**
     * Number of fallbacks taken in the current waterfall: 0 while the first entry loads, 1 after
     * its failure moves to the second, and so on.
     */
    int mIndex = 0;

    IntAdShowHelper mShowHelper = new IntAdShowHelper();

    /**
     * Checked by doOverTimeBeat before it schedules the next beat; showAd resets it.
     */
    boolean isCancelShowAd = false;

    public static InterAdManager getInstace(String pid) {
        if (_HsInstance.get(pid) == null){
            InterAdManager instance = new InterAdManager(pid);
            _HsInstance.put(pid,instance);
        }
        return _HsInstance.get(pid);
    }

    private InterAdManager(String pid) {
        mPId = pid;
    }

    public  void cancelShowAd(){
        isCancelShowAd = true;
    }




    boolean isDebugMode = false;

    public void setDebugMode() {
        isDebugMode = true;
    }

    private boolean isShowToast = false;

    public void setShowToast(boolean show) {
        isShowToast = show;
    }

    /**
     * Returns on an empty queue without changing any flag.
     */
    private void startLoad(Activity activity, OnIntAdManagerLoadListener listener) {
        if (mWaterfallAdList.size() == 0) {
            return;
        }
        isLoading = true;
        mIndex = 0;
        // Only the head entry is taken here; the rest stay queued for AdLoaderListenr.loadFailed.
        PicsJoinIntAd ad = mWaterfallAdList.poll();

        if (isShowToast || AdUtil.isEnableAdToast()) {
            // Toasts are posted to the main looper and any failure in making them is ignored, so
            // they cannot disturb loading.
            Handler newHandler = new Handler(Looper.getMainLooper());
            newHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                       Toast.makeText(mContext, mPId + ":" + ad.mPid + ":start load", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            });

        }
        // A loader listener is attached even without a caller listener, because it is what updates
        // the flags, stores the winner and moves on to the next entry.
        ad.loadAd(activity, listener != null ? new AdLoaderListenr(activity, listener) : new AdLoaderListenr(activity, null));
    }

    public void intAdConfig(Context context, final AdSetUpListener listener) {
        // The id list is built on a worker thread and the result is posted to the main thread, so
        // the listener and the waterfall it starts run there.
        CachedThreadExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LevelAdIdsBuild build = LevelAdIdsBuild.creatLevelAdisBuild(context, mPId);
                final List<LevelAdIdsBuild.IdsInfo> list = build.getIdlist();

                Handler newHandler = new Handler(Looper.getMainLooper());
                newHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdSetUpFinish(list);
                        }
                    }
                });
            }
        });
    }

    public void loadAd(Activity activity, OnIntAdManagerLoadListener listener) {
        // Stored before the guard so toasts from loads or shows already in progress have a
        // context.
        mContext = activity.getApplicationContext();
        // A second call while a waterfall runs or while an ad waits to be shown is ignored, and
        // its listener is never called.
        if (isLoading || isLoaded) {
            //如果正在加载
            return;
        }
        // Exceptions thrown while starting are swallowed; the config callback runs later, outside
        // this try.
        try {
            if (mWaterfallAdList == null || mWaterfallAdList.size() <= 0) {

                //请求配置
                isLoading = true;
                // isLoading, set just above, blocks calls made during the asynchronous fetch. A
                // null or empty config clears it again without telling the listener.
                intAdConfig(activity.getApplicationContext(), new AdSetUpListener() {
                    @Override
                    public void onAdSetUpFinish(List<LevelAdIdsBuild.IdsInfo> list) {
                        if (list == null || list.size() == 0) {
                            isLoading = false;
                            return;
                        }
                        // Ads are queued in config order, which is the order the waterfall tries
                        // them.
                        for (int i = 0; i < list.size(); i++) {
                            LevelAdIdsBuild.IdsInfo info = list.get(i);
                            PicsJoinIntAd ad = IntAdCreator.creatIntAd(activity.getApplicationContext(), info.getAdtype(), info.getId());
                            mWaterfallAdList.add(ad);
                        }
                        startLoad(activity, listener);
                    }
                });
            } else {
                startLoad(activity, listener);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Clears any earlier cancel so it cannot stop this show's timer.
     */
    public void showAd(Activity activity, long overTimeMills, OnIntAdManagerShowAdListener listener) {
        isCancelShowAd = false;
        mShowHelper.showAd(activity,overTimeMills,listener);
    }
    public class IntAdShowHelper{
        /**
         * Created by the no-argument constructor, so it runs on the looper of the thread that
         * builds the manager.
         */
        Handler handler = new Handler();
        long mPastTime = 0;
        OnIntAdShowListener mIntAdShowListener;

        /**
         * Each call adds 300 ms to mPastTime and checks the state 300 ms later. With overTimeMills
         * 1000 the checks see 300, 600, 900 and then 1200, so onAdTimeOut comes after about 1.2 s
         * if nothing loaded; an ad held at any check is shown at once.
         */
        private void doOverTimeBeat(final Activity activity, long overTimeMills, final OnIntAdManagerShowAdListener onShowAdListener) {
            //活的计时
            mPastTime = mPastTime + 300;

            // Cancel only stops a new beat from being scheduled; a check already posted still runs
            // once and can still show an ad.
            if (isCancelShowAd){
                //结束
                return;
            }
            handler.postDelayed( new Runnable() {
                public void run() {
                    if (isDebugMode) {
                        Log.v(TAG, "show int ad do beat ：" + String.valueOf(mPastTime));
                    }
                    // The branches test mLoadedAd, not isLoaded, together with mPastTime against
                    // the limit.
                    if (mPastTime < overTimeMills && mLoadedAd == null) {
                        doOverTimeBeat(activity, overTimeMills, onShowAdListener);
                    } else if (mPastTime < overTimeMills && mLoadedAd != null) {
                        //展示广告
                        if (isDebugMode) {
                            Log.v(TAG, "show ad beat ：" + "get ad and begin show past time = " + String.valueOf(mPastTime));
                        }

                        final PicsJoinIntAd shownAd = mLoadedAd;
                        if (isShowToast || AdUtil.isEnableAdToast()) {
                            Handler newHandler = new Handler(Looper.getMainLooper());
                            newHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mContext != null) {
                                        try {
                                                Toast.makeText(mContext, mPId + ":" + shownAd.mPid + ":" + "show", Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {

                                        }
                                    }

                                }
                            });

                        }

                         // No further beat is scheduled after a show; its result reaches the
                         // caller through mIntAdShowListener.
                         mLoadedAd.showAd(activity, mIntAdShowListener);
                    } else if (mPastTime >= overTimeMills && mLoadedAd == null) {
                        //结束了，还没有
                        if (onShowAdListener != null) {
                            onShowAdListener.onAdTimeOut();
                        }
                    } else if (mPastTime >= overTimeMills && mLoadedAd != null) {
                        //结束了，还有
                        if (isDebugMode) {
                            Log.v(TAG, "show ad beat ：" + "get ad and begin show past time = " + String.valueOf(mPastTime));
                        }

                        // An ad that arrives by the last check is still shown even though the
                        // limit has passed, rather than being reported as a timeout.
                        final PicsJoinIntAd shownAd = mLoadedAd;
                        if (isShowToast || AdUtil.isEnableAdToast()) {
                            Handler newHandler = new Handler(Looper.getMainLooper());
                            newHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mContext != null) {
                                        try {
                                               Toast.makeText(mContext, mPId + ":" + shownAd.mPid + ":" + "show", Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {

                                        }
                                    }


                                }
                            });

                        }
                        mLoadedAd.showAd(activity, mIntAdShowListener);
                    }
                }
            }, 300);
        }

        public void showAd(final Activity activity, long overTimeMills, final OnIntAdManagerShowAdListener listener) {
            // Removes any beat left from an earlier showAd, so only one timer runs and mPastTime
            // restarts at 0.
            handler.removeCallbacksAndMessages(null);
            mPastTime = 0;
            // A new wrapper per call routes this show's results to this caller's listener.
            mIntAdShowListener = new OnIntAdShowListener(listener);
            // While a waterfall runs, the caller is told through reloadAd and the timer waits for
            // the result. With overTimeMills 0 or less no timer runs, so the ad is neither shown
            // automatically nor reported as timed out.
            if (isLoading) {
                //正加载
                if (listener != null) {
                    listener.reloadAd();
                }
                if (isDebugMode) {
                    Log.v(TAG, "Init show Ad ： " + "show showAd ad is loading and beat");
                }
                //活的计时
                if (overTimeMills > 0) {
                    doOverTimeBeat(activity, overTimeMills, listener);
                }
                return;
            }
            //，没有加载
            if (mLoadedAd != null && isLoaded) {
                //有广告
                if (isDebugMode) {
                    Log.v(TAG, "Int  show Ad ： " + "sbow  showAd ad");
                }

                // A held ad is shown at once, with no timer.
                final PicsJoinIntAd shownAd = mLoadedAd;
                if (isShowToast || AdUtil.isEnableAdToast()) {
                    Handler newHandler = new Handler(Looper.getMainLooper());
                    newHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mContext != null) {
                                try{
                                    Toast.makeText(mContext, mPId + ":" + shownAd.mPid + ":" + "show", Toast.LENGTH_SHORT).show();
                                }catch (Exception e){

                                }
                            }


                        }
                    });
                }
                mLoadedAd.showAd(activity, mIntAdShowListener);
            } else {
                //重新加载
                if (listener != null) {
                    listener.reloadAd();
                }
                if (isDebugMode) {
                    Log.v(TAG, "Init show Ad ： " + "show showAd ad is no ad reload and bet" );
                }

                // Starts a fresh waterfall without a load listener; the timer then picks up the ad
                // once loadSuccess stores it.
                loadAd(activity, null);
                //活的计时
                if (overTimeMills > 0) {
                    doOverTimeBeat(activity, overTimeMills, listener);
                }

            }
        }

    }


    /**
     * Callbacks for the caller of showAd: reloadAd when a load is started or awaited, onAdTimeOut
     * when the timer ends with no ad, and the rest forwarded from the shown ad.
     */
    public interface OnIntAdManagerShowAdListener {
        void showSucc();


        void showFail(int code);

        void reloadAd();

        void onAdTimeOut();

        void onAdColse();

        void onAdClick();
    }

    /**
     * Load result of a whole waterfall: loadSucc on the first success, and loadFail(0) only after
     * every entry has failed.
     */
    public interface OnIntAdManagerLoadListener {
        void loadSucc();

        void loadFail(int code);

    }

    /**
     * One instance per attempted entry. It carries the activity and the caller's load listener
     * from entry to entry until the waterfall ends.
     */
    public class AdLoaderListenr implements PicsJoinIntAd.OnIntAdLoadListener {
        OnIntAdManagerLoadListener mInnerLoadListener;
        Activity mInnerActivity;

        public AdLoaderListenr(Activity activity, OnIntAdManagerLoadListener loadListener) {
            mInnerActivity = activity;
            mInnerLoadListener = loadListener;
        }

        @Override
        public void loadFailed(final PicsJoinIntAd ad, int code) {
            // Example with entries A, B, C: A fails and B is polled (mIndex 1), B fails and C is
            // polled (mIndex 2), C fails and poll returns null, so the flags reset and the caller
            // gets loadFail(0).
            final PicsJoinIntAd nextAd = mWaterfallAdList.poll();
            if (nextAd != null) {
                mIndex++;
                if (isShowToast || AdUtil.isEnableAdToast()) {
                    Handler newHandler = new Handler(Looper.getMainLooper());
                    newHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                   Toast.makeText(mContext, mPId + ":" + nextAd.mPid + ":" + "start load", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {

                            }
                        }
                    });

                }
                nextAd.loadAd(mInnerActivity, new AdLoaderListenr(mInnerActivity, mInnerLoadListener));
            } else {
                if (isShowToast || AdUtil.isEnableAdToast()) {
                    Handler newHandler = new Handler(Looper.getMainLooper());
                    newHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mContext != null) {
                                try {

                                    Toast.makeText(mContext, mPId + ":" + ad.mPid + ":" + "load fail", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {

                                }
                            }


                        }
                    });

                }

                // The activity reference is dropped once the waterfall ends, and both flags clear
                // so loadAd can start again; the queue is now empty, so that call will fetch the
                // config.
                mInnerActivity = null;
                isLoaded = false;
                isLoading = false;


                if (mInnerLoadListener != null) {
                    mInnerLoadListener.loadFail(0);
                }
            }
        }

        @Override
        public void loadSuccess(final PicsJoinIntAd ad) {
            // A success ends this waterfall. Entries still queued are dropped, so the next loadAd
            // fetches the config and starts again from the first entry.
            mWaterfallAdList.clear();
            isLoaded = true;
            isLoading = false;
            mLoadedAd = ad;

            if (isShowToast || AdUtil.isEnableAdToast()) {
                Handler newHandler = new Handler(Looper.getMainLooper());
                newHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext != null) {
                            try {
                                Toast.makeText(mContext, mPId + ":" + ad.mPid + ":" + "loaded", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            }

            // As on the failure path, the activity reference is released when the waterfall ends.
            mInnerActivity = null;

            if (mInnerLoadListener != null) {
                mInnerLoadListener.loadSucc();
            }

        }

    }

    /**
     * Passes one ad's show events to the caller's listener. Show success and both failure
     * callbacks clear mLoadedAd and isLoaded, so the next showAd takes the reload path; close and
     * click leave the state alone.
     */
    public class OnIntAdShowListener implements PicsJoinIntAd.OnIntAdShowListener {
        OnIntAdManagerShowAdListener adManagerShowAdListener;

        public OnIntAdShowListener(OnIntAdManagerShowAdListener adListener) {
            adManagerShowAdListener = adListener;
        }

        @Override
        public void onAdClose(PicsJoinIntAd ad) {
            if (adManagerShowAdListener != null) {
                adManagerShowAdListener.onAdColse();
            }
        }

        @Override
        public void onAdShowFail(PicsJoinIntAd ad) {
            if (adManagerShowAdListener != null) {
                adManagerShowAdListener.showFail(0);
            }
            //清空，重新开始
            mLoadedAd = null;
            isLoaded = false;

        }

        @Override
        public void onAdShowed(PicsJoinIntAd ad) {
            if (adManagerShowAdListener != null) {
                adManagerShowAdListener.showSucc();
            }
            //清空，重新开始
            mLoadedAd = null;
            isLoaded = false;
        }

        /**
         * Reports showFail and clears mLoadedAd and isLoaded, like onAdShowFail.
         */
        @Override
        public void onAdNull(PicsJoinIntAd ad) {
            if (adManagerShowAdListener != null) {
                adManagerShowAdListener.showFail(0);
            }
            mLoadedAd = null;
            isLoaded = false;
        }

        @Override
        public void onClicked(PicsJoinIntAd ad) {
            if (adManagerShowAdListener != null) {
                adManagerShowAdListener.onAdClick();
            }
        }
    }
}
