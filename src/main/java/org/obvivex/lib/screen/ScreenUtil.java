package org.obvivex.lib.screen;

import android.content.Context;

/** The screen helper (ScreenInfoUtil) under the name some callers use, with its dp names. */
public class ScreenUtil extends ScreenInfoUtil {

	public static int dp2px(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}
}
