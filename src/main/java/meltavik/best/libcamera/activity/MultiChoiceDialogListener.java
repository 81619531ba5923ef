/*
 * Serves as the click listener for three kinds of dialog, picked by dialogType. Type 0 leaves the
 * preview screen, type 1 runs the preview's confirm step, and any other type stores a chosen time
 * format for the settings screen. Every path ends by dismissing the dialog.
 */
package meltavik.best.libcamera.activity;

import android.content.DialogInterface;

import prefs.PrefsUtil;

public final class MultiChoiceDialogListener implements DialogInterface.OnClickListener {
    public final int dialogType;
    public final Object target;

    public MultiChoiceDialogListener(Object target, int dialogType) {
        this.dialogType = dialogType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // dialogType decides how target is cast: 0 and 1 need the preview activity, any other
        // value a DateFormatClickListener.
        switch (dialogType) {
            case 0:
                // The image view is emptied before finish so the preview no longer holds the
                // bitmap while the activity closes.
                TemplatePreviewActivity previewActivity = (TemplatePreviewActivity) target;
                TemplatePreviewActivity.getImageView(previewActivity).setImageBitmap(null);
                previewActivity.finish();
                // Passing 0 for both animations makes the activity close without a transition
                // animation.
                previewActivity.overridePendingTransition(0, 0);
                dialog.dismiss();
                break;
            case 1:
                previewActivity = (TemplatePreviewActivity) target;
                TemplatePreviewActivity.confirmDialog(previewActivity);
                dialog.dismiss();
                break;
            default:
                // Here the target is the listener that opened the dialog, and the settings
                // activity is reached through it.
                DateFormatClickListener dateFormatListener = (DateFormatClickListener) target;
                TemplateCameraSettingActivity settingsActivity = dateFormatListener.activity;
                // The clicked index becomes the stored format: picking item 2 saves "2" under
                // "time_format" in the "setting" store, then the same "2" drives the preview text
                // and the activity's current format.
                PrefsUtil.putString(settingsActivity.getApplicationContext(), "setting", "time_format", String.valueOf(which));
                TemplateCameraSettingActivity.getTimeText(settingsActivity).setText(settingsActivity.resolveTimeStamp(String.valueOf(which)));
                TemplateCameraSettingActivity.setTimeFormat(settingsActivity, String.valueOf(which));
                dialog.dismiss();
                break;
        }
    }
}
