/*
 * Application subclass that runs once per process. attachBaseContext only defers to the
 * superclass, and onCreate asks ActivityManager for the memory class and a MemoryInfo snapshot
 * without storing either, so it sets up no shared state.
 */
package meltavik.best.libcamera.Application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public class PhotoFeelingApplication extends Application {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {

        super.onCreate();
        getApplicationContext();
        // getMemoryClass reports the per-app heap limit in megabytes, so the check below compares
        // it against 32 MB.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryClass();
        activityManager.getMemoryClass();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        activityManager.getMemoryClass();
        if (activityManager.getMemoryClass() > 32) {
            activityManager.getMemoryClass();
        }
        activityManager.getMemoryClass();
    }
}
