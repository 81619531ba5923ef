/*
 * Opens the camera activity's photo selector screen on click. The class names of the preview and
 * share activities go along as string extras under the keys "PreviewActivity" and "ShareActivity",
 * and all three classes come from the activity's own getters.
 */
package meltavik.best.libcamera.activity;

import android.content.Intent;
import android.view.View;

public final class OpenSelectorClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public OpenSelectorClickListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TemplateCameraActivity activity = this.activity;
        Intent intent = new Intent(activity, activity.getCameraPhotoSelectorActivity());
        intent.putExtra("PreviewActivity", activity.getPreviewActivity().getName());
        intent.putExtra("ShareActivity", activity.getCameraShareActivity().getName());
        activity.startActivity(intent);
    }
}
