package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import resource.ResourceList;

/**
 * Pictures of the online image views: a picture fetched before comes from memory at once;
 * otherwise it is fetched in the background and handed to the callback on the main thread (null
 * when it failed).
 */
public class ImageDownloader {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    public Bitmap loadBitmap(Context context, final String url, final ResourceList callback) {
        Bitmap cached = CACHE.get(url);
        // the views recycle what they replace, so a recycled entry is fetched again
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    CACHE.put(url, bitmap);
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.imageLoaded(result);
                    }
                });
            }
        });
        return null;
    }
}
