/*
 * Makes a horizontal or vertical list smooth-scroll so that the target item ends up centred in the
 * RecyclerView. If the item already sits at least 40 pixels inside both edges, it does not move.
 * Each call to smoothScrollToPosition creates a new CenterSmoothScroller. That scroller sets a
 * fixed speed and works out the offset needed to centre the item.
 */
package org.obvivex.systext.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }
    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        /**
         * Milliseconds per pixel come from 120 divided by densityDpi. At 480 dpi that is 0.25 ms
         * per pixel, so a 1000-pixel scroll takes about 250 ms.
         */
        private static float duration=120f;

        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return (duration / displayMetrics.densityDpi);
        }
        @Override
        public int calculateTimeForScrolling(int dx) {
            return super.calculateTimeForScrolling(dx);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            int dtStart = viewStart - boxStart;
            int dtEnd = boxEnd - viewEnd;
            
            // 可见距离
            int visibleMargin = 40;

            //判断是否可见
            if(dtStart>=visibleMargin && dtEnd>=visibleMargin){
                return 0;
            }
            // Returns the shift that puts the view's centre on the box's centre. For a box of
            // 0..1000 and a view of 900..1100, this is 500 - 1000 = -500, which moves the view
            // back by 500. Integer division rounds each centre down.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);


        }

        public CenterSmoothScroller(Context context) {
            super(context);
        }
    }
   
   
}
