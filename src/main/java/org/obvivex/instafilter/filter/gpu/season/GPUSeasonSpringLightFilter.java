/*
 * Presets an inherited tone-curve filter from its constructor with one composite curve and nothing
 * else.
 */
package org.obvivex.instafilter.filter.gpu.season;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Spring light: an airy, brighter image. */
public class GPUSeasonSpringLightFilter extends GPUImageToneCurveFilter {
    public GPUSeasonSpringLightFilter() {
        // Black lifts to 0.05 and mid-grey to 0.6, while white is left at 1.
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.05f), new PointF(0.5f, 0.6f), new PointF(1.0f, 1.0f)});
    }
}
