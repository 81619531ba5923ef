/*
 * Gives the screen width in pixels and turns dp into rounded pixels, both from the context's
 * display metrics.
 */
package com.miribex.face.rate;

import android.content.Context;

/** Screen size helpers for sizing the rate dialogs. */
public class LibRate2ScreenInfoUtilForRate {
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
