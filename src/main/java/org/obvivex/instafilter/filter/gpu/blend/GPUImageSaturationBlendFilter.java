package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Saturation blend of the second image over this one (GPUImage's shader). */
public class GPUImageSaturationBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageSaturationBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter.SATURATION_BLEND_FRAGMENT_SHADER);
    }
}
