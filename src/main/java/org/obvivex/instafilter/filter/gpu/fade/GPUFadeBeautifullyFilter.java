package org.obvivex.instafilter.filter.gpu.fade;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Faded, soft warm look on top of its curve file. */
public class GPUFadeBeautifullyFilter extends GPUImageToneCurveFilter {
    public GPUFadeBeautifullyFilter() {
        setSaturation(0.9f);
        setTint(0.02f, 0.01f, 0.0f);
    }
}
