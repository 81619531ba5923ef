package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Tone curves read from a map image: each channel's value picks a column of the map, and the
 * map's same channel there is the output.
 */
public class GPUImageToneCurveMapFilter extends GPUImageTwoInputFilter {
    public static final String TONE_CURVE_MAP_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  gl_FragColor = vec4(texture2D(inputImageTexture2, vec2(c.r, 0.5)).r,\n"
            + "      texture2D(inputImageTexture2, vec2(c.g, 0.5)).g,\n"
            + "      texture2D(inputImageTexture2, vec2(c.b, 0.5)).b, c.a);\n"
            + "}";

    public GPUImageToneCurveMapFilter() {
        super(TONE_CURVE_MAP_FRAGMENT_SHADER);
    }
}
