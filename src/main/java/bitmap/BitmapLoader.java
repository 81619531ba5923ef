package bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps from the app's assets (the methods taking Resources) or from files (the ones
 * taking Context or a bare path), optionally sampled down, and scales bitmaps. Every decoder
 * returns null when the image is missing or cannot be decoded.
 */
public class BitmapLoader {
    private static final String TAG = "BitmapLoader";

    /** Decodes an asset with the given options (null for defaults). */
    public static Bitmap decodeAssetBitmap(Resources res, String assetPath, BitmapFactory.Options options) {
        if (res == null || assetPath == null) return null;
        InputStream in = null;
        try {
            in = res.getAssets().open(assetPath);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | OutOfMemoryError e) {
            Log.w(TAG, "asset " + assetPath + ": " + e);
            return null;
        } finally {
            if (in != null) try { in.close(); } catch (IOException ignored) { }
        }
    }

    public static Bitmap loadAssetBitmap(Resources res, String assetPath, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, inSampleSize);
        return decodeAssetBitmap(res, assetPath, options);
    }

    public static Bitmap loadAssetBitmap(Resources res, String assetPath) {
        return decodeAssetBitmap(res, assetPath, null);
    }

    public static Bitmap loadBitmap(Resources res, String assetPath) {
        return loadAssetBitmap(res, assetPath);
    }

    public static Bitmap loadBitmap(Resources res, String assetPath, int inSampleSize) {
        return loadAssetBitmap(res, assetPath, inSampleSize);
    }

    public static Bitmap decodeBitmap(Resources res, String assetPath) {
        return loadAssetBitmap(res, assetPath);
    }

    public static Bitmap loadFromAssets(Resources res, String assetPath) {
        return loadAssetBitmap(res, assetPath);
    }

    public static Bitmap loadFromResources(Resources res, String assetPath) {
        return loadAssetBitmap(res, assetPath);
    }

    public static Bitmap decodeSampledAsset(Resources res, String assetPath, int inSampleSize) {
        return loadAssetBitmap(res, assetPath, inSampleSize);
    }

    public static Bitmap loadScaledBitmap(Resources res, String assetPath, int inSampleSize) {
        return loadAssetBitmap(res, assetPath, inSampleSize);
    }

    /** Decodes a file, keeping one pixel of every inSampleSize in each direction. */
    public static Bitmap decodeSampledFile(Context context, String path, int inSampleSize) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, inSampleSize);
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "file " + path + ": " + e);
            return null;
        }
    }

    public static Bitmap decodeFile(Context context, String path) {
        return decodeSampledFile(context, path, 1);
    }

    public static Bitmap decodeBitmap(Context context, String path) {
        return decodeSampledFile(context, path, 1);
    }

    public static Bitmap loadBitmap(Context context, String path) {
        return decodeSampledFile(context, path, 1);
    }

    public static Bitmap loadFromFile(Context context, String path) {
        return decodeSampledFile(context, path, 1);
    }

    /**
     * Decodes a file so that its longer side is at most maxSize: sampled down by powers of two
     * while the result stays at least maxSize long, then scaled to fit exactly.
     */
    public static Bitmap decodeFile(String path, int maxSize) {
        if (path == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (maxSize > 0 && longer / (sample * 2) >= maxSize) sample *= 2;
        Bitmap bitmap = decodeSampledFile(null, path, sample);
        if (bitmap == null) return null;
        Bitmap scaled = scaleToMaxSize(bitmap, maxSize);
        if (scaled != bitmap) bitmap.recycle();
        return scaled;
    }

    /** Scales down keeping the aspect so the longer side is maxSize; smaller bitmaps come back as they are. */
    public static Bitmap scaleToMaxSize(Bitmap bitmap, int maxSize) {
        if (bitmap == null || maxSize <= 0) return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int longer = Math.max(w, h);
        if (longer <= maxSize) return bitmap;
        float scale = (float) maxSize / longer;
        int nw = Math.max(1, Math.round(w * scale)), nh = Math.max(1, Math.round(h * scale));
        return Bitmap.createScaledBitmap(bitmap, nw, nh, true);
    }

    /** Scales to the given width keeping the aspect; the same bitmap when it already has that width. */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() == width) return bitmap;
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }
}
