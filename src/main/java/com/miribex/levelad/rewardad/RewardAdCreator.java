/*
 * Maps a network name to a rewarded ad: "applovin" gives the AppLovin class, and "admob" or any
 * other name gives the AdMob class; a null name throws NullPointerException.
 */
package com.miribex.levelad.rewardad;

import android.content.Context;

public class RewardAdCreator {
    public static PicsJoinRewardAd creatAd(Context context, String networkname, String pid) {

        switch (networkname) {
            case "admob":
                return new RewardAdPartAdmob(context,pid);
            case "applovin":
                return new RewardAdPartApplovin(pid);

            default:
                return new RewardAdPartAdmob(context,pid);


        }

    }
}
