package org.obvivex.instafilter.filter.gpu.scene;

import org.obvivex.instafilter.filter.gpu.adjust.GPUImageSaturationFilter;

/** Scene for muted colours: saturation lowered to 0.6. */
public class GPUImageSceneLowSaturationFilter extends GPUImageSaturationFilter {
    public GPUImageSceneLowSaturationFilter() {
        super(0.6f);
    }
}
