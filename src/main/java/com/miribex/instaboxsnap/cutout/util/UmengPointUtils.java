/*
 * Sends analytics events for notification, feed, native-ad, cutout-recognition, paste and effect
 * screens. Most methods pass their arguments straight to e_2.logEventWithParam, each with its own
 * fixed third argument. sendRecMaskTime builds its own map for FlurryAgent. The four paste click,
 * download, use and apply methods choose between two Flurry event names by reading the static
 * StylePhotoCollageApplication.firstOpenUser flag. Nothing is stored between calls, so the methods
 * can be called in any order and from any caller.
 */
package com.miribex.instaboxsnap.cutout.util;

import android.content.Context;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;

/**
 * Each method forwards one key/value pair to e_2.logEventWithParam or FlurryAgent.logEvent under a
 * fixed third argument or event name. mContext is accepted but never read.
 */
public class UmengPointUtils {

    public static void sendUmengNotifyPoint(Context mContext, String key, String value) {
        e_2.logEventWithParam(key, value, "sysnotify");
    }

    public static void sengHomeFlowPoint(Context mContext, String key, String value) {
        e_2.logEventWithParam(key, value, "material_flow");
    }

    public static void sendUmengNativeAd(Context mContext, String key, String value) {
        e_2.logEventWithParam(key, value, "native_ad");
    }

    /**
     * The int is turned into a string, so a recognition time of 350 is sent as the value "350",
     * under a key that equals the event name.
     */
    public static void sendRecMaskTime(Context mContext, int value) {
        HashMap map = new HashMap<>();
        map.put("cutpaster_recognize_time", String.valueOf(value));
        FlurryAgent.logEvent("cutpaster_recognize_time", map);
    }

    public static void sendRecMaskPost(Context mContext, String value) {
        e_2.logEventWithParam("recognize_thing", value, "recognize_thing");
    }

    public static void sendPastePageShow(Context mContext, String value) {
        e_2.logEventWithParam("cutpaste_page_show", value, "cutpaste_page_show");
    }

    public static void sendCutError(Context mContext, String value) {
        e_2.logEventWithParam("cutpaste_error", value, "cutpaste_error");
    }

    public static void sendMunualFunc(Context mContext, String value) {
        e_2.logEventWithParam("Cutout_function", value, "Cutout_function");
    }

    /**
     * Unlike its neighbours, the key is chosen by the caller through func, while "single" stays
     * fixed.
     */
    public static void sendSingleFunc(Context mContext, String func, String value) {
        e_2.logEventWithParam(func, value, "single");
    }

    /**
     * The same map goes to either event and only the event name differs: a first-open user
     * produces cutpaste_click_new, and any other user produces cutpaste_click.
     */
    public static void sendPasteClick(Context mContext, String value) {
        HashMap map = e_2.mapOf("cutpaste_click", value);
        // The flag is read at each call, so a change to it takes effect on the next event.
        if (StylePhotoCollageApplication.firstOpenUser) {
            FlurryAgent.logEvent("cutpaste_click_new", map);
        } else {
            FlurryAgent.logEvent("cutpaste_click", map);
        }
    }
    /**
     * Uses the same first-open split as the click event, with cutpaste_download as the map key.
     */
    public static void sendPasteDownload(Context mContext, String value) {
        HashMap map = e_2.mapOf("cutpaste_download", value);
        if (StylePhotoCollageApplication.firstOpenUser) {
            FlurryAgent.logEvent("cutpaste_download_new", map);
        } else {
            FlurryAgent.logEvent("cutpaste_download", map);
        }
    }

    /**
     * Sends cutpaste_use_new or cutpaste_use by the same flag test.
     */
    public static void sendPasteUse(Context mContext, String value) {
        HashMap map = e_2.mapOf("cutpaste_use", value);
        if (StylePhotoCollageApplication.firstOpenUser) {
            FlurryAgent.logEvent("cutpaste_use_new", map);
        } else {
            FlurryAgent.logEvent("cutpaste_use", map);
        }
    }

    /**
     * Sends cutpaste_apply_new or cutpaste_apply by the same flag test.
     */
    public static void sendPasteApply(Context mContext, String value) {
        HashMap map = e_2.mapOf("cutpaste_apply", value);
        if (StylePhotoCollageApplication.firstOpenUser) {
            FlurryAgent.logEvent("cutpaste_apply_new", map);
        } else {
            FlurryAgent.logEvent("cutpaste_apply", map);
        }
    }


    public static void sendEffecterPageShow(Context mContext, String value) {
        e_2.logEventWithParam("effecter_page_show", value, "effecter_page_show");
    }
}
