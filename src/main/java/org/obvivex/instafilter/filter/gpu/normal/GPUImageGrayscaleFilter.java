/*
 * Wraps GPUImage's greyscale fragment shader with the pass-through vertex shader; no parameters
 * are set.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Turns the image to grey by luminance. */
public class GPUImageGrayscaleFilter extends GPUImageFilter {
    public GPUImageGrayscaleFilter() {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter.GRAYSCALE_FRAGMENT_SHADER);
    }
}
