package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Difference blend of the second image over this one (GPUImage's shader). */
public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageDifferenceBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter.DIFFERENCE_BLEND_FRAGMENT_SHADER);
    }
}
