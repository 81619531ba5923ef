/*
 * Single-photo picker for the cut-out feature. A gallery pick or camera shot reaches start(),
 * which either returns the image Uri to the caller (add mode) or opens AdjustMaskActivity with the
 * cut-out resource. addMode, mCutEffectRes and mSSType are read from the launching Intent in
 * onCreate, so start() depends on onCreate having run first. Camera clicks go through a feature
 * check and a permission round trip with BsCutPhotoSelectorActivityPermissionsDispatcher before
 * the superclass camera action runs.
 */
package com.miribex.instaboxsnap.photoseletor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.miribex.instaboxsnap.adlevelpart.LogEvent;
import com.miribex.instaboxsnap.cutout.AdjustMaskActivity;
import com.miribex.instaboxsnap.cutout.CutRes;
import com.miribex.instaboxsnap.event.BoxShuoSPointEvent;
import com.miribex.statusBar.StatusBarColor;
import com.miribex.statusBar.StatusBarPosition;
import com.miribex.styleinstaboxsnap.R;
import com.miribex.util.UseLogUtils;
import com.garnobex.ai.utis.FlurryEventUtils;

import java.io.File;

import org.obvivex.photoselector.SinglePhotoSelectorActivity;
import org.json.JSONObject;

public class BsCutPhotoSelectorActivity extends SinglePhotoSelectorActivity {

	/**
	 * Extra key that carries the selected image Uri, in both the result Intent and the Intent that
	 * launches the editor.
	 */
	public static final String SELECTPICTUREPATH="uri";
	public static final String MODE = "MODE";
	private boolean haveselect = false;
	private CutRes mCutEffectRes;
	/**
	 * True when the MODE extra is set. The picked image is then returned as a result instead of
	 * opening the editor, and no cut-out resource is required.
	 */
	private boolean addMode = false;
	/**
	 * Item type taken from the launching Intent. It is passed unchanged with every outgoing Intent
	 * and also goes into the gallery tracking event.
	 */
	String mSSType;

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
		addMode = getIntent().getBooleanExtra(MODE,false);
		mCutEffectRes = (CutRes) getIntent().getSerializableExtra("effect_res");
		// Outside add mode the editor needs a cut-out resource, so without one the screen closes.
		// finish() does not return, so the rest of onCreate still runs.
		if(mCutEffectRes == null&&!addMode)
		{
			finish();
			Toast.makeText(this, "The material has error", Toast.LENGTH_SHORT).show();
		}
		setDirListHideIconVisible(true);
		if(addMode==false){
			UseLogUtils.logFirebase(this, "cuteffect_gallery_show");
		}
		LogEvent.FirebaseIsNewUserEvent("gallery_enter");
		mSSType= getIntent().getStringExtra("sItemType");
		// The tracking payload is built inside a try, so a JSON or reporting failure only prints a
		// stack trace and does not stop the screen.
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



	public void start(Uri uri)
	{
		// A null Uri from either callback is ignored, and the picker stays open.
		if(uri!=null)
		{
			if(addMode)
			{
				Intent intent=new Intent(this,AdjustMaskActivity.class);
				intent.putExtra(SELECTPICTUREPATH, dealUri(uri));
				intent.putExtra("sItemType",mSSType);
				// The caller receives RESULT_OK with the Uri and item type, and this picker
				// closes.
				setResult(RESULT_OK,intent);
				finish();
			}else {
				Intent intent = new Intent(this, AdjustMaskActivity.class);
				intent.putExtra(SELECTPICTUREPATH, dealUri(uri));
				intent.putExtra("effect_res", mCutEffectRes);
				intent.putExtra("sItemType",mSSType);
				// The editor opens on top, and the picker stays in the back stack.
				startActivity(intent);
				UseLogUtils.logFirebase(this, "cuteffect_gallery_enter");
			}
		}

	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The superclass sees the result first; the dispatcher acts only on its own request codes
		// 4 and 5.
		BsCutPhotoSelectorActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * The dispatcher calls this once the pre-Android 13 storage and camera permissions are held.
	 * It goes straight to the superclass camera action, skipping the override below.
	 */
	public void checkCameraPermission32() {
		super.onCameraClick();
	}

	public void checkCameraPermission33() {
		super.onCameraClick();
	}

	@Override
	public void onCameraClick() {
		// If the feature query throws, the exception is swallowed and the permission check below
		// still runs.
		try {
			if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
				FlurryEventUtils.sendFlurryEvent("photoSelector", "cameraClick", "noCamera");
				return;
			}
		} catch (Exception e) {
		}
		// From Android 13 (TIRAMISU) on, the permissions asked are READ_MEDIA_IMAGES and CAMERA;
		// earlier versions ask for external storage read and write plus CAMERA.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			BsCutPhotoSelectorActivityPermissionsDispatcher.checkCameraPermission33WithPermissionCheck(this);
		}else {
			BsCutPhotoSelectorActivityPermissionsDispatcher.checkCameraPermission32WithPermissionCheck(this);
		}

	}

}
