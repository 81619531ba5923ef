package com.miribex.statusBar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import callbacks.AutoFocusCallback;
import callbacks.CameraCallbacks;

/**
 * Adjusts a view's padding, margins or height to the status bar, the notch and the navigation bar.
 */
public class StatusBarPosition {

    // ---------- Public API ----------

    /** Pads the top by the notch or status bar height and the other sides by the system bars. */
    public static @NonNull WindowInsetsCompat applyPaddingSystemAndNavigationBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull WindowInsetsCompat insets
    ) {
        return handlePaddingSystemAndNavigationBarInsets(activity, targetView, insets);
    }



    /** Pads the top by the notch or status bar height and the sides by the system bars, without bottom padding. */
    public static @NonNull WindowInsetsCompat applyPaddingSystemBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull WindowInsetsCompat insets
    ) {
        return handlePaddingSystemBarInsets(activity, targetView, insets);
    }


    /** Pads the sides and the bottom by the system bars, without top padding. */
    public static @NonNull WindowInsetsCompat applyPaddingNavigationBar(
            @NonNull View targetView,
            @NonNull WindowInsetsCompat insets
    ) {
        return handlePaddingNavigationBarInsets(targetView, insets);
    }


    /** Sets the top margin to the notch or status bar height and the other margins to the system bars. */
    public static @NonNull WindowInsetsCompat applyMarginSystemAndNavigationBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull WindowInsetsCompat insets
    ) {
        return handleMarginSystemAndNavigationBarInsets(activity, targetView, insets);
    }



    /** Apply only top margin. */
    public static @NonNull WindowInsetsCompat applyMarginSystemBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull WindowInsetsCompat insets
    ) {
        return handleMarginSystemBarInsets(activity, targetView, insets);
    }


    /** Apply only bottom margin. */
    public static @NonNull WindowInsetsCompat applyMarginNavigationBar (
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull WindowInsetsCompat insets
    ) {
        return handleMarginNavigationBarInsets(activity, targetView, insets);
    }


    /** Pads the top by the notch or status bar height and the other sides by the system bars. */
    public static @NonNull WindowInsetsCompat applyEdgeToEdgeInsets(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull WindowInsetsCompat insets
    ) {
        return handleEdgeToEdgeInsets(activity, targetView, insets);
    }




    /** Sets the height to the notch or status bar height. */
    public static @NonNull WindowInsetsCompat applyHeightSystemBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull WindowInsetsCompat insets
    ) {
        return handleHeightSystemBarInsets(activity, targetView, insets);
    }


    /** Sets the height from the bottom system bar inset. */
    public static @NonNull WindowInsetsCompat applyHeightNavigationBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull WindowInsetsCompat insets
    ) {
        return handleHeightNavigationBarInsets(activity, targetView, insets);
    }


    // Attach an insets listener and request the insets
    public static void setupMarginSystemAndNavigationBar(@NonNull View targetView, @NonNull Activity activity) {
        attachMarginSystemAndNavigationBarListener(targetView, activity);
    }

    /**
     * These work like setupMarginSystemAndNavigationBar, each with its own CameraCallbacks mode.
     */
    public static void setupMarginSystemBar(@NonNull View targetView, @NonNull Activity activity) {
        attachMarginSystemBarListener(targetView, activity);
    }

    public static void setupMarginNavigationBar(@NonNull View targetView, @NonNull Activity activity) {
        attachMarginNavigationBarListener(targetView, activity);
    }

    public static void setupHeightSystemBar(@NonNull View targetView, @NonNull Activity activity) {
        attachHeightSystemBarListener(targetView, activity);
    }

    public static void setupHeightNavigationBar(@NonNull View targetView, @NonNull Activity activity) {
        attachHeightNavigationBarListener(targetView, activity);
    }



    /** Get the top safe inset of the display cutout, or 0 if there is none. */
    public static int getNotchHeight(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // getRootWindowInsets is null until the decor view is attached, so calling this too
            // early returns 0 even on a screen with a cutout.
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null && windowInsets.getDisplayCutout() != null) {
                return windowInsets.getDisplayCutout().getSafeInsetTop();
            }
        }
        return 0;
    }


    // ---------- Implementation ----------

    private static WindowInsetsCompat handleEdgeToEdgeInsets(@NonNull Activity activity, @NonNull View v, WindowInsetsCompat insets) {
        // The top is the larger of the cutout's safe inset and the shown status bar, so it is 0
        // only while neither is there.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        int statusHeight = Math.max(getNotchHeight(activity), insets.getInsets(WindowInsetsCompat.Type.statusBars()).top);
        v.setPadding(bars.left, statusHeight, bars.right, bars.bottom);
        // Padding handlers return WindowInsetsCompat.CONSUMED. The margin and height handlers return the insets they
        // were given.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Same padding as handleEdgeToEdgeInsets, the top included.
     */
    private static WindowInsetsCompat handlePaddingSystemAndNavigationBarInsets(@NonNull Activity activity, @NonNull View v, WindowInsetsCompat insets) {
        int statusHeight =  Math.max(getNotchHeight(activity), insets.getInsets(WindowInsetsCompat.Type.statusBars()).top);


        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left,  statusHeight, bars.right, bars.bottom);

        return WindowInsetsCompat.CONSUMED;
    }



    private static WindowInsetsCompat handlePaddingSystemBarInsets(@NonNull Activity activity, @NonNull View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        int statusHeight = Math.max(getNotchHeight(activity), insets.getInsets(WindowInsetsCompat.Type.statusBars()).top);
        // Bottom padding is 0, so content is not lifted above the navigation bar.
        v.setPadding(bars.left, statusHeight, bars.right, 0);
        return WindowInsetsCompat.CONSUMED;
    }




    private static void attachMarginSystemAndNavigationBarListener(@NonNull View v, @NonNull Activity activity) {
        // The listener is set before the request below so that the requested insets reach it.
        ViewCompat.setOnApplyWindowInsetsListener(v, new CameraCallbacks(activity, 6));
        ViewCompat.requestApplyInsets(v);
    }

    private static void attachMarginSystemBarListener(@NonNull View v, @NonNull Activity activity) {
        ViewCompat.setOnApplyWindowInsetsListener(v, new CameraCallbacks(activity, 3));
        ViewCompat.requestApplyInsets(v);
    }

    private static void attachMarginNavigationBarListener(@NonNull View v, @NonNull Activity activity) {
        ViewCompat.setOnApplyWindowInsetsListener(v, new CameraCallbacks(activity, 4));
        ViewCompat.requestApplyInsets(v);
    }

    private static void attachHeightSystemBarListener(@NonNull View v, @NonNull Activity activity) {
        ViewCompat.setOnApplyWindowInsetsListener(v, new CameraCallbacks(activity, 2));
        ViewCompat.requestApplyInsets(v);
    }

    private static void attachHeightNavigationBarListener(@NonNull View v, @NonNull Activity activity) {
        ViewCompat.setOnApplyWindowInsetsListener(v, new CameraCallbacks(activity, 7));
        ViewCompat.requestApplyInsets(v);
    }

    private static WindowInsetsCompat handleMarginSystemAndNavigationBarInsets(@NonNull Activity activity, @NonNull View v, WindowInsetsCompat insets) {
        int statusHeight = Math.max(getNotchHeight(activity), insets.getInsets(WindowInsetsCompat.Type.statusBars()).top);
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The view's layout params must be MarginLayoutParams. Any other type throws
        // ClassCastException on this cast, and the same holds in every margin and height handler
        // below.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.leftMargin = bars.left;
        params.rightMargin = bars.right;
        // The top margin is the larger of the cutout and the shown status bar.
        params.topMargin = statusHeight;
        params.bottomMargin = bars.bottom;
        // The params are edited in place, so setLayoutParams is what makes the view lay out again.
        // Without it the new margins are not applied.
        v.setLayoutParams(params);
        return insets;
    }

    private static WindowInsetsCompat handleMarginSystemBarInsets(@NonNull Activity activity, @NonNull View v, WindowInsetsCompat insets) {
        int statusHeight = Math.max(getNotchHeight(activity), insets.getInsets(WindowInsetsCompat.Type.statusBars()).top);
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Only the top margin changes. The other margins keep their previous values.
        params.topMargin =  statusHeight;
        v.setLayoutParams(params);
        return insets;
    }

    private static WindowInsetsCompat handleMarginNavigationBarInsets(@NonNull Activity activity, @NonNull View v, WindowInsetsCompat insets) {
        int statusHeight = getNotchHeight(activity);
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // The bottom margin equals the bottom system bar inset, for example 48 gives a margin of 48.
        params.bottomMargin = bars.bottom;
        v.setLayoutParams(params);
        return insets;
    }

    private static WindowInsetsCompat handleHeightSystemBarInsets(@NonNull Activity activity, @NonNull View v, WindowInsetsCompat insets) {
        int statusHeight = Math.max(getNotchHeight(activity), insets.getInsets(WindowInsetsCompat.Type.statusBars()).top);
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // With neither a cutout nor a shown status bar, the height becomes 0 and the view collapses.
        params.height = statusHeight ;
        v.setLayoutParams(params);
        return insets;
    }

    private static WindowInsetsCompat handleHeightNavigationBarInsets(@NonNull Activity activity, @NonNull View v, WindowInsetsCompat insets) {
        int statusHeight = getNotchHeight(activity);
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Same inset as the bottom margin: a bottom of 48 gives a height of 48.
        params.height = bars.bottom;
        v.setLayoutParams(params);
        return insets;
    }

    private static WindowInsetsCompat handlePaddingNavigationBarInsets(@NonNull View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Top padding is 0 and the notch height is not read, which is why this handler needs no
        // Activity.
        v.setPadding(bars.left, 0, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * The entry points below share the same window setup and differ only in what they install on
     * the view.
     */
    public static void applyEdgeToEdge(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            // getAttributes is edited and then passed back through setAttributes. The window
            // applies the change only on that call.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Apply edge-to-edge insets handling
        ViewCompat.setOnApplyWindowInsetsListener(targetContainerView, new CameraCallbacks(activity, 1));
    }

    public static void paddingSystemAndNavigationBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Apply edge-to-edge insets handling
        ViewCompat.setOnApplyWindowInsetsListener(targetContainerView, new CameraCallbacks(activity, 0));
    }

    public static void paddingSystemBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Apply edge-to-edge insets handling
        ViewCompat.setOnApplyWindowInsetsListener(targetContainerView, new CameraCallbacks(activity, 5));
    }

    public static void paddingNavigationBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Apply edge-to-edge insets handling
        ViewCompat.setOnApplyWindowInsetsListener(targetContainerView,new com.squareup.picasso.NavigationBarPaddingListener(13));
    }

    /**
     * The margin and height variants post their work instead of attaching a listener at once. It
     * runs on the main thread after the current message, and only once the view is attached.
     */
    public static void marginSystemAndNavigationBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Apply edge-to-edge insets handling
        targetContainerView.post( new AutoFocusCallback(activity, targetContainerView, 3));

    }

    public static void marginSystemBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Apply edge-to-edge insets handling
        targetContainerView.post( new AutoFocusCallback(activity, targetContainerView, 4));

    }

    public static void marginNavigationBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Apply edge-to-edge insets handling
        targetContainerView.post( new AutoFocusCallback(activity, targetContainerView, 1));

    }

    public static void  heightNavigationBar (@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Apply edge-to-edge insets handling
        targetContainerView.post( new AutoFocusCallback(activity, targetContainerView, 0));

    }

    public static void  heightSystemBar (@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Apply edge-to-edge insets handling
        targetContainerView.post( new AutoFocusCallback(activity, targetContainerView, 2));

    }

}
