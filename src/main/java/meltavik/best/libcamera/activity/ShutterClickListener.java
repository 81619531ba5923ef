/*
 * Starts a capture from the shutter. It hides the toolbar and resets the per-shot lists when no
 * sequence is running. For multi-shot grids it runs any pending capture task and drops the frame
 * border layer. It then counts down or takes the picture at once.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import meltavik.best.libcamera.Border.FrameBorderLayer;
import meltavik.best.libcamera.R;

public final class ShutterClickListener implements View.OnClickListener {
    public final TemplateCameraActivity activity;

    public ShutterClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    // 快门点击处理
    @Override
    public void onClick(View view) {
        TemplateCameraActivity a = this.activity;
        a.removeToolBar();

        // takePicing marks a sequence in progress. Only when none is running are the collected
        // picture, filter, vignette and beauty lists cleared, with the shot count reset to 0 and
        // the target count set to the border's grid size.
        if (!a.takePicing) {
            a.picSrcList.clear();
            a.bmpFilterType.clear();
            a.vignetteList.clear();
            a.beautyList.clear();
            a.curPicCount = 0;
            a.mPicCount = a.mBorderInfo.gridSize;
        }
        // With more than one shot to take, a pending capture task runs once and is then cleared,
        // so a later press does not run it again.
        if (a.mPicCount > 1 && TemplateCameraActivity.getCaptureTask(a) != null) {
            TemplateCameraActivity.getCaptureTask(a).execute();
            TemplateCameraActivity.clearCaptureTask(a);
        }
        if (a.mPicCount > 1) {
            FrameBorderLayer frameBorderLayer = a.frameBorderItems;
            if (frameBorderLayer != null) {
                frameBorderLayer.reset();
                a.frameBorderItems = null;
            }
        }
        // The flag is set before any countdown or capture starts, so a press during a sequence
        // skips the reset above.
        a.takePicing = true;
        // Both branches disable views and then count down or shoot. Only when the interval flag is
        // 0 is the shutter button itself also disabled.
        if (a.mTimerFlag != 0f) {
            a.setDisableView();
            if (a.countdown != 0) {
                a.setCountDownTimer();
            } else {
                a.preTakePicture();
            }
        } else {
            a.setDisableView();
            view = a.findViewById(R.id.camera_shutter);
            view.setEnabled(false);
            if (a.countdown != 0) {
                a.setCountDownTimer();
            } else {
                a.preTakePicture();
            }
        }
    }
}
