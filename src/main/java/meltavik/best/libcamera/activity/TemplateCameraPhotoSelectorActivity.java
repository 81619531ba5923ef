/*
 * Builds on a single-photo selector to forward the chosen picture to the next screen. onCreate
 * turns on camera-first mode and reads the preview and share activity names and the routing flag
 * from the launching intent. Camera, gallery and grid results all go through StartNextActivity,
 * which builds the next intent and finishes this activity. onActivityResult turns raw camera and
 * picker results into Uris before that step.
 */
package meltavik.best.libcamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import meltavik.best.libcamera.R;

import java.io.File;

import org.obvivex.lib.sysphotoselector.SinglePhotoSelectorActivity;

public class TemplateCameraPhotoSelectorActivity extends SinglePhotoSelectorActivity {
	private String previewActivityName;
	private String shareActivityName;
	private String whichActivity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCameraFirst(true);

		Intent intent = this.getIntent();

		// The extras are read once here and used later in StartNextActivity; a missing extra
		// leaves its field null.
		previewActivityName = intent.getStringExtra("PreviewActivity");
		shareActivityName = intent.getStringExtra("ShareActivity");
        whichActivity = intent.getStringExtra("whichActivity");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCameraError(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPickError(String msg) {
	}

	@Override
	public void onCameraEntryClick() {
		super.onCameraEntryClick();

	}

	@Override
	public void onCameraPhoto(Uri uri) {
		StartNextActivity(uri);
	}

	@Override
	public void onGalleryPhoto(Uri uri) {
		StartNextActivity(uri);

	}

	@Override
	public void onGridPhoto(Uri uri) {
		StartNextActivity(uri);
	}

	private void StartNextActivity(Uri picturePath) {
        // A null Uri returns here and leaves the activity open.
        if (picturePath == null) return;

        Intent intent = null;
        try {
            // Only the exact value "editor" routes to getTargetClass. Any other value, or none,
            // routes to the class named in PreviewActivity, and that route also passes the share
            // activity name along.
            if (whichActivity!= null && whichActivity.equals("editor")) {
                intent = new Intent(TemplateCameraPhotoSelectorActivity.this, getTargetClass());
            } else {
                intent = new Intent(TemplateCameraPhotoSelectorActivity.this, Class.forName(previewActivityName));
                intent.putExtra("ShareActivity", shareActivityName);
            }
        } catch (ClassNotFoundException e) {
            // If the named class cannot be loaded, the user stays on this screen.
            e.printStackTrace();
            return;
        }
        // The Uri is added as a Parcelable extra under SelectPicturePath.
        intent.putExtra("SelectPicturePath", picturePath);

		startActivity(intent);
		// Finishing removes the selector from the back stack, so Back from the next screen skips
		// it.
		this.finish();
	}


	/**
	 * Returns null as written. Because it is public and non-final, it can be overridden to choose
	 * the editor target.
	 */
	public Class getTargetClass() {
        return null;
    }


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result is ignored before the request code is checked.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			// photo captured into the temporary file
			case 2:
				try {
					// Request 2 builds the Uri for the fixed capture file only if the camera
					// wrote it. If the Pictures directory is unavailable, the catch
					// tells the user the picture does not exist.
					File f = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/.tmpb/capture.jpg");
					Uri photoUri = f.exists() ? Uri.fromFile(f) : null;
					if (photoUri == null) {
						if (data.getExtras() == null) {
							onCameraError(getResources().getString(R.string.pic_not_exist));
							break;
						}
						photoUri = org.obvivex.lib.io.IntentUriUtil.getUriFromExtras(data);
					}
					onCameraPhoto(photoUri);
				} catch (Exception e) {
					e.printStackTrace();
					onCameraError(getResources().getString(R.string.pic_not_exist));
				}
				break;
			// photo returned in the result intent
			case 1:
				// Takes the picked content from the intent's data first and then from its extras.
				// With neither, onPickError is called, and in this class that method does nothing.
				Uri uri = data.getData();
				if (uri == null && data.getExtras() != null) {
					uri = org.obvivex.lib.io.IntentUriUtil.getUriFromExtras(data);
				}
				if (uri == null) {
					onPickError(getResources().getString(R.string.take_pic_fail));
					break;
				}
				onGalleryPhoto(uri);
				break;
		}
	}
}
