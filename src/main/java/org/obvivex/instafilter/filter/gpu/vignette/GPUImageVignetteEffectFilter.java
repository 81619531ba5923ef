package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * An adjustment whose amount runs from an inner value at the centre to an outer value at the
 * edge: below vignetteStart (distance from the centre, in texture units) the inner value holds,
 * beyond vignetteEnd the outer one, smoothly between. Each subclass gives the GLSL step that
 * applies "value" to "color".
 */
public class GPUImageVignetteEffectFilter extends GPUImageFilter {
    static final String HEADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp vec2 vignetteCenter;\n"
            + "uniform highp float vignetteStart;\n"
            + "uniform highp float vignetteEnd;\n"
            + "uniform lowp float vignetteInvert;\n"
            + "highp float vignetteWeight() {\n"
            + "  highp float t = smoothstep(vignetteStart, vignetteEnd, distance(textureCoordinate, vignetteCenter));\n"
            + "  return mix(t, 1.0 - t, vignetteInvert);\n"
            + "}\n";

    static String shader(String effect) {
        return HEADER
                + "uniform highp float innerValue;\n"
                + "uniform highp float outerValue;\n"
                + "uniform highp vec2 texelSize;\n"
                + "void main() {\n"
                + "  lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  highp float value = mix(innerValue, outerValue, vignetteWeight());\n"
                + "  highp vec3 color = textureColor.rgb;\n"
                + effect
                + "  gl_FragColor = vec4(clamp(color, 0.0, 1.0), textureColor.a);\n"
                + "}";
    }

    public GPUImageVignetteEffectFilter(PointF center, float innerValue, float outerValue, float start, float end, String effect) {
        super(NO_FILTER_VERTEX_SHADER, shader(effect));
        setUniform("vignetteCenter", center.x, center.y);
        setUniform("vignetteStart", start);
        setUniform("vignetteEnd", end);
        setUniform("vignetteInvert", 0f);
        setUniform("innerValue", innerValue);
        setUniform("outerValue", outerValue);
        setUniform("texelSize", 0f, 0f);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setUniform("texelSize", 1.0f / width, 1.0f / height);
    }
}
