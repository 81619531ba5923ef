/*
 * Presets an inherited tone-curve filter from its constructor with composite and red curves and a
 * tint, leaving the saturation as inherited.
 */
package org.obvivex.instafilter.filter.gpu.sweet;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Sweet premium: brighter with a soft pink cast. */
public class GPUSweetPremiumFilter extends GPUImageToneCurveFilter {
    public GPUSweetPremiumFilter() {
        // Black lifts to 0.03 and mid-grey to 0.55.
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.03f), new PointF(0.5f, 0.55f), new PointF(1.0f, 1.0f)});
        // Red gets its own mid-grey lift to 0.53, with its ends unchanged.
        setRedControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.53f), new PointF(1.0f, 1.0f)});
        setTint(0.02f, 0.0f, 0.02f);
    }
}
