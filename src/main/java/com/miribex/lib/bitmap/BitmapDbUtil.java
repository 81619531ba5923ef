package com.miribex.lib.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes bitmaps of the app's resources. */
public class BitmapDbUtil {

    /** The drawable resId decoded at full size, or null when it cannot be decoded. */
    public static Bitmap getImageFromResourceFile(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }
}
