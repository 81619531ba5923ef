/*
 * Carries one track call to run later against an SDK instance. It sends the stored event name and
 * properties only when that instance has auto-tracking enabled and the stored token is empty or
 * equals the instance's token.
 */
package cn.thinkingdata.android;

import android.text.TextUtils;

import org.json.JSONObject;

public final class TrackEventAction implements SdkTask {
    public final int type;
    public final String eventName;
    public final JSONObject properties;
    public final String token;

    public TrackEventAction(String token, int type, String eventName, JSONObject properties) {
        this.type = type;
        this.token = token;
        this.eventName = eventName;
        this.properties = properties;
    }

    @Override // cn.thinkingdata.android.SdkTask
    public final void execute(ThinkingAnalyticsSDK thinkingAnalyticsSDK) {
        // Both branches apply the same checks and the same track call, so type does not change the
        // outcome.
        switch (this.type) {
            case 0:
                if (!thinkingAnalyticsSDK.isAutoTrackEnabled()) {
                    return;
                }
                // TextUtils.isEmpty treats null and "" alike, so an action without a token passes
                // this check on whichever instance runs it. With token "abc", the event is tracked
                // only where getToken() returns "abc".
                if (!TextUtils.isEmpty(this.token) && !thinkingAnalyticsSDK.getToken().equals(this.token)) {
                    return;
                }
                thinkingAnalyticsSDK.track(this.eventName, this.properties);
                return;
            default:
                if (!thinkingAnalyticsSDK.isAutoTrackEnabled()) {
                    return;
                }
                if (!TextUtils.isEmpty(this.token) && !thinkingAnalyticsSDK.getToken().equals(this.token)) {
                    return;
                }
                thinkingAnalyticsSDK.track(this.eventName, this.properties);
                return;
        }
    }
}
