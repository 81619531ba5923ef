package com.miribex.levelad.bannerad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdPartAdmobTest {

    @Test
    public void destroyRightAfterLoadDoesNotCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdPartAdmob banner = new BannerAdPartAdmob("ca-app-pub-3940256099942544/6300978111");
        banner.loadAd(activity, null);
        // The screen closes before the posted request runs.
        banner.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
