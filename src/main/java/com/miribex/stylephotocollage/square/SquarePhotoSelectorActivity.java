/*
 * Photo selector that forwards one chosen image uri to an editor and closes: SnapPicMainActivity
 * when the StartType extra is 2, and SquareActivity otherwise. Gallery results (request code 1)
 * and camera results (request code 2) are resolved in onActivityResult. Every source ends in
 * handlePickedUri, which drops null uris.
 */
package com.miribex.stylephotocollage.square;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.miribex.instaboxsnap.snappic.activity.SnapPicMainActivity;
import com.miribex.libadphotoselect.photoselect.SinglePhotoSelectorActivityNew;
import com.miribex.styleinstaboxsnap.R;

import java.io.File;

import org.obvivex.lib.io.IntentUriUtil;

public class SquarePhotoSelectorActivity extends SinglePhotoSelectorActivityNew {
    static String logTag = "SquareMakerSquare";
    /**
     * Read from the StartType extra in onCreate with a default of 0; only 2 selects
     * SnapPicMainActivity.
     */
    public int startType = 0;
    Uri pendingUri = null;

    @Override
    protected Uri getFileProviderUri(File f) {
        // The authority has to match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, "com.miribex.styleinstaboxsnap.fileprovider", f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCameraEnabled(true);
        startType = 0;
        startType = getIntent().getIntExtra("StartType", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void handlePickedUri(Uri ImageUri) {
        if (ImageUri != null) {
            startEditorActivity(ImageUri);
        }
    }

    void startEditorActivity(Uri ImageUri) {

        Intent i;
        if (startType == 2) {
            i = new Intent(this, SnapPicMainActivity.class);
        } else {    //square
            i = new Intent(this, SquareActivity.class);
        }

        // The uri goes in as a Parcelable extra under SelectPicturePath. finish removes this
        // selector, so pressing back in the editor does not return to it.
        i.putExtra("SelectPicturePath", ImageUri);
        startActivity(i);
        finish();
    }

    @Override
    public void onPhotoSelected(Uri uri) {
        handlePickedUri(uri);
    }

    @Override
    public void onCameraPicked(Uri uri) {
        handlePickedUri(uri);
    }

    @Override
    public void onGalleryPicked(Uri uri) {
        handlePickedUri(uri);
    }

    @Override
    public void showCameraError(String hintString) {
        // Any hint other than the open_camera text is replaced by it, so the toast always shows
        // open_camera.
        if (!hintString.equals(getResources().getString(R.string.open_camera)))
            hintString = getResources().getString(R.string.open_camera);
        Toast.makeText(this, hintString, Toast.LENGTH_LONG).show();
    }

    /**
     * Left empty, so pick errors such as the take_pic_fail case in onActivityResult show no
     * message.
     */
    @Override
    public void showPickError(String hintString) {
    }

    @Override
    public void openCamera() {
        openCameraInternal();
    }

    @Override
    public void onCloseClick() {
        super.onCloseClick();
    }

    public void openCameraInternal() {
        super.openCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Any result other than RESULT_OK, such as a cancelled pick, is ignored before the intent
        // is read. Request codes other than 1 and 2 also do nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        Uri retUri = null;
        switch (requestCode) {
            case 1:    // from Gallery
                // The result data is tried first, and the extras only when it is null.
                retUri = intent.getData();
                if (retUri == null && intent.getExtras() != null) {
                    retUri = IntentUriUtil.getUriFromExtras(intent);
                }
                if (retUri == null) {
                    showPickError(getResources().getString(com.miribex.libcollage.R.string.take_pic_fail));
                    return;
                }
                onGalleryPicked(retUri);
                return;

            case 2:    // from camera
                try {
                    File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/.tmpb/");
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    // Request code 2 comes from the camera and reads the fixed capture path
                    // written by takePhoto. A missing file falls back to the extras.
                    f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/.tmpb/capture.jpg");
                    retUri = f.exists() ? Uri.fromFile(f) : null;
                    if (retUri == null) {
                        // If the extras exist but hold no uri, onCameraPicked receives null and
                        // handlePickedUri ignores it, so no error is shown.
                        if (intent != null && intent.getExtras() != null) {
                            retUri = IntentUriUtil.getUriFromExtras(intent);
                        } else {
                            showCameraError(getResources().getString(com.miribex.libcollage.R.string.pic_not_exist));
                            return;
                        }
                    }
                    onCameraPicked(retUri);
                } catch (Exception ex) {
                    // Exceptions, such as getExternalFilesDir returning null, are printed and the
                    // result is dropped.
                    ex.printStackTrace();
                }
                return;
        }
    }


}
