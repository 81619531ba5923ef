/*
 * Changes an Activity window's system bars: it hides and shows the status and navigation bars,
 * colours them, and switches their icons between light and dark. Every method branches on the API
 * level. From API 30 the hide and show methods use a WindowInsetsControllerCompat, and below that
 * they use system UI visibility flags or window flags. From API 34 the colour methods set the
 * window background from a resource and flip appearance bits; below that they call the bar colour
 * setters. No state is kept, and most colour methods first set short-edges cutout mode on API 28
 * and up.
 */
package com.miribex.statusBar;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class StatusBarColor {
    public static void enterFullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets the content lay out behind the system bars. Every call in this class passes
            // false, so the show methods leave the window drawing under the bars.
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
            WindowInsetsControllerCompat controller = getController(activity);
            // systemBars() is statusBars() | navigationBars() | captionBar(), that is 1 | 2 | 4.
            controller.hide(WindowInsetsCompat.Type.systemBars());
            // Hidden bars reappear temporarily on a swipe from the screen edge and then hide
            // again, instead of staying shown.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            // Below API 30 the whole visibility value is replaced, so any light navigation bit set
            // by the colour setters is dropped. With IMMERSIVE_STICKY a swipe shows the bars only
            // briefly.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public static void exitFullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The same three bar types that enterFullScreen hides.
            getController(activity).show(WindowInsetsCompat.Type.systemBars());
        } else {
            // Writing SYSTEM_UI_FLAG_VISIBLE (0) clears every system UI visibility flag, including
            // the light navigation bit set by the color setters.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * A new compat controller is made on each call over the window and its decor view, and nothing
     * is cached between methods.
     */
    private static WindowInsetsControllerCompat getController(Activity activity) {
        return new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
    }

    public static void hideNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
            WindowInsetsControllerCompat controller = getController(activity);
            // Only the navigation bars are hidden here, unlike enterFullScreen, which hides every
            // system bar type.
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            // The same flags as enterFullScreen, so below API 30 this also hides the status bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public static void hideStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
            WindowInsetsControllerCompat controller = getController(activity);
            // Only the status bar is hidden, and the navigation bar keeps its current state.
            controller.hide(WindowInsetsCompat.Type.statusBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            // FLAG_FULLSCREEN is also the mask, so other window flags stay as they are.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * statusBar and navigationBar choose which bars to colour only below API 34. From API 34 both
     * are ignored: the window background takes resId and light switches the icons of both bars.
     * Below API 34, light toggles the light navigation flag and, on API 30 to 33, the light status
     * appearance; below API 30 the status icons are left as they are.
     */
    public static void setBarsResColor(Activity activity, int resId, boolean statusBar, boolean navigationBar, boolean light) {
        if (activity != null) {
            Window win = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = win.getAttributes();
                // Short edges lets the window extend into a display cutout on the short sides of
                // the screen. The modified params take effect only once they are written back with
                // setAttributes.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                win.setAttributes(attributes);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                WindowInsetsController insetsController = win.getInsetsController();
                // When no controller is returned, nothing in this branch runs, not even the
                // background change.
                if (insetsController != null) {
                    if (light) {
                        // Contrast enforcement is turned off only for light bars, and a dark call
                        // does not turn it back on.
                        win.setNavigationBarContrastEnforced(false);
                    }

                    // Here resId is used as a drawable resource, while below API 34 the same id
                    // goes through getColor, so a colour resource, which both calls accept, is
                    // expected.
                    win.setBackgroundDrawableResource(resId);
                    if (light) {
                        // Passing the bit as both value and mask sets it. Passing 0 with the same
                        // mask, as in the else branch, clears only that bit and keeps the other
                        // appearance bits.
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                    }
                }
            } else {
                int color = activity.getColor(resId);
                Window window;
                int flags;
                if (statusBar) {
                    activity.getWindow().setStatusBarColor(color);
                }

                if (navigationBar) {
                    activity.getWindow().setNavigationBarColor(color);
                }

                // Toggle the light navigation bar flag
                if (light) {
                    // OR-ing the bit keeps the other visibility flags, so bars hidden through
                    // those flags stay hidden.
                    window = activity.getWindow();
                    flags = window.getDecorView().getSystemUiVisibility();
                    int lightNav = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    window.getDecorView().setSystemUiVisibility(flags | lightNav);
                } else {
                    window = activity.getWindow();
                    flags = window.getDecorView().getSystemUiVisibility();
                    // Only the light navigation bit is cleared and the other flags are kept.
                    int mask = ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    window.getDecorView().setSystemUiVisibility(flags & mask);
                }

                // The outer branch already excludes API 34 and up, so this runs only on API 30 to
                // 33 and is the only place in this path where the status bar icons change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                    if (insetsController != null) {
                        if (light) {
                            insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        } else {
                            insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }
                    }
                }
            }
        }
    }

    /**
     * On API 34 and up this paints both bars black and clears the light appearance of both bars.
     * Below that only the bar colours change and the icon appearance is left as it was.
     */
    public static void setBlackBarsColor(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    // Contrast enforcement is turned off unconditionally here, while the
                    // resource-based setters do so only for light bars.
                    window.setNavigationBarContrastEnforced(false);
                    window.setBackgroundDrawableResource(android.R.color.black);
                    insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                }
            } else {
                window.setStatusBarColor(Color.BLACK);
                window.setNavigationBarColor(Color.BLACK);
            }
        }
    }

    /**
     * Draws a custom bar by sizing view to the bottom system bar inset and giving it resId as its
     * background. view's layout params must be MarginLayoutParams, or the cast inside the listener
     * throws ClassCastException.
     */
    public static void setNavigationBar(Activity activity, View view, final int resId) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }

        WindowCompat.setDecorFitsSystemWindows(window, false);
        // Size the given view to the bottom system bar inset
        ViewCompat.setOnApplyWindowInsetsListener(view, (target, insets) -> {
            Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            params.height = barInsets.bottom;
            target.setLayoutParams(params);
            target.setBackgroundResource(resId);
            // Returning CONSUMED keeps the insets from being passed on to view's children.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    public static void setNavigationBarsAppearance(Activity activity, boolean light) {
        Window window = activity.getWindow();
        // From API 34 the platform controller flips the light navigation appearance bit. The
        // status bar is untouched on every path of this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                if (light) {
                    insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                } else {
                    insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                }
            }
        } else {
            // Masking uiMode leaves only the night bits. Only UI_MODE_NIGHT_YES counts as night,
            // so NO and UNDEFINED both give false.
            int nightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean isNight;
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                isNight = true;
            } else {
                isNight = false;
            }

            // On each branch the compat controller sets the light navigation appearance to the
            // value of light.
            if (light) {
                if (isNight) {
                    View decorView = window.getDecorView();
                    new WindowInsetsControllerCompat(window, decorView).setAppearanceLightNavigationBars(true);
                } else {
                    View decorView = window.getDecorView();
                    new WindowInsetsControllerCompat(window, decorView).setAppearanceLightNavigationBars(true);
                }
            } else if (isNight) {
                View decorView = window.getDecorView();
                new WindowInsetsControllerCompat(window, decorView).setAppearanceLightNavigationBars(false);
            } else {
                View decorView = window.getDecorView();
                new WindowInsetsControllerCompat(window, decorView).setAppearanceLightNavigationBars(false);
            }
        }
    }

    /**
     * Handles the navigation bar only. Below API 34 it sets the navigation colour and the light
     * navigation flag and never touches the status bar colour or icons; from API 34 the window
     * background takes resId, as in setBarsResColor.
     */
    public static void setNavigationBarsResColor(Activity activity, int resId, boolean light) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    if (light) {
                        window.setNavigationBarContrastEnforced(false);
                    }

                    window.setBackgroundDrawableResource(resId);
                    if (light) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                    }
                }
            } else {
                activity.getWindow().setNavigationBarColor(activity.getColor(resId));
                Window decorWindow;
                int flags;
                if (light) {
                    decorWindow = activity.getWindow();
                    flags = decorWindow.getDecorView().getSystemUiVisibility();
                    int lightNav = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    decorWindow.getDecorView().setSystemUiVisibility(flags | lightNav);
                } else {
                    decorWindow = activity.getWindow();
                    flags = decorWindow.getDecorView().getSystemUiVisibility();
                    // The ~ operator flips every bit, so AND-ing with the result clears just the
                    // light navigation bit.
                    int mask = ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    decorWindow.getDecorView().setSystemUiVisibility(flags & mask);
                }
            }
        }
    }

    /**
     * Only sets the short-edges cutout mode, and below API 28 it does nothing.
     */
    public static void setStatusBarCutOut(Activity mActivity) {
        Window window = mActivity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    /**
     * Colours the status bar only: below API 34 the navigation bar colour is not set, and at every
     * API level light toggles just the status bar icons. From API 34 the window background takes
     * resId.
     */
    public static void setSystemBarsResColor(Activity activity, int resId, boolean light) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    if (light) {
                        window.setNavigationBarContrastEnforced(false);
                    }

                    window.setBackgroundDrawableResource(resId);
                    if (light) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }
            } else {
                activity.getWindow().setStatusBarColor(activity.getColor(resId));
                // Within the outer else this covers only API 30 to 33. Below API 30 the status
                // icons keep their current appearance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                    if (insetsController != null) {
                        if (light) {
                            insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        } else {
                            insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }
                    }
                }
            }
        }
    }

    /**
     * On API 34 and up this gives white bars with the light appearance, which means dark icons.
     * Below that only the colours change, so icon contrast depends on the flags already set.
     */
    public static void setWhiteBarsColor(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    window.setNavigationBarContrastEnforced(false);
                    window.setBackgroundDrawableResource(android.R.color.white);
                    insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                }
            } else {
                window.setStatusBarColor(Color.WHITE);
                window.setNavigationBarColor(Color.WHITE);
            }
        }
    }

    /**
     * From API 30 only the navigation bars are shown, and the window keeps drawing behind them
     * because decor fitting stays false.
     */
    public static void showNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getController(activity).show(WindowInsetsCompat.Type.navigationBars());
        } else {
            // Writing SYSTEM_UI_FLAG_VISIBLE (0) clears all visibility flags, so this also shows a
            // status bar hidden by those flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * From API 30 only the status bars are shown, which undoes hideStatusBar or the status part of
     * enterFullScreen.
     */
    public static void showStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getController(activity).show(WindowInsetsCompat.Type.statusBars());
        } else {
            // Clears only FLAG_FULLSCREEN, the flag hideStatusBar sets below API 30.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
