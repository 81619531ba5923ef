package com.miribex.statusBar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.m1_2;
import androidx.core.view.q2_2;
import androidx.core.view.s0_2;
import androidx.core.view.u0_2;

import com.google.android.material.bottomappbar.a_2;

import callbacks.AutoFocusCallback;
import callbacks.CameraCallbacks;

import graphics.EdgeInsets;

/**
 * Adjusts a view's padding, margins or height to the status bar, the notch and the navigation bar.
 */
public class StatusBarPosition {

    // ---------- Public API ----------

    /** Pads the top by the notch height and the other sides by the system bars. */
    public static @NonNull q2_2 applyPaddingSystemAndNavigationBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull q2_2 insets
    ) {
        return handlePaddingSystemAndNavigationBarInsets(activity, targetView, insets);
    }



    /** Pads the top by the notch height and the sides by the system bars, without bottom padding. */
    public static @NonNull q2_2 applyPaddingSystemBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull q2_2 insets
    ) {
        return handlePaddingSystemBarInsets(activity, targetView, insets);
    }


    /** Pads the sides and the bottom by the system bars, without top padding. */
    public static @NonNull q2_2 applyPaddingNavigationBar(
            @NonNull View targetView,
            @NonNull q2_2 insets
    ) {
        return handlePaddingNavigationBarInsets(targetView, insets);
    }


    /** Sets the top margin to the notch height and the other margins to the system bars. */
    public static @NonNull q2_2 applyMarginSystemAndNavigationBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull q2_2 insets
    ) {
        return handleMarginSystemAndNavigationBarInsets(activity, targetView, insets);
    }



    /** Apply only top margin. */
    public static @NonNull q2_2 applyMarginSystemBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull q2_2 insets
    ) {
        return handleMarginSystemBarInsets(activity, targetView, insets);
    }


    /** Apply only bottom margin. */
    public static @NonNull q2_2 applyMarginNavigationBar (
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull q2_2 insets
    ) {
        return handleMarginNavigationBarInsets(activity, targetView, insets);
    }


    /** Pads the top by the notch height and the other sides by the system bars. */
    public static @NonNull q2_2 applyEdgeToEdgeInsets(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull q2_2 insets
    ) {
        return handleEdgeToEdgeInsets(activity, targetView, insets);
    }




    /** Sets the height to the notch height. */
    public static @NonNull q2_2 applyHeightSystemBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull q2_2 insets
    ) {
        return handleHeightSystemBarInsets(activity, targetView, insets);
    }


    /** Sets the height from the bottom and top system bar insets. */
    public static @NonNull q2_2 applyHeightNavigationBar(
            @NonNull Activity activity,
            @NonNull View targetView,
            @NonNull q2_2 insets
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

    private static q2_2 handleEdgeToEdgeInsets(@NonNull Activity activity, @NonNull View v, q2_2 insets) {
        // The top comes from the cutout's safe inset, not from the insets passed in. With no
        // cutout the top padding is 0 even while a status bar is shown.
        EdgeInsets bars = insets.a.f(7);
        int statusHeight = getNotchHeight(activity);
        v.setPadding(bars.left, statusHeight, bars.right, bars.bottom);
        // Padding handlers return q2_2.b. The margin and height handlers return the insets they
        // were given.
        return q2_2.b;
    }

    /**
     * Same padding as handleEdgeToEdgeInsets: the top ignores the passed insets and uses the notch
     * height.
     */
    private static q2_2 handlePaddingSystemAndNavigationBarInsets(@NonNull Activity activity, @NonNull View v, q2_2 insets) {
        int statusHeight =  getNotchHeight(activity);


        EdgeInsets bars = insets.a.f(7);
        v.setPadding(bars.left,  statusHeight, bars.right, bars.bottom);

        return q2_2.b;
    }



    private static q2_2 handlePaddingSystemBarInsets(@NonNull Activity activity, @NonNull View v, q2_2 insets) {
        EdgeInsets bars = insets.a.f(7);
        int statusHeight = getNotchHeight(activity);
        // Bottom padding is 0, so content is not lifted above the navigation bar.
        v.setPadding(bars.left, statusHeight, bars.right, 0);
        return q2_2.b;
    }




    private static void attachMarginSystemAndNavigationBarListener(@NonNull View v, @NonNull Activity activity) {
        // The listener is set before the request below so that the requested insets reach it.
        u0_2.u(v, new CameraCallbacks(activity, 6));
        s0_2.c(v);
    }

    private static void attachMarginSystemBarListener(@NonNull View v, @NonNull Activity activity) {
        u0_2.u(v, new CameraCallbacks(activity, 3));
        s0_2.c(v);
    }

    private static void attachMarginNavigationBarListener(@NonNull View v, @NonNull Activity activity) {
        u0_2.u(v, new CameraCallbacks(activity, 4));
        s0_2.c(v);
    }

    private static void attachHeightSystemBarListener(@NonNull View v, @NonNull Activity activity) {
        u0_2.u(v, new CameraCallbacks(activity, 2));
        s0_2.c(v);
    }

    private static void attachHeightNavigationBarListener(@NonNull View v, @NonNull Activity activity) {
        u0_2.u(v, new CameraCallbacks(activity, 7));
        s0_2.c(v);
    }

    private static q2_2 handleMarginSystemAndNavigationBarInsets(@NonNull Activity activity, @NonNull View v, q2_2 insets) {
        int statusHeight = getNotchHeight(activity);
        EdgeInsets bars = insets.a.f(7);
        // The view's layout params must be MarginLayoutParams. Any other type throws
        // ClassCastException on this cast, and the same holds in every margin and height handler
        // below.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.leftMargin = bars.left;
        params.rightMargin = bars.right;
        // The top margin follows the cutout, not the passed insets. It is 0 below API 28 or when
        // there is no cutout.
        params.topMargin = statusHeight;
        params.bottomMargin = bars.bottom;
        // The params are edited in place, so setLayoutParams is what makes the view lay out again.
        // Without it the new margins are not applied.
        v.setLayoutParams(params);
        return insets;
    }

    private static q2_2 handleMarginSystemBarInsets(@NonNull Activity activity, @NonNull View v, q2_2 insets) {
        int statusHeight = getNotchHeight(activity);
        EdgeInsets bars = insets.a.f(7);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Only the top margin changes. The other margins keep their previous values.
        params.topMargin =  statusHeight;
        v.setLayoutParams(params);
        return insets;
    }

    private static q2_2 handleMarginNavigationBarInsets(@NonNull Activity activity, @NonNull View v, q2_2 insets) {
        int statusHeight = getNotchHeight(activity);
        EdgeInsets bars = insets.a.f(7);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // For example, bottom 48 and top 24 give a margin of 24. If top exceeds bottom the margin
        // goes negative: bottom 0 and top 24 give -24.
        params.bottomMargin = bars.bottom - bars.top;
        v.setLayoutParams(params);
        return insets;
    }

    private static q2_2 handleHeightSystemBarInsets(@NonNull Activity activity, @NonNull View v, q2_2 insets) {
        int statusHeight = getNotchHeight(activity);
        EdgeInsets bars = insets.a.f(7);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // With no cutout, or below API 28, the height becomes 0 and the view collapses.
        params.height = statusHeight ;
        v.setLayoutParams(params);
        return insets;
    }

    private static q2_2 handleHeightNavigationBarInsets(@NonNull Activity activity, @NonNull View v, q2_2 insets) {
        int statusHeight = getNotchHeight(activity);
        EdgeInsets bars = insets.a.f(7);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Same difference as the bottom margin: bottom 48 and top 24 give 24. Results of -1 or -2
        // equal MATCH_PARENT or WRAP_CONTENT.
        params.height = bars.bottom -bars.top;
        v.setLayoutParams(params);
        return insets;
    }

    private static q2_2 handlePaddingNavigationBarInsets(@NonNull View v, q2_2 insets) {
        EdgeInsets bars = insets.a.f(7);
        // Top padding is 0 and the notch height is not read, which is why this handler needs no
        // Activity.
        v.setPadding(bars.left, 0, bars.right, bars.bottom);
        return q2_2.b;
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
            a_2.s(lp);
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        m1_2.i(window, false);

        // Apply edge-to-edge insets handling
        u0_2.u(targetContainerView, new CameraCallbacks(activity, 1));
    }

    public static void paddingSystemAndNavigationBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            a_2.s(lp);
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        m1_2.i(window, false);

        // Apply edge-to-edge insets handling
        u0_2.u(targetContainerView, new CameraCallbacks(activity, 0));
    }

    public static void paddingSystemBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            a_2.s(lp);
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        m1_2.i(window, false);

        // Apply edge-to-edge insets handling
        u0_2.u(targetContainerView, new CameraCallbacks(activity, 5));
    }

    public static void paddingNavigationBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            a_2.s(lp);
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        m1_2.i(window, false);

        // Apply edge-to-edge insets handling
        u0_2.u(targetContainerView,new com.squareup.picasso.a_2(13));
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
            a_2.s(lp);
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        m1_2.i(window, false);

        // Apply edge-to-edge insets handling
        targetContainerView.post( new AutoFocusCallback(activity, targetContainerView, 3));

    }

    public static void marginSystemBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            a_2.s(lp);
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        m1_2.i(window, false);

        // Apply edge-to-edge insets handling
        targetContainerView.post( new AutoFocusCallback(activity, targetContainerView, 4));

    }

    public static void marginNavigationBar(@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            a_2.s(lp);
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        m1_2.i(window, false);

        // Apply edge-to-edge insets handling
        targetContainerView.post( new AutoFocusCallback(activity, targetContainerView, 1));

    }

    public static void  heightNavigationBar (@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            a_2.s(lp);
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        m1_2.i(window, false);

        // Apply edge-to-edge insets handling
        targetContainerView.post( new AutoFocusCallback(activity, targetContainerView, 0));

    }

    public static void  heightSystemBar (@NonNull Activity activity, @NonNull View targetContainerView) {
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        // Configure edge-to-edge mode for Android 9+
        if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            a_2.s(lp);
            window.setAttributes(lp);
        }

        // Enable edge-to-edge behavior
        m1_2.i(window, false);

        // Apply edge-to-edge insets handling
        targetContainerView.post( new AutoFocusCallback(activity, targetContainerView, 2));

    }

}
