/*
 * Static helpers that send analytics events to Firebase Analytics, to Flurry, or through
 * e_2.logEventWithParam, plus an app-wide new-user flag. setupNewUser reads and writes the same
 * temp/firstdate preference as IntAdConfig. FirebaseIsNewUserEvent uses the resulting flag to add
 * _new or _old to event names. Methods without a Context parameter take it from the application
 * class.
 */
package com.miribex.instaboxsnap.adlevelpart;

import android.content.Context;
import android.os.Bundle;

import com.applovin.impl.mediation.ads.e_2;
import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import prefs.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogEvent {
    public static String effectResEvent;
    /**
     * Static and false by default; only setupNewUser sets it, and nothing here ever sets it back
     * to false.
     */
    public static boolean isNewUser = false;

    public static void setupNewUser(Context context) {
        String format = dateToString(new Date());
        String firstDate = PrefsUtil.getString(context, "temp", "firstdate");
        // A null value marks first launch and stores today's date. Later launches on that same
        // date still count as new.
        if (firstDate == null) {
            isNewUser = true;
            PrefsUtil.putString(context, "temp", "firstdate", format);
        } else {
            if (format.equals(firstDate)) {
                isNewUser = true;
            }
        }
    }

    private static String dateToString(Date date) {
        // No locale is given, so the stored date follows the device default format.
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
        return yyyyMMdd.format(date);
    }

    public static void FirebaseEvent(String eventName) {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.logEvent(eventName, null);
    }

    public static void FirebaseIsNewUserEvent(String eventName) {
        // Example: "save" becomes "save_new" on the first-use day, and "save_old" on other days or
        // if setupNewUser has not run yet.
        String event = isNewUser ? eventName + "_new" : eventName + "_old";

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.logEvent(event, null);
    }

    public static void FirebaseEvent(Context pActivity, String eventName) {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(pActivity);
        mFirebaseAnalytics.logEvent(eventName, null);
    }

    public static void logEvent(String eventId, String paramsName, String paramsValue) {
        // Argument order differs from this method's own: the parameter name and value go first,
        // and the event id goes last.
        e_2.logEventWithParam(paramsName, paramsValue, eventId);
    }

    private static Context getContext() {
        return StylePhotoCollageApplication.getContext();
    }


    public static void flurryEvent(Context context, String tag) {
        // Flurry
        if (context != null) {
            // The context is only null-checked and is not passed to Flurry.
            FlurryAgent.logEvent(tag);
        }
    }

    public static void flurryEvent(Context context, String tag, String key, String value) {
        // Flurry
        if (context != null) {
            // This overload does not call FlurryAgent; it sends the tag as the event id through
            // e_2.logEventWithParam, with the key and value as its parameter.
            e_2.logEventWithParam(key, value, tag);
        }
    }

    public static void logFirebase(Context pActivity, String keyEvent, String keyAction, String value) {
        // Sends a single string parameter, named by keyAction, with the event.
        Bundle bundle = new Bundle();
        bundle.putString(keyAction, value);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(pActivity);
        mFirebaseAnalytics.logEvent(keyEvent, bundle);
    }

    public static void logFirebase(Context pActivity, String keyEvent) {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(pActivity);
        mFirebaseAnalytics.logEvent(keyEvent, null);
    }
}
