/*
 * Presets an inherited tone-curve filter from its constructor through the blue and red curves and
 * a slightly lower saturation.
 */
package org.obvivex.instafilter.filter.gpu.sweet;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** So cool: blue lifted, red held down. */
public class GPUSweetSoCoolFilter extends GPUImageToneCurveFilter {
    public GPUSweetSoCoolFilter() {
        // Blue black lifts to 0.05 and mid-grey to 0.56.
        setBlueControlPoints(new PointF[]{new PointF(0.0f, 0.05f), new PointF(0.5f, 0.56f), new PointF(1.0f, 1.0f)});
        // Mid-grey red drops to 0.46, and its ends stay at 0 and 1.
        setRedControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.46f), new PointF(1.0f, 1.0f)});
        setSaturation(0.95f);
    }
}
