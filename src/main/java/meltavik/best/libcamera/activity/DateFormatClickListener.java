/*
 * Opens a single-choice dialog that lists five date-stamp formats from the settings activity, with
 * the current format preselected. A MultiChoiceDialogListener of type 2 handles the pick, and
 * Cancel just closes the dialog.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

public final class DateFormatClickListener implements View.OnClickListener {
    public final TemplateCameraSettingActivity activity;

    public DateFormatClickListener(TemplateCameraSettingActivity templateCameraSettingActivity) {
        this.activity = templateCameraSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        TemplateCameraSettingActivity templateCameraSettingActivity = this.activity;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(templateCameraSettingActivity);
        builder.setTitle("Date Format");
        // The order here fixes the index the dialog reports: position 0 is the first stamp and 4
        // the fifth.
        String[] stamps = {TemplateCameraSettingActivity.getTimeStamp1(templateCameraSettingActivity), TemplateCameraSettingActivity.getTimeStamp2(templateCameraSettingActivity), TemplateCameraSettingActivity.getTimeStamp3(templateCameraSettingActivity), TemplateCameraSettingActivity.getTimeStamp4(templateCameraSettingActivity), TemplateCameraSettingActivity.getTimeStamp5(templateCameraSettingActivity)};
        // The current format becomes the preselected index into the five stamps above; for
        // example, 2 highlights the third.
        int checkedItem = Integer.valueOf(TemplateCameraSettingActivity.getTimeFormat(templateCameraSettingActivity)).intValue();
        MultiChoiceDialogListener listener = new MultiChoiceDialogListener(this, 2);
        builder.setSingleChoiceItems(stamps, checkedItem, listener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }
}
