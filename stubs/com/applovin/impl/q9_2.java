// Stand-in for an obfuscated class of the AppLovin SDK (applovin-sdk, not served). R8 outlined
// small helpers of the app into it; each member here does what its callers use it for.
package com.applovin.impl;

import android.util.Log;

public class q9_2 {
    /** Logs an error message; the callers go on (return) after it. */
    public static void h(String message) {
        Log.e("AppLovinSdk", message);
    }
}
