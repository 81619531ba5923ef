/*
 * Maps a single pointer's actions to the listener: down starts a stroke, move extends it, and up
 * or cancel ends it. Only these actions are consumed.
 */
package com.miribex.doodle;

import android.content.Context;
import android.view.MotionEvent;

/** Turns the touches of a DoodleView into the strokes of a DoodleOnTouchGestureListener. */
public class DoodleTouchDetector {
    private final DoodleOnTouchGestureListener listener;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onScrollBegin(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // A MOVE event can batch several earlier points; replaying them in order before
                // the current one keeps a fast stroke's curve instead of a straight jump.
                for (int h = 0; h < event.getHistorySize(); h++) {
                    listener.onScroll(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                listener.onScroll(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel ends the stroke the same way as a lift, so the part already drawn is kept.
            case MotionEvent.ACTION_CANCEL:
                listener.onScrollEnd();
                return true;
        }
        // Every other action, such as a second finger going down, is not consumed.
        return false;
    }
}
