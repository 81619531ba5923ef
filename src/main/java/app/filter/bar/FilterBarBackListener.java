/*
 * Forwards a click on the filter bar's back control to the bar's listener as a back callback;
 * unlike the apply handler it has no null check, so a listener must already be set.
 */
package app.filter.bar;

import android.view.View;

import meltavik.best.libcamera.activity.CameraCallbacks;
import meltavik.best.libcamera.widget.filterbar.FilterBarView;

public final class FilterBarBackListener implements View.OnClickListener {
    public final FilterBarView filterBar;

    public FilterBarBackListener(FilterBarView filterBar) {
        this.filterBar = filterBar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ((CameraCallbacks) this.filterBar.listener).onBack();
    }
}
