package com.miribex.lib.resize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes a picture from a Uri on a worker thread, sub-sampled so that its longer side is near
 * the recommended size, and hands it to the listener on the main thread (null if unreadable).
 */
public class AsyncBitmapResizePool {
    private static AsyncBitmapResizePool instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private Uri uri;
    private int size;
    private OnBitmapResizeListener listener;

    public static void initCropLoader(Context context) {
        if (instance == null) {
            instance = new AsyncBitmapResizePool();
        }
    }

    public static AsyncBitmapResizePool getInstance() {
        return instance;
    }

    public static void shutdownCropLoder() {
        if (instance != null) {
            instance.executor.shutdown();
            instance = null;
        }
    }

    public void setData(Context context, Uri uri, int recommendedSize) {
        this.context = context;
        this.uri = uri;
        this.size = recommendedSize;
    }

    public void setOnBitmapCropListener(OnBitmapResizeListener listener) {
        this.listener = listener;
    }

    public void execute() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBitmapCropFinish(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int longer = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (size > 0 && longer / (sample * 2) >= size) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
