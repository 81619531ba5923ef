package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in named SharedPreferences files: (context, file name, key[, value]). The readers
 * give null for a missing key; the writers commit at once. The callers use several names for the
 * same two actions.
 */
public class PrefsUtil {

    public static String getString(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static String get(Context context, String prefsName, String key) {
        return getString(context, prefsName, key);
    }

    public static String readString(Context context, String prefsName, String key) {
        return getString(context, prefsName, key);
    }

    public static void putString(Context context, String prefsName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void put(Context context, String prefsName, String key, String value) {
        putString(context, prefsName, key, value);
    }

    public static void save(Context context, String prefsName, String key, String value) {
        putString(context, prefsName, key, value);
    }

    public static void set(Context context, String prefsName, String key, String value) {
        putString(context, prefsName, key, value);
    }

    public static void writeString(Context context, String prefsName, String key, String value) {
        putString(context, prefsName, key, value);
    }
}
