/*
 * Toggles the camera's HDR scene mode on each click of the HDR button. It reads the current camera
 * parameters, switches between HDR and auto scene modes, updates the button and label images, and
 * writes the parameters back to the camera.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.view.View;

public final class HdrToggleClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public HdrToggleClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Camera.Parameters cp = TemplateCameraActivity.getCameraLoader(activity).camera.getParameters();
        // Any non-null scene mode other than HDR, not only auto, is replaced by HDR and shows the
        // on images.
        if (cp.getSceneMode() != null && !cp.getSceneMode().equals(Camera.Parameters.SCENE_MODE_HDR)) {
            TemplateCameraActivity.getHdrButton(activity).setImageBitmap(TemplateCameraActivity.getHdrOnBitmap(activity));
            TemplateCameraActivity.getHdrTextView(activity).setImageBitmap(TemplateCameraActivity.getHdrTextOnBitmap(activity));
            cp.setSceneMode(Camera.Parameters.SCENE_MODE_HDR);
            TemplateCameraActivity.getCameraLoader(activity).camera.setParameters(cp);
        } else if (cp.getSceneMode() != null) {
            TemplateCameraActivity.getHdrButton(activity).setImageBitmap(TemplateCameraActivity.getHdrOffBitmap(activity));
            TemplateCameraActivity.getHdrTextView(activity).setImageBitmap(null);
            cp.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
            TemplateCameraActivity.getCameraLoader(activity).camera.setParameters(cp);
        }
    }
}
