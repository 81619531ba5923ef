/*
 * Converts between packed ARGB colors and perceptual appearance coordinates: hue in degrees,
 * chroma, lightness, a brightness value and two opponent axes. fromArgb linearizes each channel,
 * maps it through the CamConstants matrices to cone responses, scales and compresses those, and
 * derives hue, lightness and chroma from the opponent signals. fromJch builds an instance straight
 * from lightness, chroma and hue, computing only brightness and the opponent axes. toArgb runs the
 * forward steps backwards, from lightness and chroma to cone responses, then to XYZ, and hands the
 * result to ColorConverter.
 */
package app.color;

import android.graphics.Color;

import conversion.ColorConverter;

public final class CamColor {
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float brightness;
    /**
     * redGreen and yellowBlue are one log-scaled colorfulness value projected onto the cosine and
     * sine of the hue, so they share the hue's angle.
     */
    public final float redGreen;
    public final float yellowBlue;

    public CamColor(float hue, float chroma, float lightness, float brightness, float redGreen, float yellowBlue) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.redGreen = redGreen;
        this.yellowBlue = yellowBlue;
    }

    /**
     * Both factories read ViewingConditions.DEFAULT, whereas toArgb uses whatever conditions it is
     * given.
     */
    public static CamColor fromArgb(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Only red, green and blue are read; the alpha channel of argb is ignored.
        float redL = CamConstants.linearized(Color.red(argb));
        float greenL = CamConstants.linearized(Color.green(argb));
        float blueL = CamConstants.linearized(Color.blue(argb));
        // linear RGB -> XYZ
        float[][] rgbToXyz = CamConstants.RGB_TO_XYZ;
        float x = rgbToXyz[0][0] * redL + rgbToXyz[0][1] * greenL + rgbToXyz[0][2] * blueL;
        float y = rgbToXyz[1][0] * redL + rgbToXyz[1][1] * greenL + rgbToXyz[1][2] * blueL;
        float z = redL * rgbToXyz[2][0] + greenL * rgbToXyz[2][1] + blueL * rgbToXyz[2][2];
        // XYZ -> cone responses
        float[][] xyzToCam = CamConstants.XYZ_TO_CAM;
        float rC = xyzToCam[0][0] * x + xyzToCam[0][1] * y + xyzToCam[0][2] * z;
        float gC = xyzToCam[1][0] * x + xyzToCam[1][1] * y + xyzToCam[1][2] * z;
        float bC = x * xyzToCam[2][0] + y * xyzToCam[2][1] + z * xyzToCam[2][2];
        float[] rgbGains = viewingConditions.rgbGains;
        float fourthRootAdaptation = viewingConditions.fourthRootAdaptation;
        float surroundExponent = viewingConditions.surroundExponent;
        float achromaticResponse = viewingConditions.achromaticResponse;
        float rD = rgbGains[0] * rC;
        float gD = rgbGains[1] * gC;
        float bD = rgbGains[2] * bC;
        float luminanceAdaptation = viewingConditions.luminanceAdaptation;
        // The power is taken of the magnitude and the sign is restored with signum below, since
        // Math.pow of a negative base with a fractional exponent returns NaN.
        float rAF = (float) Math.pow(Math.abs(rD) * luminanceAdaptation / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * luminanceAdaptation / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * luminanceAdaptation / 100.0, 0.42);
        // The curve 400·x/(x + 27.13) keeps each response below 400 in magnitude; x = 27.13 gives
        // exactly 200.
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);
        // For a neutral color with rA = gA = bA = k, a = (-12k + 11k + k)/11 = 0 and b = (k + k -
        // 2k)/9 = 0, so sqrt(a² + b²), and with it chroma, comes out 0.
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0f;
        float b = (float) (rA + gA - bA * 2.0) / 9.0f;
        float gA20 = gA * 20.0f;
        float u = (21.0f * bA + (rA * 20.0f + gA20)) / 20.0f;
        float p2 = (rA * 40.0f + gA20 + bA) / 20.0f;
        // atan2 returns degrees in (-180, 180], and negatives are wrapped: -90 becomes 270.
        float hue = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = 3.1415927f * hue / 180.0f;
        // p2 is the achromatic signal; dividing it by the viewing conditions' achromaticResponse
        // makes lightness 100 when the two agree.
        float lightness = (float) Math.pow(p2 * viewingConditions.baseInduction / achromaticResponse, viewingConditions.zFactor * surroundExponent) * 100.0f;
        Math.sqrt(lightness / 100.0f);
        float achromaticResponse4 = achromaticResponse + 4.0f;
        float chromaFactor = (float) (Math.cos((hue < 20.14 ? 360.0f + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * viewingConditions.chromaticInduction * viewingConditions.discountFactor
                * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73) * (float) Math.pow(chromaFactor, 0.9);
        // chroma scales alpha by the square root of lightness/100; at lightness 100, chroma equals
        // alpha.
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        Math.sqrt(alpha * surroundExponent / achromaticResponse4);
        // With chroma 0 the log term is ln(1) = 0, so both opponent axes are 0.
        float log = (float) Math.log(fourthRootAdaptation * chroma * 0.0228f + 1.0f) * 43.85965f;
        float redGreen = log * (float) Math.cos(hueRadians);
        float yellowBlue = log * (float) Math.sin(hueRadians);
        // Brightness here is 1.7·J/(0.007·J + 1): J = 100 gives 170/1.7 = 100, and J = 0 gives 0.
        return new CamColor(hue, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), redGreen, yellowBlue);
    }

    /**
     * Inputs are stored as given; hue is not wrapped into 0 to 360.
     */
    public static CamColor fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float surroundExponent = viewingConditions.surroundExponent;
        double d = lightness / 100.0d;
        Math.sqrt(d);
        float achromaticResponse = 4.0f + viewingConditions.achromaticResponse;
        // Holds chroma times the adaptation root, feeding the same log formula as fromArgb so the
        // opponent axes agree for equal inputs.
        float fourthRootAdaptation = chroma * viewingConditions.fourthRootAdaptation;
        Math.sqrt(chroma / (float) Math.sqrt(d) * surroundExponent / achromaticResponse);
        float log = (float) Math.log(fourthRootAdaptation * 0.0228d + 1.0d) * 43.85965f;
        double f = 3.1415927f * hue / 180.0f;
        return new CamColor(hue, chroma, lightness, (lightness * 1.7f) / ((0.007f * lightness) + 1.0f), ((float) Math.cos(f)) * log, log * ((float) Math.sin(f)));
    }

    public final int toArgb(ViewingConditions viewingConditions) {
        float length;
        // A zero lightness would divide by sqrt(0) below, so zero chroma or zero lightness
        // short-cuts to length 0.
        if (this.chroma == 0.0f || this.lightness == 0.0f) {
            length = 0.0f;
        } else {
            length = this.chroma / ((float) Math.sqrt(this.lightness / 100.0d));
        }
        // Undoes the alpha step of fromArgb: the exponent 1.111… is 1/0.9, reversing the 0.9 power
        // applied there.
        float lightness2 = (float) Math.pow(length / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.backgroundRatio), 0.73d), 1.1111111111111112d);
        double radians = this.hue * 3.1415927f / 180.0f;
        float f2 = (float) (Math.cos(2.0d + radians) + 3.8d) * 0.25f;
        // Inverts the lightness formula, giving the achromatic response the color must have.
        float lightness3 = viewingConditions.achromaticResponse * ((float) Math.pow(this.lightness / 100.0d, 1.0d / viewingConditions.surroundExponent / viewingConditions.zFactor));
        float chromaticInduction = f2 * 3846.1538f * viewingConditions.chromaticInduction * viewingConditions.discountFactor;
        float f3 = lightness3 / viewingConditions.baseInduction;
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        float f4 = ((f3 + 0.305f) * 23.0f * lightness2) / (lightness2 * 108.0f * sin + LayoutUtils.multiplyAdd(lightness2, 11.0f, cos, chromaticInduction * 23.0f));
        float f5 = f4 * cos;
        float f6 = f4 * sin;
        float f7 = f3 * 460.0f;
        // f8, f9 and f10 recover the three compressed cone responses from the achromatic signal f3
        // and the opponent values f5 and f6.
        float f8 = ((288.0f * f6) + (f7 + (451.0f * f5))) / 1403.0f;
        float f9 = com.applovin.impl.mediation.ads.e_2.subtractProductAndDivide(f6, 261.0f, f7 - 891.0f * f5, 1403.0f);
        float f10 = com.applovin.impl.mediation.ads.e_2.subtractProductAndDivide(f6, 6300.0f, f7 - f5 * 220.0f, 1403.0f);
        // Solves 400·y/(y + 27.13) = |f8| for y, clamping negatives to 0; the exponent 2.38095… is
        // 1/0.42, reversing the forward 0.42 power.
        float max = (float) Math.max(0.0d, Math.abs(f8) * 27.13d / (400.0d - Math.abs(f8)));
        float signum = Math.signum(f8);
        float f11 = 100.0f / viewingConditions.luminanceAdaptation;
        float pow = signum * f11 * (float) Math.pow(max, 2.380952380952381d);
        float max2 = (float) Math.max(0.0d, Math.abs(f9) * 27.13d / (400.0d - Math.abs(f9)));
        float signum2 = Math.signum(f9);
        float f12 = signum2 * f11 * (float) Math.pow(max2, 2.380952380952381d);
        float max3 = (float) Math.max(0.0d, Math.abs(f10) * 27.13d / (400.0d - Math.abs(f10)));
        float signum3 = Math.signum(f10);
        float f13 = signum3 * f11 * (float) Math.pow(max3, 2.380952380952381d);
        // Dividing by the gains reverses the per-channel scaling applied in fromArgb.
        float f14 = pow / viewingConditions.rgbGains[0];
        float f15 = f12 / viewingConditions.rgbGains[1];
        float f16 = f13 / viewingConditions.rgbGains[2];
        // cone responses -> XYZ
        float[][] camToXyz = CamConstants.CAM_TO_XYZ;
        float x = camToXyz[0][0] * f14 + camToXyz[0][1] * f15 + camToXyz[0][2] * f16;
        float y = camToXyz[1][0] * f14 + camToXyz[1][1] * f15 + camToXyz[1][2] * f16;
        float z = f14 * camToXyz[2][0] + f15 * camToXyz[2][1] + f16 * camToXyz[2][2];
        return ColorConverter.xyzToArgb(x, y, z);
    }
}
