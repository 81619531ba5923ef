/*
 * Supplies the fixed placement keys that ad managers are looked up by. Each getter returns a
 * constant string, so the banner, native and interstitial keys stay in one place.
 */
package com.miribex.instaboxsnap.adlevelpart;

public class AdUnit {
    //编辑页banner条
    public static String getBannerUnitId() {
        return "editor_banner";
    }

    //首页原生广告
    public static String getHomeNativeUnitId() {
        return "home_native";
    }

    //插屏的id
    public static String getBaseIntUnitId() {
        return "base_intad";
    }

    //保存成功页的原生广告
    public static String getSaveNativeUnitId() {
        return "save_native";
    }

    //分享页的原生广告
    public static String getShareNativeUnitId() {
        return "share_native";
    }
}
