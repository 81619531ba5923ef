/*
 * Pushes the composite curve into an S shape: 0.25 drops to 0.2 and 0.75 rises to 0.82. Shadows
 * darken and highlights brighten, then saturation is cut to 0.9.
 */
package org.obvivex.instafilter.filter.gpu.film;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** B-vol film: S-curve contrast with slightly muted colour. */
public class FilmBVolTemplateFilter extends GPUImageToneCurveFilter {
    public FilmBVolTemplateFilter() {
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.25f, 0.2f), new PointF(0.75f, 0.82f), new PointF(1.0f, 1.0f)});
        setSaturation(0.9f);
    }
}
