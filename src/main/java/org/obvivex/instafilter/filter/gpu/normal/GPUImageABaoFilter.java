/*
 * Shifts each channel in one parameterless pass, then desaturates 15 percent toward Rec. 601 luma
 * and lifts everything 8 percent toward white.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * "A Bao" colour: the fresh, light cyan-green grade. Reds turn toward orange, greens toward
 * cyan, the image is lifted and slightly desaturated.
 */
public class GPUImageABaoFilter extends GPUImageFilter {
    /**
     * Each step uses the results before it. For (0.5, 0.2, 0.8), green becomes 0.41, blue then
     * mixes toward that new green to 0.683, and red moves to 0.524, all before the luma mix and
     * the lift.
     */
    public static final String ABAO_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp vec3 color = c.rgb;\n"
            + "  color.g = mix(color.g, max(color.g, color.b), 0.35);\n"
            + "  color.b = mix(color.b, color.g, 0.3);\n"
            + "  color.r = mix(color.r, color.r * 0.9 + 0.08, 0.8);\n"
            + "  lowp float lum = dot(color, vec3(0.299, 0.587, 0.114));\n"
            + "  color = mix(vec3(lum), color, 0.85);\n"
            + "  color = color + (1.0 - color) * 0.08;\n"
            + "  gl_FragColor = vec4(clamp(color, 0.0, 1.0), c.a);\n"
            + "}";

    public GPUImageABaoFilter() {
        super(NO_FILTER_VERTEX_SHADER, ABAO_FRAGMENT_SHADER);
    }
}
