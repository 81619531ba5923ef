package org.obvivex.instafilter.filter.gpu.season;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Soft brown winter: muted, warm brown on top of its curve file. */
public class GPUSeasonWinterSoftBrownFilter extends GPUImageToneCurveFilter {
    public GPUSeasonWinterSoftBrownFilter() {
        setSaturation(0.85f);
        setTint(0.03f, 0.01f, -0.02f);
    }
}
