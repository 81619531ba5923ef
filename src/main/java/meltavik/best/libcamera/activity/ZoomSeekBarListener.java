/*
 * Applies zoom from the seek bar when the camera is open and not busy, scaling the 0 to 100
 * progress onto the camera's zoom range and recording the chosen level on the activity. Every
 * change also restarts a 2.5-second delayed task on the activity's listener holder.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.os.Handler;
import android.widget.SeekBar;

public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TemplateCameraActivity activity;

    public ZoomSeekBarListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TemplateCameraActivity activity = this.activity;
        // Skipped while the camera is busy or absent; the delayed task below is still restarted.
        if (!TemplateCameraActivity.isCameraBusy(activity) && TemplateCameraActivity.getCameraHolder(activity).camera != null) {
            Camera.Parameters parameters = TemplateCameraActivity.getCameraHolder(activity).camera.getParameters();
            int maxZoom = parameters.getMaxZoom();
            if (parameters.isZoomSupported()) {
                // Linear scaling truncated to an int: progress 50 with max zoom 30 gives 15, and
                // progress 100 gives the max zoom itself.
                int zoom = (int) ((progress / 100.0f) * maxZoom);
                parameters.setZoom(zoom);
                TemplateCameraActivity.getCameraHolder(activity).camera.setParameters(parameters);
                TemplateCameraActivity.setZoomValue(activity, zoom);
            }
        }
        ListenerHolder holder = TemplateCameraActivity.getListenerHolder(activity);
        if (holder != null) {
            // Restart the delayed task on every change
            Handler handler = holder.handler;
            CameraTaskRunnable task = holder.task;
            handler.removeCallbacks(task);
            // Removing first means only the task from the last change runs, 2500 ms after the
            // changes stop.
            handler.postDelayed(task, 2500L);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
