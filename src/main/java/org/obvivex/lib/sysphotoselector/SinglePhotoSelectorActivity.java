package org.obvivex.lib.sysphotoselector;

import android.net.Uri;
import android.widget.Toast;

/**
 * The single photo selector (org.obvivex.photoselector.SinglePhotoSelectorActivity) under the short
 * member names its camera-side subclasses use: a(boolean) puts the camera entry first; a(String) and
 * a(Uri) report a camera error or photo, b(String) and b(Uri) a pick error or a photo picked in
 * another gallery app, c(Uri) a photo picked in the grid; c() is a tap on the camera entry, which
 * takes a photo.
 */
public abstract class SinglePhotoSelectorActivity extends org.obvivex.photoselector.SinglePhotoSelectorActivity {

    public void a(boolean cameraFirst) {
        setFirstImageIsCamera(cameraFirst);
    }

    public abstract void a(String message);

    public abstract void b(String message);

    public abstract void a(Uri uri);

    public abstract void b(Uri uri);

    public abstract void c(Uri uri);

    public void c() {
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
        c();
    }

    @Override
    public void onSelectPictureException(String message) {
        b(message);
    }

    @Override
    public void onSelectPictureFinish(Uri uri) {
        c(uri);
    }

    @Override
    public void onCameraTakePictureException(String message) {
        a(message);
    }

    @Override
    public void onCameraTakePictureFinish(Uri uri) {
        a(uri);
    }
}
