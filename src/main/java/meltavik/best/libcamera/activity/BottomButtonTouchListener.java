/*
 * On every touch, asks the held activity to reset its bottom button before the view handles the
 * event.
 */
package meltavik.best.libcamera.activity;

import android.view.MotionEvent;
import android.view.View;

public final class BottomButtonTouchListener implements View.OnTouchListener {
    public final TemplateCameraActivity activity;

    public BottomButtonTouchListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.resetBottomButton();
        // Returning false leaves the touch unconsumed, so the view's normal click handling still
        // runs.
        return false;
    }
}
