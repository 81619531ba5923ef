/*
 * Presets an inherited tone-curve filter from its constructor through the red and blue curves and
 * the saturation only.
 */
package org.obvivex.instafilter.filter.gpu.season;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Indian summer: warm reds, held-down blues. */
public class GPUSeasonSummerIndianFilter extends GPUImageToneCurveFilter {
    public GPUSeasonSummerIndianFilter() {
        // Mid-grey red lifts to 0.57, with its ends kept at 0 and 1.
        setRedControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.57f), new PointF(1.0f, 1.0f)});
        // Mid-grey blue drops to 0.44 and white blue is capped at 0.95.
        setBlueControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.44f), new PointF(1.0f, 0.95f)});
        setSaturation(1.1f);
    }
}
