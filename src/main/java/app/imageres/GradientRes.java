/*
 * Carries gradient settings: a type code, an orientation that defaults to top-to-bottom, and a
 * two-slot color array.
 */
package app.imageres;

import android.graphics.drawable.GradientDrawable;

import org.obvivex.sysresource.resource.WBImageRes;

public class GradientRes extends WBImageRes {

	public int gradientType = 0;
	public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
	public int[] colors = new int[2]; 

}
