package org.obvivex.instafilter.filter.gpu.sweet;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Romance: a soft pink cast on top of its curve file. */
public class GPUSweetRomanceFilter extends GPUImageToneCurveFilter {
    public GPUSweetRomanceFilter() {
        setSaturation(0.95f);
        setTint(0.04f, 0.0f, 0.02f);
    }
}
