// Stand-in for Google Mobile Ads (play-services-ads, not served). Reports, on the main thread and after the call returns as the SDK
// does, that a load found no ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class NoFill {
    private NoFill() {
    }

    public static void report(String adUnitId, final Callback callback) {
        Log.d("MobileAds", "load " + adUnitId + ": no fill (stand-in)");
        new Handler(Looper.getMainLooper()).post(() -> callback.onNoFill(LoadAdError.noFill()));
    }

    public interface Callback {
        void onNoFill(LoadAdError error);
    }
}
