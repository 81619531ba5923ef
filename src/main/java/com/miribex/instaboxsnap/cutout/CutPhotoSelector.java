/*
 * Extends a single-photo selector activity so that a picked or camera-captured image is passed on
 * as a Uri under the "uri" extra. A capture is written to a timestamped JPEG in a hidden folder
 * under the app's external pictures directory, and its path survives activity recreation through
 * saved state. Every success path goes through deliverUri, which lets one delivery through per
 * resume. With the "MODE" extra true, the Uri goes back to the caller through setResult and
 * finish; otherwise AdjustMaskActivity is started with the Uri and the CutRes taken from
 * "effect_res".
 */
package com.miribex.instaboxsnap.cutout;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.miribex.libadphotoselect.photoselect.SinglePhotoSelectorActivityNew;

import java.io.File;

import org.obvivex.lib.R;
import org.obvivex.lib.io.IntentUriUtil;
import org.obvivex.lib.resource.ResourceHolder;

public class CutPhotoSelector extends SinglePhotoSelectorActivityNew {

    /**
     * Material read from the "effect_res" extra and forwarded to AdjustMaskActivity; outside
     * result mode onCreate calls finish when it is null.
     */
    private CutRes cutRes;
    /**
     * Set by the first deliverUri call and cleared in onResume, so further callbacks before the
     * next resume are ignored.
     */
    private boolean resultDelivered = false;
    /**
     * Read from the "MODE" intent extra; true hands the Uri back to the caller instead of opening
     * AdjustMaskActivity.
     */
    private boolean returnResult = false;

    @Override
    protected Uri getFileUri(File file) {
        // Content Uri for the capture file on Android N and later; the authority must match a
        // FileProvider declared for the app, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, "com.miribex.styleinstaboxsnap.fileprovider", file);
    }

    protected void deliverUri(Uri uri) {
        if (resultDelivered) {
            return;
        }
        resultDelivered = true;
        openAdjustMask(uri);
    }

    @Override
    public void onCaptureError(String message) {

    }

    /**
     * A null Uri does nothing. In result mode the intent only carries the Uri back through
     * setResult before finishing; in the other mode this activity stays under AdjustMaskActivity,
     * and onResume re-arms delivery when the user comes back.
     */
    void openAdjustMask(Uri uri) {
        if (uri != null) {
            if (returnResult) {
                Intent intent = new Intent(this, AdjustMaskActivity.class);
                intent.putExtra("uri", uri);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, AdjustMaskActivity.class);
                intent.putExtra("uri", uri);
                intent.putExtra("effect_res", cutRes);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onChooseError(String message) {

    }

    /**
     * Path of the pending camera output: set in takePhoto, saved under "capture_file" in
     * onSaveInstanceState, restored in onCreate and read when request code 2 returns.
     */
    File captureFile = null;
    @Override
    public void takePhoto() {
        try {
            // When external storage is not mounted, nothing is launched and no error callback is
            // made.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File dirStorage = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // Hidden .tmpb folder inside the app-specific pictures directory; mkdirs also
                // creates any missing parents.
                File dirCache = new File (dirStorage.getPath() + "/.tmpb/");
                if (!dirCache.exists()) {
                    dirCache.mkdirs();
                }
                // A millisecond timestamp prefix keeps successive capture files apart, so the
                // exists check below rarely finds a file.
                captureFile = new File(dirCache,  System.currentTimeMillis()+"_capture.jpg");
                if (captureFile.exists()) {
                    try {
                        captureFile.delete();
                    } catch (Exception e) {
                    }
                }
                Uri uri = Uri.fromFile(captureFile);
                try {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Below Android N a file Uri is handed to the camera app; from N on a file Uri
                    // in an intent raises FileUriExposedException, so a FileProvider content Uri
                    // with a read grant is used instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                    } else {
                        Uri imageuri = getFileUri(captureFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
                    }
                    // Request code 2 is the one onActivityResult treats as a camera result.
                    startActivityForResult(intent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                    onCaptureError(e.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three finish callbacks share this shape: a null Uri shows the no-storage warning,
     * anything else goes to deliverUri.
     */
    @Override
    public void onPhotoPicked(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, R.string.warning_no_sdmemory, Toast.LENGTH_LONG).show();
        } else {
            deliverUri(uri);
        }
    }

    @Override
    public void onCapturePhotoFinish(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, R.string.warning_no_sdmemory, Toast.LENGTH_LONG).show();
        } else {
            deliverUri(uri);
        }
    }

    @Override
    public void onChoosePhotoFinish(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, R.string.warning_no_sdmemory, Toast.LENGTH_LONG).show();
        } else {
            deliverUri(uri);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Picker result: prefers the intent's data Uri and falls back to IntentUriUtil
                    // when it is null but extras exist; a Uri still missing goes to onChooseError.
                    Uri uri = data.getData();
                    if (uri == null && data.getExtras() != null) {
                        uri = IntentUriUtil.getUri(data);
                    }
                    if (uri == null) {
                        onChooseError(getResources().getString(com.miribex.libcollage.R.string.take_pic_fail));
                    } else {
                        onChoosePhotoFinish(uri);
                    }
                    break;
                case 2:
                    try {
                        File dirStorage = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        File dirCache = new File (dirStorage.getPath() + "/.tmpb/");
                        if (!dirCache.exists()) {
                            dirCache.mkdirs();
                        }
                        // captureFile is restored from saved state if the activity was recreated
                        // while the camera ran. If it is still null, the result is dropped.
                        if (captureFile == null) {
                            return;
                        }
                        // The camera wrote straight into captureFile, so the result Uri is built
                        // from that path rather than read from data.
                        Uri capturePhotoUri = Uri.fromFile(captureFile);
                        if (capturePhotoUri == null) {
                            if (data.getExtras() == null) {
                                String cause = getResources().getString(com.miribex.libcollage.R.string.pic_not_exist);
                                onCaptureError(cause);
                                break;
                            }
                            capturePhotoUri = IntentUriUtil.getUri(data);
                        }
                        onCapturePhotoFinish(capturePhotoUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the path written by onSaveInstanceState; on a fresh start there is no bundle and
        // captureFile stays null.
        String savedCapture = savedInstanceState == null ? null : savedInstanceState.getString("capture_file");
        if (savedCapture != null) {
            captureFile = new File(savedCapture);
        }
        returnResult = getIntent().getBooleanExtra("MODE", false);
        cutRes = (CutRes) getIntent().getSerializableExtra("effect_res");
        // Outside result mode a CutRes is required for AdjustMaskActivity, so its absence finishes
        // the activity and shows a short message.
        if (cutRes == null && !returnResult) {
            finish();

            Toast.makeText(this, "The material has error", Toast.LENGTH_SHORT).show();
        }

        initSelector(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared ResourceHolder instance when this selector is destroyed.
        ResourceHolder.getInstance().release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString("capture_file", captureFile.getPath());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms deliverUri so a new pick or capture works after returning from
        // AdjustMaskActivity.
        resultDelivered = false;
    }
}
