/*
 * Checks, under Robolectric, two pieces of the level-ad code. The first test builds the
 * interstitial waterfall for the base interstitial unit and expects it to match the shipped local
 * JSON. The second expects AdUtil.logMaxAdEvent to write an impression-revenue line under the
 * FirebaseAnalytics log tag. The first test has to wait for the Application's background JSON read
 * before it builds the list.
 */
package com.miribex.levelad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

import com.miribex.instaboxsnap.adlevelpart.AdUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelAdIdsBuildTest {

    @Test
    public void interstitialUnitsComeFromTheShippedJson() throws Exception {
        // The Application starts reading assets/ad_json_local.json in the background.
        for (int i = 0; i < 500 && LevelAdLocalJsonManager.getInstance().getLocalJsonAd() == null; i++) {
            Thread.sleep(10);
        }
        List<LevelAdIdsBuild.IdsInfo> ids = LevelAdIdsBuild.creatLevelAdisBuild(RuntimeEnvironment.getApplication(), AdUnit.getBaseIntUnitId()).getIdlist();

        // Entries come back in waterfall order: index 0 is the AdMob entry and index 1 is the
        // AppLovin entry at level 2.
        assertEquals(2, ids.size());
        assertEquals("admob", ids.get(0).getAdtype());
        assertEquals("ca-app-pub-3940256099942544/1033173712", ids.get(0).getId());
        assertEquals("applovin", ids.get(1).getAdtype());
        assertEquals(2, ids.get(1).getLevel());
    }

    @Test
    public void anAdImpressionIsLoggedAsRevenue() {
        // A banner impression worth 0.01 in revenue, from the AppLovin network.
        AdUtil.logMaxAdEvent(new MaxAd() {
            public MaxAdFormat getFormat() { return MaxAdFormat.BANNER; }
            public String getNetworkName() { return "AppLovin"; }
            public String getNetworkPlacement() { return "p"; }
            public String getPlacement() { return "p"; }
            public double getRevenue() { return 0.01; }
        });
        boolean logged = false;
        // One log line starting with Ad_Impression_Revenue is enough, because the OR keeps the
        // flag true once it is set.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged |= item.msg.startsWith("Ad_Impression_Revenue");
        }
        assertTrue(logged);
    }
}
