/*
 * Hands the level count to GPUImage's posterize shader as a float uniform. The no-argument
 * constructor uses 10 levels, and setColorLevels can change it later.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Number of colour levels per channel, 1 to 256. */
public class GPUImagePosterizeFilter extends GPUImageFilter {
    public GPUImagePosterizeFilter() {
        this(10.0f);
    }

    public GPUImagePosterizeFilter(float colorLevels) {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter.POSTERIZE_FRAGMENT_SHADER);
        setColorLevels(colorLevels);
    }

    public void setColorLevels(float colorLevels) {
        setUniform("colorLevels", colorLevels);
    }
}
