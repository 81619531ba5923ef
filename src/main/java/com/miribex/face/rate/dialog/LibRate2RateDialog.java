/*
 * Shows a two-button "do you like the app" dialog and passes each button press to a
 * caller-supplied listener. showDialog stores the listener and calls show(). On first show,
 * onCreate runs init, which inflates the layout, wires the buttons and sizes the window. The
 * buttons do not dismiss the dialog themselves; the listener is expected to do that.
 */
package com.miribex.face.rate.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.miribex.face.rate.LibRate2ScreenInfoUtilForRate;
import com.miribex.face.rate.R;

public class LibRate2RateDialog extends AlertDialog implements View.OnClickListener {

    private Context mContext;
    private Button mNegativeBtn;
    private Button mPositiveBtn;

    private OnBtnClickListener mOnBtnClickListener;

    public LibRate2RateDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
    }

    /**
     * Must run from onCreate, because setContentView and the window attributes need the created
     * dialog.
     */
    private void init() {
        View contentView = View.inflate(mContext, R.layout.lib2_face_rate_dialog_rate, null);

        mNegativeBtn = (Button) contentView.findViewById(R.id.btn_negative);
        mPositiveBtn = (Button) contentView.findViewById(R.id.btn_positive);

        mNegativeBtn.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);

        setContentView(contentView);
        // An outside touch cancels the dialog, which fires any OnCancelListener the caller set.
        setCanceledOnTouchOutside(true);

        // If sizing fails, the exception is only printed and the dialog shows at its theme's
        // default size.
        try {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // Screen width minus 100dp, leaving 50dp on each side. On a 1080px-wide screen at
            // density 3 this gives 1080 - 300 = 780px.
            int width = LibRate2ScreenInfoUtilForRate.screenWidth(mContext) - LibRate2ScreenInfoUtilForRate.dip2px(mContext, 100);
            lp.width = width;

            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. With no listener set, presses do nothing and the dialog stays
        // open.
        int id = view.getId();
        if (id == R.id.btn_negative) {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onNegativeBtnClick();
            }
        } else if (id == R.id.btn_positive) {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onPositiveBtnClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The listener is stored before show() so that it is in place when the buttons become
     * clickable.
     */
    public void showDialog(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
        show();
    }

    public interface OnBtnClickListener {
        void onNegativeBtnClick();
        void onPositiveBtnClick();
    }

}
