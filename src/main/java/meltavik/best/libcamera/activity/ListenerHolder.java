/*
 * Bundles an activity with one CameraTaskRunnable and one PreviewHolder, both built in the
 * constructor from this holder and a fixed number.
 */
package meltavik.best.libcamera.activity;

public final class ListenerHolder {
    public final TemplateCameraActivity activity;
    public final CameraTaskRunnable task;
    public final PreviewHolder handler;

    public ListenerHolder(TemplateCameraActivity activity) {
        this.activity = activity;
        this.task = new CameraTaskRunnable(this, 3);
        this.handler = new PreviewHolder(this, 2);
    }
}
