package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

/** Inversion amount (0 = none, 1 = full), from the inner value at the centre to the outer one at the edge. */
public class GPUImageVignetteColorInvertFilter extends GPUImageVignetteEffectFilter {
    public GPUImageVignetteColorInvertFilter(PointF center, float innerValue, float outerValue, float start, float end) {
        super(center, innerValue, outerValue, start, end,
                "  color = mix(color, 1.0 - color, value);\n");
    }
}
