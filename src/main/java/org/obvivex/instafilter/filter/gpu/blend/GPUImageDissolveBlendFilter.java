package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Dissolve blend of the second image over this one (GPUImage's shader). */
public class GPUImageDissolveBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageDissolveBlendFilter() {
        super(jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter.DISSOLVE_BLEND_FRAGMENT_SHADER);
        setUniform("mixturePercent", 0.5f);
    }
}
