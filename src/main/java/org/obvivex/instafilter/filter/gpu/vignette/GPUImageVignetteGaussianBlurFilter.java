/*
 * Blurs with a nine-tap 3x3 kernel whose tap spacing is the vignette-mixed value, so the blur
 * strength can differ between centre and edge.
 */
package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

/** Blur (tap spacing in texture units), from the inner value at the centre to the outer one at the edge. */
public class GPUImageVignetteGaussianBlurFilter extends GPUImageVignetteEffectFilter {
    public GPUImageVignetteGaussianBlurFilter(PointF center, float innerValue, float outerValue, float start, float end) {
        // The weights, in sixteenths, are 4 at the centre, 2 on each side and 1 on each corner:
        // 0.25 + 4×0.125 + 4×0.0625 = 1, so overall brightness is kept. A value of 0 samples the
        // same point nine times and leaves the colour unchanged, while 0.01 on a 1000-pixel-wide
        // image reaches 10 pixels out.
        super(center, innerValue, outerValue, start, end,
                "  highp vec3 sum = color * 0.25;\n"
                + "  sum += texture2D(inputImageTexture, textureCoordinate + vec2(value, 0.0)).rgb * 0.125;\n"
                + "  sum += texture2D(inputImageTexture, textureCoordinate - vec2(value, 0.0)).rgb * 0.125;\n"
                + "  sum += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, value)).rgb * 0.125;\n"
                + "  sum += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, value)).rgb * 0.125;\n"
                + "  sum += texture2D(inputImageTexture, textureCoordinate + vec2(value, value)).rgb * 0.0625;\n"
                + "  sum += texture2D(inputImageTexture, textureCoordinate - vec2(value, value)).rgb * 0.0625;\n"
                + "  sum += texture2D(inputImageTexture, textureCoordinate + vec2(value, -value)).rgb * 0.0625;\n"
                + "  sum += texture2D(inputImageTexture, textureCoordinate - vec2(value, -value)).rgb * 0.0625;\n"
                + "  color = sum;\n");
    }
}
