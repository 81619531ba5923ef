package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

/** Brightness added, from the inner value at the centre to the outer one at the edge. */
public class GPUImageVignetteBrightnessFilter extends GPUImageVignetteEffectFilter {
    public GPUImageVignetteBrightnessFilter(PointF center, float innerValue, float outerValue, float start, float end) {
        super(center, innerValue, outerValue, start, end,
                "  color = color + vec3(value);\n");
    }
}
