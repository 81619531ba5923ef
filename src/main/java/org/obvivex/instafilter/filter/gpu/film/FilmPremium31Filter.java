package org.obvivex.instafilter.filter.gpu.film;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Premium 31 film: lifted blacks, soft whites, a touch more colour. */
public class FilmPremium31Filter extends GPUImageToneCurveFilter {
    public FilmPremium31Filter() {
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.05f), new PointF(0.5f, 0.5f), new PointF(1.0f, 0.97f)});
        setSaturation(1.05f);
    }
}
