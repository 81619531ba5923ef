/*
 * Cycles the flash setting on each click of the flash button. With the front camera it toggles a
 * screen-brightness flash instead, flipping the activity's screen-flash flag. With the back camera
 * it steps the camera loader's flashMode string through the supported modes. It updates the flash
 * icon and tip text, writes the mode into fresh camera parameters and shows the tip. All state is
 * held by the activity and its camera loader and is reached through static accessors.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import meltavik.best.libcamera.R;

import java.util.List;

public final class FlashModeClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public FlashModeClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns before any view lookup or parameter read when no camera is open, so nothing
        // changes on that click.
        if (TemplateCameraActivity.getCameraLoader(activity).camera == null) return;
        ImageView flashView = activity.findViewById(R.id.img_lightflash);
        // This list is read before the camera check, but only the back-camera branch uses it.
        final List<String> mSupportedFlashModes = TemplateCameraActivity.getCameraLoader(activity).camera.getParameters().getSupportedFlashModes();
        if (TemplateCameraActivity.getCameraLoader(activity).isFrontCamera()) {
            // no hardware flash: toggle screen brightness instead
            if (TemplateCameraActivity.isScreenFlashOn(activity)) {
                flashView.setImageBitmap(TemplateCameraActivity.getScreenFlashOffBitmap(activity));
                activity.setBrightnessForCamera(false);
                TemplateCameraActivity.setScreenFlashOn(activity, false);
            } else {
                flashView.setImageBitmap(TemplateCameraActivity.getScreenFlashOnBitmap(activity));
                activity.setBrightnessForCamera(true);
                TemplateCameraActivity.setScreenFlashOn(activity, true);
            }
        } else {
            // A null list means the camera reports no flash control, and a single entry leaves
            // nothing to cycle to, so the mode, icon and tip stay as they are.
            if (mSupportedFlashModes == null || mSupportedFlashModes.size() == 1) {
                return;
            }

            // cycle auto -> on -> torch -> off -> auto
            String flashMode = TemplateCameraActivity.getCameraLoader(activity).flashMode;
            // Auto and off move only to a supported mode; otherwise flashMode stays and is
            // simply applied again. A mode outside these four matches no branch.
            if (flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                if (mSupportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                    flashMode = Camera.Parameters.FLASH_MODE_ON;
                    TemplateCameraActivity.getTipView(activity).setTipText(activity.getString(R.string.flash_light_on));
                    flashView.setImageBitmap(TemplateCameraActivity.getFlashOnBitmap(activity));
                }
            } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_ON)) {
                if (mSupportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                    TemplateCameraActivity.getTipView(activity).setTipText(activity.getString(R.string.flash_light_torch));
                    flashView.setImageBitmap(TemplateCameraActivity.getFlashTorchBitmap(activity));
                } else {
                    // Without torch, on steps straight to off.
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                    TemplateCameraActivity.getTipView(activity).setTipText(activity.getString(R.string.flash_light_off));
                    flashView.setImageBitmap(TemplateCameraActivity.getFlashOffBitmap(activity));
                }
            } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                flashMode = Camera.Parameters.FLASH_MODE_OFF;
                TemplateCameraActivity.getTipView(activity).setTipText(activity.getString(R.string.flash_light_off));
                flashView.setImageBitmap(TemplateCameraActivity.getFlashOffBitmap(activity));
            } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                if (mSupportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                    TemplateCameraActivity.getTipView(activity).setTipText(activity.getString(R.string.flash_light_auto));
                    flashView.setImageBitmap(TemplateCameraActivity.getFlashAutoBitmap(activity));
                } else if (mSupportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                    flashMode = Camera.Parameters.FLASH_MODE_ON;
                    TemplateCameraActivity.getTipView(activity).setTipText(activity.getString(R.string.flash_light_on));

                    flashView.setImageBitmap(TemplateCameraActivity.getFlashOnBitmap(activity));
                }
            }

            // The loader's field is written before the camera is updated, so it holds the new mode
            // even when setParameters below fails and the exception is only logged.
            TemplateCameraActivity.getCameraLoader(activity).flashMode = flashMode;
            // Parameters are fetched again so the chosen mode is applied to a current copy; the
            // mode is set only if this fresh list still contains it.
            Camera.Parameters parameters = TemplateCameraActivity.getCameraLoader(activity).camera.getParameters();
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            if (supportedFlashModes != null) {
                if (supportedFlashModes.contains(TemplateCameraActivity.getCameraLoader(activity).flashMode)) {
                    parameters.setFlashMode(TemplateCameraActivity.getCameraLoader(activity).flashMode);
                }
            }
            // Failures from the camera are caught and logged under the "CameraLoader" tag, so a
            // rejected mode does not end the click handling.
            try {
                TemplateCameraActivity.getCameraLoader(activity).camera.setParameters(parameters);
            } catch (Exception e) {
                Log.e("CameraLoader", e.toString());
            }
            // The tip is shown on every back-camera click that gets past the early return, even
            // when no branch set new text, in which case it shows the text it last held.
            TemplateCameraActivity.getTipView(activity).setTextSize(50);
            TemplateCameraActivity.getTipView(activity).showTip();
        }
    }
}
