/*
 * Forwards a click on the filter bar's apply control to the bar's current listener as an apply
 * callback, and does nothing while no listener is set.
 */
package app.filter.bar;

import android.view.View;

import meltavik.best.libcamera.activity.CameraCallbacks;
import meltavik.best.libcamera.widget.filterbar.FilterBarView;

public final class FilterBarApplyListener implements View.OnClickListener {
    public final FilterBarView filterBar;

    public FilterBarApplyListener(FilterBarView filterBar) {
        this.filterBar = filterBar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        filters.FilterBarListener listener = this.filterBar.listener;
        // The listener is treated as CameraCallbacks, so it has to implement that interface.
        if (listener != null) {
            ((CameraCallbacks) listener).onApply();
        }
    }
}
