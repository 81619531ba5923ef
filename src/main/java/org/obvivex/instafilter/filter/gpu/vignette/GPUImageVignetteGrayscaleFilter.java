package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

/** Saturation (0 = grey, 1 = unchanged), from the inner value at the centre to the outer one at the edge. */
public class GPUImageVignetteGrayscaleFilter extends GPUImageVignetteEffectFilter {
    public GPUImageVignetteGrayscaleFilter(PointF center, float innerValue, float outerValue, float start, float end) {
        super(center, innerValue, outerValue, start, end,
                "  color = mix(vec3(dot(color, vec3(0.2125, 0.7154, 0.0721))), color, value);\n");
    }
}
