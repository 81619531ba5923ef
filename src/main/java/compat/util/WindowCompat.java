/*
 * Static helpers that let an activity show over the lock screen and that build a
 * DelegateLastClassLoader.
 */
package compat.util;

import android.app.Activity;

import com.inmobi.ads.rendering.InMobiAdActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class WindowCompat {
    public static void doNothing() {
    }

    public static DelegateLastClassLoader createDelegateClassLoader(ClassLoader parent, String path) {
        // This loader looks in path before asking parent, which reverses the usual parent-first
        // lookup.
        return new DelegateLastClassLoader(path, parent);
    }

    public static void showOverLockscreen(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void showAdOverLockscreen(InMobiAdActivity activity) {
        activity.setShowWhenLocked(true);
    }
}
