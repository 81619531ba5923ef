package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

/** Sharpness (0 = unchanged, below 0 softens), from the inner value at the centre to the outer one at the edge. */
public class GPUImageVignetteSharpenFilter extends GPUImageVignetteEffectFilter {
    public GPUImageVignetteSharpenFilter(PointF center, float innerValue, float outerValue, float start, float end) {
        super(center, innerValue, outerValue, start, end,
                "  highp vec3 around = texture2D(inputImageTexture, textureCoordinate + vec2(texelSize.x, 0.0)).rgb\n"
                + "      + texture2D(inputImageTexture, textureCoordinate - vec2(texelSize.x, 0.0)).rgb\n"
                + "      + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texelSize.y)).rgb\n"
                + "      + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texelSize.y)).rgb;\n"
                + "  color = color * (1.0 + 4.0 * value) - around * value;\n");
    }
}
