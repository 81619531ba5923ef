/*
 * Soft glow in one pass: the fragment shader below blurs the image, brightens it and soft-light
 * blends it with itself. The three constructor values become uniforms, and there are no setters
 * for them.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * Soft glow: a blurred copy of the image (taps blurSize apart), shifted by brightness, is laid
 * over the image in soft light mode at the given intensity (0 to 1).
 */
public class GPUImageSoftLightFilter extends GPUImageFilter {
    /**
     * The blur is a five-tap cross with weight 0.2 per tap, summing to 1. Brightness is added and
     * clamped to 0-1, then step(0.5, overlay) picks the dark or light soft-light formula per
     * channel. For example, base 0.5 with overlay 0.5 takes the light branch: sqrt(0.5)*0 +
     * 2*0.5*0.5 = 0.5, which is unchanged. Alpha is always taken from the input.
     */
    public static final String SOFT_LIGHT_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float blurSize;\n"
            + "uniform lowp float brightness;\n"
            + "uniform lowp float intensity;\n"
            + "void main() {\n"
            + "  lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  highp vec4 blur = base * 0.2;\n"
            + "  blur += texture2D(inputImageTexture, textureCoordinate + vec2(blurSize, 0.0)) * 0.2;\n"
            + "  blur += texture2D(inputImageTexture, textureCoordinate - vec2(blurSize, 0.0)) * 0.2;\n"
            + "  blur += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, blurSize)) * 0.2;\n"
            + "  blur += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, blurSize)) * 0.2;\n"
            + "  lowp vec3 overlay = clamp(blur.rgb + vec3(brightness), 0.0, 1.0);\n"
            + "  lowp vec3 soft = mix(2.0 * base.rgb * overlay + base.rgb * base.rgb * (1.0 - 2.0 * overlay),\n"
            + "      sqrt(base.rgb) * (2.0 * overlay - 1.0) + 2.0 * base.rgb * (1.0 - overlay), step(0.5, overlay));\n"
            + "  gl_FragColor = vec4(mix(base.rgb, soft, intensity), base.a);\n"
            + "}";

    public GPUImageSoftLightFilter() {
        // Defaults are a one-texel spacing on a 512-wide texture, no brightness shift and full
        // intensity.
        this(1.0f / 512, 0.0f, 1.0f);
    }

    public GPUImageSoftLightFilter(float blurSize, float brightness, float intensity) {
        super(NO_FILTER_VERTEX_SHADER, SOFT_LIGHT_FRAGMENT_SHADER);
        setUniform("blurSize", blurSize);
        setUniform("brightness", brightness);
        setUniform("intensity", intensity);
    }
}
