package org.obvivex.instafilter.filter.gpu.food;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Food: blue lifted into the shadows, colour a little stronger. */
public class FoodAdjustToneCoolShadowsFilter extends GPUImageToneCurveFilter {
    public FoodAdjustToneCoolShadowsFilter() {
        setBlueControlPoints(new PointF[]{new PointF(0.0f, 0.08f), new PointF(0.5f, 0.52f), new PointF(1.0f, 1.0f)});
        setSaturation(1.05f);
    }
}
