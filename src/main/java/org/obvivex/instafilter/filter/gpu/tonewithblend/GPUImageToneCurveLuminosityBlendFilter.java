/*
 * Replaces the inherited tone-curve filter's fragment shader, then clips the colour back into
 * range and applies saturation and tint.
 */
package org.obvivex.instafilter.filter.gpu.tonewithblend;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/**
 * Tone curves laid on in luminosity mode: the curved image gives only the brightness, the
 * colours stay those of the input.
 */
public class GPUImageToneCurveLuminosityBlendFilter extends GPUImageToneCurveFilter {
    /**
     * Each channel is looked up along the middle row of the curve texture, and the luma difference
     * is added equally to all channels, so a base grey of 0.5 curved to 0.6 gives 0.6 each. An
     * out-of-range colour is pulled toward l while keeping its luma: for c=(1.2,0.9,0.8), l is
     * about 0.979, so red lands at 1.0.
     */
    public static final String LUMINOSITY_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "uniform lowp float saturation;\n"
            + "uniform lowp vec3 tint;\n"
            + "highp float lum(highp vec3 c) { return dot(c, vec3(0.3, 0.59, 0.11)); }\n"
            + "void main() {\n"
            + "  lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  highp vec3 curved = vec3(texture2D(toneCurveTexture, vec2(base.r, 0.5)).r,\n"
            + "      texture2D(toneCurveTexture, vec2(base.g, 0.5)).g,\n"
            + "      texture2D(toneCurveTexture, vec2(base.b, 0.5)).b);\n"
            + "  highp vec3 c = base.rgb + (lum(curved) - lum(base.rgb));\n"
            + "  highp float l = lum(c);\n"
            + "  highp float n = min(min(c.r, c.g), c.b);\n"
            + "  highp float x = max(max(c.r, c.g), c.b);\n"
            + "  if (n < 0.0) c = l + ((c - l) * l) / (l - n);\n"
            + "  if (x > 1.0) c = l + ((c - l) * (1.0 - l)) / (x - l);\n"
            + "  c = clamp(mix(vec3(lum(c)), c, saturation) + tint, 0.0, 1.0);\n"
            + "  gl_FragColor = vec4(c, base.a);\n"
            + "}";

    public GPUImageToneCurveLuminosityBlendFilter() {
        // The names toneCurveTexture, saturation and tint must stay as written for values set
        // under those names to reach this shader.
        super(NO_FILTER_VERTEX_SHADER, LUMINOSITY_FRAGMENT_SHADER);
    }
}
