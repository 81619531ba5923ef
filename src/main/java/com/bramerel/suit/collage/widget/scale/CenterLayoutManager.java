package com.bramerel.suit.collage.widget.scale;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** A list layout whose smooth scroll brings the target item to the middle of the list. */
public class CenterLayoutManager extends org.obvivex.systext.view.CenterLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** Scrolls from the item at currentPos until the item at position sits in the middle. */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int currentPos, int position) {
        if (currentPos != position) {
            smoothScrollToPosition(recyclerView, state, position);
        }
    }
}
