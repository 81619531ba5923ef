/*
 * Implements a 15-second timeout. go schedules an instance on a shared main-looper Handler, run
 * marks it timed out and posts the ITimeDone callback, and cancel posts removal of a pending
 * instance. The timer, the callback and the removal all run on the main thread, which is where
 * timeUp is written.
 */
package com.miribex.instaboxsnap.cutout.util;

import android.os.Handler;
import android.os.Looper;

public class TimeRunnable implements Runnable {
    private ITimeDone iTimeDone;
    /**
     * Shared by all instances; every delayed run, callback and removal goes through it.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    private boolean timeUp = false;

    private TimeRunnable(ITimeDone timeDone) {
        this.iTimeDone = timeDone;
    }

    /**
     * Removal happens when the posted task runs on the main thread, not during this call, and a
     * null argument is ignored.
     */
    public static void cancel(final TimeRunnable timeRunnable) {
        try {
            handler.post(new Runnable() {
                public void run() {
                    if(timeRunnable != null)
                    {
                        handler.removeCallbacks(timeRunnable);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static TimeRunnable go(ITimeDone done) {
        TimeRunnable runnable = new TimeRunnable(done);
        // run is called after 15000 ms unless cancel removes it first.
        handler.postDelayed(runnable, 15000L);
        return runnable;
    }

    public boolean isTimeUp() {
        return this.timeUp;
    }

    public void run() {
        this.timeUp = true;
        // The callback is posted rather than called here, so it runs on a later pass of the main
        // loop, after timeUp is set.
        handler.post(new Runnable() {
            public void run() {
                if(iTimeDone != null)
                {
                    iTimeDone.iTimeDone();
                }
            }
        });
    }

    public interface ITimeDone
    {
        void iTimeDone();
    }
}
