/*
 * Persists the prompt state in one private SharedPreferences file per package. It keeps two
 * counters, app entries and share-activity visits, plus a flag that is set once the user rates.
 * One shared instance is built from the first context given.
 */
package com.miribex.face.rate.controller;

import android.content.Context;
import android.content.SharedPreferences;

public class RateUtil {

    private static final String SP_ENTER_APP_TIMES = "SP_ENTER_APP_TIMES";
    private static final String SP_ENTER_SHARE_ACTIVITY_TIMES = "SP_ENTER_SHARE_ACTIVITY_TIMES";
    private static final String SP_USER_HAS_RATE = "SP_USER_HAS_RATE";

    private static RateUtil _instance = null;
    private SharedPreferences mSharedPref = null;

    private RateUtil(Context appContext) {
        mSharedPref = appContext.getSharedPreferences("sp_" + appContext.getPackageName().replaceAll(".", "_"), Context.MODE_PRIVATE);
    }

    public static RateUtil getInstance(Context context) {
        if (_instance == null) {
            _instance = new RateUtil(context);
        }
        return _instance;
    }

    /**
     * Read, add one, write back. apply() updates the in-memory preferences at once, so a get right
     * after sees the new value while the disk write finishes in the background.
     */
    public void addEnterAppTimes() {
        int times = getEnterAppTimes();
        times += 1;
        mSharedPref.edit().putInt(SP_ENTER_APP_TIMES, times).apply();
    }

    public void addEnterShareActivityTimes() {
        int times = getEnterShareActivityTimes();
        times += 1;
        mSharedPref.edit().putInt(SP_ENTER_SHARE_ACTIVITY_TIMES, times).apply();
    }

    public int getEnterAppTimes() {
        // A missing key yields 0, the same as the getInt default, so a fresh install starts
        // counting from 0.
        if (!mSharedPref.contains(SP_ENTER_APP_TIMES)) {
            return 0;
        }
        return mSharedPref.getInt(SP_ENTER_APP_TIMES, 0);
    }

    public int getEnterShareActivityTimes() {
        if (!mSharedPref.contains(SP_ENTER_SHARE_ACTIVITY_TIMES)) {
            return 0;
        }
        return mSharedPref.getInt(SP_ENTER_SHARE_ACTIVITY_TIMES, 0);
    }

    public boolean hasUserRate() {
        if (!mSharedPref.contains(SP_USER_HAS_RATE)) {
            return false;
        }
        return mSharedPref.getBoolean(SP_USER_HAS_RATE, false);
    }

    /**
     * Nothing here ever clears this flag, so once set, showRateDialog stops prompting for good.
     */
    public void setUserHasRate() {
        mSharedPref.edit().putBoolean(SP_USER_HAS_RATE, true).apply();
    }

}
