// Stand-in for Firebase Analytics (firebase-analytics, not served): events are only logged.
// a(Bundle, String) is the app's (obfuscated) name of logEvent, with the arguments swapped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void a(Bundle params, String eventName) {
        Log.d("FirebaseAnalytics", eventName + (params == null ? "" : " " + params));
    }
}
