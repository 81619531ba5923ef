/*
 * Single-photo picker that passes the chosen or captured image to one of two editors. The
 * StartType extra, read in onCreate, selects SnapActivity or SquareActivity, and both finish
 * callbacks go through startOtherActivity. Camera clicks use the same feature check and the
 * BsSquarePhotoSelectorActivityPermissionsDispatcher round trip, ending in the superclass camera
 * action once permissions are granted. The item type from the launching Intent is sent with every
 * outgoing Intent.
 */
package com.miribex.instaboxsnap.photoseletor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.instaboxsnap.snappic.activity.SnapActivity;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.stylephotocollage.activity.SquareActivity;
import com.miribex.util.UseLogUtils;
import com.garnobex.ai.utis.FlurryEventUtils;

import java.io.File;

import org.obvivex.photoselector.SinglePhotoSelectorActivity;
import org.json.JSONObject;

public class BsSquarePhotoSelectorActivity extends SinglePhotoSelectorActivity {
    /**
     * Extra key for the picked image Uri in the Intent sent to either editor.
     */
    private static final String INTENT_URI = "uri";
    String mSSType;

    /**
     * StartType value that sends the image to SnapActivity. STARTCAMERA is not checked anywhere in
     * this class.
     */
    public static final int STARTSNAP=2;
    public static final int STARTCAMERA=3;
    /**
     * Set from the launching Intent in onCreate; only STARTSNAP changes the destination.
     */
    public int startType=0;

    // A plain storage path is turned into a file Uri.
    private Uri dealUri(Uri uri)
    {
        String path = uri.toString();
        if(!TextUtils.isEmpty(path)&&path.startsWith("/storage/"))return Uri.fromFile(new File(path));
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
        startType = 0;
        // An Intent without StartType yields 0, which takes the square-editor route.
        startType = getIntent().getIntExtra("StartType", 0);
        mSSType= getIntent().getStringExtra("sItemType");
        // A failure while building or sending the tracking payload only prints a stack trace.
        try {
            JSONObject object=new JSONObject();
            object.put("action_Type","gallery");
            BoxShuoSPointEvent.shuoEventPoint(this, mSSType, object);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectPictureException(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSelectPictureFinish(Uri uri) {
        startOtherActivity(uri);
    }
    private void startOtherActivity(Uri uri) {
        // StartType 2 opens SnapActivity, while 0, 3 or any other value opens SquareActivity and
        // logs the square gallery event. Neither branch closes this picker.
        if(startType==STARTSNAP)
        {
            Intent intent = new Intent(this, SnapActivity.class);
            intent.putExtra(INTENT_URI, dealUri(uri));
            intent.putExtra("sItemType",mSSType);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, SquareActivity.class);
            intent.putExtra(INTENT_URI, dealUri(uri));
            intent.putExtra("sItemType",mSSType);
            startActivity(intent);
            UseLogUtils.logFirebase(this,"square_gallery_enter");
        }

    }
    @Override
    public void onCameraTakePictureException(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCameraTakePictureFinish(Uri uri) {
        startOtherActivity(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher reacts only to its own request codes 6 and 7.
        BsSquarePhotoSelectorActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Dispatcher callback for pre-Android 13 devices once storage and camera access are held. It
     * calls the superclass camera action directly, skipping the override below.
     */
    public void checkCameraPermission32() {
        super.onCameraClick();
    }

    public void checkCameraPermission33() {
        super.onCameraClick();
    }

    @Override
    public void onCameraClick() {
        // An exception from the feature query is swallowed, and the permission check still runs.
        try {
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                FlurryEventUtils.sendFlurryEvent("photoSelector", "cameraClick", "noCamera");
                return;
            }
        } catch (Exception e) {
        }
        // Android 13 and later request media image access plus camera; older versions request
        // storage read/write plus camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BsSquarePhotoSelectorActivityPermissionsDispatcher.checkCameraPermission33WithPermissionCheck(this);
        }else {
            BsSquarePhotoSelectorActivityPermissionsDispatcher.checkCameraPermission32WithPermissionCheck(this);
        }
    }

}
