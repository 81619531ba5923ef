package org.obvivex.photoselector;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/** The file a camera capture is written to; imagePath keeps it until the result comes back. */
public final class CameraOutput {
    public static String imagePath;

    public static Uri getOutputUri(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), ".tmpb");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_capture.jpg");
        imagePath = file.getAbsolutePath();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
