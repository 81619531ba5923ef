/*
 * Static helpers for usage logging. The Square, Collage and Snap methods forward a fixed event
 * name, the caller's value and a table name to e_2.logEventWithParam. The home pair shares static
 * state: inHomeActivity logs entry, stores the entry time and arms a first-click flag, and the
 * next onInHomeClickLongTime logs the seconds until that click in a bucket, plus the action, then
 * disarms. Calling onInHomeClickLongTime without a prior inHomeActivity leaves the entry time at
 * 0, so the interval is about the seconds since the epoch and falls in the "30s~" bucket.
 */
package com.miribex.instaboxsnap.activity;

import android.app.Activity;

import com.applovin.impl.mediation.ads.e_2;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class MobClickAgentUtils {


    private static String Action_HomeActivity = "Action_HomeActivity";

    private static long firstClickTime;//第一次点击的时间（使用）
    private static long in_home_time;//进入homeactivity的时间（使用）
    private static boolean isHomeActivityFirstClick = true;//是否第一次点击

    /**
     * All three bottom-bar methods use the event "bottom_bar_1.55" and differ only in the table
     * name.
     */
    public static void onSquareActivityBottomBar(Activity mainActivity, String value) {
        e_2.logEventWithParam("bottom_bar_1.55", value, "Action_SquareActivity");
    }

    public static void onSquareActivity(Activity activity, String value) {
        e_2.logEventWithParam("Action_SquareActivity", value, "Action_SquareActivity");
    }

    public static void onCollageActivity(Activity activity, String value) {
        e_2.logEventWithParam("Action_CollageActivity", value, "Action_CollageActivity");
    }

    public static void onCollageActivityBottomBar(Activity mainActivity, String value) {
        e_2.logEventWithParam("bottom_bar_1.55", value, "Action_CollageActivity");
    }

    public static void onSnapActivity(Activity activity, String value) {
        e_2.logEventWithParam("Action_SnapActivity", value, "Action_SnapActivity");
    }

    public static void onSnapActivityBottomBar(Activity mainActvitiy, String value) {
        String event = "bottom_bar_1.55";
        String table_name = "Action_SnapActivity";
        String column_name = value;
        e_2.logEventWithParam(event, column_name, table_name);
    }

    private static String in_HomeActivity_all = "in_HomeActivity_all";

    public static void inHomeActivity(Activity activity) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Action_HomeActivity, in_HomeActivity_all);
        FlurryAgent.logEvent(Action_HomeActivity, map);

        // Re-armed on each entry, so only the first click after each entry is measured.
        isHomeActivityFirstClick = true;
        in_home_time = System.currentTimeMillis();
    }

    public static void onInHomeClickLongTime(Activity activity, String value) {//统计进入homeActivity时间和在homeActivity做的事情
        if (isHomeActivityFirstClick) {
            firstClickTime = System.currentTimeMillis();
            // Integer division truncates to whole seconds: 4999 ms gives 4 and 5999 ms gives 5,
            // both "0~5s", while 6000 ms gives 6, "5~10s".
            int interval_time = (int) ((firstClickTime - in_home_time) / 1000);
            // Buckets exclude the lower bound and include the upper, so each interval of one
            // second or more matches exactly one; under 1000 ms the interval is 0, no bucket
            // matches and only the two action events are logged.
            if (interval_time > 0 && interval_time <= 5) {
                HashMap<String, String> map = e_2.mapOf("in_to_click_time", "0~5s");
                FlurryAgent.logEvent(Action_HomeActivity, map);
            }
            if (interval_time > 5 && interval_time <= 10) {
                HashMap<String, String> map = e_2.mapOf("in_to_click_time", "5~10s");
                FlurryAgent.logEvent(Action_HomeActivity, map);
            }
            if (interval_time > 10 && interval_time <= 15) {
                HashMap<String, String> map = e_2.mapOf("in_to_click_time", "10~15s");
                FlurryAgent.logEvent(Action_HomeActivity, map);
            }
            if (interval_time > 15 && interval_time <= 20) {
                HashMap<String, String> map = e_2.mapOf("in_to_click_time", "15~20s");
                FlurryAgent.logEvent(Action_HomeActivity, map);
            }
            if (interval_time > 20 && interval_time <= 25) {
                HashMap<String, String> map = e_2.mapOf("in_to_click_time", "20~25s");
                FlurryAgent.logEvent(Action_HomeActivity, map);
            }
            if (interval_time > 25 && interval_time <= 30) {
                HashMap<String, String> map = e_2.mapOf("in_to_click_time", "25~30s");
                FlurryAgent.logEvent(Action_HomeActivity, map);
            }
            if (interval_time > 30) {
                HashMap<String, String> map = e_2.mapOf("in_to_click_time", "30s~");
                FlurryAgent.logEvent(Action_HomeActivity, map);
            }

            // Two more events follow: one naming this action, one counting all actions together.
            HashMap<String, String> map = new HashMap<>();
            map.put("in_homeActivity_do", "in_homeActivity_do_action_" + value);
            FlurryAgent.logEvent(Action_HomeActivity, map);

            HashMap<String, String> map2 = new HashMap<>();
            map2.put(Action_HomeActivity, "in_homeActivity_do_action_all");
            FlurryAgent.logEvent(Action_HomeActivity, map2);

            // Later clicks log nothing until inHomeActivity re-arms the flag.
            isHomeActivityFirstClick = false;
        }
    }
}
