package splash;

import android.app.Activity;

import app.compat.IconLoadCallback;

/**
 * The launcher's splash from Android 12 on: the platform draws the splash window itself from the
 * launch theme, so what is left to do is what the older path does too: switch to the app's theme
 * before the content is made (init) and hold the first frame while the exit callback says so.
 */
public class SplashScreenCompat extends IconLoadCallback {

    public SplashScreenCompat(Activity activity) {
        super(activity);
    }
}
