package callbacks;

import android.app.Activity;
import android.view.View;

import com.miribex.statusBar.StatusBarPosition;

/**
 * Posted by StatusBarPosition's margin and height entry points: once the view is laid out it
 * installs the matching insets listener and asks for the insets. kind: 0 height of the navigation
 * bar, 1 bottom margin, 2 height of the status bar, 3 all margins, 4 top margin.
 */
public class AutoFocusCallback implements Runnable {
    private final Activity activity;
    private final View view;
    private final int kind;

    public AutoFocusCallback(Activity activity, View view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                StatusBarPosition.setupHeightNavigationBar(view, activity);
                break;
            case 1:
                StatusBarPosition.setupMarginNavigationBar(view, activity);
                break;
            case 2:
                StatusBarPosition.setupHeightSystemBar(view, activity);
                break;
            case 3:
                StatusBarPosition.setupMarginSystemAndNavigationBar(view, activity);
                break;
            default:
                StatusBarPosition.setupMarginSystemBar(view, activity);
                break;
        }
    }
}
