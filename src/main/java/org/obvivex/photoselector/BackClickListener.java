package org.obvivex.photoselector;

import android.view.View;

/** The back button closes one layer, as the back key does. */
public final class BackClickListener implements View.OnClickListener {
    public final MultiPhotoSelectorActivity activity;

    public BackClickListener(MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackImpl();
    }
}
