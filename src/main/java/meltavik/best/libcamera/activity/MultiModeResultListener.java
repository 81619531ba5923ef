/*
 * Carries the results of bitmap cropping, saving and filtering back to the screen that started the
 * work. The mode chosen at construction decides how target is cast when a save finishes or fails:
 * mode 0 expects a PreviewHolder wrapping the preview activity, and other modes expect a
 * SaveBitmapClickListener. Crop results instead cast target straight to TemplatePreviewActivity,
 * and filter results unwrap a PreviewHolder holding the camera activity.
 */
package meltavik.best.libcamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.obvivex.instafilter.filter.OnPostFilteredListener;

import crop.CropCallback;
import org.obvivex.sysutillib.bitmap.output.save.BitmapCropListener;

public final class MultiModeResultListener implements BitmapCropListener, CropCallback, OnPostFilteredListener {
    public final int mode;
    public final Object target;

    public MultiModeResultListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onBitmapCropFinish(Bitmap result) {
        TemplatePreviewActivity activity = (TemplatePreviewActivity) target;
        // A null or recycled result is ignored, so the preview keeps its current src bitmap.
        if (result != null && !result.isRecycled()) {
            activity.src = result;
            TemplatePreviewActivity.getImageView(activity).setImageBitmap(activity.src);
        }
    }

    @Override
    public void onSaveDone(Uri uri) {
        switch (mode) {
            case 0:
                TemplatePreviewActivity previewActivity = (TemplatePreviewActivity) ((PreviewHolder) target).target;
                TemplatePreviewActivity.setSavedPath(previewActivity, uri.getPath());
                previewActivity.dialogSave();
                break;
            default:
                // With mode 3 from SaveBitmapClickListener, a saved file opens the editor activity
                // with the file's Uri; if the Uri is null, nothing happens.
                SaveBitmapClickListener saveBitmapClickListener = (SaveBitmapClickListener) target;
                TemplatePreviewActivity activity = saveBitmapClickListener.activity;
                if (uri != null) {
                    Intent intent = new Intent(activity, activity.getEditorClass());
                    intent.putExtra("SelectPicturePath", uri);
                    intent.putExtra("sItemType", "camera");
                    // The result of this request comes back to the preview activity's
                    // onActivityResult under request code 0x110.
                    activity.startActivityForResult(intent, 0x110);
                }
                break;
        }
    }

    @Override
    public void onSavingException(Exception e) {
        // Only mode 0 reacts to a save failure; other modes let the exception pass silently.
        switch (mode) {
            case 0:
                handleException(e);
                break;
            default:
                break;
        }
    }

    /**
     * On a failed save in mode 0 the preview's source bitmap is recycled and the field cleared, so
     * later code sees null rather than a recycled bitmap.
     */
    private void handleException(Exception e) {
        TemplatePreviewActivity previewActivity = (TemplatePreviewActivity) ((PreviewHolder) target).target;
        Bitmap bitmap = previewActivity.src;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            previewActivity.src = null;
        }
    }

    @Override
    public void postFiltered(Bitmap result) {
        TemplateCameraActivity activity = (TemplateCameraActivity) ((PreviewHolder) target).target;
        // The old filtered bitmap is recycled only when the filter returned a different object;
        // recycling the same object would invalidate the result just received.
        if (TemplateCameraActivity.getFilteredBitmap(activity) != result) {
            TemplateCameraActivity.getFilteredBitmap(activity).recycle();
        }
        TemplateCameraActivity.setFilteredBitmap(activity, result);
        TemplateCameraActivity.getHandler(activity).sendEmptyMessage(25443);
    }
}
