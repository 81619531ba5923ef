/*
 * Blends each pixel toward a colour looked up in a second input texture, by a weight that the
 * shared vignette header computes from the pixel's place. Each channel reads the map on its
 * diagonal: a red of 0.25 samples inputImageTexture2 at (0.25, 0.25) and keeps that texel's red.
 * Alpha passes through unchanged.
 */
package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** A self blend through a 2D map image (see GPUImageMapSelfBlendFilter), applied toward the edges: none inside vignetteStart, fully beyond vignetteEnd. */
public class GPUImageVignetteMapSelfBlendFilter extends GPUImageTwoInputFilter {
    public static final String FRAGMENT_SHADER = GPUImageVignetteEffectFilter.HEADER
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp vec3 mapped = vec3(texture2D(inputImageTexture2, vec2(c.r, c.r)).r,\n"
            + "      texture2D(inputImageTexture2, vec2(c.g, c.g)).g,\n"
            + "      texture2D(inputImageTexture2, vec2(c.b, c.b)).b);\n"
            + "  gl_FragColor = vec4(mix(c.rgb, mapped, vignetteWeight()), c.a);\n"
            + "}";

    /**
     * center must not be null; vignetteInvert is set to 0 here, while
     * GPUImageVignetteToneCurveFilter exposes it through setInvert.
     */
    public GPUImageVignetteMapSelfBlendFilter(PointF center, float start, float end) {
        super(FRAGMENT_SHADER);
        setUniform("vignetteCenter", center.x, center.y);
        setUniform("vignetteStart", start);
        setUniform("vignetteEnd", end);
        setUniform("vignetteInvert", 0f);
    }
}
