package org.obvivex.instafilter.filter.gpu.film;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Film 18: slightly muted, warm film colour on top of its curve file. */
public class Film18Filter extends GPUImageToneCurveFilter {
    public Film18Filter() {
        setSaturation(0.85f);
        setTint(0.03f, 0.01f, -0.02f);
    }
}
