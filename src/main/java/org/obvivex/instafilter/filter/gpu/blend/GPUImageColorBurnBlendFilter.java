package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** ColorBurn blend of the second image over this one (GPUImage's shader). */
public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageColorBurnBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter.COLOR_BURN_BLEND_FRAGMENT_SHADER);
    }
}
