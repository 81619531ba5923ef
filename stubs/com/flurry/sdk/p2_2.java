// Stand-in for an obfuscated class of the Flurry SDK (not served). s is FlurryAgent.logEvent with
// parameters, and d whether the agent is ready (the stand-in always is; it only logs).
package com.flurry.sdk;

import com.flurry.android.FlurryAgent;

import java.util.Map;

public class p2_2 {
    public static void s(String eventId, Map<String, String> parameters) {
        FlurryAgent.logEvent(eventId, parameters);
    }

    public static boolean d() {
        return true;
    }
}
