// Stand-in for ThinkingData's TDConfig (ThinkingAnalyticsSDK, not served): one config per token.
package cn.thinkingdata.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TDConfig {
    private static final Map<String, TDConfig> instances = new HashMap<>();
    final Context context;
    final String token;

    private TDConfig(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    public static synchronized TDConfig getInstance(Context context, String token) {
        TDConfig config = instances.get(token);
        if (config == null) {
            config = new TDConfig(context.getApplicationContext(), token);
            instances.put(token, config);
        }
        return config;
    }

    public String getName() {
        return token;
    }
}
