package org.obvivex.lib.sysphotoselector;

import android.net.Uri;
import android.widget.Toast;

/**
 * The single photo selector (org.obvivex.photoselector.SinglePhotoSelectorActivity) under the
 * member names its camera-side subclasses use: setCameraFirst(boolean) puts the camera entry first;
 * onCameraError(String) and onCameraPhoto(Uri) report a camera error or photo, onPickError(String)
 * and onGalleryPhoto(Uri) a pick error or a photo picked in another gallery app, onGridPhoto(Uri) a
 * photo picked in the grid; onCameraEntryClick() is a tap on the camera entry, which takes a photo.
 */
public abstract class SinglePhotoSelectorActivity extends org.obvivex.photoselector.SinglePhotoSelectorActivity {

    public void setCameraFirst(boolean cameraFirst) {
        setFirstImageIsCamera(cameraFirst);
    }

    public abstract void onCameraError(String message);

    public abstract void onPickError(String message);

    public abstract void onCameraPhoto(Uri uri);

    public abstract void onGalleryPhoto(Uri uri);

    public abstract void onGridPhoto(Uri uri);

    public void onCameraEntryClick() {
        takePhoto();
    }

    public void takePhoto() {
        super.onCameraClick();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCameraClick() {
        onCameraEntryClick();
    }

    @Override
    public void onSelectPictureException(String message) {
        onPickError(message);
    }

    @Override
    public void onSelectPictureFinish(Uri uri) {
        onGridPhoto(uri);
    }

    @Override
    public void onCameraTakePictureException(String message) {
        onCameraError(message);
    }

    @Override
    public void onCameraTakePictureFinish(Uri uri) {
        onCameraPhoto(uri);
    }
}
