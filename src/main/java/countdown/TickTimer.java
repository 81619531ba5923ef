/*
 * Counts down on the main thread by reposting one Handler message (what = 1) to itself. start
 * fixes a deadline from elapsedRealtime and posts the first message. Each time the message is
 * handled, the timer finishes, or ticks and waits out the last partial interval, or ticks and
 * waits for the next whole second. cancel sets a flag and drops any pending message. start, cancel
 * and the handler all lock the timer instance, so a cancel cannot interleave with a tick.
 */
package countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down on the main thread, calling onTick once a second and onFinish when the time is up.
 */
public abstract class TickTimer {
    public final long millisInFuture;
    public final long intervalMillis = 1000L;
    public long stopTimeMillis;
    public boolean cancelled;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (TickTimer.this) {
                // The flag covers a message already dispatched when cancel removed the queued
                // ones.
                if (cancelled) {
                    return;
                }
                long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < intervalMillis) {
                    // Last partial interval: tick once more, then wake exactly at the deadline to
                    // finish.
                    onTick(millisLeft);
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // The time onTick itself took is taken off the wait. Example: a tick that ran
                    // 1300 ms gives -300, and the loop adds 1000 to make 700, so a missed tick is
                    // skipped rather than fired late.
                    long delay = lastTickStart + intervalMillis - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += intervalMillis;
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    public TickTimer(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public final synchronized void start() {
        cancelled = false;
        // Calling start again resets the deadline from now, using the same millisInFuture.
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public abstract void onTick(long millisUntilFinished);

    public void onFinish() {
    }
}
