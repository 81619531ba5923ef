/*
 * Confirmation dialog built from layout_cut_back with cancel and confirm buttons. Confirm
 * dismisses the dialog and then calls the IExitDialog callback; cancel only dismisses. Content,
 * listeners and window size are set in onCreate, so they apply from the first show.
 */
package com.miribex.instaboxsnap.cutout.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.miribex.styleinstaboxsnap.R;

import display.DisplayUtil;

public class ExitDialog extends Dialog {
    private Context mContext;
    private IExitDialog iExitDialog;

    /**
     * iExitDialog may be null, in which case confirm only dismisses.
     */
    public ExitDialog(Context context , IExitDialog iExitDialog) {
        super(context , R.style.DialogTheme);
        this.mContext = context;
        this.iExitDialog = iExitDialog;
    }

    private void init() {
        View contentView = View.inflate(this.mContext, R.layout.layout_cut_back, null);
        this.setContentView(contentView);
        this.findViewById(R.id.exit_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
        // dismiss runs before confirm, so the dialog is already closing when the callback acts.
        this.findViewById(R.id.exit_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
                if(iExitDialog != null)
                {
                    iExitDialog.confirm();
                }
            }
        });
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dim of 0.8 darkens the screen behind it.
        window.setGravity(Gravity.CENTER);
        attributes.dimAmount = 0.8F;
        // Sets the window width to the screen width reported by DisplayUtil.
        attributes.width = DisplayUtil.getScreenWidth(mContext);
        window.setAttributes(attributes);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
    }

    public interface IExitDialog
    {
        void confirm();
    }
}
