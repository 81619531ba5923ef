package crop;

import android.content.Context;
import android.net.Uri;

/**
 * Loads a picked photo at most maxSize pixels on its longer side, upright, in the background, and
 * hands it to the callback on the main thread (null when it cannot be read). A new load replaces
 * the current task.
 */
public class ImageCropper {

    public static void crop(Context context, Uri uri, int maxSize, final CropCallback callback) {
        final CropImageTask task = new CropImageTask(context, uri, maxSize);
        CropImageTask.current = task;
        task.listener = bitmap -> {
            // The task is shut down and cleared before the caller hears of the result.
            task.executor.shutdown();
            task.listener = null;
            boolean latest = CropImageTask.current == task;
            if (latest) CropImageTask.current = null;
            if (callback != null && latest) callback.onBitmapCropFinish(bitmap);
        };
        task.execute();
    }

    public static void cropBitmap(Context context, Uri uri, int maxSize, CropCallback callback) {
        crop(context, uri, maxSize, callback);
    }

    public static void cropImage(Context context, Uri uri, int maxSize, CropCallback callback) {
        crop(context, uri, maxSize, callback);
    }

    public static void cropAsync(Context context, Uri uri, int maxSize, CropCallback callback) {
        crop(context, uri, maxSize, callback);
    }
}
