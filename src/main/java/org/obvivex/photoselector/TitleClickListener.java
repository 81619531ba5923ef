/*
 * Toggles the album list on a title tap: an open list is closed through toggleAlbumList with a
 * null argument, and a closed one triggers a fresh album load through a newly initialised
 * ComponentContainer.
 */
package org.obvivex.photoselector;

import android.view.View;

import app.album.ConfigLoader;
import app.component.ComponentContainer;
import app.task2.StickerStoreTask;

/** The title opens the album list, loading the albums afresh, or closes it when it is shown. */
public final class TitleClickListener implements View.OnClickListener {
    public final MultiPhotoSelectorActivity activity;

    public TitleClickListener(MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.container_list.getVisibility() != View.GONE) {
            MultiPhotoSelectorActivity.toggleAlbumList(activity, null);
            return;
        }
        ComponentContainer.init(activity, new ConfigLoader());
        ComponentContainer container = ComponentContainer.instance;
        // Set before the submit, so the task finds this callback in place when it runs.
        container.callback = new DirLoadCallback(activity, 2);
        container.executor.submit(new StickerStoreTask(container, 6));
    }
}
