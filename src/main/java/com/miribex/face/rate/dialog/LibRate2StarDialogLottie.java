/*
 * Shows a star-rating dialog and sends the user on according to the stars chosen. Picking stars
 * updates the button, the emoji and the text through StarAnimView. Pressing rate with a nonzero
 * selection notifies the listener, then opens the Play Store page for 5 stars or email feedback
 * for 1 to 4, dismisses the dialog and logs an event. showDialog prepares the feedback helper,
 * shows the dialog, and then bumps a persisted show counter that numbers every analytics event the
 * dialog sends.
 */
package com.miribex.face.rate.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.face.rate.LibRate2EmailFeedback;
import com.miribex.face.rate.LibRate2FlurryEventUtils;
import com.miribex.face.rate.LibRate2ScreenInfoUtilForRate;
import com.miribex.face.rate.LibRate2SharedPreUtil;
import com.miribex.face.rate.LibRate2StarSelectHelper;
import com.miribex.face.rate.R;
import com.miribex.face.rate.view.StarAnimView;

public class LibRate2StarDialogLottie extends AlertDialog {

    private Context mContext;

    private LibRate2EmailFeedback mLibRate2EmailFeedback;

    /**
     * Stays 0 until a star is picked. While it is 0, the rate button ignores presses.
     */
    private int mCurSelectedNum;

    private OnRateListener mOnRateListener;

    /**
     * Set in showDialog after show(). The cancel and rate events use it as the event suffix.
     */
    private int mShowTimes;

    private ImageView mEmojiImg;
    private TextView mTitleTxt;
    private TextView mDetailTxt;
    private Button mRateBtn;

    public LibRate2StarDialogLottie(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
    }

    /**
     * Unlike the other constructor, this one uses the default dialog theme and takes the cancel
     * setup from the caller.
     */
    public LibRate2StarDialogLottie(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    private void goToGooglePlay(Context context) {
        try {
            // Opens the store listing for the app's own package name through a market: URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device with no app for market: links gets a toast instead of a crash.
            Toast.makeText(context, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
        }
    }

    private void init() {
        View contentView = View.inflate(mContext, R.layout.lib2_face_rate_dialog_star_lottie, null);

        mEmojiImg = (ImageView) contentView.findViewById(R.id.icon_emoji);
        mTitleTxt = (TextView) contentView.findViewById(R.id.txt_title_info);
        mDetailTxt = (TextView) contentView.findViewById(R.id.txt_detail_info);
        StarAnimView starAnimView = (StarAnimView) contentView.findViewById(R.id.star_Anim);

        mRateBtn = (Button) contentView.findViewById(R.id.btn_rate);

        starAnimView.setOnStarSelectedListener(new OnStarSelectedHelper());
        mRateBtn.setOnClickListener(new OnRateClickHelper());

        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        try {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // Only 50dp is taken off the screen width here, so this dialog is wider than the ask
            // dialog's 100dp margin.
            int width = LibRate2ScreenInfoUtilForRate.screenWidth(mContext) - LibRate2ScreenInfoUtilForRate.dip2px(mContext, 50);
            lp.width = width;

            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Logs the selection at the moment of cancel, for example "3_cancel_2" for three
                // stars on the second show.
                LibRate2FlurryEventUtils.sendFlurryEvent("Rate_2.0", "rate_pop_" + mShowTimes, mCurSelectedNum + "_cancel_" + mShowTimes);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void showDialog(String appName, String email, OnRateListener onRateListener) {
        mOnRateListener = onRateListener;
        // The cast requires an Activity context; any other Context type throws ClassCastException
        // here.
        mLibRate2EmailFeedback = new LibRate2EmailFeedback((Activity) mContext);
        mLibRate2EmailFeedback.setAppName(appName);
        mLibRate2EmailFeedback.setEmailAddress(email);
        // show() runs onCreate and init on first display, so the views exist before any star event
        // arrives.
        show();

        // Example: a stored value of 1 becomes 2, and the show event is logged as "rate_pop_2" /
        // "ask_show_2".
        mShowTimes = LibRate2SharedPreUtil.getInt(mContext, "face_rate", "rate_star_times");
        mShowTimes++;
        LibRate2SharedPreUtil.saveInt(mContext, "face_rate", "rate_star_times", mShowTimes);
        LibRate2FlurryEventUtils.sendFlurryEvent("Rate_2.0", "rate_pop_" + mShowTimes, "ask_show_" + mShowTimes);
    }

    public class OnStarSelectedHelper implements StarAnimView.OnStarSelectedListener {
        @Override
        public void selectStar(int num) {
            mCurSelectedNum = num;
            if (mCurSelectedNum == 0) {
                mRateBtn.setText(R.string.lib2_face_rate_rate_star_btn_txt);
                // A zero selection only dims the button to 30% opacity. The button stays enabled,
                // and the press is ignored in OnRateClickHelper.
                mRateBtn.setAlpha(0.3f);
            } else if (mCurSelectedNum == 5) {
                mRateBtn.setText(R.string.lib2_face_rate_rate_star5_btn_txt);
                mRateBtn.setAlpha(1.0f);
            } else {
                mRateBtn.setText(R.string.lib2_face_rate_rate_star_btn_txt);
                mRateBtn.setAlpha(1.0f);
            }

            // A new helper is created on every selection to set the emoji, title and detail text
            // for that star count.
            new LibRate2StarSelectHelper().setInfoFor(num, mEmojiImg, mTitleTxt, mDetailTxt);
        }
    }

    public class OnRateClickHelper implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mCurSelectedNum == 0) {
                return;
            }

            if (mOnRateListener != null) {
                // The listener runs before any navigation, so the rated flag is saved even if the
                // store cannot be opened.
                mOnRateListener.rateOf(mCurSelectedNum);
            }

            // Exactly 5 stars opens the store; 1 to 4 stars starts email feedback through the
            // helper set up in showDialog.
            if (mCurSelectedNum == 5) {
                goToGooglePlay(mContext);
            } else {
                mLibRate2EmailFeedback.startFeedback();
            }

            // dismiss() does not fire the cancel listener, so a completed rating logs only the
            // rate event and no cancel event.
            dismiss();
            LibRate2FlurryEventUtils.sendFlurryEvent("Rate_2.0", "rate_pop_" + mShowTimes, mCurSelectedNum + "_rate_" + mShowTimes);
        }
    }

    public interface OnRateListener {
        void rateOf(int num);
    }

}
