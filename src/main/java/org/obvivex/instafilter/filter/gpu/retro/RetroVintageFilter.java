package org.obvivex.instafilter.filter.gpu.retro;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Vintage: faded, red lifted in the shadows, blue held down in the lights. */
public class RetroVintageFilter extends GPUImageToneCurveFilter {
    public RetroVintageFilter() {
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.08f), new PointF(0.5f, 0.52f), new PointF(1.0f, 0.94f)});
        setRedControlPoints(new PointF[]{new PointF(0.0f, 0.05f), new PointF(1.0f, 1.0f)});
        setBlueControlPoints(new PointF[]{new PointF(0.0f, 0.0f), new PointF(1.0f, 0.88f)});
        setSaturation(0.75f);
    }
}
