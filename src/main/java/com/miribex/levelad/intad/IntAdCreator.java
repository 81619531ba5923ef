/*
 * Maps an ad network name from the id config to an interstitial class: "admob" in any letter case
 * gives the AdMob one, any other value the AppLovin one; adType must not be null.
 */
package com.miribex.levelad.intad;

import android.content.Context;

public class IntAdCreator {
    public static PicsJoinIntAd creatIntAd(Context context,String adType,String pid) {
        if (adType.compareToIgnoreCase("admob")==0){
            return new InterAdPartAdmob(pid);
        }else if (adType.equals("admob")){
            return new InterAdPartAdmob(pid);
        } else if (adType.equals("applovin")) {
            return new InterAdPartApplovin(pid);
        }
        return new InterAdPartApplovin(pid);
    }
}
