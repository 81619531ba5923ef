package org.obvivex.instafilter.filter.gpu.film;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** CP 12 film: a little more colour and a faint blue on top of its curve file. */
public class FilmCP12Filter extends GPUImageToneCurveFilter {
    public FilmCP12Filter() {
        setSaturation(1.1f);
        setTint(0.0f, 0.0f, 0.02f);
    }
}
