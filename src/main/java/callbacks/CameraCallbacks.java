package callbacks;

import android.app.Activity;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.miribex.statusBar.StatusBarPosition;

/**
 * The window insets listener that StatusBarPosition installs on a view; kind picks how the insets
 * are applied: 0 padding for system and navigation bars, 1 edge to edge, 2 height of the status
 * bar, 3 top margin, 4 bottom margin, 5 padding without the bottom, 6 all margins, 7 height of the
 * navigation bar.
 */
public class CameraCallbacks implements OnApplyWindowInsetsListener {
    private final Activity activity;
    private final int kind;

    public CameraCallbacks(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (kind) {
            case 0:
                return StatusBarPosition.applyPaddingSystemAndNavigationBar(activity, v, insets);
            case 1:
                return StatusBarPosition.applyEdgeToEdgeInsets(activity, v, insets);
            case 2:
                return StatusBarPosition.applyHeightSystemBar(activity, v, insets);
            case 3:
                return StatusBarPosition.applyMarginSystemBar(activity, v, insets);
            case 4:
                return StatusBarPosition.applyMarginNavigationBar(activity, v, insets);
            case 5:
                return StatusBarPosition.applyPaddingSystemBar(activity, v, insets);
            case 6:
                return StatusBarPosition.applyMarginSystemAndNavigationBar(activity, v, insets);
            default:
                return StatusBarPosition.applyHeightNavigationBar(activity, v, insets);
        }
    }
}
