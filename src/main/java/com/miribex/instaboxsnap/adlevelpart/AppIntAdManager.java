/*
 * Loads and shows the interstitial ad stored under AdUnit's base interstitial key, with the
 * IntAdConfig singleton deciding both steps. Callers preload with loadIntAdWithControl, which
 * waits 100 ms before loading. They then call showIntAdWithControl with a position string. The
 * show path combines the per-position switch with the save-count threshold. After a successful
 * show it records today's count and the last-show time, then loads the next ad.
 */
package com.miribex.instaboxsnap.adlevelpart;

import android.app.Activity;
import android.os.Handler;

import com.miribex.levelad.intad.InterAdManager;

/**
 * Des: 插屏广告的加载和展示控制
 */

public class AppIntAdManager {

    /**
     * 加载广告
     * 延迟100毫秒后 通过InterAdManager单例的loadAd()方法来加载广告
     *
     * @param activity
     */
    private static void loadIntAd(final Activity activity) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread; the load then runs 100 ms later on that same
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both the load and show paths look the manager up with the same AdUnit key, so
                // they act on the same ad slot.
                InterAdManager interAdManager = InterAdManager.getInstace(AdUnit.getBaseIntUnitId());
                //第一步加载广告
                interAdManager.loadAd(activity, null);
            }
        }, 100);
    }

    /**
     * 加载广告被配置文件控制
     * 此处的控制 只影响广告是否加载 不影响 广告是否展示
     * @param activity
     */
    public static void loadIntAdWithControl(Activity activity) {
        if (IntAdConfig.getInstance(activity).isLoadInterAd()) {
            loadIntAd(activity);
        }
    }

    /**
     * 展示广告
     * 通过manager中的showAd(activity, 80, listener)进行展示
     * 展示成功后回调到监听中 记录当天广告的展示次数以及最后一次广告的展示时间戳 记录到sp中 然后再次加载广告
     *
     * @param activity
     */
    private static void showIntAd(final Activity activity) {
        final InterAdManager interAdManager = InterAdManager.getInstace(AdUnit.getBaseIntUnitId());
        interAdManager.showAd(activity, 80, new InterAdManager.OnIntAdManagerShowAdListener() {
            // Only this callback updates the daily count and last-show timestamp that
            // IntAdConfig's limits read, so a failed show leaves the limits unchanged.
            @Override
            public void showSucc() {
                //每次展示就记录以下 每天展示的次数
                IntAdConfig.getInstance(activity).setupTodayShowCount();
                //每次展示就记录以下 全局的时间间隔相关的
                IntAdConfig.getInstance(activity).setupShowTimes();
                //再次加载

                interAdManager.loadAd(activity, new InterAdManager.OnIntAdManagerLoadListener() {
                    // The reload after a show ignores its outcome; both callbacks are empty.
                    @Override
                    public void loadSucc() {

                    }

                    @Override
                    public void loadFail(int error) {

                    }
                });
            }

            // Failure, click, reload, close and timeout callbacks all do nothing here.
            @Override
            public void showFail(int error) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void reloadAd() {

            }

            @Override
            public void onAdColse() {

            }

            @Override
            public void onAdTimeOut() {

            }
        });
    }

    /**
     * 展示广告被配置文件控制的
     * 对广告的展示进行控制 先看 广告位置的控制 然后 看 保存次数是否达到首次展示的要求
     * 一切的广告展示都通过manger的 showAd(activity, 80, listener) 走
     *
     * @param activity
     * @param position
     */
    public static void showIntAdWithControl(Activity activity, String position) {
        // Any position other than enter, back or save leaves this false, so no ad is shown;
        // matching ignores case.
        boolean isShowAd = false;
        if ("enter".equalsIgnoreCase(position)) {
            //进入的广告展示与否
            isShowAd = IntAdConfig.getInstance(activity).isShowEnterInterAd();
        }
        //先判断 是否支持当前广告位
        if ("back".equalsIgnoreCase(position)) {
            //退出广告展示的controler
            isShowAd = IntAdConfig.getInstance(activity).isShowBackInterAd();
        }
        // The three checks are separate ifs, but a position string can match only one of them, so
        // at most one switch is consulted.
        if ("save".equalsIgnoreCase(position)) {
            //保存成功 广告是展示的controler
            isShowAd = IntAdConfig.getInstance(activity).isShowSaveInterAd();
        }
        //再判断 保存次数是否达到首次展示的要求
        boolean b = IntAdConfig.getInstance(activity).checkFirstShow();
        //每一层都是 开关的判断 对进行广告展示的状态 true展示 false不展示
        if (isShowAd && b) {
            //去展示广告
            showIntAd(activity);
        }


    }


}
