// Stand-in for Google Mobile Ads (play-services-ads, not served): initialising only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context) {
        Log.d("MobileAds", "initialize (stand-in: no ads are loaded)");
    }
}
