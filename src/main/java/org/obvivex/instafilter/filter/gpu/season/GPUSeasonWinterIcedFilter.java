package org.obvivex.instafilter.filter.gpu.season;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Iced winter: a cold blue cast on top of its curve file. */
public class GPUSeasonWinterIcedFilter extends GPUImageToneCurveFilter {
    public GPUSeasonWinterIcedFilter() {
        setSaturation(0.9f);
        setTint(-0.02f, 0.0f, 0.04f);
    }
}
