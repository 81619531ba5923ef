package org.obvivex.instafilter.filter.gpu.film;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Cool breeze film: a light blue-green cast on top of its curve file. */
public class FilmCoolBreezeFilter extends GPUImageToneCurveFilter {
    public FilmCoolBreezeFilter() {
        setSaturation(0.95f);
        setTint(-0.02f, 0.01f, 0.04f);
    }
}
