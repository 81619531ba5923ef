/*
 * openCamera picks a camera id, opens that camera and passes it to setUpCamera. setUpCamera
 * chooses the picture and preview sizes, turns flash off, sets focus and sets the display
 * orientation, and then startPreview attaches the preview to the current holder. The SurfaceHolder
 * callbacks only track the holder, and surfaceCreated restarts the preview on the new surface. The
 * preview size is chosen from previewWidth and previewHeight, so configureCamera must be called
 * before openCamera.
 */
package meltavik.best.libcamera.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the device's cameras through android.hardware.Camera, sets them up for photos and shows
 * their preview on the activity's SurfaceView.
 */
public final class CameraLoader implements SurfaceHolder.Callback {
    public final Activity activity;
    public Camera camera;
    /** Facing and sensor orientation of the open camera; null when no camera could be opened. */
    public Camera.CameraInfo cameraInfo;
    public String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * Index passed to Camera.open; it advances each time openCamera runs while a camera is already
     * open.
     */
    public int cameraId = 0;
    public int previewWidth;
    public int previewHeight;
    public SurfaceHolder holder;

    public CameraLoader(Activity activity) {
        this.activity = activity;
    }

    public boolean isFrontCamera() {
        return cameraInfo != null && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void configureCamera(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /**
     * Opens the camera: the one in use is released first and the next one is taken, so calling it
     * again switches between back and front. Returns whether a camera is open.
     */
    public boolean openCamera() {
        int count = Camera.getNumberOfCameras();
        if (camera != null) {
            releaseCamera();
            if (count > 1) {
                // Example with two cameras: id 1 becomes (1 + 1) % 2 = 0, so repeated calls
                // alternate between them.
                cameraId = (cameraId + 1) % count;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            if (count > 0) {
                camera = Camera.open(cameraId);
                Camera.getCameraInfo(cameraId, info);
            } else {
                // Camera.open() takes the first back-facing camera, or gives null when there is none.
                camera = Camera.open();
                // Without camera info, the camera is taken as back-facing, so the unmirrored
                // orientation formula is used.
                info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
        } catch (RuntimeException e) {
            // Opening fails, for example, when another app holds the camera; the call then reports
            // false.
            Log.e("CameraLoader", e.toString());
            camera = null;
        }
        if (camera == null) {
            cameraInfo = null;
            return false;
        }
        cameraInfo = info;
        setUpCamera();
        startPreview();
        return true;
    }

    private void setUpCamera() {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        if (pictureSizes != null && !pictureSizes.isEmpty()) {
            Camera.Size best = pictureSizes.get(0);
            for (Camera.Size size : pictureSizes) {
                // Largest pixel area wins: 4000x3000 (12,000,000) beats 4608x2592 (11,943,936).
                if (size.width * size.height > best.width * best.height) best = size;
            }
            parameters.setPictureSize(best.width, best.height);
        }
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        if (previewSizes != null && !previewSizes.isEmpty()) {
            Camera.Size best = previewSizes.get(0);
            // Only widths are compared with the view's longer side. A 1080x1920 view targets 1920
            // and picks 1920x1080 over 1280x720; with no configureCamera call the target is 0 and
            // the narrowest size wins.
            int target = Math.max(previewWidth, previewHeight);
            for (Camera.Size size : previewSizes) {
                if (Math.abs(size.width - target) < Math.abs(best.width - target)) best = size;
            }
            parameters.setPreviewSize(best.width, best.height);
        }
        flashMode = Camera.Parameters.FLASH_MODE_OFF;
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // A rejected combination is only logged; the display orientation below is still set.
            Log.e("CameraLoader", e.toString());
        }
        camera.setDisplayOrientation(getDisplayOrientation());
    }

    /** Degrees the preview turns so that it stands upright on the screen. */
    public int getDisplayOrientation() {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (isFrontCamera()) {
            // Front cameras mirror the preview, so the angle is negated: sensor 270 at rotation 0
            // gives (360 - 270) % 360 = 90.
            return (360 - (cameraInfo.orientation + degrees) % 360) % 360;
        }
        // Back camera example: sensor 90 with the screen turned 90 degrees gives 0.
        return (cameraInfo.orientation - degrees + 360) % 360;
    }

    public void startPreview() {
        if (camera == null) return;
        try {
            // The surface is attached only while it is valid; otherwise the preview starts without
            // a display, and surfaceCreated attaches one later.
            if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                camera.setPreviewDisplay(holder);
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("CameraLoader", e.toString());
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before the camera is released, and the field is cleared so
            // later calls see no camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The new size is not used; the preview size stays as chosen in setUpCamera.
        holder = surfaceHolder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing the holder keeps later startPreview calls from attaching a destroyed surface;
        // the camera itself stays open.
        holder = null;
    }
}
