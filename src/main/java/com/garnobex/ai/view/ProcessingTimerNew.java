/*
 * Runs one self-owned timeout: setupTimer posts mRunnable after a remote-config delay, and when it
 * fires the listener's onTimeOut is called unless removeTimer cancelled it first.
 */
package com.garnobex.ai.view;

import android.os.Handler;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public  class ProcessingTimerNew {
    protected  OnTimerStateListener mTimerStateListener;

    /**
     * key names the remote-config entry holding whole seconds; defaultTimeSec is returned when
     * parsing fails.
     */
    public int getTimeOverTime(int defaultTimeSec,String key){
        try {
            return    Integer.parseInt(FirebaseRemoteConfig.getInstance().getString(key));
        } catch (Exception e) {
            e.printStackTrace();
            return defaultTimeSec;
        }
    }

    private Handler mHandler = new Handler();
    public void removeTimer( ){
        if (mRunnable!=null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTimerStateListener!=null) {
                mTimerStateListener.onTimeOut();
            }
        }
    };

    public void setTimerStateListener(OnTimerStateListener timerStateListener) {
        this.mTimerStateListener = timerStateListener;
    }

    public void setupTimer(int defaultTime,String key){
        if (mTimerStateListener!=null) {
            mTimerStateListener.onTimerStart();
        }

        // Calling setupTimer twice queues two posts of the same runnable; removeTimer cancels
        // both, since removeCallbacks drops every pending post of it.
        mHandler.postDelayed(mRunnable,getTimeOverTime(defaultTime,key)*1000);
    }
    public  interface OnTimerStateListener{
        public void onTimerStart();
        public void onTimeOut();
    }
}
