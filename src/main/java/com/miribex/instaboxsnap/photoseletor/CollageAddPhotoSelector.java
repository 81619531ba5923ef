/*
 * Multi-image picker that adds photos to a collage. onCreate sets the pick limit from the add_size
 * extra, and onSelectPicturesFinish returns the chosen Uris to the caller as a result and closes.
 * Camera clicks go through a feature check and the CollageAddPhotoSelectorPermissionsDispatcher
 * round trip, ending in the superclass camera action once permissions are granted.
 */
package com.miribex.instaboxsnap.photoseletor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.garnobex.ai.utis.FlurryEventUtils;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.MultiPhotoSelectorActivity;

public class CollageAddPhotoSelector extends MultiPhotoSelectorActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        StatusBarPosition.marginSystemBar(this, findViewById(R.id.collage_gallery_main_layout));
        StatusBarPosition.heightSystemBar(this, findViewById(R.id.collage_gallery_sysbar_layout));
        StatusBarColor.hideNavigationBar(this);
        // The limit defaults to 20 when there is no Intent or no add_size extra. For example,
        // add_size 5 caps the selection at 5 pictures.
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
    public void onSelectPicturesFinish(List<Uri> uris) {
        // A null or empty selection keeps the picker open and shows a hint instead of returning an
        // empty result.
        if (uris != null && uris.size() > 0) {
            Intent intent = new Intent();
            // The list is copied into an ArrayList because putParcelableArrayListExtra takes only
            // that type. The caller reads it under "uris".
            intent.putParcelableArrayListExtra("uris", new ArrayList<>(uris));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "You should pick at least 1 picture", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackImpl() {
        super.onBackImpl();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles only request codes 8 and 9.
        CollageAddPhotoSelectorPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called once the pre-Android 13 permissions are held. It runs the superclass camera action
     * and does not re-enter the override below.
     */
    public void checkCameraPermission32() {
        super.onCameraClick();
    }

    public void checkCameraPermission33() {
        super.onCameraClick();
    }

    @Override
    public void onCameraClick() {
        try {
            // If the feature query throws, the exception is ignored and the permission check
            // proceeds.
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                FlurryEventUtils.sendFlurryEvent("photoSelector", "cameraClick", "noCamera");
                return;
            }
        } catch (Exception e) {
        }
        // Android 13 and later use the media-images permission set; older versions use the
        // external storage set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CollageAddPhotoSelectorPermissionsDispatcher.checkCameraPermission33WithPermissionCheck(this);
        }else {
            CollageAddPhotoSelectorPermissionsDispatcher.checkCameraPermission32WithPermissionCheck(this);
        }
    }
}
