/*
 * Passes events to the AppMeasurementSdk under the fixed origin "fp", but only after the
 * EventRules checks accept them.
 */
package analytics.wrapper;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import eventrules.EventRules;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsLogger implements EventListener {
    public static volatile AnalyticsLogger instance;
    public final AppMeasurementSdk sdk;

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null sdk, so sdk is never null
     * once the object exists.
     */
    public AnalyticsLogger(AppMeasurementSdk sdk) {
        Preconditions.checkNotNull(sdk);
        this.sdk = sdk;
        new ConcurrentHashMap();
    }

    public final void logFirstPaint(Bundle data, String event) {
        // Nothing is logged if "fp" is in EventRules.blockedOrigins or either check rejects the
        // event name and bundle; the checks short-circuit in that order.
        if (EventRules.blockedOrigins.contains("fp") || !EventRules.isValidEvent(event, data) || !EventRules.isValidOriginEvent("fp", event, data)) {
            return;
        }
        this.sdk.logEvent("fp", event, data);
    }
}
