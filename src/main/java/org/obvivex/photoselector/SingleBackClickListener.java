/*
 * Back button handler for the single-select screen: runs the activity's back handling, then
 * finishes it.
 */
package org.obvivex.photoselector;

import android.view.View;

public final class SingleBackClickListener implements View.OnClickListener {
    public final SinglePhotoSelectorActivity activity;

    public SingleBackClickListener(SinglePhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackEvent();
        activity.finish();
    }
}
