/*
 * Saves the bitmap from the camera result's "data" extra to the fixed tmp file "ResultPic" and
 * returns a file Uri for it. It recycles the bitmap once the Uri exists and returns null when
 * saving fails.
 */
package galtatec;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public class CameraResultHandler {

    public static Uri extractResultUri(FragmentActivityTemplate activity, Intent intent) {
        Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
        String imgPath = BitmapFiles.saveBitmap(activity, "ResultPic", bitmap);
        if (imgPath == null || imgPath == "") {
            return null;
        }
        Uri uri = Uri.fromFile(new File(imgPath));
        if (!(uri == null || bitmap == null || bitmap.isRecycled())) {
            bitmap.recycle();
        }
        return uri;
    }

}
