/*
 * Bends only the red curve, 0.5 to 0.56, and leaves the composite as identity. It then adds
 * saturation 1.1 and a tint of +0.03 red and -0.02 blue.
 */
package org.obvivex.instafilter.filter.gpu.film;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Paprika film: warm red midtones and stronger colour. */
public class FilmPaprikaFilter extends GPUImageToneCurveFilter {
    public FilmPaprikaFilter() {
        setRedControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.56f), new PointF(1.0f, 1.0f)});
        setSaturation(1.1f);
        setTint(0.03f, 0.0f, -0.02f);
    }
}
