package org.obvivex.instafilter.filter.gpu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import bitmapfilter.BitmapFilterUtils;

import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * Filters a bitmap on a worker thread and hands the result to the listener on the main thread.
 * If the GPU pass fails, the listener gets the source bitmap back.
 */
public class AsyncGPUFilter23 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void executeAsyncFilter(final Bitmap src, final GPUImageFilter filter, final OnPostFilteredListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result;
                try {
                    result = BitmapFilterUtils.filterBitmap(src, filter, false);
                } catch (RuntimeException | LinkageError e) {
                    // LinkageError: no GL library on this device (as under Robolectric).
                    Log.e("AsyncGPUFilter23", "filter failed", e);
                    result = src;
                }
                final Bitmap filtered = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.postFiltered(filtered);
                        }
                    }
                });
            }
        }).start();
    }
}
