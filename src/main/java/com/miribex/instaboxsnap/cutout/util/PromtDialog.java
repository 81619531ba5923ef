/*
 * One-button notice dialog from q_munualadajust_dialog, where btn_got only dismisses it. onCreate
 * inflates the layout and places the window at full width near the top of the screen, without
 * dimming what is behind it.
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

public class PromtDialog extends Dialog {
    private Context mContext;

    public PromtDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
    }

    private void init() {
        View contentView = View.inflate(this.mContext, R.layout.q_munualadajust_dialog, null);
        this.setContentView(contentView);
        this.findViewById(R.id.btn_got).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With Gravity.TOP, attributes.y places it 75dp below the top edge.
        window.setGravity(Gravity.TOP);
        // A dim of 0 leaves the screen behind fully visible.
        attributes.dimAmount = 0.0F;
        // Sets the window width to the screen width reported by DisplayUtil.
        attributes.width = DisplayUtil.getScreenWidth(mContext);
        attributes.y = DisplayUtil.dp2px(mContext, 75.0F);
        window.setAttributes(attributes);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.init();
    }
}
