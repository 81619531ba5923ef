package org.obvivex.instafilter.filter.gpu.film;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Cooler film: a clear blue cast on top of its curve file. */
public class FilmCoolerFilter extends GPUImageToneCurveFilter {
    public FilmCoolerFilter() {
        setTint(-0.03f, 0.0f, 0.06f);
    }
}
