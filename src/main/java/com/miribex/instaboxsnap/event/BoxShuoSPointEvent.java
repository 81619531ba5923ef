package com.miribex.instaboxsnap.event;

import android.content.Context;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONObject;

/**
 * The app's ThinkingData ("ShuShu") points: shuoInit starts the SDK instance once from the
 * Application, and each shuoEventPoint tracks one event, named by the screen's type, with its JSON
 * as the properties. Points made before shuoInit are dropped.
 */
public class BoxShuoSPointEvent {
    private static ThinkingAnalyticsSDK sdk;

    public static void shuoInit(Context context) {
        Context app = context.getApplicationContext();
        sdk = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(app, app.getPackageName()));
    }

    public static void shuoEventPoint(Context context, String eventName, JSONObject properties) {
        if (sdk != null) {
            sdk.track(eventName, properties);
        }
    }
}
