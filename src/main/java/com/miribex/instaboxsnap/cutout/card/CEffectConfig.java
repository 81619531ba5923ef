package com.miribex.instaboxsnap.cutout.card;

import android.content.Context;
import android.util.TypedValue;

/**
 * Layout of the effect card stack: how many cards show, and how much smaller (SCALE_GAP) and
 * lower (TRANS_Y_GAP, pixels) each card sits than the one above it.
 */
public class CEffectConfig {
    public static int MAX_SHOW_COUNT;
    public static float SCALE_GAP;
    public static int TRANS_Y_GAP;

    /** Sets the stack for the screen: four cards, 5% smaller and 15dp lower per level. */
    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 4;
        SCALE_GAP = 0.05f;
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }
}
