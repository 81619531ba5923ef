package listeners;

import android.widget.AbsListView;

import org.obvivex.photoselector.view.ZhangPhilListView;

/**
 * Scroll listener of the album list. On a ZhangPhilListView it keeps the list's offset and lets it
 * stretch past its ends only while it rests at the top or the bottom.
 */
public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final ZhangPhilListView list;

    public ListScrollListener() {
        this(null);
    }

    public ListScrollListener(ZhangPhilListView list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (list == null) {
            return;
        }
        list.scrollOffset = firstVisibleItem;
        list.isStretching = firstVisibleItem == 0 || firstVisibleItem + visibleItemCount >= totalItemCount;
    }
}
