/*
 * Splits the image into cells whose width is a fraction of the image width. Each cell is painted
 * with its centre colour inside a round dot and black outside. onOutputSizeChanged sets the aspect
 * ratio that keeps cells and dots square; until then it is 1.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Halftone dots: the image is cut into cells (a fraction of its width) and each cell drawn as a round dot. */
public class GPUImagePolkaDotFilter extends GPUImageFilter {
    /**
     * Cell height is the width fraction divided by the aspect ratio, and y is scaled by that ratio
     * before the distance is taken, so the radius is in width units. step gives 1 within
     * cell*0.5*dotScaling of the centre and 0 outside.
     */
    public static final String POLKA_DOT_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float fractionalWidthOfPixel;\n"
            + "uniform highp float aspectRatio;\n"
            + "uniform highp float dotScaling;\n"
            + "void main() {\n"
            + "  highp vec2 sampleDivisor = vec2(fractionalWidthOfPixel, fractionalWidthOfPixel / aspectRatio);\n"
            + "  highp vec2 samplePos = textureCoordinate - mod(textureCoordinate, sampleDivisor) + 0.5 * sampleDivisor;\n"
            + "  highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n"
            + "  highp vec2 adjustedSamplePos = vec2(samplePos.x, (samplePos.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n"
            + "  highp float distanceFromSamplePoint = distance(adjustedSamplePos, textureCoordinateToUse);\n"
            + "  lowp float checkForPresenceWithinDot = step(distanceFromSamplePoint, (fractionalWidthOfPixel * 0.5) * dotScaling);\n"
            + "  lowp vec4 inputColor = texture2D(inputImageTexture, samplePos);\n"
            + "  gl_FragColor = vec4(inputColor.rgb * checkForPresenceWithinDot, inputColor.a);\n"
            + "}";

    public GPUImagePolkaDotFilter() {
        super(NO_FILTER_VERTEX_SHADER, POLKA_DOT_FRAGMENT_SHADER);
        // 0.05 gives 20 cells across; a dotScaling of 0.9 leaves a gap between neighbouring dots.
        setFractionalWidthOfPixel(0.05f);
        setDotScaling(0.9f);
        setUniform("aspectRatio", 1.0f);
    }

    public void setFractionalWidthOfPixel(float fraction) {
        setUniform("fractionalWidthOfPixel", fraction);
    }

    public void setDotScaling(float dotScaling) {
        setUniform("dotScaling", dotScaling);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Height over width: at 720x1280 this is about 1.778. A 0.05 cell is then 36 pixels wide
        // and 0.05/1.778 of the height, also 36 pixels tall.
        setUniform("aspectRatio", (float) height / width);
    }
}
