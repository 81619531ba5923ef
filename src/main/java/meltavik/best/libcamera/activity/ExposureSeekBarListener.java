/*
 * Updates exposure while the exposure seek bar moves. The 0 to 100 progress is stored on the
 * activity and passed on as a 0 to 1 fraction for exposure compensation. It is also used to move
 * and relabel a number view that tracks the thumb, with progress 50 meaning zero.
 */
package meltavik.best.libcamera.activity;

import android.widget.FrameLayout;
import android.widget.SeekBar;

public final class ExposureSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The inset in pixels at each end of the track, so the thumb's travel is the bar length minus
     * twice this.
     */
    public final int offset;
    public final TemplateCameraActivity activity;

    public ExposureSeekBarListener(TemplateCameraActivity templateCameraActivity, int offset) {
        this.activity = templateCameraActivity;
        this.offset = offset;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TemplateCameraActivity activity = this.activity;
        // Progress is read from the activity's exposure seek bar, not from the progress argument.
        int newProgress = TemplateCameraActivity.getExposureSeekBar(activity).getProgress();
        activity.exposureProgress = newProgress;
        float f = newProgress / 100.0f;
        activity.adjustExposureCompensation(f);
        TemplateCameraActivity.setNumberLayoutParams(activity, (FrameLayout.LayoutParams) TemplateCameraActivity.getExposureNumberView(activity).getLayoutParams());
        FrameLayout.LayoutParams params = TemplateCameraActivity.getNumberLayoutParams(activity);
        int seekBarLength = activity.length_adjustseekbar;
        int offset = this.offset;
        // Keep the value label centred above the seek bar thumb
        params.leftMargin = (int) ((f * (seekBarLength - (offset * 2))) + activity.leftMargin_adjustseekbar + offset - activity.halfLength_num_tv);
        TemplateCameraActivity.getExposureNumberView(activity).setLayoutParams(TemplateCameraActivity.getNumberLayoutParams(activity));
        // At or above 50 the label scales toward max exposure: with max 12, progress 75 shows
        // (25/50) × 12 = 6.
        if (activity.exposureProgress >= 50) {
            TemplateCameraActivity.getExposureNumberView(activity).setText("" + ((int) ((activity.exposureProgress - 50) / 50.0f * TemplateCameraActivity.getMaxExposure(activity))));
            return;
        }
        // Below 50 the ratio is negative, multiplied by min exposure and then negated: if min is
        // -12, progress 25 gives -0.5 × -12 = 6, shown as -6.
        TemplateCameraActivity.getExposureNumberView(activity).setText("" + (-((int) ((activity.exposureProgress - 50) / 50.0f * TemplateCameraActivity.getMinExposure(activity)))));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
