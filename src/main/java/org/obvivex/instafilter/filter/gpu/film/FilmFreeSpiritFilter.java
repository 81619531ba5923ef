package org.obvivex.instafilter.filter.gpu.film;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Free spirit film: richer, sunny colour on top of its curve file. */
public class FilmFreeSpiritFilter extends GPUImageToneCurveFilter {
    public FilmFreeSpiritFilter() {
        setSaturation(1.15f);
        setTint(0.02f, 0.02f, 0.0f);
    }
}
