/*
 * Raises black to 0.04 and gives all channels a mild S-curve, 0.3 to 0.27 and 0.7 to 0.75. It then
 * adds 0.02 to red and blue.
 */
package org.obvivex.instafilter.filter.gpu.film;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Rendezvous film: gentle contrast with a faint magenta cast. */
public class FilmRendezvousFilter extends GPUImageToneCurveFilter {
    public FilmRendezvousFilter() {
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.04f), new PointF(0.3f, 0.27f), new PointF(0.7f, 0.75f), new PointF(1.0f, 1.0f)});
        setTint(0.02f, 0.0f, 0.02f);
    }
}
