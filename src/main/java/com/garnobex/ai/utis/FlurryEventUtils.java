package com.garnobex.ai.utis;

import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

/**
 * Flurry points of the AI screens: an event with one parameter key=value.
 */
public class FlurryEventUtils {
    public static void sendFlurryEvent(String event, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        FlurryAgent.logEvent(event, params);
    }

    /**
     * The button's current text, under the button's id name, so each wording shown can be counted.
     */
    public static void sendFlurryButtonContentEvent(TextView button) {
        if (button == null) {
            return;
        }
        String name = button.getId() == android.view.View.NO_ID ? "button"
                : button.getResources().getResourceEntryName(button.getId());
        sendFlurryEvent("button_content", name, String.valueOf(button.getText()));
    }
}
