/*
 * Records the first nonzero height this layout is given and, on every size change, posts a task
 * built from the layout and its new width to a handler on the creating thread's looper.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConstRelativeLayout extends RelativeLayout{
    
    public final Handler handler = new Handler();
    public int topView = 0;

    public ConstRelativeLayout(Context context) {
        super(context);
    }

    public ConstRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getTopView() {
        return topView;
    }

    @Override
    public final void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        // Only the first nonzero height is kept; a height of 1200 followed by 700 leaves topView
        // at 1200.
        if(topView == 0)
            topView = h;
        handler.post(new androidx.emoji2.text.k_2(this, w,5));

    }
}
