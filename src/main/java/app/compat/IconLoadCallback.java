package app.compat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import app.selector.SelectItemAdapter;
import app.selector.SelectItemHolder;

import org.obvivex.sysresource.resource.MaterialUrlPicker;
import org.obvivex.sysresource.resource.WBRes;

/**
 * Three small jobs, chosen by constructor: the splash screen of the launcher activity before
 * Android 12 (init, setExitCallback); showing a resource icon that loaded late in a row of
 * SelectItemAdapter (postIcon); and, with a kind, the result hook of a square-editor effect run,
 * holding the view and the listener that run reports to.
 */
public class IconLoadCallback implements MaterialUrlPicker {

    /** Answers whether the splash must stay up. */
    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }

    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object listener;

    public IconLoadCallback(Activity activity) {
        this(0, activity, null, null);
    }

    public IconLoadCallback(SelectItemAdapter adapter, WBRes res, SelectItemHolder holder) {
        this(1, adapter, res, holder);
    }

    public IconLoadCallback(int kind, Object owner, Object listener) {
        this(kind, owner, null, listener);
    }

    private IconLoadCallback(int kind, Object owner, Object target, Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.listener = listener;
    }

    /**
     * Before the activity's content is made: leaves the launch (splash) look by switching to
     * the application's own theme.
     */
    public void init() {
        Activity activity = (Activity) owner;
        int theme = activity.getApplicationInfo().theme;
        if (theme != 0) activity.setTheme(theme);
    }

    /** Holds the first frame of the content back while condition says so. */
    public void setExitCallback(final KeepOnScreenCondition condition) {
        final View content = ((Activity) owner).findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (condition.shouldKeepOnScreen()) return false;
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /** The row's icon arrived: shown (cut round when the resource asks for it) and kept for recycling. */
    @Override
    public void postIcon(Bitmap icon) {
        SelectItemHolder holder = (SelectItemHolder) listener;
        if (icon == null || icon.isRecycled() || holder == null || holder.iconView == null) return;
        Bitmap shown = icon;
        if (((WBRes) target).isCircle()) {
            Bitmap circle = SelectItemAdapter.makeCircleBitmap(icon);
            if (circle != null && !circle.isRecycled()) shown = circle;
        }
        holder.iconView.setImageBitmap(shown);
        holder.iconBitmap = shown;
    }
}
