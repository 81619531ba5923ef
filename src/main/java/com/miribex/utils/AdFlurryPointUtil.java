package com.miribex.utils;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

/**
 * Sends one Flurry point: the event with a single parameter key=value.
 */
public class AdFlurryPointUtil {
    public static void sendFlurryPoint(String event, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        FlurryAgent.logEvent(event, params);
    }
}
