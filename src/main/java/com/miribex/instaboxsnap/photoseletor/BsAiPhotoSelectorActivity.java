/*
 * Single-photo picker that hands the chosen picture to the AI screen. onCreate lays out around the
 * system bars, reads "sItemType" and sends a "gallery" point under it. A gallery pick and a camera
 * shot both end in start. A camera tap first checks that a camera exists, then asks the dispatcher
 * for the permission set of the running API level. The dispatcher calls back
 * checkCameraPermission32 or checkCameraPermission33 once the permissions are held, and both open
 * the base class's camera.
 */
package com.miribex.instaboxsnap.photoseletor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.miribex.instaboxsnap.aibox.AIBoxProcessActivity;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.garnobex.ai.utis.FlurryEventUtils;

import java.io.File;

import org.json.JSONObject;
import org.obvivex.photoselector.SinglePhotoSelectorActivity;

/**
 * Single-photo picker of the AI effects: opens AIBoxProcessActivity with the chosen image and the
 * "ai_material" it was started with, and stays on the back stack for a reselect.
 */
public class BsAiPhotoSelectorActivity extends SinglePhotoSelectorActivity {
    /**
     * Extra key under which start puts the picture Uri.
     */
    public static final String SELECTPICTUREPATH = "uri";
    /**
     * Null when the starting intent has no "sItemType"; it is used as the event name and passed on
     * to the AI screen.
     */
    String mSSType;

    // A plain storage path is turned into a file Uri.
    private Uri dealUri(Uri uri) {
        String path = uri.toString();
        // A raw path such as "/storage/x/a.jpg" becomes a file Uri; content and other Uris pass
        // unchanged.
        if (!TextUtils.isEmpty(path) && path.startsWith("/storage/")) return Uri.fromFile(new File(path));
        return uri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor.setStatusBarCutOut(this);
        StatusBarColor.setNavigationBarsAppearance(this, false);
        StatusBarPosition.marginSystemBar(this, findViewById(R.id.main_gallery_layout));
        StatusBarColor.hideNavigationBar(this);
        StatusBarPosition.heightSystemBar(this, findViewById(R.id.sysbar_gallery_layout));
        setDirListHideIconVisible(true);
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
    public void onSelectPictureException(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSelectPictureFinish(Uri uri) {
        start(uri);
    }

    @Override
    public void onCameraTakePictureException(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCameraTakePictureFinish(Uri uri) {
        start(uri);
    }

    public void start(Uri uri) {
        // A null Uri opens nothing and shows nothing.
        if (uri != null) {
            Intent intent = new Intent(this, AIBoxProcessActivity.class);
            intent.putExtra(SELECTPICTUREPATH, dealUri(uri));
            // Passed through as received, null if the starting intent lacked it.
            intent.putExtra("ai_material", getIntent().getSerializableExtra("ai_material"));
            intent.putExtra("sItemType", mSSType);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class sees the result first, then the dispatcher handles its own codes 12 and
        // 13.
        BsAiPhotoSelectorActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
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
            BsAiPhotoSelectorActivityPermissionsDispatcher.checkCameraPermission33WithPermissionCheck(this);
        } else {
            BsAiPhotoSelectorActivityPermissionsDispatcher.checkCameraPermission32WithPermissionCheck(this);
        }
    }
}
