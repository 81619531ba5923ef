/*
 * Lifts black to 0.03 and midtones to 0.55 on all channels. Blue gets an extra lift from its own
 * curve, applied before the composite. Colour is then muted to 0.9 and tinted by -0.02 red and
 * +0.03 blue.
 */
package org.obvivex.instafilter.filter.gpu.food;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Ice food look: bright and cool, colour a little muted. */
public class FoodIceFilter extends GPUImageToneCurveFilter {
    public FoodIceFilter() {
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.03f), new PointF(0.5f, 0.55f), new PointF(1.0f, 1.0f)});
        setBlueControlPoints(new PointF[]{new PointF(0.0f, 0.05f), new PointF(0.5f, 0.56f), new PointF(1.0f, 1.0f)});
        setSaturation(0.9f);
        setTint(-0.02f, 0.0f, 0.03f);
    }
}
