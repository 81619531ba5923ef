package com.miribex.doodle.supportcode.utils;

/** Sizing helpers for the doodle snapshot. */
public class ImageUtils {
    /**
     * The factor each side is divided by so that a bitmap of pixels pixels holds at most
     * maxPixels: 1 when it already fits, else sqrt(pixels / maxPixels).
     */
    public static float computeBitmapSimple(int pixels, int maxPixels) {
        if (maxPixels <= 0 || pixels <= maxPixels) {
            return 1f;
        }
        return (float) Math.sqrt((double) pixels / maxPixels);
    }
}
