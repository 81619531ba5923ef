package com.miribex.instaboxsnap.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/** Layout choices of the square and snap editors that depend on the screen. */
public class SquareConfig {
    /** The bottom tool bar takes 205dp instead of 155dp. */
    public static boolean largeToolbar = false;

    /**
     * Picks the large tool bar when the room under a screen-wide square picture holds it and a
     * 50dp top bar: a 360x800dp screen leaves 440dp and gets it, a 400x640dp screen does not.
     */
    public static void initConfig(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float widthDp = dm.widthPixels / dm.density;
        float heightDp = dm.heightPixels / dm.density;
        largeToolbar = heightDp - widthDp >= 205 + 50;
    }
}
