package org.obvivex.instafilter.filter.gpu;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;
import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Frees what a filter holds once it is no longer used. */
public class AsyncGpuFliterUtil {
    /** Recycles the second images of the filter (and of every filter in a group) when recycleBitmap is true. */
    public static void recycleTexture(GPUImageFilter filter, boolean recycleBitmap) {
        if (filter instanceof GPUImageFilterGroup) {
            for (GPUImageFilter f : ((GPUImageFilterGroup) filter).getFilters()) {
                recycleTexture(f, recycleBitmap);
            }
        } else if (filter instanceof GPUImageTwoInputFilter && recycleBitmap) {
            ((GPUImageTwoInputFilter) filter).recycleBitmap();
        }
    }
}
