package com.miribex.face.rate;

import android.content.Context;

/** Ints kept in a named private preferences file; a missing key reads as 0. */
public class LibRate2SharedPreUtil {
    public static int getInt(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void saveInt(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
