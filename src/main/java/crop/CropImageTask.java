/*
 * Decodes a picture from a content Uri on a single-thread executor. It first reads only the
 * bounds, then the pixels with a power-of-two sample size. It scales the result with
 * BitmapLoader.scaleToMaxSize and rotates it by the EXIF angle, read from a third opening of the
 * stream. The bitmap, or null, is posted to listener on the main thread. Any exception or
 * OutOfMemoryError while loading gives null, and each intermediate bitmap that gets replaced is
 * recycled.
 */
package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import bitmap.BitmapLoader;

/**
 * Loads one picture from a Uri on its own thread: sampled down while it stays at least maxSize
 * long, scaled so its longer side is at most maxSize, and turned upright from its EXIF
 * orientation. The result goes to listener on the main thread.
 */
public class CropImageTask {
    /** The load in progress, cleared when its result is delivered. */
    public static volatile CropImageTask current;

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public CropCallback listener;
    private final Context context;
    private final Uri uri;
    private final int maxSize;

    public CropImageTask(Context context, Uri uri, int maxSize) {
        // The application context is kept when there is one, since the load goes on after the
        // caller returns.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.uri = uri;
        this.maxSize = maxSize;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            final Bitmap bitmap = load();
            // listener is read on the main thread at delivery, not when execute is called.
            main.post(() -> {
                if (listener != null) listener.onBitmapCropFinish(bitmap);
            });
        });
    }

    private Bitmap load() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // With inJustDecodeBounds no pixels are decoded, only outWidth and outHeight. An
                // unreadable image leaves them negative, so sample stays 1.
                BitmapFactory.decodeStream(in, null, options);
            }
            int longer = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (maxSize > 0 && longer / (sample * 2) >= maxSize) sample *= 2;
            // Fresh options turn inJustDecodeBounds off for the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            Bitmap scaled = BitmapLoader.scaleToMaxSize(bitmap, maxSize);
            // The unscaled bitmap is freed only when scaling produced a new one.
            if (scaled != bitmap) bitmap.recycle();
            return rotate(scaled, orientationDegrees());
        } catch (Exception | OutOfMemoryError e) {
            Log.w("CropImageTask", "load " + uri + ": " + e);
            return null;
        }
    }

    private int orientationDegrees() {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // A null stream is treated as having no rotation.
            if (in == null) return 0;
            // getRotationDegrees gives 0, 90, 180 or 270 from the orientation tag. Any failure
            // reading EXIF counts as upright.
            return new ExifInterface(in).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) return bitmap;
        Matrix m = new Matrix();
        m.setRotate(degrees);
        // createBitmap can hand back its input, hence the identity check before recycling.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }
}
