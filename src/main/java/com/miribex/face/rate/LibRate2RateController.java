/*
 * Decides whether to show a rating prompt and runs the dialog flow that follows. showRateDialog
 * checks the persisted state in RateUtil, counts the visit, and asks RateController whether the
 * remote-config parameters allow a prompt at this visit. It then records the ask, and shows either
 * the yes/no ask dialog (which leads to the star dialog) or the star dialog directly. Rating any
 * star sets the persisted rated flag, so every later showRateDialog call returns false. The single
 * shared instance holds the application context and the dialog currently on screen.
 */
package com.miribex.face.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.miribex.face.rate.controller.RateController;
import com.miribex.face.rate.controller.RateParamBean;
import com.miribex.face.rate.controller.RateUtil;
import com.miribex.face.rate.dialog.LibRate2RateDialog;
import com.miribex.face.rate.dialog.LibRate2StarDialogLottie;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class LibRate2RateController {

    /**
     * Created lazily and not synchronized. The context from the first getInstance call is kept,
     * and contexts passed to later calls are ignored.
     */
    private static LibRate2RateController _instance = null;

    /**
     * Held in fields so the button callbacks can dismiss the dialog. Each show replaces the
     * reference with a new dialog.
     */
    LibRate2RateDialog mRateDialog;
    LibRate2StarDialogLottie mStarDialog;

    /**
     * Used to reach RateUtil and the "face_rate" preferences. A null context makes showRateDialog
     * return false at once.
     */
    Context mAppContext;

    private LibRate2RateController(Context appContext) {
        mAppContext = appContext;
    }

    /**
     * Builds the rate settings from remote-config keys via FirebaseRemoteConfig. Any exception
     * during a read makes this return null rather than a partly filled bean.
     */
    public static RateParamBean getDefaultRateParam() {
        try {
            RateParamBean rateParamBean = new RateParamBean();
            rateParamBean.setV2rate_rate(FirebaseRemoteConfig
                    .getInstance().getLong("v2rate_rate"));
            rateParamBean.setV2ask_switch(FirebaseRemoteConfig
                    .getInstance().getString("v2ask_switch"));
            rateParamBean.setV2rate_user(FirebaseRemoteConfig
                    .getInstance().getLong("v2rate_user"));
            rateParamBean.setV2rate_max_times(FirebaseRemoteConfig
                    .getInstance().getLong("v2rate_max_times"));
            rateParamBean.setV2rate_show_time(FirebaseRemoteConfig
                    .getInstance().getString("v2rate_show_time"));
            rateParamBean.setV2rate_style_show(FirebaseRemoteConfig
                    .getInstance().getString("v2rate_style_show"));
            rateParamBean.setV2rate_language(FirebaseRemoteConfig
                    .getInstance().getString("v2rate_language"));
            return rateParamBean;
        } catch (Exception e) {
            return null;
        }
    }

    public static LibRate2RateController getInstance(Context appContext) {
        if (_instance == null) {
            _instance = new LibRate2RateController(appContext);
        }
        return _instance;
    }

    private void showRateWithStyle(final Activity context, String appName,
                                   String email, final String rateStyle, final int finalShowTimes,
                                   final LibRate2StarDialogLottie.OnRateListener rateListener) {
        switch (rateStyle) {
            case "live5":
                break;
        }
        // A fresh dialog is built for every prompt. Its layout is only inflated when show() runs
        // inside showDialog.
        mRateDialog = new LibRate2RateDialog(context);
        mRateDialog.showDialog(new LibRate2RateDialog.OnBtnClickListener() {
            @Override
            public void onNegativeBtnClick() {
                if (mRateDialog != null) {
                    mRateDialog.dismiss();
                }
                // Event names carry the ask count, so a dismissal on the third ask logs "ask_not
                // really_3" under "ask_rate_3".
                LibRate2FlurryEventUtils.sendFlurryEvent("Rate_2.0", "ask_rate_" + finalShowTimes, "ask_not really_" + finalShowTimes);
            }

            @Override
            public void onPositiveBtnClick() {
                if (mRateDialog != null) {
                    mRateDialog.dismiss();
                }
                LibRate2FlurryEventUtils.sendFlurryEvent("Rate_2.0", "ask_rate_" + finalShowTimes, "ask_nice_" + finalShowTimes);
                // The positive answer chains straight into the star dialog with the same listener.
                // A rating given there still sets the rated flag.
                showStarWithStyle(context, appName, email, rateStyle, rateListener);
            }
        });

        // A cancel from the back key or an outside touch only logs an event. It never opens the
        // star dialog.
        mRateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                LibRate2FlurryEventUtils.sendFlurryEvent("Rate_2.0", "ask_rate_" + finalShowTimes, "ask_cancel_" + finalShowTimes);
            }
        });
    }

    private void showStarWithStyle(Activity context, String appName,
                                   String email, String rateStyle,
                                   LibRate2StarDialogLottie.OnRateListener rateListener) {
        mStarDialog = new LibRate2StarDialogLottie(context);
        mStarDialog.showDialog(appName, email, rateListener);
    }

    /**
     * Bumps the persisted app-entry count. isNewUser and RateController.isRateUser both read this
     * count.
     */
    public void addEnterAppTimes() {
        RateUtil rateUtil = RateUtil.getInstance(mAppContext);
        rateUtil.addEnterAppTimes();
    }

    public boolean isNewUser() {
        RateUtil rateUtil = RateUtil.getInstance(mAppContext);
        int appTimes = rateUtil.getEnterAppTimes();
        // True only when the count is exactly 1. Before the first addEnterAppTimes call the count
        // is 0, so the result is false.
        return appTimes == 1;
    }

    /**
     * Returns true only when a dialog was actually shown. The gates run in order: context present,
     * not yet rated, remote-config checks pass.
     */
    public boolean showRateDialog(RateParamBean rateParamBean, final Activity context, String appName, String email) {
        if (mAppContext == null) {
            return false;
        }

        final RateUtil rateUtil = RateUtil.getInstance(mAppContext);
        if (rateUtil.hasUserRate()) {
            return false;
        }

        // The visit count is raised before the check, so the first call compares 1 against
        // v2rate_show_time. It rises even when the later random gate rejects the prompt.
        rateUtil.addEnterShareActivityTimes();

        RateController rateController = RateController.getInstance(rateUtil);
        if (!rateController.isShowRate(rateParamBean)) {
            return false;
        }

        // This separate counter in the "face_rate" preferences only grows when a prompt is really
        // shown. It numbers the analytics events, so the first shown prompt logs "ask_show_1".
        int showTimes = LibRate2SharedPreUtil.getInt(mAppContext, "face_rate", "rate_ask_times");
        showTimes += 1;
        LibRate2SharedPreUtil.saveInt(mAppContext, "face_rate", "rate_ask_times", showTimes);

        LibRate2FlurryEventUtils.sendFlurryEvent("Rate_2.0", "ask_rate_" + showTimes, "ask_show_" + showTimes);

        final int finalShowTimes = showTimes;

        String ask_switch = rateParamBean.getV2ask_switch();
        // Only "on", in any letter case, puts the ask dialog in front of the stars. Any other
        // value opens the star dialog directly.
        if (ask_switch.equalsIgnoreCase("on")) {
            showRateWithStyle(context, appName, email, rateParamBean.getV2rate_style_show(), finalShowTimes, new LibRate2StarDialogLottie.OnRateListener() {
                @Override
                public void rateOf(int num) {
                    // The star dialog only calls this for a nonzero selection. Any star count from
                    // 1 to 5 therefore counts as rated.
                    rateUtil.setUserHasRate();
                }
            });
        } else {
            showStarWithStyle(context, appName, email, rateParamBean.getV2rate_style_show(), new LibRate2StarDialogLottie.OnRateListener() {
                @Override
                public void rateOf(int num) {
                    rateUtil.setUserHasRate();
                }
            });
        }
        return true;
    }

}
