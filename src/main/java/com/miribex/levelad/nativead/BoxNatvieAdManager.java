/*
 * Manages native ads per named slot. A static registry keeps one manager per part name, and each
 * manager owns an AdLoaderHelper that tries INativeAd candidates in order. The candidate list is
 * fetched once on a background executor and built through NativeAdCreator; the first candidate
 * that loads becomes mNativeAd. showAd builds a ShowAdHelper per call, which shows mNativeAd and
 * clears it. If no ad is ready, the helper starts a load and re-checks every 300 ms until the
 * given timeout. The loader, the show helpers and their listeners all share mNativeAd, mTempUesAd
 * and the loading flags of the outer instance.
 */
package com.miribex.levelad.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.miribex.levelad.AdSetUpListener;
import com.miribex.levelad.AdUtil;
import com.miribex.levelad.LevelAdIdsBuild;
import com.miribex.utils.AdBaseInfo;
import com.miribex.utils.AdLoadTimeFlurryPoint;
import com.miribex.utils.CachedThreadExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BoxNatvieAdManager {
    /**
     * Registry keyed by part name; every getInstance call with the same name gets the same
     * manager.
     */
    private static HashMap<String, BoxNatvieAdManager> _HsInstance = new HashMap<String, BoxNatvieAdManager>();
    /**
     * Reported through loadFail when no candidate left in the queue is allowed to load.
     */
    public static int ERROR_NOT_ALLOW_LOAD = 1382;
    public static int ERROR_AD_LOAD_FAIL = 870;
    boolean isDebugMode = false;
    private final static String TAG = "NatvieAdManger";
    private final static String TAG2 = "NatvieShowAdBeat";
    /**
     * Part name: the registry key, the slot passed to LevelAdIdsBuild and the load-time point, and
     * the prefix of every toast.
     */
    private String partname;
    /**
     * Context from the first getInstance call for this part name. Loading, ad creation and toasts
     * use it rather than the contexts passed to later calls.
     */
    private Context mContext;

    private boolean isShowToast = false;

    /**
     * Ad that finished loading and waits to be shown. loadSuccess sets it, and showing clears it;
     * null means nothing is ready.
     */
    private INativeAd mNativeAd;
    /**
     * Candidate whose load is running or was last attempted; every toast text reads its mPid.
     */
    private INativeAd mTempUesAd;
    private boolean isAdShowed = false;
    AdLoaderHelper mAdLoaderHelper = new AdLoaderHelper();
    AdLoadTimeFlurryPoint mLoadTimeFlurry;


    private BoxNatvieAdManager(Context context, String partname) {
        mContext = context;
        this.partname = partname;
    }

    /**
     * The context only matters when the name first appears; later calls return the existing
     * manager with its original context.
     */
    public static BoxNatvieAdManager getInstance(Context context, String partname) {
        BoxNatvieAdManager hsInstance = _HsInstance.get(partname);
        if (hsInstance == null) {
            BoxNatvieAdManager hsNewInstance = new BoxNatvieAdManager(context, partname);
            _HsInstance.put(partname, hsNewInstance);
            return _HsInstance.get(partname);

        }
        return hsInstance;
    }


    public void loadAd(Context context, NativeAdMangerLoadAdListener listener) {
        mAdLoaderHelper.loadAd(context, listener);
    }

    public void setDebugMode() {
        isDebugMode = true;
    }


    public void setShowToast(boolean isToast) {
        isShowToast = isToast;
    }

    public void setTestLevelGroups(String erls) {

    }


    /**
     * Every call gets its own ShowAdHelper, so each pending show has its own timer and elapsed
     * count but reads the shared mNativeAd. When two shows are waiting, the first tick that finds
     * the ad shows it and clears it for both.
     */
    public void showAd(final android.app.Activity activity, final ViewGroup viewGroup, final long overTime, final int resLayout, final NativeAdMangerShowAdListener listener) {
        if (isDebugMode) {
            Log.v(TAG, "native show Ad ： show showAd method was call");
        }
        ShowAdHelper showAdHelper = new ShowAdHelper();
        showAdHelper.showAd(activity, viewGroup, overTime, resLayout, mAdLoaderHelper, listener);
    }


    public class ShowAdHelper {

        int mLayoutResID;
        /**
         * Sum of the scheduled 300 ms delays, not measured time; reset to 0 at the start of each
         * showAd.
         */
        long mPastTime;
        /**
         * Bound to the Looper of the thread that creates the helper, which is the thread calling
         * showAd; the timeout ticks run there.
         */
        Handler handler = new Handler();

        public void showAd(final android.app.Activity activity, final ViewGroup viewGroup, final long overTime, int resLayout, AdLoaderHelper adLoaderHelper, final NativeAdMangerShowAdListener listener) {

            mPastTime = 0;

            mLayoutResID = resLayout;
            // Writes the outer manager's field with the same helper that showAd passes in.
            mAdLoaderHelper = adLoaderHelper;


            // A load is already running, so wait for its result instead of starting another.
            if (mAdLoaderHelper.isLoading) {
                if (listener != null) {
                    listener.reloadAd();
                }
                if (isDebugMode) Log.v(TAG, "native show Ad ： show showAd ad is loading and beat");
                doOverTimeBeat(activity, viewGroup, overTime, listener);
                return;
            }

            if (mNativeAd == null) {
                if (listener != null) {
                    listener.reloadAd();
                }
                if (isDebugMode)
                    Log.v(TAG, "native show Ad ： show showAd ad is no ad reload and bet");
                // This load runs with a null listener, which replaces any listener an earlier
                // loadAd stored. The caller learns the outcome only through the polling below:
                // showSucc if an ad arrives in time, showFail(0) if not.
                adLoaderHelper.loadAd(mContext, null);
                doOverTimeBeat(activity, viewGroup, overTime, listener);
                return;
            }

            if (isDebugMode) Log.v(TAG, "native show Ad ： sbow  showAd ad");
            // The toast shows when this manager or AdUtil enables it. It is posted to the main
            // looper and any exception from it is swallowed.
            if (isShowToast || AdUtil.isEnableAdToast()) {

                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext != null) {
                            try {
                                Toast.makeText(mContext,  partname + ":" + mTempUesAd.mPid + ":show",
                                        Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            }

            // Impressions are forwarded as showSucc, along with clicks and close; onAdNull and
            // onAdOpen reach no caller.
            mNativeAd.showAd(activity, viewGroup, resLayout, new AdShowListener() {

                @Override
                public void onAdImpressing() {
                    super.onAdImpressing();

                    if (listener != null) {
                        listener.showSucc();
                    }
                }

                @Override
                public void onAdNull() {
                    super.onAdNull();
                }

                @Override
                public void onAdOpen() {
                    super.onAdOpen();

                }

                @Override
                public void onClicked() {
                    super.onClicked();
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onAdClose() {
                    super.onAdClose();
                    if (listener != null) {
                        listener.onAdColse();
                    }
                }
            });
            // Cleared right after the hand-off, so the next showAd starts a new load. isLoaded
            // stays true, but loadAd also needs mNativeAd non-null, so it loads again.
            mNativeAd = null;
        }

        /**
         * Adds 300 before scheduling, so with overTime 1000 the ticks see 300, 600, 900 and 1200.
         * With no ad by then, showFail(0) fires about 1200 ms after showAd; with overTime 300 or
         * less it fires on the first tick.
         */
        private void doOverTimeBeat(final android.app.Activity activity, final ViewGroup vg, final long overTime, final NativeAdMangerShowAdListener listener) {
            mPastTime += 300;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (isDebugMode)
                        Log.v(TAG, "show ad do beat ：" + String.valueOf(mPastTime));

                    // No ad yet and time remains: schedule another tick.
                    if (mPastTime < overTime && mNativeAd == null) {
                        doOverTimeBeat(activity, vg, overTime, listener);
                        return;
                    }

                    // Time is used up with no ad; a load that failed meanwhile also ends here,
                    // because mNativeAd stays null.
                    if (mPastTime >= overTime && mNativeAd == null) {
                        if (listener != null) {
                            listener.showFail(0);
                        }
                        return;
                    }

                    if (mNativeAd != null) {

                        if (isShowToast || AdUtil.isEnableAdToast()) {

                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mContext != null) {
                                        try {
                                            Toast.makeText(mContext,  partname + ":" + mTempUesAd.mPid + ":show",
                                                    Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            });
                        }


                        Log.v(TAG, "show ad beat ：get ad and begin show past time = " + String.valueOf(mPastTime));

                        // On this path only impressions reach the caller, as showSucc; clicks and
                        // close are not forwarded.
                        mNativeAd.showAd(activity, vg, mLayoutResID, new AdShowListener() {

                            @Override
                            public void onAdImpressing() {
                                super.onAdImpressing();
                                if (listener != null) {
                                    listener.showSucc();
                                }
                            }
                        });
                        mNativeAd = null;
                    }
                }
            }, 300);

        }

        private void getNextPidByAdBaseInfo(AdBaseInfo adInfo) {
            if (adInfo != null && adInfo.getAdNetwokPlacement() != null) {
                String targetNetwork = adInfo.getAdPlacement();
                String mNetWork = "";
                targetNetwork.compareTo(mNetWork);
            }
        }

        private void doShowAdAction(android.app.Activity activity, ViewGroup vg, int resLayout, final NativeAdMangerShowAdListener listener) {
            mNativeAd.showAd(activity, vg, resLayout, new AdShowListener() {

                @Override
                public void onAdImpressing() {
                    super.onAdImpressing();
                    if (listener != null) {
                        listener.showSucc();
                    }
                    AdBaseInfo adInfo = mNativeAd.getAdInfo();
                }
            });
            mNativeAd = null;
        }

        /**
         * No-op base so each anonymous subclass overrides only the callbacks it needs.
         */
        public class AdShowListener implements INativeAd.onIntAdShowListener {

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdOpen() {

            }

            @Override
            public void onAdImpressing() {

            }

            @Override
            public void onAdNull() {

            }

            @Override
            public void onClicked() {

            }
        }
    }


    /**
     * Keeps the load state: isLoading is true from the start of a load until success or final
     * failure, and isLoaded stays true from a success until the next load begins.
     */
    public class AdLoaderHelper {
        private boolean isLoaded = false;
        private boolean isLoading = false;
        /**
         * Filled once from the fetched id list and never cleared, so later loads reuse the same
         * candidates without fetching again.
         */
        private List<INativeAd> partAdList = new ArrayList<INativeAd>();//配置文件拉到的广告列表


        /**
         * Listener of the load in progress; loadSucc and every loadFail code go to it.
         */
        NativeAdMangerLoadAdListener mLoadlistener;
        /**
         * Refilled from partAdList at each load, so candidates are tried in list order.
         */
        Queue<INativeAd> mTaskQueue = new LinkedList<>();


        public void tmpSetPartAdList() {

        }

        public boolean getIsLoaded() {
            return isLoaded;
        }

        public boolean getIsLoading() {
            return isLoading;
        }

        /**
         * The context parameter is not used; mContext is. A ready ad is reported first, then a
         * load in progress, and only otherwise does a new load start.
         */
        public void loadAd(Context context, final NativeAdMangerLoadAdListener listener) {

            if (isDebugMode) {
                Log.v(TAG, "native load Ad ： method was call");
            }

            if (isLoaded && mNativeAd != null) {
                doLoadedAction(mContext, listener);
                return;
            }

            if (isLoading) {
                doLoadingAction(mContext, listener);
                return;
            }

            // Clears the state of any earlier load before this one takes over the shared fields.
            mTaskQueue.clear();

            isLoading = true;
            isLoaded = false;
            mNativeAd = null;
            isAdShowed = false;

            mLoadlistener = listener;

            // Candidates already built skip the id fetch.
            if (partAdList != null && partAdList.size() > 0) {
                startLoad();
                return;
            } else {
                setupAdTask(mContext, new AdSetUpListener() {
                    @Override
                    public void onAdSetUpFinish(List<LevelAdIdsBuild.IdsInfo> webInfos) {
                        // Candidates that don't allow loading are dropped here. If all are
                        // dropped, startLoad gets an empty list and doLoadNext reports
                        // ERROR_NOT_ALLOW_LOAD.
                        if (webInfos != null && webInfos.size() > 0) {
                            for (LevelAdIdsBuild.IdsInfo webInfo: webInfos) {
                                INativeAd nativeAd = NativeAdCreator.creatNatvie(mContext, webInfo.getAdtype(), webInfo.getId());
                                if (nativeAd.allowedLoad()) {
                                    partAdList.add(nativeAd);
                                }
                            }
                            startLoad();
                        } else {
                            // With no ids, the failure code is -1. isLoading is cleared so a later
                            // call can try the fetch again.
                            isLoading = false;
                            if (listener != null) {
                                listener.loadFail(-1);;
                            }
                        }
                    }
                });
            }
        }

        /**
         * An ad is already waiting, so the listener gets HaveValidAd followed by loadSucc and
         * nothing is loaded.
         */
        private void doLoadedAction(Context context, NativeAdMangerLoadAdListener listener) {
            if (isDebugMode) {
                Log.v(TAG, "native load ad：" + " have ad loaded");
            }
            if (listener != null) {
                listener.HaveValidAd();
                listener.loadSucc();
            }
        }

        private void doLoadingAction(Context context, NativeAdMangerLoadAdListener listener) {
            if (isDebugMode) {
                Log.v(TAG, "native load ad ： " + " ad is loading");
            }
            if (listener != null) {
                listener.AdNowLoading();
            }
        }

        private void startLoad() {

            // The load-time point is tagged "applovin" when the first candidate is
            // NativeAdPartApplovin, otherwise "admob", including when the list is empty.
            String baseInfoPlacement = "admob";
            if (partAdList != null && partAdList.size() > 0) {

                for (int i = 0; i < partAdList.size(); i++) {
                    mTaskQueue.add(partAdList.get(i));
                }

                INativeAd paid = partAdList.get(0);

                if (paid != null && paid instanceof NativeAdPartApplovin) {
                    baseInfoPlacement = "applovin";
                } else {
                    baseInfoPlacement = "admob";
                }

            }
            // A new time point is made per load and ended when a candidate succeeds or the last
            // one fails.
            mLoadTimeFlurry = new AdLoadTimeFlurryPoint("N", baseInfoPlacement, partname);
            mLoadTimeFlurry.startLoad();
            doLoadNext();
        }

        /**
         * allowedLoad is checked again here, skipping candidates until one passes. With queue [A,
         * B, C] where A refuses, B is loaded and C stays queued.
         */
        private void doLoadNext() {
            mTempUesAd = mTaskQueue.poll();
            while (mTempUesAd != null && !mTempUesAd.allowedLoad()) {
                mTempUesAd = mTaskQueue.poll();
                if (mTempUesAd == null) break;
            }

            // The queue ran out without an allowed candidate: report ERROR_NOT_ALLOW_LOAD and
            // clear isLoading.
            if (mTempUesAd == null) {
                if (mLoadlistener != null) {
                    mLoadlistener.loadFail(ERROR_NOT_ALLOW_LOAD);
                }
                isLoading = false;
                return;
            }

            if (isShowToast || AdUtil.isEnableAdToast()) {
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext != null) {
                            try {
                                Toast.makeText(mContext, partname + ":" + mTempUesAd.mPid + ":start load",
                                        Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            }
            // Each attempt gets a fresh AdLoaderLitener; the candidate's timeout is set after its
            // load starts.
            mTempUesAd.loadAd(mContext, new AdLoaderLitener());
            if (isDebugMode) {
                // Logs the attempt number counted from the list. For 3 candidates after the first
                // poll: 3 minus 2 queued gives 1.
                Log.v(TAG, "ad load ad: " + String.valueOf(partAdList.size() - mTaskQueue.size()));
            }
            mTempUesAd.setupTimeOut();
        }

        /**
         * The id list is built on CachedThreadExecutor, then posted to the main looper.
         * onAdSetUpFinish, and so startLoad and the first candidate's load, run on the main
         * thread.
         */
        public void setupAdTask(Context context, AdSetUpListener listener) {
            final AdSetUpListener finalListener = listener;
            final Context finalContext = context;
            com.miribex.utils.CachedThreadExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    LevelAdIdsBuild levelAdIdsBuild = LevelAdIdsBuild.creatLevelAdisBuild(finalContext, partname);
                    final List<LevelAdIdsBuild.IdsInfo> idslist = levelAdIdsBuild.getIdlist();

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (finalListener != null) {
                                finalListener.onAdSetUpFinish(idslist);
                            }
                        }
                    });
                }
            });
        }

        /**
         * On failure the next queued candidate is tried; the first success ends the waterfall.
         */
        public class AdLoaderLitener implements INativeAd.onIntAdLoadListener {

            @Override
            public void loadFailed(final INativeAd ad, int errCode) {
                // An empty queue means the failed candidate was the last, so the whole load fails
                // with code 0.
                if (mTaskQueue.size() == 0) {
                    isLoading = false;
                    isLoaded = false;
                    if (isDebugMode) Log.v(TAG, "native load ad ：" + " ad load all ad fail");

                    if (mLoadlistener != null) {
                        mLoadlistener.loadFail(0);
                    }
                    if (mLoadTimeFlurry != null) {
                        mLoadTimeFlurry.endLoad(true);
                    }
                } else {

                    if (isShowToast || AdUtil.isEnableAdToast()) {

                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mContext != null) {
                                    try {
                                        Toast.makeText(mContext,  partname + ":" + mTempUesAd.mPid + ":load fail",
                                                Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });
                    }
                    if (isDebugMode) {
                        Log.v(TAG, "native load ad ：" + " ad load fail");
                    }
                    doLoadNext();
                }
            }

            @Override
            public void loadSuccess(final INativeAd ad) {
                // Any candidates still queued are left untouched until the next load clears the
                // queue.
                isLoading = false;
                isLoaded = true;
                mNativeAd = ad;

                if (isDebugMode) Log.v(TAG, "native load ad ：" + " ad load success");

                if (mLoadlistener != null) {
                    mLoadlistener.loadSucc();
                }
                if (mLoadTimeFlurry != null) {
                    mLoadTimeFlurry.endLoad(true);
                }


                if (isShowToast || AdUtil.isEnableAdToast()) {

                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mContext != null) {
                                try {
                                    Toast.makeText(mContext,  partname + ":" + mTempUesAd.mPid + ":loaded",
                                            Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * loadFail codes from the loader are -1 when no ids were fetched, ERROR_NOT_ALLOW_LOAD when no
     * candidate may load, and 0 when every candidate failed.
     */
    public interface NativeAdMangerLoadAdListener {
        void loadSucc();

        void loadFail(int errorCode);

        /**
         * Sent just before loadSucc when loadAd finds an ad already waiting.
         */
        void HaveValidAd();

        void AdNowLoading();
    }

    public interface NativeAdMangerShowAdListener {
        void showSucc();

        void showFail(int errorCode);

        void onAdColse();

        /**
         * Sent when showAd has to wait for an ad, before the polling starts.
         */
        void reloadAd();

        void onAdClick();
    }

}
