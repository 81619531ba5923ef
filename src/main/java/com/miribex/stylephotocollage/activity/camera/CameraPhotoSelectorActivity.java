/*
 * Launches the system camera so it writes the photo into a fixed capture.jpg inside a hidden .tmpb
 * folder of the app's external Pictures directory. It also names SquareActivity as the target
 * class for the inherited camera template. Nothing happens unless external storage is mounted, and
 * any exception in the sequence is printed and swallowed.
 */
package com.miribex.stylephotocollage.activity.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import meltavik.best.libcamera.activity.TemplateCameraPhotoSelectorActivity;

import com.miribex.stylephotocollage.activity.SquareActivity;

import java.io.File;

public class CameraPhotoSelectorActivity extends TemplateCameraPhotoSelectorActivity {

    @Override
    public Class getTargetClass() {
        return SquareActivity.class;
    }

    @Override
    public void takePhoto() {
        try {
            String status = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(status)) {

                // This folder and file name match the path that the camera branch of
                // SquarePhotoSelectorActivity.onActivityResult reads back.
                File ff = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/.tmpb/");
                if (!ff.exists()) {
                    ff.mkdirs();
                }

                File f = new File(ff, "capture.jpg");

                // A leftover capture is removed first, because the reader treats any existing file
                // as the new photo.
                if (f.exists()) {
                    try {
                        f.delete();
                    } catch (Exception er) {
                    }
                }

                Uri photoUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //7.0 version above
                    photoUri = FileProvider.getUriForFile(this, "com.miribex.styleinstaboxsnap.fileprovider", f);
                } else {
                    //7.0 version below
                    photoUri = Uri.fromFile(f);
                }
                Intent i = null;
                try {
                    i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // Request code 2 is the code SquarePhotoSelectorActivity treats as a camera
                    // result. A failure, such as no app taking the intent, shows the exception
                    // text in a toast.
                    startActivityForResult(i, 2);
                } catch (Exception e) {
                    showToast(e.toString());
                    return;
                }
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }
}
