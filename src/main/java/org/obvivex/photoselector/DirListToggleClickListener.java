/*
 * Opens and closes the folder list on the single-select screen, with isShowDirList recording which
 * state it is in. The first opening, when no adapter exists yet, starts a background load through
 * ComponentContainer with a DirLoadCallback. Later openings just show the already-built list.
 * Closing hides the list and restores the title from the bucket at mSelectPostion.
 */
package org.obvivex.photoselector;

import android.view.View;

import app.album.ConfigLoader;
import app.component.ComponentContainer;
import app.task2.StickerStoreTask;

public final class DirListToggleClickListener implements View.OnClickListener {
    public final SinglePhotoSelectorActivity activity;

    public DirListToggleClickListener(SinglePhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SinglePhotoSelectorActivity activity = this.activity;
        if (!activity.isShowDirList) {
            // The flag is set before the asynchronous load, so a second tap while loading takes
            // the closing branch.
            activity.isShowDirList = true;
            activity.showProcessDialog();
            if (activity.adapter == null) {
                ConfigLoader albumLoader = new ConfigLoader();
                ComponentContainer.init(activity, albumLoader);
                ComponentContainer componentContainer = ComponentContainer.instance;
                // The callback must be set before the task is submitted, so that a result produced
                // on the executor can reach this listener.
                componentContainer.callback = new DirLoadCallback(this, 3);
                componentContainer.executor.submit(new StickerStoreTask(componentContainer, 6));
            } else {
                activity.mListView.setVisibility(View.VISIBLE);
                activity.dismissProcessDialog();
                // Depending on isShowHideDirIcon, either the arrow flips to point up or the whole
                // top title bar is hidden while the list is shown.
                if (activity.isShowHideDirIcon) {
                    activity.selectDir.setImageResource(R.drawable.drop_up);
                } else {
                    activity.findViewById(R.id.top_title_layout).setVisibility(View.INVISIBLE);
                }
                SinglePhotoSelectorActivity.showDictionaryList(activity);
            }
        } else {
            activity.isShowDirList = false;
            activity.hideDictionaryList();
            activity.selectDir.setImageResource(R.drawable.drop_down);
            // If the adapter is still null (closed before loading finished) or the position is
            // bad, the exception is printed and the title stays as it was.
            try {
                String title = activity.adapter.getBucketName(activity.mSelectPostion);
                activity.tx_title.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
