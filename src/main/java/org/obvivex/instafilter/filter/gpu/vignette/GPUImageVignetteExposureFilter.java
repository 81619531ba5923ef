package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

/** Exposure in stops, from the inner value at the centre to the outer one at the edge. */
public class GPUImageVignetteExposureFilter extends GPUImageVignetteEffectFilter {
    public GPUImageVignetteExposureFilter(PointF center, float innerValue, float outerValue, float start, float end) {
        super(center, innerValue, outerValue, start, end,
                "  color = color * pow(2.0, value);\n");
    }
}
