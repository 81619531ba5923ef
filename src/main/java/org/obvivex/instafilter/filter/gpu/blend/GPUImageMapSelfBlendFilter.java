package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Blends the image with itself through a 2D blend map (the second image): for each channel the
 * map is read at (value, value), so the map's diagonal holds the blend mode's result.
 */
public class GPUImageMapSelfBlendFilter extends GPUImageTwoInputFilter {
    public static final String MAP_SELF_BLEND_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  gl_FragColor = vec4(texture2D(inputImageTexture2, vec2(c.r, c.r)).r,\n"
            + "      texture2D(inputImageTexture2, vec2(c.g, c.g)).g,\n"
            + "      texture2D(inputImageTexture2, vec2(c.b, c.b)).b, c.a);\n"
            + "}";

    public GPUImageMapSelfBlendFilter() {
        super(MAP_SELF_BLEND_FRAGMENT_SHADER);
    }
}
