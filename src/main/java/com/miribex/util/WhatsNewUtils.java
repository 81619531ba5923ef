/*
 * Decides whether to show a what's-new prompt for the installed version code. getIsShowWhatsNew
 * first skips a version already recorded in the whatsnew_config prefs. It then compares a stored
 * version number against a threshold and rolls a percentage, both read from the whatsnew_control
 * JSON in Firebase Remote Config. The version is recorded only after a successful roll, so a
 * failed roll is tried again on the next call.
 */
package com.miribex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import prefs.PrefsUtil;

import java.util.Random;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class WhatsNewUtils {

    public static boolean getIsShowWhatsNew(Activity activity){
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = null;
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(),0);
            int versionCode = packageInfo.versionCode;//当前版本号
            if (getIsShowedWhatsNw(activity,String.valueOf(versionCode))){//判断此版本号有没有弹出
                return false;
            }else{
                String versionCodeNumber = PrefsUtil.get(activity,"app_initialize_config","version_code_number");
                int codeShow = getCodeShow(activity);//需要显示的版本号阈值乘10000
                // The threshold is show_below_code times 10000, so with 5 the stored number must
                // be below 50000. A stored value that is not a number makes parseInt throw, and
                // the catch returns false.
                if(Integer.parseInt(versionCodeNumber) < codeShow * 10000){
                    if (isWhatsNewRateShow(activity)) {
                        setIsShowedWhatsNew(activity, String.valueOf(versionCode));//设置此版本号已经显示。
                        return true;
                    }
                    return false;
                }else{
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    private static String getControlString(Context context){
        return FirebaseRemoteConfig.getInstance().getString("whatsnew_control");
    }


    public static boolean isWhatsNewRateShow(Context context) {
        try {
            String controlString = getControlString(context);
            JSONObject jsonObject = JSON.parseObject(controlString);
            int rate_rate = jsonObject.getIntValue("show_rate");
            Log.e("rate","rate_rate=" + rate_rate);
            // i runs from 1 to 100, so a show_rate of 30 passes only for i from 1 to 29, a 29
            // percent chance. A missing key reads as 0 and never passes.
            int i = new Random().nextInt(100) + 1;
            if(i < rate_rate){
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static int getCodeShow(Context context){
        try {
            String controlString = getControlString(context);
            JSONObject jsonObject = JSON.parseObject(controlString);
            // Any failure reading the JSON returns 0, which makes the threshold 0.
            return jsonObject.getIntValue("show_below_code");
        } catch (Exception e) {
            return 0;
        }
    }


    public static boolean getIsShowedWhatsNw(Context context,String versionCode){
        String show_num = PrefsUtil.get(context,"whatsnew_config","show_num");
        // Only an exact string match with the recorded version counts, and an empty record means
        // nothing was shown yet.
        if(!TextUtils.isEmpty(show_num) && show_num.equals(versionCode)){
            return true;
        }else{
            return false;
        }
    }
    public static void setIsShowedWhatsNew(Context context,String versionCode){
        PrefsUtil.set(context,"whatsnew_config","show_num",versionCode);
    }
}
