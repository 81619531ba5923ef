/*
 * Builds a colour matrix that rotates hue by a signed angle in degrees, either composed onto a
 * caller's ColorMatrix or, through the single-argument overload, wrapped as a ColorFilter starting
 * from the identity matrix.
 */
package com.miribex.lib.sys;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {
	
	public static void adjustHue(ColorMatrix cm, float value) {  
		
		// Clamps to plus or minus 180 degrees and then converts to radians. For example, 90 gives
		// π/2, which means cos 0 and sin 1, while 300 clamps to 180 and gives π.
		value = cleanValue(value, 180f) / 180f * (float) Math.PI;
		// A zero angle, including any input that is exactly 0, leaves cm untouched.
		if (value == 0) {
			return;
		}
		float cosVal = (float) Math.cos(value);
		float sinVal = (float) Math.sin(value);
		float lumR = 0.213f;
		float lumG = 0.715f;
		float lumB = 0.072f;
		float[] mat = new float[] { lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB),
				0, 0, lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0,
				0, lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0, 0,
				0, 0, 1, 0, 0, 0, 0, 0, 1 };
		ColorMatrix ma = new ColorMatrix(mat);
		cm.postConcat(ma);

	}
	
	public static float cleanValue(float p_val, float p_limit) {
		return Math.min(p_limit, Math.max(-p_limit, p_val));
	}
	
	public static ColorFilter adjustHue(float value)
	{
		ColorMatrix cm = new ColorMatrix();
		adjustHue(cm, value);
		return new ColorMatrixColorFilter(cm);
	}
}
