package meltavik.best.libcamera.activity;

/**
 * Builds the interval and shutter handlers once for the activity, each bound to this holder.
 */
public final class ListenerHolder {
    public final TemplateCameraActivity activity;
    public final CameraTaskRunnable intervalHandler;
    public final PreviewHolder shutterHandler;

    public ListenerHolder(TemplateCameraActivity activity) {
        this.activity = activity;
        this.intervalHandler = new CameraTaskRunnable(this, 3);
        this.shutterHandler = new PreviewHolder(this, 2);
    }
}
