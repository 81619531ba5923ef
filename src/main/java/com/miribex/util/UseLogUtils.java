/*
 * Logs a named analytics event with no parameters through Firebase Analytics, and does nothing
 * when the context is null.
 */
package com.miribex.util;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class UseLogUtils {

    /**
     * 通过Firebase统计事件（自行决定要用哪个方式的统计事件
     * @param context
     * @param event
     */
    public static void logFirebase(Context context,String event){
        if(context != null){
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(event, null);
        }
    }
}
