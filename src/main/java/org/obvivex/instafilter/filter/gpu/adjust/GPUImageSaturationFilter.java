/*
 * Saturation adjustment through GPUImage's saturation shader, kept as the "saturation" uniform;
 * because all setting goes through setUniform, a value given before initialisation is applied at
 * the first draw.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Saturation 0 (grey) to 2, 1 leaves the image unchanged. */
public class GPUImageSaturationFilter extends GPUImageFilter {
    public GPUImageSaturationFilter() {
        this(1.0f);
    }

    public GPUImageSaturationFilter(float saturation) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter.SATURATION_FRAGMENT_SHADER);
        setSaturation(saturation);
    }

    public void setSaturation(float saturation) {
        setUniform("saturation", saturation);
    }
}
