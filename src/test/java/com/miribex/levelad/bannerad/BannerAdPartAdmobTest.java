/*
 * Exercises the banner ad parts and BannerAdManager on Robolectric's main looper, which runs
 * posted work only when idled, so every check follows an idle call. One test destroys an AdMob
 * banner before its posted request runs. One checks that the AppLovin MREC and banner parts report
 * a no-fill through loadFailed. One fills the manager's waterfall with stub parts that never
 * answer, to show that a second show after a timeout does not start new loads.
 */
package com.miribex.levelad.bannerad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerAdPartAdmobTest {

    @Test
    public void destroyRightAfterLoadDoesNotCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdPartAdmob banner = new BannerAdPartAdmob("ca-app-pub-3940256099942544/6300978111");
        // No listener is passed; the test asserts nothing and passes as long as no exception
        // surfaces.
        banner.loadAd(activity, null);
        // The screen closes before the posted request runs.
        banner.destroy();
        // Runs the request that loadAd posted, now after destroy, which is the order that must not
        // crash.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applovinNoFillIsReportedAsAFailedLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (PicsJoinBannerAd part : new PicsJoinBannerAd[]{new MercsAdPartApplovin("mrec"), new BannerAdPartApplovin("banner")}) {
            // One-element array so the anonymous listener can record the outcome: 0 means no
            // callback, -1 failed, 1 succeeded.
            final int[] result = {0};
            part.loadAd(activity, new PicsJoinBannerAd.OnBannerAdLoadListener() {
                @Override
                public void loadFailed(PicsJoinBannerAd ad, int errorCode) {
                    result[0] = -1;
                }

                @Override
                public void loadSuccess(PicsJoinBannerAd ad) {
                    result[0] = 1;
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            // A success would leave 1 and silence would leave 0, so only a loadFailed call passes.
            assertEquals(-1, result[0]);
        }
    }

    @Test
    public void showAfterATimeoutWaitsForTheLoadStillRunning() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdManager manager = BannerAdManager.getInstance("timeout_banner");
        PendingAd first = new PendingAd();
        PendingAd second = new PendingAd();
        // The waterfall is filled directly with two PendingAd stubs before the manager is asked to
        // load.
        manager.mWaterfallAdList.add(first);
        manager.mWaterfallAdList.add(second);
        manager.loadAd(activity, null);
        FrameLayout container = new FrameLayout(activity);
        // The 300 matches the 300 ms idled next, after which the first show has timed out.
        manager.showAd(activity, 300, container, null);
        // The first ad's request has not answered when the show times out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        manager.showAd(activity, 300, container, null);
        // The second show must wait for the running load instead of restarting the waterfall: the
        // first stub is loaded once and the second never.
        assertEquals(1, first.loads);
        assertEquals(0, second.loads);
    }

    /**
     * Stub part whose loadAd only counts calls and never calls its listener, so any load it starts
     * stays pending.
     */
    static class PendingAd extends PicsJoinBannerAd {
        int loads;

        @Override
        public void loadAd(Activity activity, OnBannerAdLoadListener listener) {
            loads++;
        }

        @Override
        public void showAd(Activity activity, ViewGroup adContainer, OnBannerAdShowListener listener) {
        }

        @Override
        public void startAutoRefresh() {
        }

        @Override
        public void stopAutoRefresh() {
        }

        @Override
        public void destroy() {
        }
    }
}
