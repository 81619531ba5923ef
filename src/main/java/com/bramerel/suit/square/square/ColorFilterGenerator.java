/*
 * Produces color matrices that rotate hue by an angle in degrees, weighting channels by the
 * luminance coefficients 0.213, 0.715 and 0.072 so that grays stay gray. The ColorFilter overload
 * starts from an identity ColorMatrix and delegates to the in-place overload, which
 * post-concatenates the rotation onto whatever the matrix already holds.
 */
package com.bramerel.suit.square.square;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {
    public static void adjustHue(ColorMatrix cm, float value) {
        // Clamps the angle to ±180 and converts it to radians: 90 gives π/2, and 270 is clamped to
        // 180, giving π. A value of zero returns early and leaves cm unchanged.
        value = cleanValue(value, 180f) / 180f * (float) Math.PI;
        if (value == 0) {
            return;
        }
        float cosVal = (float) Math.cos(value);
        float sinVal = (float) Math.sin(value);
        float lumR = 0.213f ;
        float lumG = 0.715f ;
        float lumB = 0.072f ;
        float[] mat = new float[]
                {
                        lumR + cosVal* (1 - lumR) +sinVal* (-lumR), lumG + cosVal* (- lumG) +sinVal* (- lumG), lumB + cosVal* (- lumB) +sinVal* (1 - lumB), 0, 0,
                        lumR + cosVal* (- lumR) +sinVal* (  .143f), lumG + cosVal* (1 - lumG) +sinVal* (  .140f), lumB + cosVal* (- lumB) +sinVal* (-.283f), 0, 0,
                        lumR + cosVal* (- lumR) +sinVal* (- (1 - lumR)), lumG + cosVal* (- lumG) +sinVal* (lumG), lumB + cosVal* (1 - lumB) +sinVal* (lumB), 0, 0,
                        0f, 0f, 0f, 1f, 0f,
                        0f, 0f, 0f, 0f, 1f };
        cm.postConcat(new ColorMatrix(mat));
    }
    /**
     * Bounds p_val to the range [-p_limit, p_limit]; for example, 200 with a limit of 180 returns
     * 180.
     */
    public static float cleanValue(float p_val, float p_limit)
    {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }
    public static ColorFilter adjustHue(float value) {
        ColorMatrix cm = new ColorMatrix();
        adjustHue(cm, value);
        return new ColorMatrixColorFilter(cm);
    }
}
