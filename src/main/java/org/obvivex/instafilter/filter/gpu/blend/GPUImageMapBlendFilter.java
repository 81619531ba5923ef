/*
 * Gradient map drawn with the shader below; the map comes from the second input texture.
 */
package org.obvivex.instafilter.filter.gpu.blend;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/** Gradient map: each pixel's luminance picks a colour along the map (the second image). */
public class GPUImageMapBlendFilter extends GPUImageTwoInputFilter {
    /**
     * The luminance weights sum to 1, so white reads the map's right end and black its left end.
     * The map is sampled on its middle row, and alpha is kept from the input.
     */
    public static final String MAP_BLEND_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp float lum = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
            + "  gl_FragColor = vec4(texture2D(inputImageTexture2, vec2(lum, 0.5)).rgb, c.a);\n"
            + "}";

    public GPUImageMapBlendFilter() {
        super(MAP_BLEND_FRAGMENT_SHADER);
    }
}
