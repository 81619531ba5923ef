package crop;

import android.graphics.Bitmap;

/** Receives, on the main thread, the picture ImageCropper loaded, or null when it could not. */
public interface CropCallback {
    void onBitmapCropFinish(Bitmap bitmap);
}
