/*
 * Empties the choose bar and the grid's selection marks when the clear control is tapped. It drops
 * the selected items and their thumbnail views, notifies the action listener of a delete with a
 * null item, and empties the path index. It then resets the grid fragment's selection.
 */
package org.obvivex.photoselector;

import android.view.View;

import chooser.ChooseActionListener;
import chooser.ChooseBarListener;
import org.obvivex.photoselector.view.PhotoChooseBarView;
import org.obvivex.photoselector.view.PhotoChooseScrollView;

public final class ClearChooseBarListener implements View.OnClickListener {
    public final MultiPhotoSelectorActivity activity;

    public ClearChooseBarListener(MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoChooseScrollView chooseScrollView = activity.chooseBarView.chooseScrollView;
        if (chooseScrollView != null) {
            try {
                chooseScrollView.selectedItems.clear();
                chooseScrollView.container.removeAllViews();
                // The callback is cast to PhotoChooseBarView, so it must be one. Otherwise the
                // cast throws, the catch below prints it, and itemsByPath is left uncleared.
                ChooseBarListener chooseBarListener = chooseScrollView.callback;
                if (chooseBarListener != null) {
                    PhotoChooseBarView photoChooseBarView = (PhotoChooseBarView) chooseBarListener;
                    ChooseActionListener chooseActionListener = photoChooseBarView.actionListener;
                    if (chooseActionListener != null) {
                        chooseActionListener.ItemDelete(null);
                    }
                }
                chooseScrollView.itemsByPath.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when the scroll view is null, so the grid's check marks are always reset if
        // the fragment exists.
        PhotoGridFragment gridFragement = activity.gridFragement;
        if (gridFragement != null) {
            gridFragement.setSelectedItems(null);
        }
    }
}
