package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Hue blend of the second image over this one (GPUImage's shader). */
public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageHueBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter.HUE_BLEND_FRAGMENT_SHADER);
    }
}
