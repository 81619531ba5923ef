/*
 * Handles the back-to-top tap in the multi selector: it resets the grid, then hides the button,
 * even when the grid has not been built yet.
 */
package org.obvivex.photoselector;

import android.view.View;

/** The back-to-top button scrolls the grid to its first row. */
public final class AtTopClickListener implements View.OnClickListener {
    public final MultiPhotoSelectorActivity activity;

    public AtTopClickListener(MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fragment or its grid may not exist yet. The button is hidden in either case.
        if (activity.gridFragement != null && activity.gridFragement.gridView != null) {
            activity.gridFragement.gridView.setSelection(0);
        }
        activity.at_top.setVisibility(View.GONE);
    }
}
