/*
 * Exposure adjustment: draws the input through GPUImage's exposure fragment shader and keeps the
 * stop value as the "exposure" uniform, which setExposure can replace at any time.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Exposure in stops, -10 to 10, 0 leaves the image unchanged. */
public class GPUImageExposureFilter extends GPUImageFilter {
    public GPUImageExposureFilter() {
        this(0.0f);
    }

    public GPUImageExposureFilter(float exposure) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter.EXPOSURE_FRAGMENT_SHADER);
        setExposure(exposure);
    }

    public void setExposure(float exposure) {
        setUniform("exposure", exposure);
    }
}
