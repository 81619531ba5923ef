package snap;

import android.view.ViewGroup;

import org.obvivex.syssnap.TagNewBarView;

/**
 * Run after the snap editor's root changed size for the keyboard: the bar's emoji panel takes the
 * keyboard's height, so switching between keyboard and emoji keeps the layout still.
 */
public class ListScrollListener implements Runnable {
    private final TagNewBarView bar;
    private final int width;
    private final int roomHeight;
    private final int keyboardHeight;

    public ListScrollListener(TagNewBarView bar, int width, int roomHeight, int keyboardHeight) {
        this.bar = bar;
        this.width = width;
        this.roomHeight = roomHeight;
        this.keyboardHeight = keyboardHeight;
    }

    @Override
    public void run() {
        if (bar.listLayout == null || keyboardHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = bar.listLayout.getLayoutParams();
        lp.height = keyboardHeight;
        bar.listLayout.setLayoutParams(lp);
    }
}
