package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Vibrance -1.2 to 1.2: saturates the muted colours more than the strong ones; 0 leaves the image unchanged. */
public class GPUImageNewVibranceFilter extends GPUImageFilter {
    public GPUImageNewVibranceFilter(float vibrance) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter.VIBRANCE_FRAGMENT_SHADER);
        setVibrance(vibrance);
    }

    public void setVibrance(float vibrance) {
        setUniform("vibrance", vibrance);
    }
}
