/*
 * Reads the display metrics of the given context's resources on every call and derives pixel
 * sizes, dp sizes and a rounded dp-to-pixel conversion from them. The several width and height
 * methods are aliases that end in the same two metric reads.
 */
package org.obvivex.lib.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size and dp/px conversion from the context's display metrics. */
public class ScreenInfoUtil {

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/** dp to px, rounded: 10 dp at density 2 gives 20 px. */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 1.3 dp at
		// density 2.625 is 3.41 plus 0.5, so 3 px.
		return (int) (dp * metrics(context).density + 0.5f);
	}

	public static int screenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int screenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public static int screenWidthPx(Context context) {
		return screenWidth(context);
	}

	public static int screenHeightPx(Context context) {
		return screenHeight(context);
	}

	public static int getScreenWidth(Context context) {
		return screenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return screenHeight(context);
	}

	public static int screenHeightDp(Context context) {
		// The int cast truncates: 1920 px at density 2.625 is 731.4, so 731 dp.
		return (int) (metrics(context).heightPixels / metrics(context).density);
	}

	public static int getScreenHeightDp(Context context) {
		return screenHeightDp(context);
	}

	public static int getScreenWidthDp(Context context) {
		return (int) (metrics(context).widthPixels / metrics(context).density);
	}
}
