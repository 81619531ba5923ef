/*
 * Presets an inherited tone-curve filter once, in its constructor, and adds no rendering of its
 * own.
 */
package org.obvivex.instafilter.filter.gpu.retro;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Retro 17: faded blacks and whites, low colour, yellowed. */
public class Retro17Filter extends GPUImageToneCurveFilter {
    public Retro17Filter() {
        // Input 0 maps to 0.1 and input 1 to 0.9, while mid-grey stays at 0.5.
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.1f), new PointF(0.5f, 0.5f), new PointF(1.0f, 0.9f)});
        setSaturation(0.7f);
        setTint(0.04f, 0.02f, -0.03f);
    }
}
