package com.miribex.instaboxsnap.activity;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

/**
 * Screen points: each is an event named by the screen's class, with what happened as its one
 * parameter (an event, a function used or a tool clicked).
 */
public class ActivityLogger {
    public static void logEvent(Activity activity, String event) {
        log(activity, "event", event);
    }

    public static void logFunctionUse(Activity activity, String function) {
        log(activity, "function", function);
    }

    public static void logToolClick(Activity activity, String tool) {
        log(activity, "tool", tool);
    }

    private static void log(Activity activity, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        FlurryAgent.logEvent(activity.getClass().getSimpleName(), params);
    }
}
