package org.obvivex.instafilter.filter.gpu.film;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Night fate film: darker midtones with a cool night cast. */
public class FilmNightFate3Filter extends GPUImageToneCurveFilter {
    public FilmNightFate3Filter() {
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.42f), new PointF(1.0f, 0.95f)});
        setSaturation(0.9f);
        setTint(0.0f, -0.01f, 0.03f);
    }
}
