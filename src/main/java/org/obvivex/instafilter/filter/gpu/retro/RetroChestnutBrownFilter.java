package org.obvivex.instafilter.filter.gpu.retro;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Chestnut brown: muted colour with a brown cast on top of its curve file. */
public class RetroChestnutBrownFilter extends GPUImageToneCurveFilter {
    public RetroChestnutBrownFilter() {
        setSaturation(0.75f);
        setTint(0.05f, 0.02f, -0.03f);
    }
}
