package com.miribex.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmaps kept as JPEG files under a key in the app's cache folder, to pass them between screens. */
public class GaltaTecCache {
    private static File file(Context context, String key) {
        File dir = new File(context.getCacheDir(), "galtatec");
        dir.mkdirs();
        return new File(dir, key + ".jpg");
    }

    public static void putJPG(Context context, String key, Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(file(context, key));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }

    /** The cached bitmap, or null when the key has none. */
    public static Bitmap getBitmap(Context context, String key) {
        File f = file(context, key);
        return f.exists() ? BitmapFactory.decodeFile(f.getAbsolutePath()) : null;
    }

    public static void remove(Context context, String key) {
        file(context, key).delete();
    }
}
