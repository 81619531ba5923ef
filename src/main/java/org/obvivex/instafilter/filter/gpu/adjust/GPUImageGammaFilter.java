/*
 * Gamma adjustment through GPUImage's gamma shader, with the value kept as the "gamma" uniform;
 * the no-argument constructor starts at 1.2, not at the unchanged value 1.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Gamma 0 to 3, 1 leaves the image unchanged. */
public class GPUImageGammaFilter extends GPUImageFilter {
    public GPUImageGammaFilter() {
        this(1.2f);
    }

    public GPUImageGammaFilter(float gamma) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter.GAMMA_FRAGMENT_SHADER);
        setGamma(gamma);
    }

    public void setGamma(float gamma) {
        setUniform("gamma", gamma);
    }
}
