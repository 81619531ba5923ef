// Stand-in for Firebase Analytics (firebase-analytics, not served): events are only logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Events only go to logcat; real Firebase Analytics uploads them.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String eventName, Bundle params) {
        Log.d("FirebaseAnalytics", eventName + (params == null ? "" : " " + params));
    }
}
