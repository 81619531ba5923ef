/*
 * Abstract base for a native ad from one network. Subclasses implement loading, rendering into a
 * container and disposal, while the base keeps the load-state flags and an optional load timeout.
 * Callers start with loadAd and get the result through onIntAdLoadListener, then call showAd and
 * receive onIntAdShowListener callbacks. setupTimeOut fires listener.loadFailed with code 0 only
 * when neither load flag has been set by the time the timeout ends. For that to work, subclasses
 * must set the flags and the protected listener field.
 */
package com.miribex.levelad.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.miribex.utils.AdBaseInfo;

public abstract class INativeAd {
    protected String mPid;


    protected onIntAdLoadListener listener;
    protected onIntAdShowListener showlistener;


    public abstract void loadAd(Context mContext,onIntAdLoadListener loaderListener);

    public abstract AdBaseInfo getAdInfo();

    public abstract void showAd(Activity activity, ViewGroup nativeAdContainer, int layout, onIntAdShowListener viewshowlistener);

    public abstract int getShowPriority();
    public abstract String getClassname();


    public abstract  void showAd(onIntAdShowListener showlistener);
    public abstract  void setOnIntAdLoadListener(onIntAdLoadListener loadlistener);
    public abstract void dispose();

    //初始化时是否允许请求广告
    public abstract boolean initallow();

    private boolean allowedLoad;
    private boolean loadSuccess;
    private boolean loadFailed;

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean allowedLoad() {
        return allowedLoad;
    }

    public void setAllowedLoad(boolean allowedLoad) {
        this.allowedLoad = allowedLoad;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    private boolean sameAsNextPriority = false;

    /**
     * Base default is false; a subclass overrides it to ask for a reload after a click.
     */
    public boolean getReloadWhenClicked(){
        return false;
    }

    public boolean getDissmissWhenClicked(){return false;};




    public interface onIntAdLoadListener {
         void loadSuccess(INativeAd intAd);

         void loadFailed(INativeAd intAd,int code);
    }


    public interface onIntAdShowListener {
        void onClicked();

        void onAdImpressing();

        void onAdOpen();

        void onAdClose();

        void onAdNull();



    }

    //超时 timeout
    public int getTimeOutTime() {
        // Value is in seconds; setupTimeOut multiplies it by 1000, so the default waits 35000 ms.
        return 35;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the timeout callback runs on that thread rather than on the sleeping worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If either flag is set, the load has already been resolved and the timeout does
            // nothing.
            if (isLoadSuccess() || isLoadFailed()) {

            } else {
                if (listener!=null)
                    listener.loadFailed(INativeAd.this,0);
            }
        }
    };

    public void setupTimeOut() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Each call starts a separate thread with no way to cancel it, so a successful
                    // load only suppresses the callback through the flags.
                    Thread.sleep(getTimeOutTime() * 1000);
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        thread.start();

    }
}
