/*
 * Presets an inherited tone-curve filter from its constructor with a four-point curve, a higher
 * saturation and a small tint.
 */
package org.obvivex.instafilter.filter.gpu.season;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Summer day: contrast S-curve and vivid, sunny colour. */
public class GPUSeasonSummerDayFilter extends GPUImageToneCurveFilter {
    public GPUSeasonSummerDayFilter() {
        // Input 0.25 maps to 0.22 and 0.75 to 0.82, so contrast rises about the middle.
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.25f, 0.22f), new PointF(0.75f, 0.82f), new PointF(1.0f, 1.0f)});
        setSaturation(1.2f);
        setTint(0.02f, 0.01f, 0.0f);
    }
}
