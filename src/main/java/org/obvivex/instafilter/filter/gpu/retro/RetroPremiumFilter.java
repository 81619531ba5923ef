package org.obvivex.instafilter.filter.gpu.retro;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Retro premium: slightly muted, warm on top of its curve file. */
public class RetroPremiumFilter extends GPUImageToneCurveFilter {
    public RetroPremiumFilter() {
        setSaturation(0.85f);
        setTint(0.02f, 0.01f, -0.01f);
    }
}
