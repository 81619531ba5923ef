/*
 * Static wrappers around recent platform APIs: package lookup with PackageInfoFlags, typed
 * parcelable extras, and priority-based back-invocation callbacks.
 */
package compat.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.inmobi.media.t6_2;

public abstract class AndroidCompat {
    public static PackageInfo getAndroidPackageInfo(PackageManager manager, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        // Looks up the system package named "android"; it throws NameNotFoundException if that
        // lookup fails.
        return manager.getPackageInfo("android", flags);
    }

    public static PackageManager.PackageInfoFlags emptyPackageFlags() {
        // A flags value of 0 requests no optional package details.
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // The cast throws ClassCastException if obj is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }

    public static Object getTelemetryInfo(Intent intent) {
        // The typed lookup returns null when the extra "lpTelemetryControlInfo" is absent.
        return intent.getParcelableExtra("lpTelemetryControlInfo", t6_2.class);
    }

    public static void registerOverlayCallback(OnBackInvokedDispatcher dispatcher, BackCallbackAdapter callback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is offered back
        // events ahead of default-priority ones.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static void registerDefaultCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // 0 is PRIORITY_DEFAULT.
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
