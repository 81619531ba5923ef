package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Tints the grey image with one colour (r, g, b, a as 0-1) at the given intensity (0-1). */
public class GPUImageMonochromeFilter extends GPUImageFilter {
    public GPUImageMonochromeFilter(float intensity, float[] color) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter.MONOCHROME_FRAGMENT_SHADER);
        setUniform("intensity", intensity);
        setUniform("filterColor", color[0], color[1], color[2]);
    }
}
