/*
 * Handles a click on the filter bar's like control when a listener is set: it marks the bar's
 * current filter position as liked in the selector, flips the selected state of the bar's image
 * view, and then notifies the listener through onLike.
 */
package app.filter.bar;

import android.util.Log;
import android.view.View;

import meltavik.best.libcamera.activity.CameraCallbacks;
import meltavik.best.libcamera.widget.filterbar.FilterBarView;

public final class FilterBarLikeListener implements View.OnClickListener {
    public final FilterBarView filterBar;

    public FilterBarLikeListener(FilterBarView filterBar) {
        this.filterBar = filterBar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FilterBarView filterBar = this.filterBar;
        if (filterBar.listener != null) {
            if (filterBar.selector != null) {
                Log.i("rowan", "likeFilterImg  setLikeSelected(pos):" + filterBar.filterCount);
                // filterCount is the position that gets marked; the log line above prints the same
                // value.
                filterBar.selector.setLikeSelected(filterBar.filterCount);
            }
            // Each click alternates the indicator on and off, and the toggle runs before onLike,
            // so the callback sees the image view already in its new state.
            if (filterBar.imageView.isSelected()) {
                filterBar.imageView.setSelected(false);
            } else {
                filterBar.imageView.setSelected(true);
            }
            ((CameraCallbacks) filterBar.listener).onLike();
        }
    }
}
