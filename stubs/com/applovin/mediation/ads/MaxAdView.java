// Stand-in for AppLovin MAX (applovin-sdk, not served). A banner/MREC view that loads nothing: loadAd reports no fill to its
// listener.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.NoFill;

import java.util.HashMap;
import java.util.Map;

/**
 * A view that never shows an ad: loadAd always posts no fill (204) to the listener, and extra
 * parameters and auto-refresh change nothing, unlike the SDK.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Activity activity) {
        this(adUnitId, MaxAdFormat.BANNER, activity);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void loadAd() {
        NoFill.report(adUnitId, (unit, error) -> {
            if (listener != null) {
                listener.onAdLoadFailed(unit, error);
            }
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
