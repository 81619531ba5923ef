/*
 * Single-pass blur: each output pixel is a weighted average of itself and its eight neighbours
 * blurSize apart, computed by the fragment shader below. setBlurSize changes only the spacing, so
 * larger values spread the same nine taps wider.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** One-pass 3x3 Gaussian blur; blurSize is the tap spacing in texture units (1/512 by default). */
public class GPUImageGaussianBlurSimpleFilter extends GPUImageFilter {
    /**
     * Weights are 1/4 for the centre, 1/8 for each of the four side taps and 1/16 for each of the
     * four corners, which sum to 1, so a flat colour comes out unchanged.
     */
    public static final String BLUR_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float blurSize;\n"
            + "void main() {\n"
            + "  highp vec4 sum = texture2D(inputImageTexture, textureCoordinate) * 0.25;\n"
            + "  sum += texture2D(inputImageTexture, textureCoordinate + vec2(blurSize, 0.0)) * 0.125;\n"
            + "  sum += texture2D(inputImageTexture, textureCoordinate - vec2(blurSize, 0.0)) * 0.125;\n"
            + "  sum += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, blurSize)) * 0.125;\n"
            + "  sum += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, blurSize)) * 0.125;\n"
            + "  sum += texture2D(inputImageTexture, textureCoordinate + vec2(blurSize, blurSize)) * 0.0625;\n"
            + "  sum += texture2D(inputImageTexture, textureCoordinate - vec2(blurSize, blurSize)) * 0.0625;\n"
            + "  sum += texture2D(inputImageTexture, textureCoordinate + vec2(blurSize, -blurSize)) * 0.0625;\n"
            + "  sum += texture2D(inputImageTexture, textureCoordinate - vec2(blurSize, -blurSize)) * 0.0625;\n"
            + "  gl_FragColor = sum;\n"
            + "}";

    public GPUImageGaussianBlurSimpleFilter() {
        // 1/512 is one texel only for a 512-wide texture; on a 1024-wide image the taps land two
        // texels apart.
        this(1.0f / 512);
    }

    public GPUImageGaussianBlurSimpleFilter(float blurSize) {
        super(NO_FILTER_VERTEX_SHADER, BLUR_FRAGMENT_SHADER);
        setBlurSize(blurSize);
    }

    public void setBlurSize(float blurSize) {
        setUniform("blurSize", blurSize);
    }
}
