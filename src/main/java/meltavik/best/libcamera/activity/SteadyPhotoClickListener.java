/*
 * Toggles the camera scene mode between steadyphoto and auto through Camera.Parameters, updating
 * the scene icon to match.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.view.View;

public final class SteadyPhotoClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public SteadyPhotoClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TemplateCameraActivity a = this.activity;
        Camera.Parameters parameters = TemplateCameraActivity.getCameraHolder(a).camera.getParameters();
        // A null scene mode means scene modes are not reported, so neither branch runs and nothing
        // changes.
        if (parameters.getSceneMode() != null && !parameters.getSceneMode().equals("steadyphoto")) {
            parameters.setSceneMode("steadyphoto");
            // Changes made to the Parameters object reach the camera only through this
            // setParameters call.
            TemplateCameraActivity.getCameraHolder(a).camera.setParameters(parameters);
            TemplateCameraActivity.getSceneModeIcon(a).setImageBitmap(TemplateCameraActivity.getSteadyPhotoBitmap(a));
            TemplateCameraActivity.getSteadyOverlayView(a).setImageBitmap(TemplateCameraActivity.getSteadyPhotoBitmapSmall(a));
        } else if (parameters.getSceneMode() != null) {
            parameters.setSceneMode("auto");
            TemplateCameraActivity.getCameraHolder(a).camera.setParameters(parameters);
            TemplateCameraActivity.getSceneModeIcon(a).setImageBitmap(TemplateCameraActivity.getAutoBitmap(a));
        }
    }
}
