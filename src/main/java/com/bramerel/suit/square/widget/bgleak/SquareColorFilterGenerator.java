/*
 * Builds color matrices that rotate hue while keeping luminance, for applying a hue shift to a
 * Paint or drawable. The degree value is clamped to -180 to 180 and converted to radians. The
 * rotation uses the luminance weights to build the matrix, which is then post-concatenated onto a
 * given matrix or wrapped in a new color filter.
 */
package com.bramerel.suit.square.widget.bgleak;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class SquareColorFilterGenerator {

    public static void adjustHue(ColorMatrix cm, float value) {
        // Degrees are clamped and then turned into radians; for example, 90 becomes π/2, which
        // gives cos 0 and sin 1.
        value = cleanValue(value, 180F) / 180F * (float) Math.PI;
        // An angle of 0 leaves the caller's matrix unchanged.
        if (value == 0)
            return;
        float cosVal = (float) Math.cos(value);
        float sinVal = (float) Math.sin(value);
        // Red, green and blue luminance weights; they sum to 1, so a gray pixel keeps its value
        // under any rotation.
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        float[] mat = new float[]{
                lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 0f, 1f};
        ColorMatrix tmp = new ColorMatrix(mat);
        // postConcat applies the rotation after whatever the matrix already does.
        cm.postConcat(tmp);
    }

    /**
     * Clamps to the symmetric range -p_limit to p_limit; for example, 250 with a limit of 180
     * gives 180, and -300 gives -180.
     */
    public static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }

    /**
     * Starts from an identity matrix, so a value of 0 yields a filter that leaves colors
     * unchanged.
     */
    public static ColorFilter adjustHue(float value) {
        ColorMatrix cm = new ColorMatrix();
        adjustHue(cm, value);
        return new ColorMatrixColorFilter(cm);
    }
}
