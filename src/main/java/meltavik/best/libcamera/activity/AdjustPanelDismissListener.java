/*
 * Makes the camera's adjust image layout visible again in the owning camera activity when a popup
 * window is dismissed.
 */
package meltavik.best.libcamera.activity;

import android.view.View;
import android.widget.PopupWindow;

import meltavik.best.libcamera.R;

public final class AdjustPanelDismissListener implements PopupWindow.OnDismissListener {
    public final TemplateCameraActivity activity;

    public AdjustPanelDismissListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        // VISIBLE is set on every dismiss, however the popup was closed.
        this.activity.findViewById(R.id.camera_adjust_img_ly).setVisibility(View.VISIBLE);
    }
}
