/*
 * Maps each channel through a curve stored in a second input texture and mixes the result with the
 * original by the weight from the shared vignette header. Every lookup reads the map's middle row:
 * a green of 0.8 samples inputImageTexture2 at (0.8, 0.5) and keeps that texel's green. Alpha
 * passes through unchanged.
 */
package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Tone curves read from a map image (see GPUImageToneCurveMapFilter), applied toward the edges: none inside vignetteStart, fully beyond vignetteEnd. */
public class GPUImageVignetteToneCurveMapFilter extends GPUImageTwoInputFilter {
    public static final String FRAGMENT_SHADER = GPUImageVignetteEffectFilter.HEADER
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp vec3 mapped = vec3(texture2D(inputImageTexture2, vec2(c.r, 0.5)).r,\n"
            + "      texture2D(inputImageTexture2, vec2(c.g, 0.5)).g,\n"
            + "      texture2D(inputImageTexture2, vec2(c.b, 0.5)).b);\n"
            + "  gl_FragColor = vec4(mix(c.rgb, mapped, vignetteWeight()), c.a);\n"
            + "}";

    /**
     * center must not be null; vignetteInvert is set to 0 here, while
     * GPUImageVignetteToneCurveFilter exposes it through setInvert.
     */
    public GPUImageVignetteToneCurveMapFilter(PointF center, float start, float end) {
        super(FRAGMENT_SHADER);
        setUniform("vignetteCenter", center.x, center.y);
        setUniform("vignetteStart", start);
        setUniform("vignetteEnd", end);
        setUniform("vignetteInvert", 0f);
    }
}
