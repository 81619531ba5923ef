/*
 * Presets an inherited tone-curve filter from its constructor with composite and green curves and
 * a higher saturation.
 */
package org.obvivex.instafilter.filter.gpu.season;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Glorious spring: bright, fresh greens and stronger colour. */
public class GPUSeasonGloriousSpringBabyFilter extends GPUImageToneCurveFilter {
    public GPUSeasonGloriousSpringBabyFilter() {
        // Black lifts to 0.02 and mid-grey to 0.58, while white stays at 1.
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.02f), new PointF(0.5f, 0.58f), new PointF(1.0f, 1.0f)});
        // Green gets a further mid-tone lift of its own, from 0.5 to 0.53, with its ends
        // unchanged.
        setGreenControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.53f), new PointF(1.0f, 1.0f)});
        setSaturation(1.1f);
    }
}
