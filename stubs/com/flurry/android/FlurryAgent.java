// Stand-in for Flurry Analytics' FlurryAgent (flurry-analytics, not served): events are only logged.
package com.flurry.android;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

public class FlurryAgent {
    public static void logEvent(String eventId) {
        logEvent(eventId, Collections.emptyMap());
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.d("FlurryAgent", eventId + " " + parameters);
    }
}
