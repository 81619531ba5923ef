/*
 * Lets the user pick photos for a collage in a multi-photo picker and returns them to the caller
 * as the activity result. The launching intent's "add_size" extra sets the pick limit, and the
 * default is 20. A selection with at least one photo goes back under "uris" with RESULT_OK. An
 * empty selection shows a toast and keeps the screen open. A camera tap goes through the
 * permission dispatcher, which calls checkCameraPermission once storage and camera permissions are
 * held.
 */
package com.bramerel.suit.collage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.MultiPhotoSelectorActivity;

public class CollageAddPhotoSelector extends MultiPhotoSelectorActivity {
    @Override
    public void onBackImpl() {
        super.onBackImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The limit falls back to 20 both when there is no intent and when the extra is absent.
        setMaxPickPhotos(getIntent() != null ? getIntent().getIntExtra("add_size", 20) : 20);
        setConfigStyle("1", false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSelectPicturesFinish(List<Uri> uri) {
        // A null or empty selection keeps the activity running, so the caller gets no result until
        // at least one photo is chosen.
        if(uri != null && uri.size() > 0) {
            Intent intent = new Intent();
            // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
            // only an ArrayList.
            intent.putParcelableArrayListExtra("uris", new ArrayList<Uri>(uri));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "You should pick at least 1 picture", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The dispatcher calls this once the permissions are held, and it runs the superclass camera
     * action.
     */
    public void checkCameraPermission() {
        super.onCameraClick();
    }
    @Override
    public void onCameraClick() {
        // The dispatcher asks for the permissions first, then calls checkCameraPermission, which
        // calls super.onCameraClick. Calling this class's onCameraClick there would recurse forever.
        CollageAddPhotoSelectorPermissionsDispatcher.checkCameraPermissionWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is forwarded so that a granted request goes on to the camera action.
        CollageAddPhotoSelectorPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
