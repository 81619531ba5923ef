/*
 * Runs one background job chosen by kind, with its input held in payload. Kinds 0, 1 and 3 poll a
 * mask image view every 200 ms while that view's flag stays set, and kind 1 also posts message 100
 * to the view's handler once its conditions hold. Kind 2 steps through a GIF decoder's linked
 * frames, storing each bitmap and pausing for its delay. Kind 4 runs a Glide executor task, and
 * any other kind loads album groups and posts them back through a handler.
 */
package app.thread;

import app.album.AlbumGroups;
import app.album.ConfigLoader;
import app.album.DispatchTask;
import app.compat.ServiceInitTaskHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.ant.liao.GifView;
import com.ant.liao.a_2;
import com.ant.liao.b_2;
import com.sephiroth.android.library.imagezoom.MaskScrollImageViewTouch;

import executor.PriorityRunnable;

import org.obvivex.syscollage.LibCommonMaskImageViewTouch;
import org.obvivex.syscollage.LibMaskImageViewTouch;

public final class WorkerThread extends Thread {
    /**
     * Fixed per thread: the task constructor sets 4, the no-argument constructor sets 5, which
     * falls to the default branch, and the view constructor takes the caller's value.
     */
    public final int kind;
    /**
     * run() casts this to the type its branch expects; the no-argument constructor leaves it null,
     * so it has to be set to a ServiceInitTaskHolder before start().
     */
    public Object payload;

    public WorkerThread(PriorityRunnable action, Runnable target, String name) {
        super(target, name);
        kind = 4;
        this.payload = action;
    }

    public WorkerThread() {
        super();
        kind = 5;
    }

    public WorkerThread(int kind, View view) {
        super();
        this.kind = kind;
        this.payload = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LibCommonMaskImageViewTouch commonView = (LibCommonMaskImageViewTouch) this.payload;
                // Only clearing running ends the loop; an interrupt is printed and polling
                // resumes.
                while (commonView.running) {
                    try {
                        Thread.sleep(200);
                        commonView.tickCount++;
                        if (commonView.state != 0 && !commonView.busy) {
                            // no-op
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        continue;
                    }
                }
                return;
            case 1:
                LibMaskImageViewTouch maskView = (LibMaskImageViewTouch) this.payload;
                while (maskView.running) {
                    try {
                        Thread.sleep(200);
                        maskView.tickCount++;
                        // Fires once more than two ticks have been counted and a source exists,
                        // provided state is 0 or the view is not busy; the tick count is never
                        // reset here, so this can repeat every 200 ms.
                        if ((maskView.state == 0 || !maskView.busy) && maskView.tickCount > 2 && maskView.source != null) {
                            if (Looper.myLooper() == null) {
                                Looper.prepare();
                            }
                            maskView.handler.sendEmptyMessage(100);
                            // The looper is quit first, so loop() returns at once; busy is cleared
                            // only afterwards.
                            Looper.myLooper().quit();
                            Looper.loop();
                            maskView.busy = false;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        continue;
                    }
                }
                return;
            case 2:
                GifView gifView = (GifView) this.payload;
                Handler handler = gifView.h;
                if (gifView.a == null) {
                    return;
                }
                // The handler is read once before the loop, and frames advance while gifView.c
                // stays true.
                while (gifView.c) {
                    a_2 decoder = gifView.a;
                    b_2 frameInfo;
                    if (!decoder.x) {
                        decoder.x = true;
                        frameInfo = decoder.J;
                    } else {
                        int currentIdx = decoder.b;
                        b_2 curr = decoder.w;
                        // With decoder.b equal to 0, w moves on only to a non-null d link and so
                        // stays on the last node; otherwise a null link wraps w back to J.
                        if (currentIdx == 0) {
                            b_2 next = (b_2) curr.d;
                            if (next != null) {
                                decoder.w = next;
                            }
                        } else {
                            b_2 next = (b_2) curr.d;
                            decoder.w = next;
                            if (next == null) {
                                decoder.w = decoder.J;
                            }
                        }
                        frameInfo = decoder.w;
                    }
                    gifView.b = (Bitmap) frameInfo.c;
                    long delay = frameInfo.b;
                    // With no handler the loop ends after the bitmap is stored but before any
                    // message is sent.
                    if (handler == null) {
                        return;
                    }
                    handler.sendMessage(handler.obtainMessage());
                    SystemClock.sleep(delay);
                }
                return;
            case 3:
                MaskScrollImageViewTouch scrollView = (MaskScrollImageViewTouch) this.payload;
                while (scrollView.J) {
                    try {
                        Thread.sleep(200);
                        scrollView.K++;
                        if (scrollView.S != 0 && !scrollView.P) {
                            // no-op
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 4:
                android.os.Process.setThreadPriority(9);
                if (((PriorityRunnable) this.payload).preventNetworkOperations) {
                    // With network detection and penaltyDeath, any network access from this thread
                    // kills the process.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build();
                    StrictMode.setThreadPolicy(policy);
                }
                try {
                    super.run();
                    return;
                } catch (Throwable t) {
                    // A throwable from the task ends the thread quietly; it is logged only when
                    // the GlideExecutor tag is loggable at ERROR (6).
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        return;
                    }
                    return;
                }
            default:
                ServiceInitTaskHolder holder = (ServiceInitTaskHolder) this.payload;
                ConfigLoader loader = (ConfigLoader) holder.loader;
                Context ctx = (Context) holder.context;
                // Throws NullPointerException if loader is null, even though load is static.
                loader.getClass();
                // Loading runs on this thread; the result goes to the holder's handler inside a
                // DispatchTask of kind 0, so it is delivered on that handler's thread.
                AlbumGroups groups = ConfigLoader.load(ctx);
                ((Handler) holder.handler).post(new DispatchTask(0, holder, groups));
        }
    }
}
