/*
 * One Runnable whose type code picks one of four jobs. Type 0 saves every captured picture of a
 * camera activity and reports the result through its handler. Type 1 stamps the time text onto a
 * preview bitmap and stores it in the bitmap cache. Type 2 runs the camera activity's scheduled
 * task, and any other code posts message 1 to a listener's handler. Each branch casts target
 * without checking, so the target's class must match the type.
 */
package meltavik.best.libcamera.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Debug;
import android.util.Log;

import com.miribex.lib.bitmap.GaltaTecCache;

import java.io.IOException;

public final class CameraTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; 0, 1 and 2 have their own jobs, and every other value falls to
     * the default.
     */
    public final int type;
    /**
     * PictureSaveHolder for type 0, TemplatePreviewActivity for 1, CameraActivityHolder for 2 and
     * ListenerHolder otherwise; a wrong pairing throws ClassCastException.
     */
    public final Object target;

    public CameraTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                // Logs total Java heap bytes and native heap allocation in KB before the save
                // loop.
                Log.i("LibCamera", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:"
                        + Debug.getNativeHeapAllocatedSize() / 1024L);
                TemplateCameraActivity activity = (TemplateCameraActivity) ((PictureSaveHolder) this.target).activity;
                int size = activity.picSrcList.size();
                int index = 0;
                // The index is bumped before the save, so pictures are numbered from 1: the first
                // byte array is saved as 1, the second as 2.
                while (index < size) {
                    byte[] data = activity.picSrcList.get(index);
                    index++;
                    // Stops at the first failed save and sends 24672, leaving every picture list
                    // as it was, so no captured data is cleared after a failure.
                    if (!TemplateCameraActivity.savePicture(activity, data, index)) {
                        TemplateCameraActivity.getCameraHandler(activity).sendEmptyMessage(24672);
                        return;
                    }
                }
                // The lists are cleared together only after all saves succeed; 25700 then reports
                // completion.
                TemplateCameraActivity.getPictureFlagList(activity).clear();
                activity.picSrcList.clear();
                activity.bmpFilterType.clear();
                activity.vignetteList.clear();
                activity.beautyList.clear();
                TemplateCameraActivity.getCameraHandler(activity).sendEmptyMessage(25700);
                return;
            }
            case 1: {
                TemplatePreviewActivity activity = (TemplatePreviewActivity) this.target;
                Bitmap src = activity.src;
                // Reloads the source from the cache by key when it is missing or has been
                // recycled.
                if (src == null || src.isRecycled()) {
                    activity.src = GaltaTecCache.getBitmap(activity.getApplicationContext(), activity.galtaTecKey);
                }
                int width = activity.src.getWidth();
                int height = activity.src.getHeight();
                try {
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setStrokeWidth(5.0f);
                    paint.setColor(Color.WHITE);
                    // Text size grows with the image width
                    int textSize = 10;
                    // Widths under 480 keep 10. For example, 1000 is at least 960 but under 1200,
                    // so it gets 40, and 2000 gets 70.
                    if (width >= 240 && width >= 480) {
                        if (width < 768) {
                            textSize = 20;
                        } else if (width < 960) {
                            textSize = 30;
                        } else if (width < 1200) {
                            textSize = 40;
                        } else if (width < 1536) {
                            textSize = 50;
                        } else if (width < 1920) {
                            textSize = 60;
                        } else {
                            textSize = 70;
                        }
                    }
                    paint.setTextSize(textSize);
                    int textWidth = (int) paint.measureText(TemplatePreviewActivity.getTimeStampText(activity));
                    canvas.drawBitmap(activity.src, 0.0f, 0.0f, paint);
                    // Draws at the bottom right, inset by half the text size: width 1000, size 40
                    // and text 200 wide give x = 1000 - 200 - 20 = 780, with the baseline at
                    // height - 20.
                    canvas.drawText(TemplatePreviewActivity.getTimeStampText(activity), width - textWidth - textSize / 2, height - textSize / 2, paint);
                    canvas.save();
                    canvas.restore();
                    Bitmap oldSrc = activity.src;
                    // The old source is recycled only after the cache write succeeds, when the
                    // stamped bitmap becomes src; otherwise the old source and its cache entry stay.
                    try {
                        GaltaTecCache.putJPG(activity.getApplicationContext(), activity.galtaTecKey, bitmap);
                        if (oldSrc != null && !oldSrc.isRecycled()) {
                            oldSrc.recycle();
                        }
                        activity.src = bitmap;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Drops the stamped copy so only the unstamped source stays in memory.
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    // Any other exception leaves src as it was; the handler is still notified
                    // below.
                    e.printStackTrace();
                }
                // Sent whether or not stamping and caching succeeded.
                TemplatePreviewActivity.getHandler(activity).sendEmptyMessage(2);
                return;
            }
            case 2:
                TemplateCameraActivity.runScheduledTask(((CameraActivityHolder) this.target).activity);
                return;
            // Any type other than 0 to 2 only posts message 1 to the listener holder's handler.
            default:
                ((ListenerHolder) this.target).handler.obtainMessage(1).sendToTarget();
                return;
        }
    }
}
