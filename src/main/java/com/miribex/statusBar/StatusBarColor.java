package com.miribex.statusBar;

import app.compat.l_2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.core.view.g1_2;
import androidx.core.view.m1_2;
import androidx.core.view.q2_2;
import androidx.core.view.r2_2;
import androidx.core.view.s2_2;
import androidx.core.view.t2_2;
import androidx.core.view.u0_2;
import androidx.core.view.u2_2;

import com.google.android.material.bottomappbar.a_2;

import f0.c_2;

import java.util.WeakHashMap;

public class StatusBarColor {
    public static void enterFullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            m1_2.i(activity.getWindow(), false);
            u2_2 controller = getController(activity);
            int status_bar = 1;
            int nav_bar = 1 << 1;
            int system_bars_by_swipe = 1 << 2;
            int v = status_bar | nav_bar;
            controller.a(v | system_bars_by_swipe);
            controller.a.j();
        } else {
            // 4102 is 4096 | 4 | 2: immersive sticky, fullscreen and hide navigation.
            activity.getWindow().getDecorView().setSystemUiVisibility(4102);
        }
    }

    public static void exitFullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            // 7 equals 1 | 2 | 4, the same three bits combined in enterFullScreen.
            getController(activity).a.k(7);
        } else {
            // Writing 0 clears every system UI visibility flag, including the light navigation bit
            // (16) set by the color setters.
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    private static u2_2 getController(Activity activity) {
        // A new controller is built on every call; nothing is cached.
        return new u2_2(activity.getWindow(), activity.getWindow().getDecorView());
    }

    public static void hideNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            m1_2.i(activity.getWindow(), false);
            u2_2 controller = getController(activity);
            controller.a(2);
            controller.a.j();
        } else {
            // The same 4102 as enterFullScreen, so below API 30 this also hides the status bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(4102);
        }
    }

    public static void hideStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            m1_2.i(activity.getWindow(), false);
            u2_2 controller = getController(activity);
            controller.a(1);
            controller.a.j();
        } else {
            // 1024 is FLAG_FULLSCREEN, and it is also the mask, so other window flags stay as they
            // are.
            activity.getWindow().setFlags(1024, 1024);
        }
    }

    /**
     * A null activity does nothing. On API 34 and up, statusBar and navigationBar are ignored and
     * the color comes from the window background.
     */
    public static void setBarsResColor(Activity activity, int resId, boolean statusBar, boolean navigationBar, boolean light) {
        if (activity != null) {
            Window win = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = win.getAttributes();
                // The attributes are written back because changes to the returned object take
                // effect only through setAttributes.
                a_2.s(attributes);
                win.setAttributes(attributes);
            }

            if (Build.VERSION.SDK_INT >= 34) {
                WindowInsetsController insetsController = win.getInsetsController();
                if (insetsController != null) {
                    if (light) {
                        // Only for light bars, and always before the background is replaced.
                        com.google.android.gms.internal.ads.c_2.h(win);
                    }

                    win.setBackgroundDrawableResource(resId);
                    if (light) {
                        s2_2.z(insetsController);
                        s2_2.C(insetsController);
                    } else {
                        s2_2.B(insetsController);
                        s2_2.D(insetsController);
                    }
                }
            } else {
                // resId must be a color resource here, while on API 34 and up it is used as a
                // drawable.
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
                    window = activity.getWindow();
                    flags = window.getDecorView().getSystemUiVisibility();
                    int lightNav = 16;
                    window.getDecorView().setSystemUiVisibility(flags | lightNav);
                } else {
                    window = activity.getWindow();
                    flags = window.getDecorView().getSystemUiVisibility();
                    // -17 is ~16, so only the light navigation bit is cleared and the other flags
                    // are kept.
                    int mask = -17;
                    window.getDecorView().setSystemUiVisibility(flags & mask);
                }

                // Reached only on API 30 to 33, since 34 and up take the outer branch.
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                    if (insetsController != null) {
                        if (light) {
                            s2_2.z(insetsController);
                        } else {
                            s2_2.B(insetsController);
                        }
                    }
                }
            }
        }
    }

    /**
     * A null activity does nothing. The API 28 attribute step runs before any coloring.
     */
    public static void setBlackBarsColor(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                a_2.s(attributes);
                window.setAttributes(attributes);
            }

            if (Build.VERSION.SDK_INT >= 34) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    com.google.android.gms.internal.ads.c_2.h(window);
                    // On API 34 and up, black comes from the window background, not from the bar
                    // color setters.
                    window.setBackgroundDrawableResource(android.R.color.black);
                    s2_2.B(insetsController);
                    s2_2.D(insetsController);
                }
            } else {
                // -16777216 is 0xFF000000, opaque black.
                window.setStatusBarColor(-16777216);
                window.setNavigationBarColor(-16777216);
            }
        }
    }

    /**
     * activity is not null-checked, unlike the color setters.
     */
    public static void setNavigationBar(Activity activity, View view, final int resId) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            a_2.s(attributes);
            window.setAttributes(attributes);
        }

        m1_2.i(window, false);
        WeakHashMap map = g1_2.a;
        // Size the given view to the bottom system bar inset
        u0_2.u(view, (target, insets) -> {
            c_2 barInsets = insets.a.f(7);
            // The view's layout params must be MarginLayoutParams or this cast throws.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            params.height = barInsets.d;
            target.setLayoutParams(params);
            // Height and background are reapplied every time insets are dispatched to the view.
            target.setBackgroundResource(resId);
            return q2_2.b;
        });
    }

    public static void setNavigationBarsAppearance(Activity activity, boolean light) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 34) {
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                if (light) {
                    s2_2.C(insetsController);
                } else {
                    s2_2.D(insetsController);
                }
            }
        } else {
            // 48 masks the night-mode bits of uiMode, and 32 is the night "yes" value.
            int nightMode = activity.getResources().getConfiguration().uiMode & 48;
            boolean isNight;
            if (nightMode == 32) {
                isNight = true;
            } else {
                isNight = false;
            }

            if (light) {
                if (isNight) {
                    View decorView = window.getDecorView();
                    l_2 compatDelegate = new l_2(decorView);
                    m1_2 impl;
                    // API 30 and up build the wrapper from the platform insets controller; older
                    // levels use the window alone.
                    if (Build.VERSION.SDK_INT >= 30) {
                        t2_2 impl30 = new t2_2(window.getInsetsController(), compatDelegate);
                        impl = impl30;
                        impl30.g = window;
                    } else {
                        impl = new r2_2(window, compatDelegate);
                    }
                    impl.g(true);
                } else {
                    View decorView = window.getDecorView();
                    l_2 compatDelegate = new l_2(decorView);
                    m1_2 impl;
                    if (Build.VERSION.SDK_INT >= 30) {
                        t2_2 impl30 = new t2_2(window.getInsetsController(), compatDelegate);
                        impl = impl30;
                        impl30.g = window;
                    } else {
                        impl = new r2_2(window, compatDelegate);
                    }
                    impl.g(true);
                }
            } else if (isNight) {
                View decorView = window.getDecorView();
                l_2 compatDelegate = new l_2(decorView);
                m1_2 impl;
                if (Build.VERSION.SDK_INT >= 30) {
                    t2_2 impl30 = new t2_2(window.getInsetsController(), compatDelegate);
                    impl = impl30;
                    impl30.g = window;
                } else {
                    impl = new r2_2(window, compatDelegate);
                }
                impl.g(false);
            } else {
                View decorView = window.getDecorView();
                l_2 compatDelegate = new l_2(decorView);
                m1_2 impl;
                if (Build.VERSION.SDK_INT >= 30) {
                    t2_2 impl30 = new t2_2(window.getInsetsController(), compatDelegate);
                    impl = impl30;
                    impl30.g = window;
                } else {
                    impl = new r2_2(window, compatDelegate);
                }
                impl.g(false);
            }
        }
    }

    /**
     * A null activity does nothing. On API 34 and up, nothing is colored if the insets controller
     * is null.
     */
    public static void setNavigationBarsResColor(Activity activity, int resId, boolean light) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                a_2.s(attributes);
                window.setAttributes(attributes);
            }

            if (Build.VERSION.SDK_INT >= 34) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    if (light) {
                        com.google.android.gms.internal.ads.c_2.h(window);
                    }

                    window.setBackgroundDrawableResource(resId);
                    if (light) {
                        s2_2.C(insetsController);
                    } else {
                        s2_2.D(insetsController);
                    }
                }
            } else {
                // Below API 34, only the navigation bar is colored and its light bit toggled.
                activity.getWindow().setNavigationBarColor(activity.getColor(resId));
                Window decorWindow;
                int mask;
                if (light) {
                    decorWindow = activity.getWindow();
                    mask = decorWindow.getDecorView().getSystemUiVisibility();
                    int lightNav = 16;
                    decorWindow.getDecorView().setSystemUiVisibility(mask | lightNav);
                } else {
                    decorWindow = activity.getWindow();
                    mask = decorWindow.getDecorView().getSystemUiVisibility();
                    int mask2 = -17;
                    decorWindow.getDecorView().setSystemUiVisibility(mask & mask2);
                }
            }
        }
    }

    /**
     * The same API 28 attribute step that every color setter performs first.
     */
    public static void setStatusBarCutOut(Activity mActivity) {
        Window window = mActivity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            a_2.s(lp);
            window.setAttributes(lp);
        }
    }

    /**
     * Below API 34, only the status bar color is set, and the navigation bar keeps its color.
     */
    public static void setSystemBarsResColor(Activity activity, int resId, boolean light) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                a_2.s(attributes);
                window.setAttributes(attributes);
            }

            if (Build.VERSION.SDK_INT >= 34) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    if (light) {
                        com.google.android.gms.internal.ads.c_2.h(window);
                    }

                    window.setBackgroundDrawableResource(resId);
                    if (light) {
                        s2_2.z(insetsController);
                    } else {
                        s2_2.B(insetsController);
                    }
                }
            } else {
                activity.getWindow().setStatusBarColor(activity.getColor(resId));
                // Only API 30 to 33 reach this, because 34 and up are handled above.
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                    if (insetsController != null) {
                        if (light) {
                            s2_2.z(insetsController);
                        } else {
                            s2_2.B(insetsController);
                        }
                    }
                }
            }
        }
    }

    public static void setWhiteBarsColor(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                a_2.s(attributes);
                window.setAttributes(attributes);
            }

            if (Build.VERSION.SDK_INT >= 34) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    com.google.android.gms.internal.ads.c_2.h(window);
                    window.setBackgroundDrawableResource(android.R.color.white);
                    s2_2.B(insetsController);
                    s2_2.D(insetsController);
                }
            } else {
                // -1 is 0xFFFFFFFF, opaque white.
                window.setStatusBarColor(-1);
                window.setNavigationBarColor(-1);
            }
        }
    }

    public static void showNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            getController(activity).a.k(2);
        } else {
            // Writing 0 clears all visibility flags, so this also shows a status bar hidden by
            // those flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    public static void showStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            getController(activity).a.k(1);
        } else {
            // Clears only FLAG_FULLSCREEN (1024), the flag hideStatusBar sets below API 30.
            activity.getWindow().clearFlags(1024);
        }
    }
}
