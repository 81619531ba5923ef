/*
 * Presets an inherited tone-curve filter from its constructor with composite and blue curves and a
 * lowered saturation.
 */
package org.obvivex.instafilter.filter.gpu.season;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Snappy winter: bright and cool, colour a little muted. */
public class GPUSeasonWinterSnappyBabyFilter extends GPUImageToneCurveFilter {
    public GPUSeasonWinterSnappyBabyFilter() {
        // Black lifts to 0.04 and mid-grey to 0.56, while white stays at 1.
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.04f), new PointF(0.5f, 0.56f), new PointF(1.0f, 1.0f)});
        // Blue gets a similar lift of its own, black to 0.04 and mid-grey to 0.55.
        setBlueControlPoints(new PointF[]{new PointF(0.0f, 0.04f), new PointF(0.5f, 0.55f), new PointF(1.0f, 1.0f)});
        setSaturation(0.85f);
    }
}
