/*
 * Multi-photo picker that hands up to nine chosen photos to the collage editor. onCreate lays out
 * around the system bars, caps the pick count and sends a "gallery" point under "sItemType". A
 * finished pick opens the editor, or shows a toast when the list is empty. A camera tap first
 * checks that a camera exists, then routes through the dispatcher by API level. The dispatcher
 * calls back checkCameraPermission32 or checkCameraPermission33, which run the base class's camera
 * click once permission is held.
 */
package com.miribex.instaboxsnap.photoseletor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.activity.CollageNewActivity;
import com.garnobex.ai.utis.FlurryEventUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.obvivex.photoselector.MultiPhotoSelectorActivity;

/**
 * Multi-photo picker of the Collage tile: up to 9 photos, then opens the collage editor with their
 * Uris in picking order.
 */
public class BsCollagePhotoSelectorActivity extends MultiPhotoSelectorActivity {
    /**
     * Handed to setMaxPickPhotos in onCreate.
     */
    public static final int MAX_PHOTOS = 9;
    String mSSType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        StatusBarPosition.marginSystemBar(this, findViewById(R.id.collage_gallery_main_layout));
        StatusBarPosition.heightSystemBar(this, findViewById(R.id.collage_gallery_sysbar_layout));
        StatusBarColor.hideNavigationBar(this);
        setMaxPickPhotos(MAX_PHOTOS);
        setConfigStyle("1", false);
        // Passed on to the editor and to the event point; null when the extra is absent.
        mSSType = getIntent().getStringExtra("sItemType");
        // JSONObject.put can throw, which is caught so a failed point never stops the screen.
        try {
            JSONObject object = new JSONObject();
            object.put("action_Type", "gallery");
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectPicturesFinish(List<Uri> uris) {
        // A null or empty list opens nothing and only shows the toast.
        if (uris != null && uris.size() > 0) {
            // The editor reads the list under "uris"; the picker stays on the back stack.
            Intent intent = new Intent(this, CollageNewActivity.class);
            // Copied into an ArrayList because putParcelableArrayListExtra takes that type; the
            // picking order is kept.
            intent.putParcelableArrayListExtra("uris", new ArrayList<>(uris));
            intent.putExtra("sItemType", mSSType);
            startActivity(intent);
        } else {
            Toast.makeText(this, "You should pick at least 1 picture", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class sees the result first, then the dispatcher handles its own codes 10 and
        // 11.
        BsCollagePhotoSelectorActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Both callbacks reach the same base camera click; the two names only mark which permission
     * set was granted.
     */
    public void checkCameraPermission32() {
        super.onCameraClick();
    }

    public void checkCameraPermission33() {
        super.onCameraClick();
    }

    @Override
    public void onCameraClick() {
        // If the feature query itself throws, the flow carries on to the permission check.
        try {
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                FlurryEventUtils.sendFlurryEvent("photoSelector", "cameraClick", "noCamera");
                return;
            }
        } catch (Exception e) {
        }
        // TIRAMISU is API 33, where the media-images permission set applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BsCollagePhotoSelectorActivityPermissionsDispatcher.checkCameraPermission33WithPermissionCheck(this);
        } else {
            BsCollagePhotoSelectorActivityPermissionsDispatcher.checkCameraPermission32WithPermissionCheck(this);
        }
    }
}
