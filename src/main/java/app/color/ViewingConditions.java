/*
 * Computes one fixed set of CAM16 viewing-condition parameters in a static initializer and
 * publishes them as DEFAULT. The initializer maps the white point through the matrix, then derives
 * clamped per-channel gains, luminance adaptation, background ratio, induction factors and the
 * white's achromatic response. All inputs come from CamConstants, so DEFAULT reflects whatever
 * those hold when the class is first initialized.
 */
package app.color;

// Color Appearance Model (CAM16)
public final class ViewingConditions {

    public static final ViewingConditions DEFAULT;

    public final float luminanceAdaptation;
    public final float fourthRootAdaptation;
    public final float rgbGains[];
    public final float discountFactor;
    public final float backgroundRatio;
    public final float surroundExponent;
    public final float achromaticResponse;
    public final float zFactor;
    public final float baseInduction;
    public final float chromaticInduction;

    static {
        final float[] whitePoint = CamConstants.whitePoint;
        // Multiplies getAdaptingLuminance() by 200/π and divides by 100, about ×0.6366; n further
        // down uses the unscaled value instead.
        float adaptingLuminance = (float) (CamConstants.getAdaptingLuminance()
                * (200.0
                / Math.PI)
                / 100.0);
        final float[][] matrix = CamConstants.matrix;
        // Each of rW, gW and bW is one matrix row dotted with the white point; a zero here makes
        // the matching 100/rW gain below infinite.
        final float rW =
                (whitePoint[0] * matrix[0][0])
                        + (whitePoint[1] * matrix[0][1])
                        + (whitePoint[2] * matrix[0][2]);
        final float gW =
                (whitePoint[0] * matrix[1][0])
                        + (whitePoint[1] * matrix[1][1])
                        + (whitePoint[2] * matrix[1][2]);
        final float bW =
                (whitePoint[0] * matrix[2][0])
                        + (whitePoint[1] * matrix[2][1])
                        + (whitePoint[2] * matrix[2][2]);
        final float f = 1.0f;
        // f is fixed at 1.0, so this test always picks 0.69.
        final float c = (f >= 0.9) ? 0.69f : 0.655f;
        float dClipped = LayoutUtils.scaleOffset(
                (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f), 0.2777778f, 1.0f, 1.0f);
        // Clamps D to [0, 1]: at D = 0 every gain below is exactly 1, and at D = 1 it is 100
        // divided by that channel's white response.
        if (dClipped > 1.0) {
            dClipped = 1.0f;
        } else if (dClipped < 0.0) {
            dClipped = 0.0f;
        }
        final float rgbDFactor = (1.0f + ((100.0f / rW) * dClipped)) - dClipped;
        final float gDFactor = (1.0f + ((100.0f / gW) * dClipped)) - dClipped;
        final float bDFactor = (1.0f + ((100.0f / bW) * dClipped)) - dClipped;
        final float[] rgbGains = new float[]{rgbDFactor, gDFactor, bDFactor};
        // With k = 1/(5·LA + 1), fl = k⁴·LA + 0.1·(1−k⁴)²·∛(5·LA); for example, LA = 0 gives k = 1
        // and fl = 0.
        final float adaptationFactor = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        final float k4 = adaptationFactor * adaptationFactor * adaptationFactor * adaptationFactor;
        final float k4f = 1.0f - k4;
        final float fl = k4 * adaptingLuminance + 0.1f * k4f * k4f * (float)Math.cbrt(5.0 * adaptingLuminance);
        final float n = CamConstants.getAdaptingLuminance() / whitePoint[1];
        final float z = 1.48f + (float)Math.sqrt(n);
        // n must be positive for nbb to be finite, and a negative n also turns z into NaN.
        final float nbb = 0.725f / (float)Math.pow(n, 0.2);
        // Each channel's adapted white, fl·gain·white/100, is raised to 0.42 and then compressed
        // as x·400/(x + 27.13), which stays within [0, 400) for x ≥ 0.
        final float[] rgbAFactors =
                new float[]{
                        (float)
                                Math.pow(
                                        ((fl * rgbGains[0]) * rW) / 100.0,
                                        0.42),
                        (float)
                                Math.pow(
                                        ((fl * rgbGains[1]) * gW) / 100.0,
                                        0.42),
                        (float)
                                Math.pow(
                                        ((fl * rgbGains[2]) * bW) / 100.0,
                                        0.42)
                };
        final float rAFactor = rgbAFactors[0];
        final float gAFactor = rgbAFactors[1];
        final float bAFactor = rgbAFactors[2];
        final float[] rgbaAFactors =
                new float[]{
                        rAFactor * 400.0f / (rAFactor + 27.13f),
                        gAFactor * 400.0f / (gAFactor + 27.13f),
                        400.0f * bAFactor / (27.13f + bAFactor)
                };
        // Weights the compressed channels 2 : 1 : 0.05 and scales the sum by nbb.
        final float aw = ((rgbaAFactors[0] * 2.0f) + rgbaAFactors[1] + (0.05f * rgbaAFactors[2])) * nbb;
        // nbb fills both induction fields, discountFactor gets 1.0, and fourthRootAdaptation gets
        // fl^0.25.
        DEFAULT =
                new ViewingConditions(
                        n,
                        aw,
                        nbb,
                        nbb,
                        c,
                        1.0f,
                        rgbGains,
                        fl,
                        (float)Math.pow(fl, 0.25f),
                        z);
    }

    /**
     * Stores the arguments without deriving anything, with rgbD kept by reference rather than
     * copied.
     */
    public ViewingConditions(
            float n,
            float aw,
            float nbb,
            float ncb,
            float c,
            float nc,
            float[] rgbD,
            float fl,
            float fLRoot,
            float z) {
        this.backgroundRatio = n;
        this.achromaticResponse = aw;
        this.baseInduction = nbb;
        this.chromaticInduction = ncb;
        this.surroundExponent = c;
        this.discountFactor = nc;
        this.rgbGains = rgbD;
        this.luminanceAdaptation = fl;
        this.fourthRootAdaptation = fLRoot;
        this.zFactor = z;
    }
}
