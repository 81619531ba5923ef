// Stand-in for an obfuscated class of the Flurry SDK (not served). s is FlurryAgent.logEvent with
// parameters, d whether the agent is ready (the stand-in always is; it only logs), and f, which
// R8 outlined here, buffers an okio Source.
package com.flurry.sdk;

import com.flurry.android.FlurryAgent;

import java.util.Map;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class p2_2 {
    public static void s(String eventId, Map<String, String> parameters) {
        FlurryAgent.logEvent(eventId, parameters);
    }

    public static boolean d() {
        return true;
    }

    public static BufferedSource f(Source source) {
        return Okio.buffer(source);
    }
}
