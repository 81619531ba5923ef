package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

/** Contrast (1 = unchanged), from the inner value at the centre to the outer one at the edge. */
public class GPUImageVignetteContrastFilter extends GPUImageVignetteEffectFilter {
    public GPUImageVignetteContrastFilter(PointF center, float innerValue, float outerValue, float start, float end) {
        super(center, innerValue, outerValue, start, end,
                "  color = (color - 0.5) * value + 0.5;\n");
    }
}
