/*
 * Static helper for ad analytics and a hidden debug switch. A six-tap gesture on a given view sets
 * a process-wide flag that other ad code can read through isEnableAdToast, and this class only
 * ever sets that flag to true. init stores a FirebaseAnalytics instance. The log methods turn an
 * AppLovin MAX ad or an AdMob AdValue into an "Ad_Impression_Revenue" event and log nothing until
 * init has run.
 */
package com.miribex.levelad;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtil {

    /**
     * Null until init. Each public log method checks it and drops the event while it is null.
     */
    private static FirebaseAnalytics sFirebaseAnalytics;
    private static boolean sEnableAdToast = false;

    public static final String MREC = "MREC";
    public static final String BANNER = "BANNER";
    public static final String INTER = "INTER";
    public static final String REWARDED = "REWARDED";

    /**
     * Six taps within 1500 ms of the first tap turn the flag on. The count and start time sit in a
     * two-slot array because the anonymous listener can only capture effectively final locals, and
     * each call gets its own counter. Example: taps at 0, 200, 400, 600, 800 and 1000 ms reach six
     * at 1000 ms and show the toast. If a tap comes at 1600 ms after a first tap at 0, the counter
     * restarts and that tap counts as the first.
     */
    public static void enableAdToast(View view, Context activity) {
        final long[] clickCount = new long[]{0,0}; // [0]点击次数，[1]第一次点击开始时间
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCount[1] != 0 && SystemClock.uptimeMillis()-clickCount[1] > 1500) {
                    clickCount[0] = 0;
                    clickCount[1] = 0;
                }
                clickCount[0]++;
                if (clickCount[1] == 0) {
                    clickCount[1] = SystemClock.uptimeMillis();
                }
                // Both slots are reset on success, so six more taps are needed to show the toast
                // again.
                if (clickCount[0] == 6 && SystemClock.uptimeMillis()-clickCount[1] <= 1500) {
                    clickCount[0] = 0;
                    clickCount[1] = 0;
                    Toast.makeText(activity, "已开启广告Toast", Toast.LENGTH_LONG).show();
                    enableAdToast();
                }
            }
        });
    }

    public static void enableAdToast() {
        sEnableAdToast = true;
    }

    public static boolean isEnableAdToast() {
        return sEnableAdToast;
    }

    /**
     * Gives the revenue events their analytics; the Application calls it in onCreate.
     */
    public static void init(Context context) {
        sFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void logMaxAdEvent(MaxAd maxAd) {
        if (sFirebaseAnalytics != null) {
            logMaxWithFirebase(maxAd);
        }
    }

    private static void logMaxWithFirebase(MaxAd maxAd) {
        Bundle eventData = new Bundle();
        // Revenue is sent as MAX reports it, tagged USD, together with the network name and the
        // format's display name.
        eventData.putDouble("value", maxAd.getRevenue());
        eventData.putString("currency", "USD");
        eventData.putString("adNetwork", maxAd.getNetworkName());
        eventData.putString("adFormat", maxAd.getFormat().getDisplayName());
        sFirebaseAnalytics.logEvent("Ad_Impression_Revenue", eventData);
    }

    private static void logMaxWithThinking(MaxAd maxAd) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("value", maxAd.getRevenue());
            eventData.put("currency", "USD");
            eventData.put("adNetwork", maxAd.getNetworkName());
            eventData.put("adFormat", maxAd.getFormat().getDisplayName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logAdmobEvent(AdValue value, String format) {
        if (sFirebaseAnalytics != null) {
            logAdmobWithFirebase(value, format);
        }
    }

    private static void logAdmobWithFirebase(AdValue value, String format) {
        Bundle eventData = new Bundle();
        // AdMob reports value in micros, so 1,500,000 becomes 1.5. The currency is always sent as
        // USD and is not read from the AdValue.
        eventData.putDouble("value", value.getValueMicros()/1000000d);
        eventData.putString("currency", "USD");
        eventData.putInt("precisionType", value.getPrecisionType());
        eventData.putString("adFormat", format);
        sFirebaseAnalytics.logEvent("Ad_Impression_Revenue", eventData);
    }

    private static void logAdmobWithThinking(AdValue value, String format) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("value", value.getValueMicros()/1000000d);
            eventData.put("currency", "USD");
            eventData.put("precisionType", value.getPrecisionType());
            eventData.put("adFormat", format);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
