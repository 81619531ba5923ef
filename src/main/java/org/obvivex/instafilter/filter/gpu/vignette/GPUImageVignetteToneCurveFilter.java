package org.obvivex.instafilter.filter.gpu.vignette;

import android.graphics.PointF;

import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;

/**
 * Tone curves that apply toward the edges: none inside vignetteStart, fully beyond vignetteEnd.
 * Inverted, they apply at the centre and fade toward the edges.
 */
public class GPUImageVignetteToneCurveFilter extends GPUImageToneCurveFilter {
    public static final String VIGNETTE_TONE_CURVE_FRAGMENT_SHADER = GPUImageVignetteEffectFilter.HEADER
            + "uniform sampler2D toneCurveTexture;\n"
            + "uniform lowp float saturation;\n"
            + "uniform lowp vec3 tint;\n"
            + "void main() {\n"
            + "  lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp vec3 color = vec3(texture2D(toneCurveTexture, vec2(textureColor.r, 0.5)).r,\n"
            + "      texture2D(toneCurveTexture, vec2(textureColor.g, 0.5)).g,\n"
            + "      texture2D(toneCurveTexture, vec2(textureColor.b, 0.5)).b);\n"
            + "  color = clamp(mix(vec3(dot(color, vec3(0.2125, 0.7154, 0.0721))), color, saturation) + tint, 0.0, 1.0);\n"
            + "  gl_FragColor = vec4(mix(textureColor.rgb, color, vignetteWeight()), textureColor.a);\n"
            + "}";

    private String fileType = "acv";

    public GPUImageVignetteToneCurveFilter(PointF center, float start, float end) {
        super(NO_FILTER_VERTEX_SHADER, VIGNETTE_TONE_CURVE_FRAGMENT_SHADER);
        setUniform("vignetteCenter", center.x, center.y);
        setUniform("vignetteStart", start);
        setUniform("vignetteEnd", end);
        setInvert(false);
    }

    public void setInvert(boolean invert) {
        setUniform("vignetteInvert", invert ? 1f : 0f);
    }

    /** "acv" or "dat": the kind of curve file the curves came from. */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
