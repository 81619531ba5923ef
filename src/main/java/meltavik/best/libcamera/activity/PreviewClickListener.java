/*
 * Click handler for the preview activity that only sends empty message 1 to the activity's
 * handler, which decides what the click does.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class PreviewClickListener implements View.OnClickListener {
    public final TemplatePreviewActivity activity;

    public PreviewClickListener(TemplatePreviewActivity templatePreviewActivity) {
        this.activity = templatePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        TemplatePreviewActivity.getHandler(this.activity).sendEmptyMessage(1);
    }
}
