/*
 * A touch listener whose answer depends only on the mode fixed at construction. Modes 0, 1 and 3
 * consume every event, while mode 2 and any other mode let it pass on.
 */
package meltavik.best.libcamera.activity;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener {
    public final int mode;

    public ConstantTouchListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                event.getActionMasked();
                return true;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            default:
                return false;
        }
    }
}
