/*
 * Checks that a reward ad created for admob takes its load timeout from the shipped JSON. It also
 * checks that, when nothing answers, setupTimeOut makes loadFailed fire once. The test waits for
 * the JSON read first, because the timeout value comes from it.
 */
package com.miribex.levelad.rewardad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miribex.levelad.LevelAdLocalJsonManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTimeoutTest {

    @Test
    public void unansweredLoadFailsAfterTheJsonTimeout() throws Exception {
        for (int i = 0; i < 500 && LevelAdLocalJsonManager.getInstance().getLocalJsonAd() == null; i++) {
            Thread.sleep(10);
        }
        // Only the created ad's timeout handling is exercised; loadAd is never called.
        PicsJoinRewardAd ad = RewardAdCreator.creatAd(RuntimeEnvironment.getApplication(), "admob", "unit");
        final int[] failed = {0};
        ad.setOnRewardAdLoadListener(new PicsJoinRewardAd.OnRewardAdLoadListener() {
            @Override
            public void loadSuccess() {
            }

            @Override
            public void loadFailed() {
                failed[0]++;
            }
        });
        // overtimes.admob_reward in the shipped json
        assertEquals(10, ad.getTimeOutTime());

        ad.setupTimeOut();
        // Allows up to 15 s of wall time, longer than the 10 s timeout, and idles the main looper
        // every 100 ms so a timeout posted there can run.
        long end = System.currentTimeMillis() + 15000;
        while (failed[0] == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The check is for exactly 1, not just nonzero, so duplicate calls delivered in the same
        // idle would fail the test.
        assertEquals(1, failed[0]);
    }
}
