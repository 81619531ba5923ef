package org.obvivex.instafilter.filter.gpu.film;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Classic blue film: muted colour with a blue cast on top of its curve file. */
public class FilmClassicBlueFilter extends GPUImageToneCurveFilter {
    public FilmClassicBlueFilter() {
        setSaturation(0.9f);
        setTint(-0.03f, 0.0f, 0.05f);
    }
}
