package org.obvivex.instafilter.filter.cpu;

import android.content.Context;
import android.graphics.Bitmap;

import bitmapfilter.BitmapFilterUtils;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;

/** Filters a bitmap on the calling (worker) thread, for the editors' effect runs. */
public class AsyncCPUFilter {

    /** src through the filter of that type (off screen); src itself when the type has no filter. */
    public static Bitmap filter(Context context, Bitmap src, GPUFilterType type) {
        return BitmapFilterUtils.filterBitmapByType(context, src, type);
    }
}
