/*
 * Handles the preview screen's back button. An unsaved picture leads to a cancel dialog, or closes
 * one already showing, and a saved picture lets the screen close at once.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class PreviewBackClickListener implements View.OnClickListener {
    public final TemplatePreviewActivity activity;

    public PreviewBackClickListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While unsaved, a first press opens the cancel dialog through dialogCancel and a second
        // press dismisses it, so back never leaves with unsaved work.
        if (!TemplatePreviewActivity.isSaved(activity)) {
            if (TemplatePreviewActivity.getDialog(activity) != null
                    && TemplatePreviewActivity.getDialog(activity).isShowing()) {
                TemplatePreviewActivity.getDialog(activity).dismiss();
                // The dismiss is followed by the activity's own dismissal handler, so its dialog
                // state follows the dismiss.
                TemplatePreviewActivity.onDialogDismissed(activity);
            } else {
                activity.dialogCancel();
            }
        } else {
            // The view is emptied before finish so the closing screen stops showing the bitmap,
            // and the exit runs without a transition animation.
            TemplatePreviewActivity.getImageView(activity).setImageBitmap(null);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
