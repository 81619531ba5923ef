package org.obvivex.photoselector;

import android.view.View;

/** A tap on the large preview closes it and shows the album again. */
public final class AlbumPreviewClickListener implements View.OnClickListener {
    public final MultiPhotoSelectorActivity activity;

    public AlbumPreviewClickListener(MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.album_preview.setVisibility(View.GONE);
    }
}
