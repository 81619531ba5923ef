/*
 * Hands the preview's current src bitmap to the activity's onSaveClicked when the save button is
 * clicked.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class SavePreviewClickListener implements View.OnClickListener {
    public final TemplatePreviewActivity activity;

    public SavePreviewClickListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClicked(activity.src);
    }
}
