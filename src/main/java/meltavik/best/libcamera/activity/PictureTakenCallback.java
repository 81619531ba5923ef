/*
 * Receives each captured JPEG from the camera and records it with the settings in effect when it
 * was taken. A template can need several shots, so after each picture it either schedules the next
 * shot or signals that the set is complete through the activity's handler.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.util.Log;

public final class PictureTakenCallback implements Camera.PictureCallback {
    public final TemplateCameraActivity activity;

    public PictureTakenCallback(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        // A null frame is dropped before any list is touched, so the parallel lists and the
        // counter stay in step.
        if (data == null) {
            return;
        }
        // These five appends keep the lists the same length, so index i in each list describes the
        // same shot.
        activity.picSrcList.add(data);
        activity.bmpFilterType.add(activity.mGPUFilterType);
        activity.vignetteList.add(TemplateCameraActivity.isVignetteOn(activity));
        activity.beautyList.add(TemplateCameraActivity.isBeautyOn(activity));

        TemplateCameraActivity.getPictureFlagList(activity).add(TemplateCameraActivity.isPictureFlagOn(activity));
        activity.curPicCount += 1;

        // Example: with mPicCount 4, the first shot makes curPicCount 1, so message 22616 is sent
        // after 100 ms and the border for picture 2 is shown; the fourth shot sends 22359 after 50
        // ms instead.
        if (activity.curPicCount < activity.mPicCount) {
            // more pictures to take for this template
            TemplateCameraActivity.getHandler(activity).sendEmptyMessageDelayed(22616, 100);
            activity.showBorderForPicture(activity.mBorderInfo.border, activity.curPicCount + 1);
        } else {
            TemplateCameraActivity.getHandler(activity).sendEmptyMessageDelayed(22359, 50);
        }

        Log.i("LibCamera", "preTakePicture_over");
    }
}
