/*
 * Runs a real interstitial load for the base unit through InterAdManager and waits for its
 * listener. With neither network filling, the manager must end with loadFail(0) and with both
 * isLoading and isLoaded cleared.
 */
package com.miribex.levelad.intad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.miribex.instaboxsnap.adlevelpart.AdUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterAdManagerTest {

    @Test
    public void interstitialRequestEndsInNoAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterAdManager manager = InterAdManager.getInstace(AdUnit.getBaseIntUnitId());
        // Integer.MIN_VALUE marks that no callback has come yet. It cannot be 0, because loadFail
        // can carry 0.
        final int[] result = {Integer.MIN_VALUE};
        manager.loadAd(activity, new InterAdManager.OnIntAdManagerLoadListener() {
            @Override
            public void loadSucc() {
                result[0] = 1;
            }

            @Override
            public void loadFail(int code) {
                result[0] = code;
            }
        });
        // Up to about five seconds of sleeping while idling the main looper, so that callbacks
        // posted there get to run.
        for (int i = 0; i < 500 && result[0] == Integer.MIN_VALUE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both waterfall entries (AdMob, then AppLovin) reported no fill.
        assertEquals(0, result[0]);
        assertFalse(manager.isLoading);
        assertFalse(manager.isLoaded);
    }
}
