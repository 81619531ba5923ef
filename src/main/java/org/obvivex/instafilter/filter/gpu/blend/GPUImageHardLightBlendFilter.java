package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** HardLight blend of the second image over this one (GPUImage's shader). */
public class GPUImageHardLightBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageHardLightBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter.HARD_LIGHT_BLEND_FRAGMENT_SHADER);
    }
}
