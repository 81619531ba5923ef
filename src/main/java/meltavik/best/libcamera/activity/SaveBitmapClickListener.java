/*
 * Saves the preview bitmap as a JPEG in the Pictures directory with the "SnapPic" name, passing a
 * MultiModeResultListener in mode 3. On success that listener opens the editor with the saved
 * file, and it ignores save failures.
 */
package meltavik.best.libcamera.activity;

import android.graphics.Bitmap;
import android.view.View;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

import org.obvivex.sysutillib.bitmap.output.save.BitmapSaver;

public final class SaveBitmapClickListener implements View.OnClickListener {
    public final TemplatePreviewActivity activity;

    public SaveBitmapClickListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The listener gets this object as its target so that, outside mode 0, it can reach the
        // preview activity through the activity field.
        BitmapSaver.saveBitmap(
                activity.getApplicationContext(),
                activity.src,
                SaveDIR.PICTURES,
                "SnapPic",
                Bitmap.CompressFormat.JPEG,
                new MultiModeResultListener(this, 3));
    }
}
