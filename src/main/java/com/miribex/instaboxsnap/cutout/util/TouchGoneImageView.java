/*
 * Image view that hides itself at the first touch while visible. dispatchTouchEvent stops its
 * animation and posts a task that drops the drawable, sets GONE and notifies ITouchGone. The event
 * is still passed on to normal dispatch.
 */
package com.miribex.instaboxsnap.cutout.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

public class TouchGoneImageView extends IgnoreRecycleImageView {

    private ITouchGone iTouchGone;
    public TouchGoneImageView(Context context) {
        super(context);
    }

    public TouchGoneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchGoneImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Visibility is checked when each event is dispatched, not when the posted task runs, and the
     * return value comes from the superclass dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(this.getVisibility() == View.VISIBLE)
        {
            this.clearAnimation();
            // Posted, so the view is hidden after the current event finishes dispatching rather
            // than during it.
            post(new Runnable() {
                public void run() {
                    setImageDrawable(null);
                    setVisibility(View.GONE);
                    if(iTouchGone != null)
                    {
                        iTouchGone.gone();
                    }
                }
            });
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * May be null; the posted task reads it when it runs, not when the touch arrives.
     */
    public void setITouchGone(ITouchGone iTouchGone) {
        this.iTouchGone = iTouchGone;
    }

    public interface ITouchGone
    {
        void gone();
    }
}
