package meltavik.best.libcamera.activity;

/**
 * Carries the camera activity into the delayed job (CameraTaskRunnable type 2) that takes the next
 * picture once the shot interval has passed.
 */
public final class CameraActivityHolder {
    public final TemplateCameraActivity activity;

    public CameraActivityHolder(TemplateCameraActivity activity) {
        this.activity = activity;
    }
}
