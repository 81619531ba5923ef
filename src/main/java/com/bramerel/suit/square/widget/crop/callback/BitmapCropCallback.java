package com.bramerel.suit.square.widget.crop.callback;

import android.net.Uri;

/** Result of a crop: the saved file, where the crop starts in the photo and its size. */
public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
