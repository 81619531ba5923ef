package bitmapfilter;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.gpu.AsyncGPUFilter23;
import org.obvivex.instafilter.filter.gpu.GPUFilterFactory;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Runs bitmaps through GPU filters off screen (an EGL pixel buffer the size of the bitmap). */
public class BitmapFilterUtils {

    /** The filtered copy of src; the filter's GL resources are freed afterwards. */
    public static Bitmap filterBitmap(Bitmap src, GPUImageFilter filter, boolean recycleSrc) {
        GPUImageRenderer renderer = new GPUImageRenderer(filter);
        renderer.setRotation(Rotation.NORMAL, false, true);
        PixelBuffer buffer = new PixelBuffer(src.getWidth(), src.getHeight());
        try {
            buffer.setRenderer(renderer);
            renderer.setImageBitmap(src, recycleSrc);
            return buffer.getBitmap();
        } finally {
            filter.destroy();
            renderer.deleteImage();
            buffer.destroy();
        }
    }

    /** src through the factory's filter of that type; src itself when the type has no filter. */
    public static Bitmap filterBitmapByType(Context context, Bitmap src, GPUFilterType type) {
        GPUImageFilter filter = GPUFilterFactory.createFilterForType(context, type);
        if (filter == null) {
            return src;
        }
        return filterBitmap(src, filter, false);
    }

    public static Bitmap applyFilter(Context context, Bitmap src, GPUFilterType type) {
        return filterBitmapByType(context, src, type);
    }

    /** Filters on a worker thread and hands the result to the listener on the main thread. */
    public static void applyFilter(Bitmap src, GPUImageFilter filter, OnPostFilteredListener listener) {
        AsyncGPUFilter23.executeAsyncFilter(src, filter, listener);
    }
}
