package com.bramerel.suit.square.config;

import android.app.ActivityManager;
import android.content.Context;

/** Picture sizes for the square editor, chosen from the memory the device gives the app. */
public class LibSquareSysConfig {

    /**
     * The longest side a picked photo is decoded to: 800 with a memory class of 48 MB or less,
     * else the side of a square ARGB picture filling an eighth of the memory class over six,
     * at most 1920 (64 MB gives 1182).
     */
    public static int getCropPhotoMaxSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        if (memoryClass <= 48) return 800;
        int size = (int) Math.sqrt(memoryClass * 0.125f / 6 * 1024 * 1024);
        return Math.min(size, 1920);
    }

    /** The longest side of the saved picture: the decoded photo's size, so saving loses no detail. */
    public static int getOutputPhotoMaxSize(Context context) {
        return getCropPhotoMaxSize(context);
    }
}
