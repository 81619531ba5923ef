/*
 * Times one ad load and reports it as an AD_LOAD_TIME event keyed by ad type, platform and id.
 * startLoad must be called before endLoad; otherwise start_time is 0 and the duration counts from
 * the epoch.
 */
package com.miribex.utils;

import java.util.Date;

public class AdLoadTimeFlurryPoint {
    long start_time;
    String mFirebasePid;
    String mAdPlatform;
    String mAdType;

    public AdLoadTimeFlurryPoint(String adType,String adPlatform,String firebasePid){
        this.mFirebasePid = firebasePid;
        this.mAdPlatform = adPlatform;
        this.mAdType = adType;
    }


    public void startLoad(){
        start_time = new Date().getTime();
    }



    public void endLoad(boolean isSucc){
        long end_time = new Date().getTime();
        // Rounds milliseconds to whole seconds: 2600 ms gives 3.1, which truncates to 3, so a
        // success reports succ_3 and a failure fail3.
        int time = (int) ((end_time - start_time) / 1000.0f + 0.5);
        String value = "fail";
        if(isSucc){
            value = "succ_" + time;
        }else{
            value = value + time;
        }
        String flurryType = mAdType + "_" + mAdPlatform + "_" + mFirebasePid;

        AdFlurryPointUtil.sendFlurryPoint("AD_LOAD_TIME",
                flurryType,value);
    }
}
