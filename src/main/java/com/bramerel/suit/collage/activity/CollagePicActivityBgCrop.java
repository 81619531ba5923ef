/*
 * Handles the square background crop on behalf of CollagePicActivity. On start it shows the
 * activity's progress dialog. On success it stores the bitmap as the activity's background and
 * reapplies the blur. On failure it dismisses the dialog and posts a missing-image toast to the UI
 * thread.
 */
package com.bramerel.suit.collage.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.bramerel.suit.collage.bitmap.CollageAsyncSquareBitmapCrop;

class CollagePicActivityBgCrop implements CollageAsyncSquareBitmapCrop.OnCollageSquareBitmapCropListener {

    final CollagePicActivity activity;

    public CollagePicActivityBgCrop(CollagePicActivity collagePicActivity) {
        this.activity = collagePicActivity;
    }

    public static void showImageMissingToast(CollagePicActivityBgCrop listener) {
        listener.toastImageMissing();
    }

    public void onBitmapCropStart() {
        this.activity.showProcessDialog();
    }

    public void onBitmapCropSuccess(Bitmap bitmap) {
        this.activity.bgBitmap = bitmap;
        // mBlurProgress is scaled by 1/100, so a progress of 50 passes 0.5.
        this.activity.setBlurBackground(((float) this.activity.mBlurProgress) / 100.0f);
        this.activity.dismissProcessDialog();
    }

    public void onBitmapCriopFaile() {
        this.activity.dismissProcessDialog();
        activity.runOnUiThread(new SwitchRunnable(this, 0));
    }

    private void toastImageMissing() {
        Toast.makeText(this.activity, "The image does not exist!", Toast.LENGTH_LONG).show();
    }
}
