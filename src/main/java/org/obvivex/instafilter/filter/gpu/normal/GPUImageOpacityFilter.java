/*
 * Passes the opacity to GPUImage's opacity shader at construction and again on each setOpacity
 * call, so it can change between frames.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Alpha 0 to 1 of the image. */
public class GPUImageOpacityFilter extends GPUImageFilter {
    public GPUImageOpacityFilter(float opacity) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter.OPACITY_FRAGMENT_SHADER);
        setOpacity(opacity);
    }

    public void setOpacity(float opacity) {
        setUniform("opacity", opacity);
    }
}
