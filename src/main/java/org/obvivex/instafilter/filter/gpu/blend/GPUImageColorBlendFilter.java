package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Color blend of the second image over this one (GPUImage's shader). */
public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageColorBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter.COLOR_BLEND_FRAGMENT_SHADER);
    }
}
