/*
 * Saves bitmaps as JPEG files by name in a hidden ".tmpb" folder under the app's external files
 * directory and decodes them back. Both directions build the path through getTmpDir, so the same
 * name round-trips.
 */
package galtatec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapFiles {

    public static String getTmpDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/.tmpb/");
        if (!dir.exists()) {
            // mkdir creates only this last folder; its parent is the external files directory.
            dir.mkdir();
        }
        return dir.getAbsolutePath();
    }

    public static String saveBitmap(Activity activity, String filePathStr, Bitmap bitmap) {
        try {
            String fileFullPath;
            // Locking on the bitmap keeps two saves of the same bitmap from running at once.
            synchronized (bitmap) {
                fileFullPath = getTmpDir(activity) + "/" + filePathStr;
                FileOutputStream fOut = new FileOutputStream(fileFullPath);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                } finally {
                    fOut.close();
                }
            }
            return fileFullPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String filePathStr) {
        String bmpPath = getTmpDir(context) + "/" + filePathStr;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeFile(bmpPath, options);
    }
}
