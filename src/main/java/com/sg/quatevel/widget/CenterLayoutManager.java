/*
 * A LinearLayoutManager whose smooth scrolls are driven by a CenterSmoothScroller aimed at the
 * requested position. The context is passed as null, so the scroller takes its context from the
 * RecyclerView at scroll time.
 */
package com.sg.quatevel.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import v7.CenterSmoothScroller;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(int orientation, boolean reverseLayout) {
        super(null, orientation, reverseLayout);
    }
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
