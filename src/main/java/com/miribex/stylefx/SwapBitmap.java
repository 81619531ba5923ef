package com.miribex.stylefx;

import android.graphics.Bitmap;

/** Hands a bitmap between an editor and the screen it starts (adjust, shape blur) and back. */
public class SwapBitmap {
    private static Bitmap swapBitmap;

    public static void setSwapBitmap(Bitmap bitmap) {
        swapBitmap = bitmap;
    }

    public static Bitmap getSwapBitmap() {
        return swapBitmap;
    }
}
