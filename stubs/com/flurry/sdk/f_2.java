// Stand-in for the Flurry SDK's obfuscated event recorder (not served): i() is its instance and
// h(...) records an event, which here is only logged.
package com.flurry.sdk;

import com.flurry.android.FlurryAgent;

import java.util.Map;

public class f_2 {
    private static final f_2 instance = new f_2();

    public static f_2 i() {
        return instance;
    }

    public void h(String eventId, gg$a kind, Map<String, String> parameters, boolean timed, boolean hasUserParams) {
        FlurryAgent.logEvent(eventId, parameters);
    }
}
