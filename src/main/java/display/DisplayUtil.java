package display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels with the display density and reads the screen size. Sizes
 * without "Dp" in the name are in pixels.
 */
public class DisplayUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** Pixels to whole dp, dropping the fraction. */
    public static int pxToDp(Context context, float px) {
        return (int) (px / metrics(context).density);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenWidthPx(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int getScreenHeightDp(Context context) {
        return pxToDp(context, metrics(context).heightPixels);
    }

    public static int screenHeightDp(Context context) {
        return getScreenHeightDp(context);
    }
}
