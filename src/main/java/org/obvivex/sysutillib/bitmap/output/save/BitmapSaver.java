/*
 * Every public entry point runs write on one shared background thread and posts its outcome to the
 * main thread. write creates an empty media store entry through createUri, compresses the bitmap
 * into it, and before Android Q has the file scanned. The path-reporting variants go through
 * saveWithPath, which also reads the entry's file path, and adapt the PathListener to each
 * caller's listener type. A failure at any step reaches the listener as an exception instead of a
 * result.
 */
package org.obvivex.sysutillib.bitmap.output.save;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.obvivex.lib.bitmap.output.save.OnBitmapSaveListener;
import org.obvivex.lib.bitmap.output.save.OnSaveListener;
import org.obvivex.lib.bitmap.output.save.SaveDoneListener;

/**
 * Writes a bitmap into the device's shared pictures, registered in the media store the way
 * Android does it: from API 29 a MediaStore entry with a relative path, before that a file in
 * the public folder that is then scanned. The result reaches the listener on the main thread.
 */
public class BitmapSaver {
    /**
     * With a single worker thread, saves run one at a time in the order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Saves in the background as folder/&lt;time&gt;.jpg (or .png/.webp) under dir and reports the
     * new entry's Uri, or the exception that stopped it.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, SaveDIR dir, String folder,
                                  Bitmap.CompressFormat format, BitmapCropListener listener) {
        // The application context is used so the background task does not hold the caller's own
        // context, such as an activity, while it runs.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EXECUTOR.execute(() -> {
            try {
                Uri uri = write(app, bitmap, dir.relativePath(folder), format);
                // A null listener is allowed. The Uri is then simply not reported.
                if (listener != null) MAIN.post(() -> listener.onSaveDone(uri));
            } catch (Exception e) {
                if (listener != null) MAIN.post(() -> listener.onSavingException(e));
            }
        });
    }

    public static void save(Context context, Bitmap bitmap, SaveDIR dir, String folder,
                            Bitmap.CompressFormat format, BitmapCropListener listener) {
        saveBitmap(context, bitmap, dir, folder, format, listener);
    }

    /** As saveBitmap, reporting the saved file's path (null when the media store keeps none) with its Uri. */
    public static void saveBitmap(Context context, Bitmap bitmap, SaveDIR dir, String folder,
                                  Bitmap.CompressFormat format, OnSaveListener listener) {
        // Each adapter forwards the path and Uri, or the exception, to the matching method of the
        // caller's listener type.
        saveWithPath(context, bitmap, dir, folder, format, new PathListener() {
            public void done(String path, Uri uri) { listener.onSaveDone(path, uri); }
            public void failed(Exception e) { listener.onSaveFailed(e); }
        });
    }

    public static void save(Context context, Bitmap bitmap, SaveDIR dir, String folder,
                            Bitmap.CompressFormat format, OnBitmapSaveListener listener) {
        saveWithPath(context, bitmap, dir, folder, format, new PathListener() {
            public void done(String path, Uri uri) { listener.onSaveDone(path, uri); }
            public void failed(Exception e) { listener.onSaveFailed(e); }
        });
    }

    public static void save(Context context, Bitmap bitmap, SaveDIR dir, String folder,
                            Bitmap.CompressFormat format, SaveDoneListener listener) {
        saveWithPath(context, bitmap, dir, folder, format, new PathListener() {
            public void done(String path, Uri uri) { listener.onSaveDone(path, uri); }
            public void failed(Exception e) { listener.onSavingException(e); }
        });
    }

    private interface PathListener {
        void done(String path, Uri uri);

        void failed(Exception e);
    }

    private static void saveWithPath(Context context, Bitmap bitmap, SaveDIR dir, String folder,
                                     Bitmap.CompressFormat format, PathListener listener) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EXECUTOR.execute(() -> {
            try {
                Uri uri = write(app, bitmap, dir.relativePath(folder), format);
                // The path lookup runs on the worker thread too, because it queries the content
                // resolver.
                String path = dataPath(app, uri);
                if (listener != null) MAIN.post(() -> listener.done(path, uri));
            } catch (Exception e) {
                if (listener != null) MAIN.post(() -> listener.failed(e));
            }
        });
    }

    private static Uri write(Context context, Bitmap bitmap, String relativeDir, Bitmap.CompressFormat format) throws Exception {
        // The bitmap is checked before any entry is created, so a bad bitmap leaves nothing behind
        // in the media store.
        if (bitmap == null || bitmap.isRecycled()) throw new IllegalArgumentException("no bitmap to save");
        // The name is the current time in milliseconds. createUri adds the extension to it, giving
        // for example <millis>.jpg.
        String name = String.valueOf(System.currentTimeMillis());
        Uri uri = createUri(context, relativeDir, name, mimeType(format), format);
        if (uri == null) throw new Exception("can not get file uri!");
        ContentResolver resolver = context.getContentResolver();
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // When no stream opens or compress fails, the new entry is deleted so no empty picture
            // is left listed.
            if (out == null || !bitmap.compress(format, 100, out)) {
                resolver.delete(uri, null, null);
                throw new Exception("can not write " + uri);
            }
        }
        // Before Q the picture was written at a file path. Scanning that path makes the media
        // scanner pick up the file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String path = dataPath(context, uri);
            if (path != null) MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
        return uri;
    }

    /**
     * Makes a new, empty media store image entry named fileName (the format's extension is added
     * when missing) in relativeDir under shared storage, e.g. "Pictures/SnapPic". Returns null
     * when the media store refuses it.
     */
    public static Uri createUri(Context context, String relativeDir, String fileName, String mimeType,
                                Bitmap.CompressFormat format) {
        String ext = extension(format);
        // The extension check ignores case: "123" becomes "123.jpg", while "a.JPG" for JPEG is
        // kept as it is.
        if (!fileName.toLowerCase().endsWith(ext)) fileName = fileName + ext;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // DATE_ADDED is stored in seconds, hence the division by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativeDir);
        } else {
            File dir = new File(Environment.getExternalStorageDirectory(), relativeDir);
            // Before Q the folder under the storage root must exist. A failed mkdirs returns null,
            // which write turns into an exception.
            if (!dir.exists() && !dir.mkdirs()) return null;
            values.put(MediaStore.Images.Media.DATA, new File(dir, fileName).getAbsolutePath());
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static String dataPath(Context context, Uri uri) {
        if (uri == null) return null;
        // try-with-resources closes the cursor. A null cursor or an empty result gives a null
        // path.
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Any format other than PNG or JPEG maps to WebP here and in extension below.
     */
    private static String mimeType(Bitmap.CompressFormat format) {
        return format == Bitmap.CompressFormat.PNG ? "image/png"
                : format == Bitmap.CompressFormat.JPEG ? "image/jpeg" : "image/webp";
    }

    private static String extension(Bitmap.CompressFormat format) {
        return format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
    }
}
