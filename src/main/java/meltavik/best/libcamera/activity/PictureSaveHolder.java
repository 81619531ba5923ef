package meltavik.best.libcamera.activity;

/**
 * Carries the camera activity into the background job (CameraTaskRunnable type 0) that saves the
 * pictures of one capture.
 */
public final class PictureSaveHolder {
    public final TemplateCameraActivity activity;

    public PictureSaveHolder(TemplateCameraActivity activity) {
        this.activity = activity;
    }
}
