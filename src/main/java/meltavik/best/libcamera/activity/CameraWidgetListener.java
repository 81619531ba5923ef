package meltavik.best.libcamera.activity;

import meltavik.best.libcamera.widget.OnFisheyeStyleChangeListener;

/**
 * The camera activity's listener on the fisheye bar; the bar's options read the activity from it.
 */
public final class CameraWidgetListener implements OnFisheyeStyleChangeListener {
    public final TemplateCameraActivity activity;

    public CameraWidgetListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }
}
