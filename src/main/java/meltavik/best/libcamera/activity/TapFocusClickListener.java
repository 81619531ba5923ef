/*
 * Toggles between auto tap focus and manual focus and swaps the tap icon. When switching to
 * manual, it cancels any running autofocus. If the camera supports continuous picture focus, it
 * sets that mode and starts an autofocus with a new AutoFocusListener.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import meltavik.best.libcamera.R;

public final class TapFocusClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public TapFocusClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TemplateCameraActivity a = this.activity;
        ImageView imgtap = a.findViewById(R.id.img_tap);
        // When manual focus is on, auto tap focus is enabled. Otherwise manual focus is selected
        // and continuous focus is attempted.
        if (TemplateCameraActivity.isManualFocus(a)) {
            TemplateCameraActivity.setAutoTapFocus(a, true);
            TemplateCameraActivity.setManualFocus(a, false);
            imgtap.setImageBitmap(TemplateCameraActivity.getTapFocusOnBitmap(a));
        } else {
            TemplateCameraActivity.setAutoTapFocus(a, false);
            TemplateCameraActivity.setManualFocus(a, true);
            imgtap.setImageBitmap(TemplateCameraActivity.getTapFocusOffBitmap(a));
            // Cancelling first stops any autofocus already in progress before the focus mode is
            // changed.
            TemplateCameraActivity.getCameraHolder(a).camera.cancelAutoFocus();
            Camera.Parameters parameters = TemplateCameraActivity.getCameraHolder(a).camera.getParameters();
            // Without continuous picture support, the focus mode is left as it was and no
            // autofocus starts; only the flags and icon change.
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                TemplateCameraActivity.getCameraHolder(a).camera.setParameters(parameters);
                // The autofocus starts only after setParameters, so it runs in the new continuous
                // mode.
                TemplateCameraActivity.getCameraHolder(a).camera.autoFocus(new AutoFocusListener(2));
            }
        }
    }
}
