/*
 * Lifts midtones through the composite (0.5 to 0.56) and through the red curve (0.5 to 0.53). Red
 * passes through its own curve before the composite, so reds brighten twice; saturation is then
 * raised to 1.15.
 */
package org.obvivex.instafilter.filter.gpu.food;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Cali food look: brighter, warmer and more colourful. */
public class FoodCaliFilter extends GPUImageToneCurveFilter {
    public FoodCaliFilter() {
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.56f), new PointF(1.0f, 1.0f)});
        setRedControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.53f), new PointF(1.0f, 1.0f)});
        setSaturation(1.15f);
    }
}
