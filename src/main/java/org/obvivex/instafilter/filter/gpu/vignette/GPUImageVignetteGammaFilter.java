package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

/** Gamma (1 = unchanged), from the inner value at the centre to the outer one at the edge. */
public class GPUImageVignetteGammaFilter extends GPUImageVignetteEffectFilter {
    public GPUImageVignetteGammaFilter(PointF center, float innerValue, float outerValue, float start, float end) {
        super(center, innerValue, outerValue, start, end,
                "  color = pow(color, vec3(value));\n");
    }
}
