/*
 * Presets an inherited tone-curve filter from its constructor with composite and red curves,
 * saturation and tint.
 */
package org.obvivex.instafilter.filter.gpu.season;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Spring blossom: brighter with pink reds. */
public class GPUSeasonSpringBlossomFilter extends GPUImageToneCurveFilter {
    public GPUSeasonSpringBlossomFilter() {
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.55f), new PointF(1.0f, 1.0f)});
        // Red alone also lifts black to 0.03 and mid-grey to 0.55.
        setRedControlPoints(new PointF[]{new PointF(0.0f, 0.03f), new PointF(0.5f, 0.55f), new PointF(1.0f, 1.0f)});
        setSaturation(1.05f);
        // The red and blue tint values are equal and green's is zero.
        setTint(0.02f, 0.0f, 0.02f);
    }
}
