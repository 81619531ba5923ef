/*
 * Routes touch events on a view to one of four static InMobiAdActivity handlers. The integer given
 * at construction picks the handler, and that handler's return value becomes the consumed flag.
 */
package compat.util;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class AdTouchListener implements View.OnTouchListener {
    public final int $backType;
    public final InMobiAdActivity activity;

    public AdTouchListener(InMobiAdActivity activity, int backType) {
        this.$backType = backType;
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Values 0, 1 and 2 each pick their own handler; any other value, negatives included,
        // falls through to d.
        switch (this.$backType) {
            case 0:
                return InMobiAdActivity.a(this.activity, view, motionEvent);
            case 1:
                return InMobiAdActivity.b(this.activity, view, motionEvent);
            case 2:
                return InMobiAdActivity.c(this.activity, view, motionEvent);
            default:
                return InMobiAdActivity.d(this.activity, view, motionEvent);
        }
    }
}
