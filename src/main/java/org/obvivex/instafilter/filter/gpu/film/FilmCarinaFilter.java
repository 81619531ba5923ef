package org.obvivex.instafilter.filter.gpu.film;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Carina film: soft warm colour on top of its curve file. */
public class FilmCarinaFilter extends GPUImageToneCurveFilter {
    public FilmCarinaFilter() {
        setSaturation(0.9f);
        setTint(0.03f, 0.0f, -0.01f);
    }
}
