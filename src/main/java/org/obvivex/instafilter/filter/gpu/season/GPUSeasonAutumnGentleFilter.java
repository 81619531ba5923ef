/*
 * Presets an inherited tone-curve filter from its constructor, changing only the red and blue
 * curves and the saturation.
 */
package org.obvivex.instafilter.filter.gpu.season;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Gentle autumn: warmer reds, softer blues. */
public class GPUSeasonAutumnGentleFilter extends GPUImageToneCurveFilter {
    public GPUSeasonAutumnGentleFilter() {
        // Mid-grey red rises from 0.5 to 0.55, with the ends kept at 0 and 1.
        setRedControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.55f), new PointF(1.0f, 1.0f)});
        // This mirrors the red curve: mid-grey blue drops to 0.45.
        setBlueControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.45f), new PointF(1.0f, 1.0f)});
        setSaturation(0.95f);
    }
}
