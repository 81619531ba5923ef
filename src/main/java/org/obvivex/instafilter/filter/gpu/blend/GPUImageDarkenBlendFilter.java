package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Darken blend of the second image over this one (GPUImage's shader). */
public class GPUImageDarkenBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageDarkenBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter.DARKEN_BLEND_FRAGMENT_SHADER);
    }
}
