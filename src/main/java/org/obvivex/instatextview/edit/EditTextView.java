package org.obvivex.instatextview.edit;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.obvivex.instatextview.textview.InstaTextView;

public class EditTextView extends FrameLayout {

    public InstaTextView instaTextView;
    public int height;

    public InstaTextView getInstaTextView() {
        return instaTextView;
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Keeps only the first nonzero height; later size changes leave it untouched.
        if (this.height == 0)
            this.height = h;
        throw null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so events never reach views behind this layout.
        super.onTouchEvent(event);
        return true;
    }

    protected EditTextView() {
        super(null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            throw null;
        } else if (visibility == View.INVISIBLE) {
            throw null;
        }
    }
}
