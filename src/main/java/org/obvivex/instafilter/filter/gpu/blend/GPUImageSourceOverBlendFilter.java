package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** SourceOver blend of the second image over this one (GPUImage's shader). */
public class GPUImageSourceOverBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageSourceOverBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter.SOURCE_OVER_BLEND_FRAGMENT_SHADER);
    }
}
