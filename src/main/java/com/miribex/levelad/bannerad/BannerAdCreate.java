/*
 * Maps a configured ad-type string to the banner implementation that loads the given ad id.
 */
package com.miribex.levelad.bannerad;

import android.content.Context;

public class BannerAdCreate {
    public static PicsJoinBannerAd creatBannerAd(Context context, String adType, String adId) {
        PicsJoinBannerAd ad = null;
        // Only "applovin" and "admob" are matched; any other type falls back to the Applovin
        // banner. A null adType throws NullPointerException, as Java's switch on a String does.
        switch (adType) {
            case "applovin":
                ad = new BannerAdPartApplovin(adId);
                break;
            case "admob":
                ad = new BannerAdPartAdmob(adId);
                break;
            default:
                ad = new BannerAdPartApplovin(adId);
        }
        return ad;
    }
}
