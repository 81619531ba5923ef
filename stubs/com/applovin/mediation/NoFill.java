// Stand-in for AppLovin MAX (applovin-sdk, not served). Reports, on the main thread and after the call returns as the SDK
// does, that a load found no ad: MaxErrorCode.NO_FILL (204).
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class NoFill implements MaxError {
    public static final int NO_FILL = 204;

    private NoFill() {
    }

    public static void report(String adUnitId, final Callback callback) {
        Log.d("AppLovinMax", "load " + adUnitId + ": no fill (stand-in)");
        new Handler(Looper.getMainLooper()).post(() -> callback.onNoFill(adUnitId, new NoFill()));
    }

    @Override
    public int getCode() {
        return NO_FILL;
    }

    @Override
    public String getMessage() {
        return "No Fill";
    }

    public interface Callback {
        void onNoFill(String adUnitId, MaxError error);
    }
}
