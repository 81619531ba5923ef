package util;

import android.util.Log;

/** Writes the library code's diagnostics to the Android log under one tag. */
public class Logger {
    private static final String TAG = "InstaBoxSnap";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /** A value that must be there was null; the caller decides what follows. */
    public static void reportNull(String message) {
        Log.e(TAG, message, new NullPointerException(message));
    }

    public static void reportIllegalAccess(IllegalAccessException e) {
        Log.e(TAG, "illegal access", e);
    }
}
