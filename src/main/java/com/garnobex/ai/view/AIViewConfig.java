/*
 * Static settings for the AI feature. Holds a free-use counter stored as a string in preferences,
 * with a reset total that can be changed. Also reads two values from Firebase Remote Config, each
 * with a fixed fallback.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.text.TextUtils;

import prefs.PrefsUtil;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class AIViewConfig {

    //按钮间隔时间
    public static  int VIEW_CLICK_INTERNAL=1500;
    private static  int totalFreeTimes=2;


    /**
     * 获取当前剩余的免费次数，读取失败则为0
     */
    public static int getFreeTimes(Context mContext){

        try {
            // A missing or non-numeric value gives 0.
            String times= PrefsUtil.get(mContext, "ai_free_times","ai_free_times");

            if(times!=null){
                return Integer.parseInt(times);
            }
        }catch (Exception e){

        }
        return 0;
    }

    public static int getTotalFreeTimes(){
        return totalFreeTimes;
    }

    public static void setTotalFreeTimes(int times){
        totalFreeTimes=times;
    }

    /**
     * 免费次数减一，最少为0
     */
    public static void subtractFreeTims(Context mContext){
        try {
           int mFreeTimes= getFreeTimes(mContext);

            // Clamps at zero: 3 becomes 2, and 0 stays 0.
            PrefsUtil.save(mContext, "ai_free_times","ai_free_times",""+(mFreeTimes<1?0:mFreeTimes-1));
        }catch (Exception e){

        }
    }

    /**
     * 重新设置次数
     */
    public static void reSetFreeTimes(Context context){

        try {
            // Writes the current totalFreeTimes, which is 2 unless setTotalFreeTimes changed it.
            PrefsUtil.save(context,"ai_free_times","ai_free_times",""+totalFreeTimes);
        }catch (Exception e){

        }
    }

    public static int getTimeOverTime() {
        try {
            String s = FirebaseRemoteConfig.getInstance().getString("AI_AD_LoadingTimeOut");
            int times = 15;
            // An empty or non-integer value falls back to 15, so "abc" yields 15.
            if (!s.isEmpty()) {
                try {
                    times = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return times;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 15;
    }

    public static String getNativeAdStyle() {
        try {
            String result=FirebaseRemoteConfig.getInstance().getString("ai_native_style_test");
            // An empty value or any failure gives "1".
            if(!TextUtils.isEmpty(result)){
                return result;
            }

        } catch (Exception e) {

        }
        return "1";
    }

    public static void showStateToast(Context mContext, String message) {
    }
}
