package org.obvivex.instafilter.filter.gpu.retro;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Delicate brown: soft brown cast on top of its curve file. */
public class RetroDelicateBrownFilter extends GPUImageToneCurveFilter {
    public RetroDelicateBrownFilter() {
        setSaturation(0.8f);
        setTint(0.04f, 0.02f, -0.02f);
    }
}
