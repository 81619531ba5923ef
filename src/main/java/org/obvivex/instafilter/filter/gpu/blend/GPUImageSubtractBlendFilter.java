package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Subtract blend of the second image over this one (GPUImage's shader). */
public class GPUImageSubtractBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageSubtractBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter.SUBTRACT_BLEND_FRAGMENT_SHADER);
    }
}
