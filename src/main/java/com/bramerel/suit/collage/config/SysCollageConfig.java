/*
 * Derives an image size limit from the app's per-process memory class, and treats screens at least
 * 900 wide as pad mode.
 */
package com.bramerel.suit.collage.config;

import android.app.ActivityManager;
import android.content.Context;

import display.DisplayUtil;

public class SysCollageConfig {
    public static int getImageQuality(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryCapacity = am.getMemoryClass(); //in mb

        // Devices at or below 48 MB keep 800; above that, 64 MB gives sqrt(64*0.125/6*1048576) ≈
        // 1182, while 192 MB gives 2048, capped to 1920.
        int corp = 800;
        if (memoryCapacity > 48) {
            corp = (int) (Math.sqrt((memoryCapacity * (0.125f) / 6) * 1024 * 1024));
            if (corp > 1920.0) {
                corp = 1920;
            }
        }
        return corp;
    }
    public static boolean isPadScreenMode(Context context){
        return DisplayUtil.getScreenWidth(context)>=900;
    }
}
