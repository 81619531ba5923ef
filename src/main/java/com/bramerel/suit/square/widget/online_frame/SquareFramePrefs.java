/*
 * Stores and reads the selected frame's uniqid under "selected_uniqid" in the private
 * "frame_select" preferences file.
 */
package com.bramerel.suit.square.widget.online_frame;

import android.content.Context;
import android.content.SharedPreferences;

public class SquareFramePrefs {
    public static SharedPreferences getPref(Context mContext){
        return mContext.getSharedPreferences("frame_select",
                Context.MODE_PRIVATE);
    }

    public static String getSelectedFrame(SharedPreferences pref){
        String fileName = null;
        try {
            fileName = pref.getString("selected_uniqid", null);
        } catch (Exception e) {
            // Falls back to null when the stored value is not a String, because getString then
            // throws ClassCastException.
            fileName = null;
        }
        return fileName;
    }

    public static void setSelectedFrame(SharedPreferences pref,String fileName){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("selected_uniqid", fileName);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }
}
