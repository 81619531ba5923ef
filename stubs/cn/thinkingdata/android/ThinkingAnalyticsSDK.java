// Stand-in for ThinkingData's ThinkingAnalyticsSDK (not served): events are only logged.
package cn.thinkingdata.android;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ThinkingAnalyticsSDK {
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();
    private final TDConfig config;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        ThinkingAnalyticsSDK sdk = instances.get(config.token);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(config);
            instances.put(config.token, sdk);
        }
        return sdk;
    }

    public String getToken() {
        return config.token;
    }

    /**
     * This stub only logs events; the real SDK queues and uploads them to its server.
     */
    public void track(String eventName, JSONObject properties) {
        Log.d("ThinkingAnalyticsSDK", eventName + " " + properties);
    }
}
