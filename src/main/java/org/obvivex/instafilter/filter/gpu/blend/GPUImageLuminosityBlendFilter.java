package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Luminosity blend of the second image over this one (GPUImage's shader). */
public class GPUImageLuminosityBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageLuminosityBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter.LUMINOSITY_BLEND_FRAGMENT_SHADER);
    }
}
