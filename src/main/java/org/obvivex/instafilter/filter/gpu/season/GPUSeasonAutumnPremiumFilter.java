/*
 * Presets an inherited tone-curve filter from its constructor with a four-point composite curve,
 * saturation and tint.
 */
package org.obvivex.instafilter.filter.gpu.season;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Premium autumn: contrast S-curve with a golden cast. */
public class GPUSeasonAutumnPremiumFilter extends GPUImageToneCurveFilter {
    public GPUSeasonAutumnPremiumFilter() {
        // Input 0.25 drops to 0.22 and 0.75 rises to 0.8, so the middle steepens while 0 and 1
        // stay fixed.
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.25f, 0.22f), new PointF(0.75f, 0.8f), new PointF(1.0f, 1.0f)});
        setSaturation(1.05f);
        setTint(0.04f, 0.01f, -0.03f);
    }
}
