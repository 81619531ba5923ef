/*
 * Forwards the chosen photos to the choose bar's action listener when the done control is tapped.
 * It reads the URIs and the matching media items from the bar's scroll view and passes both lists
 * together.
 */
package org.obvivex.photoselector;

import android.net.Uri;
import android.view.View;

import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoChooseBarView;

public final class ChooseDoneClickListener implements View.OnClickListener {
    public final MultiPhotoSelectorActivity activity;

    public ChooseDoneClickListener(MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoChooseBarView chooseBarView = activity.chooseBarView;
        if (chooseBarView.actionListener != null) {
            List<Uri> uris = chooseBarView.chooseScrollView.getChoosedUris();
            List<ImageMediaItem> items = chooseBarView.chooseScrollView.getChoosedMeidiaItem();
            // An empty selection is ignored, so the listener only ever receives at least one URI.
            if (uris.size() > 0) {
                chooseBarView.actionListener.choosedClick(uris, items);
            }
        }
    }
}
