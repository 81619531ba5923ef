/*
 * Callbacks from the photo grid: selection with its view, full-size viewing, and scroll offset.
 */
package org.obvivex.photoselector;

import android.view.View;

import org.obvivex.photoselector.service.ImageMediaItem;

public interface PhotoGridCallback {
    void photoItemSelected(ImageMediaItem mediaItem, View view);

    void onBigPhotoView(ImageMediaItem mediaItem);

    void onDistanceTop(int distance);
}
