/*
 * Builds a color matrix that rotates hue by a value in degrees, using luminance weights 0.213,
 * 0.715 and 0.072 for red, green and blue. The matrix is appended to an existing ColorMatrix or
 * wrapped in a new filter.
 */
package com.bramerel.suit.collage.collage;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {

    public static ColorFilter adjustHue(float value) {
        ColorMatrix cm = new ColorMatrix();
        adjustHue(cm, value);
        return new ColorMatrixColorFilter(cm);
    }

    public static void adjustHue(ColorMatrix cm, float value) {
        // The value is clamped to the range -180 to 180 and converted to radians. For example, 270
        // clamps to 180 and becomes π, and 90 becomes π/2, where cos is 0 and sin is 1.
        value = cleanValue(value, 180) / 180 * (float) Math.PI;
        // A zero value leaves cm unchanged.
        if (value == 0) {
            return;
        }
        float cosVal = (float) Math.cos(value);
        float sinVal = (float) Math.sin(value);
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        float[] mat = new float[]
        { lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0, lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0, lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1 };
        // postConcat applies the hue rotation after whatever transform cm already holds.
        cm.postConcat(new ColorMatrix(mat));
    }

    public static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }
}
