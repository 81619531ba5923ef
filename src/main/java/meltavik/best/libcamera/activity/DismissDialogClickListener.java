/*
 * Dialog button listener whose only effect is to close the dialog it is attached to.
 */
package meltavik.best.libcamera.activity;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;

    public DismissDialogClickListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The switch reads the value stored at construction, not the which argument from the
        // dialog, and every value, including ones outside 0 to 2, ends in dismiss.
        switch (this.which) {
            case 0:
            case 1:
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
