/*
 * Null-safe JSON lookups that return a default instead of throwing: -1 for ints and an empty
 * string for strings when the key is absent, holds JSON null, or cannot be converted.
 */
package com.bramerel.suit.square.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SquareJSONUtils {
    public static int getJSONInt(JSONObject json, String keyStr) {
        // A stored -1 looks the same as a missing key, so callers cannot tell the two cases apart.
        int value = -1;
        if (!json.isNull(keyStr)) {
            try {
                value = json.getInt(keyStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    public static String getJSONString(JSONObject json, String keyStr) {
        String value = "";
        if (!json.isNull(keyStr)) {
            try {
                // getString converts non-string values, such as numbers, to their text form, so
                // only absent or JSON null keys yield "".
                value = json.getString(keyStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return value;
    }
}
