package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Multiply blend of the second image over this one (GPUImage's shader). */
public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageMultiplyBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter.MULTIPLY_BLEND_FRAGMENT_SHADER);
    }
}
