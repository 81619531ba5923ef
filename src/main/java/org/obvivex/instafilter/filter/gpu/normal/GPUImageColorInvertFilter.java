/*
 * Wraps GPUImage's colour-invert fragment shader with the pass-through vertex shader; no
 * parameters are set.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Inverts each colour channel. */
public class GPUImageColorInvertFilter extends GPUImageFilter {
    public GPUImageColorInvertFilter() {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter.COLOR_INVERT_FRAGMENT_SHADER);
    }
}
