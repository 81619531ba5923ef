package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** LinearBurn blend of the second image over this one (GPUImage's shader). */
public class GPUImageLinearBurnBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageLinearBurnBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter.LINEAR_BURN_BLEND_FRAGMENT_SHADER);
    }
}
