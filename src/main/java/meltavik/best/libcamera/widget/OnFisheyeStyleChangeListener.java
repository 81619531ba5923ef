/*
 * Has no methods; click listeners cast it to CameraWidgetListener.
 */
package meltavik.best.libcamera.widget;

public interface OnFisheyeStyleChangeListener {
}
