package org.obvivex.instafilter.filter.gpu.newfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * Beauty smoothing: each pixel is averaged with the neighbours of similar colour (an edge-keeping
 * blur), so skin smooths while edges stay. The beauty level (0-5) sets the radius, and mix2 sets
 * how much of the smoothed image replaces the original.
 */
public class GPUImageSmoothFilter extends GPUImageFilter {
    public static final String SMOOTH_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 step;\n"
            + "uniform lowp float smoothMix;\n"
            + "void main() {\n"
            + "  lowp vec4 center = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  highp vec3 sum = center.rgb;\n"
            + "  highp float weights = 1.0;\n"
            + "  for (int x = -2; x <= 2; x++) {\n"
            + "    for (int y = -2; y <= 2; y++) {\n"
            + "      if (x == 0 && y == 0) continue;\n"
            + "      lowp vec3 c = texture2D(inputImageTexture, textureCoordinate + step * vec2(float(x), float(y))).rgb;\n"
            + "      highp float w = max(0.0, 1.0 - distance(c, center.rgb) * 4.0);\n"
            + "      sum += c * w;\n"
            + "      weights += w;\n"
            + "    }\n"
            + "  }\n"
            + "  gl_FragColor = vec4(mix(center.rgb, sum / weights, smoothMix), center.a);\n"
            + "}";

    private final float strength;
    private int beautyLevel = 3;
    private int useBackCam = 1;
    private float mix = 1.0f;

    public GPUImageSmoothFilter(float strength) {
        super(NO_FILTER_VERTEX_SHADER, SMOOTH_FRAGMENT_SHADER);
        this.strength = strength;
        setMix2(1.0f);
        setUniform("step", 0f, 0f);
    }

    /** Whole-number strength; the camera takes it where the device runs OpenGL ES 3. */
    public GPUImageSmoothFilter(int strength) {
        this((float) strength);
    }

    /**
     * The camera's switch sets 1 when the reopened camera runs with beauty on and 0 when beauty goes
     * off: at 0 the smoothing is held off (mix 0) and the picture passes unchanged.
     */
    public void setmIsUseBackCam(int useBackCam) {
        this.useBackCam = useBackCam;
        setMix2(mix);
    }

    public void setMix2(float mix) {
        this.mix = mix;
        setUniform("smoothMix", useBackCam != 0 ? mix * strength : 0f);
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
        if (getOutputWidth() > 0) {
            onOutputSizeChanged(getOutputWidth(), getOutputHeight());
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        float radius = 0.5f + beautyLevel * 0.5f;
        setUniform("step", radius / width, radius / height);
    }
}
