package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Scales the red, green and blue channels (0 to 2 each, 1 leaves the channel unchanged). */
public class GPUImageRGBFilter extends GPUImageFilter {
    public GPUImageRGBFilter(float red, float green, float blue) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter.RGB_FRAGMENT_SHADER);
        setUniform("red", red);
        setUniform("green", green);
        setUniform("blue", blue);
    }
}
