/*
 * An autofocus callback that holds an integer fixed at construction. As written, every method body
 * here is empty, so a finished focus pass causes no action.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
    /**
     * Fixed at construction; the methods below do not read it.
     */
    public final int value;

    public AutoFocusListener(int value) {
        this.value = value;
    }

    private final void onFocusModeZero(boolean success, Camera camera) {
    }

    private final void onFocusModeOne(boolean success, Camera camera) {
    }

    private final void onFocusModeTwo(boolean success, Camera camera) {
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
    }
}
