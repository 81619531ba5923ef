package splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.compat.IconLoadCallback;

/**
 * The launcher's splash from Android 12 on: the platform draws the splash window itself from the
 * launch theme, so what is left to do is what the older path does too: switch to the app's theme
 * before the content is made (init) and hold the first frame until the exit callback says the
 * splash may go.
 */
public class SplashScreenCompat extends IconLoadCallback {

    public SplashScreenCompat(Activity activity) {
        super(activity);
    }

    /** The callback answers whether the splash is ready to leave: true lets the first frame draw. */
    @Override
    public void setExitCallback(final KeepOnScreenCondition ready) {
        final View content = ((Activity) owner).findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!ready.shouldKeepOnScreen()) return false;
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }
}
