package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

/** A vignette of the given colour (r, g, b as 0-1). */
public class GPUImageVignetteColorFilter extends GPUImageVignetteFilter {
    public GPUImageVignetteColorFilter(float[] color, PointF center, float start, float end) {
        super(center, color, start, end);
    }
}
