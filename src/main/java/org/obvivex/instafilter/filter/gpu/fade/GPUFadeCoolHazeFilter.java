package org.obvivex.instafilter.filter.gpu.fade;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/** Cool haze: lifted blacks, dimmed whites, a blue cast and softer colour. */
public class GPUFadeCoolHazeFilter extends GPUImageToneCurveFilter {
    public GPUFadeCoolHazeFilter() {
        setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.12f), new PointF(1.0f, 0.92f)});
        setSaturation(0.8f);
        setTint(-0.02f, 0.0f, 0.04f);
    }
}
