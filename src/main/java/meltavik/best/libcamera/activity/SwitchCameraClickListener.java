/*
 * Switches cameras and rebuilds the camera-dependent state. It reconfigures the holder for the
 * current preview size, sets brightness for the selected side and reopens the camera. If the
 * camera opens, it enables beauty and filter with a new smooth filter; if it does not, it disables
 * them and clears the filter. It then refreshes the preview, resets zoom, records focus
 * availability and resets the filter chain. Filter type and beauty state are mirrored into the
 * static CameraSettings.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import meltavik.best.libcamera.R;

import java.util.List;

import settings.CameraSettings;
import org.obvivex.instafilter.filter.gpu.newfilter.GPUImageSmoothFilter;

public final class SwitchCameraClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public SwitchCameraClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.i("LibCamera_Test", "SWITCH CAMERA1");
        TemplateCameraActivity a = this.activity;
        ImageView flashView = a.findViewById(R.id.img_lightflash);

        // Brightness is chosen from isFrontCamera as read after configureCamera has run.
        TemplateCameraActivity.getCameraHolder(a).configureCamera(TemplateCameraActivity.getPreviewWidth(a), TemplateCameraActivity.getPreviewHeight(a));
        if (TemplateCameraActivity.isFrontCamera(a)) {
            a.setBrightnessForCamera(true);
        } else {
            a.setBrightnessForCamera(false);
        }

        // On success, the front camera shows the screen-flash-off image and the back camera shows
        // the flash-off image.
        if (TemplateCameraActivity.getCameraHolder(a).openCamera()) {
            if (TemplateCameraActivity.isFrontCamera(a)) {
                flashView.setImageBitmap(TemplateCameraActivity.getScreenFlashOffBitmap(a));
            } else {
                flashView.setImageBitmap(TemplateCameraActivity.getFlashOffBitmap(a));
            }
            TemplateCameraActivity.setBeautyEnabled(a, true);
            TemplateCameraActivity.setFilterEnabled(a, true);
            // Filter type is copied to settings after the filter flag changes, in both branches.
            CameraSettings.filterType = TemplateCameraActivity.getFilterType(a);
            TemplateCameraActivity.getFilterPreview(a).setImageBitmap(TemplateCameraActivity.getBeautyOnBitmap(a));
            // CheckBeautyFilter only selects between the int and float constructors; both are
            // passed 1.
            if (TemplateCameraActivity.CheckBeautyFilter(a)) {
                TemplateCameraActivity.setFilter(a, new GPUImageSmoothFilter(1));
            } else {
                TemplateCameraActivity.setFilter(a, new GPUImageSmoothFilter(1.0f));
            }
            // The beauty filter then gets mix 0.8 and level 5 whichever constructor was used.
            TemplateCameraActivity.getBeautyFilter(a).setMix2(0.8f);
            TemplateCameraActivity.getBeautyFilter(a).setBeautyLevel(5);
            if (TemplateCameraActivity.getCamFilter(a) != null) {
                // The cam filter, when present, is passed 1 here and 0 on the failure path.
                TemplateCameraActivity.getCamFilter(a).setmIsUseBackCam(1);
            }
            CameraSettings.beautyEnabled = true;
        } else {
            // On failure, filter and beauty are turned off, the filter is removed and the flash
            // icon shows the no-flash image.
            TemplateCameraActivity.setFilterEnabled(a, false);
            CameraSettings.filterType = TemplateCameraActivity.getFilterType(a);
            TemplateCameraActivity.setFilter(a, null);
            TemplateCameraActivity.getFilterPreview(a).setImageBitmap(TemplateCameraActivity.getBeautyOffBitmap(a));
            flashView.setImageBitmap(TemplateCameraActivity.getNoFlashBitmap(a));
            TemplateCameraActivity.setBeautyEnabled(a, false);
            if (TemplateCameraActivity.getCamFilter(a) != null) {
                TemplateCameraActivity.getCamFilter(a).setmIsUseBackCam(0);
            }
            CameraSettings.beautyEnabled = false;
        }
        // The preview is updated on both paths, before the camera checks below.
        a.updateCameraPreview();
        // Missing camera info is reported to the user and a missing camera returns silently. Both
        // returns skip resetFilter.
        if (TemplateCameraActivity.getCameraHolder(a).cameraInfo == null) {
            Toast.makeText(a.getApplicationContext(), "Camera Load fail!", Toast.LENGTH_LONG).show();
            return;
        } else if (TemplateCameraActivity.getCameraHolder(a).camera == null) {
            return;
        } else {
            Camera.Parameters editparams = TemplateCameraActivity.getCameraHolder(a).camera.getParameters();
            // Zoom is reset to 0 only when the new camera supports it, and the activity's zoom
            // level is kept in step.
            if (editparams.isZoomSupported()) {
                editparams.setZoom(0);
                TemplateCameraActivity.getCameraHolder(a).camera.setParameters(editparams);
                TemplateCameraActivity.setZoomLevel(a, 0);
            }

            List<String> focusModes = editparams.getSupportedFocusModes();
            if (focusModes != null) {
                // Exactly one supported mode is forced and marks focus unavailable. Zero or
                // several modes mark it available; a null list marks it unavailable.
                if (focusModes.size() == 1) {
                    TemplateCameraActivity.setFocusMode(a, focusModes.get(0));
                }
                TemplateCameraActivity.setFocusAvailable(a, focusModes.size() != 1);
            } else {
                TemplateCameraActivity.setFocusAvailable(a, false);
            }
        }
        a.resetFilter();
    }
}
