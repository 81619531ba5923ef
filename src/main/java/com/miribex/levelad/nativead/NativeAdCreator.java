/*
 * Maps a network name to a native ad: "applovin" gives the AppLovin class, and "admob" or any
 * other name gives the AdMob class; a null name throws NullPointerException in the String switch.
 */
package com.miribex.levelad.nativead;

import android.content.Context;

public class NativeAdCreator {
    public static INativeAd creatNatvie(Context context,String networkname, String pid) {

        switch (networkname) {
            case "admob":
                return new NativeAdPartAdmob(context,pid);

            case "applovin":
                return new NativeAdPartApplovin(pid);


            default:
                return new NativeAdPartAdmob(context,pid);


        }

    }
}
