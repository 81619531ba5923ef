package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Divide blend of the second image over this one (GPUImage's shader). */
public class GPUImageDivideBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageDivideBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter.DIVIDE_BLEND_FRAGMENT_SHADER);
    }
}
