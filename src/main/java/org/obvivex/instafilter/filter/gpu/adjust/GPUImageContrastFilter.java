/*
 * Runs the GPUImage library's contrast fragment shader, with setContrast writing its "contrast"
 * uniform. The no-argument constructor starts at 1.2, a slight increase over the unchanged value.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Contrast 0 to 4, 1 leaves the image unchanged. */
public class GPUImageContrastFilter extends GPUImageFilter {
    public GPUImageContrastFilter() {
        this(1.2f);
    }

    public GPUImageContrastFilter(float contrast) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter.CONTRAST_FRAGMENT_SHADER);
        setContrast(contrast);
    }

    public void setContrast(float contrast) {
        setUniform("contrast", contrast);
    }
}
