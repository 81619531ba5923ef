/*
 * Schedules a caller-supplied timeout on a Handler, with the delay in seconds read from remote
 * config, and reports start and removal to an optional listener.
 */
package com.garnobex.ai.view;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public  class ProcessingTimer {
    protected  OnTimerStateListener mTimerStateListener;

    /**
     * Parses the AI_AD_LoadingTimeOut string as whole seconds; a blank or non-numeric value falls
     * back to 15.
     */
    public int getTimeOverTime(){
        try {
            return    Integer.parseInt(FirebaseRemoteConfig.getInstance().getString("AI_AD_LoadingTimeOut"));
        } catch (Exception e) {
            e.printStackTrace();
            return 15;
        }
    }

    public OnTimerStateListener getTimerStateListener() {
        return mTimerStateListener;
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * this timer.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Pass the same Runnable given to setupTimer, since removeCallbacks cancels only posts of that
     * instance; the listener hears onTimerRemoved even when nothing was pending.
     */
    public void removeTimer(Runnable runnable){
        if (mTimerStateListener!=null) {
            mTimerStateListener.onTimerRemoved();
        }
        if (runnable!=null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    };

    public void setTimerStateListener(OnTimerStateListener timerStateListener) {
        this.mTimerStateListener = timerStateListener;
    }

    public void setupTimer(Runnable mRunnable){
        if (mTimerStateListener!=null) {
            mTimerStateListener.onTimerStart();
        }
        mHandler.postDelayed(mRunnable,getTimeOverTime()*1000);
    }
    public  interface OnTimerStateListener{
        public void onTimerRemoved();
        public void onTimerStart();
        public void onTimeOut();
    }
}
