/*
 * Reports an estimated scroll offset of the photo grid to the fragment's callback whenever the
 * scroll state changes.
 */
package org.obvivex.photoselector;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
    public final PhotoGridFragment fragment;

    public GridScrollListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        PhotoGridFragment fragment = this.fragment;
        PhotoGridCallback callback = fragment.callback;
        if (callback != null) {
            // With no child laid out, the offset reported is 0.
            int distance = 0;
            ViewGroup viewGroup = fragment.gridView;
            View topChild = viewGroup.getChildAt(0);
            if (topChild != null) {
                int position = fragment.gridView.getFirstVisiblePosition();
                // This assumes every child has the top child's height. For example, position 3,
                // height 200 and top -50 give 3*200 - (-50) = 650.
                distance = position * topChild.getHeight() - topChild.getTop();
            }
            callback.onDistanceTop(distance);
        }
    }
}
