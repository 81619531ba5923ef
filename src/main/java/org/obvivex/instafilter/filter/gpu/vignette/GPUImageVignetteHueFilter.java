package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

/** Hue turn in degrees, from the inner value at the centre to the outer one at the edge. */
public class GPUImageVignetteHueFilter extends GPUImageVignetteEffectFilter {
    public GPUImageVignetteHueFilter(PointF center, float innerValue, float outerValue, float start, float end) {
        super(center, innerValue, outerValue, start, end,
                "  highp vec3 yiq = mat3(0.299, 0.596, 0.211, 0.587, -0.274, -0.523, 0.114, -0.322, 0.312) * color;\n"
                + "  highp float hue = atan(yiq.z, yiq.y) + radians(value);\n"
                + "  highp float chroma = length(yiq.yz);\n"
                + "  color = mat3(1.0, 1.0, 1.0, 0.956, -0.272, -1.106, 0.621, -0.647, 1.703) * vec3(yiq.x, chroma * cos(hue), chroma * sin(hue));\n");
    }
}
