package com.miribex.doodle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Decodes the pictures of the tiling pens, reduced by inSampleSize. */
public class BitmapUtil1 {

    /** Null when the asset is missing or cannot be decoded. */
    public static Bitmap getBitmapFromAssets(Context context, String path, int inSampleSize) {
        if (context == null || path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** Null when the file is missing or cannot be decoded. */
    public static Bitmap getBitmapFromCache(Context context, String path, int inSampleSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
