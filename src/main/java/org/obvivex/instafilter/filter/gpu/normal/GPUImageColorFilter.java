/*
 * Turns the colour's red, green and blue bytes into 0-1 factors once, in the constructor. The
 * shader multiplies each pixel by them and leaves alpha as it is.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import android.graphics.Color;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/** Multiplies the image by one colour (an ARGB int); its strength follows the mix. */
public class GPUImageColorFilter extends GPUImageFilter {
    public static final String COLOR_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp vec3 filterColor;\n"
            + "void main() {\n"
            + "  lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  gl_FragColor = vec4(textureColor.rgb * filterColor, textureColor.a);\n"
            + "}";

    public GPUImageColorFilter(int color) {
        super(NO_FILTER_VERTEX_SHADER, COLOR_FRAGMENT_SHADER);
        // The int's alpha byte is ignored. 0xFFFF8000 gives factors (1, 0.502, 0), which keeps
        // red, halves green and removes blue.
        setUniform("filterColor", Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
    }
}
