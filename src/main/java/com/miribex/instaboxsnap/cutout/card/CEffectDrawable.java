/*
 * Animates one bitmap being uncovered over another, as a Drawable. A provider supplies the pair of
 * bitmaps. A render task on a shared single-thread executor builds each frame in a fresh buffer:
 * it draws the first bitmap, then a left-hand strip of the second whose width follows a 4500 ms
 * loop. Each render posts an invalidation to a main-thread handler. draw() paints the current
 * buffer, recycles the one it replaced and, while running, schedules the next render about 100 ms
 * after the previous one. start(), stop() and the other control methods use the handler built in
 * the constructor, which exists only when a provider was given.
 */
package com.miribex.instaboxsnap.cutout.card;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.MediaController;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.Logger;

/**
 * Drawable that repeatedly reveals a second bitmap over a first one.
 */
@SuppressWarnings("WeakerAccess")
public class CEffectDrawable extends Drawable implements Animatable, MediaController.MediaPlayerControl {
    // Intrinsic sizes
    private int mScaledWidth;
    private int mScaledHeight;
    /**
     * The buffer replaced by the latest render. draw() recycles it only after the new buffer has
     * been painted.
     */
    Bitmap mBufferPre;
    // Base bitmap and the bitmap revealed over it
    Bitmap bitmap1,bitmap2;
    private ColorStateList mTint;
    private Rect mSrcRect;
    /**
     * Uptime in ms that the loop position is measured from. A value of 0 or less makes the next
     * render adopt the current time.
     */
    private long beginTime;

    // Frame currently drawn
    Bitmap mBuffer;
    private PorterDuffColorFilter mTintFilter;
    private PorterDuff.Mode mTintMode;
    private EffectDrawableBitmap effectDrawableBitmap;

    /**
     * Written by the render thread on failure and read by draw() and start()/stop().
     */
    volatile boolean mIsRunning = false;

    // Dynamic layout bounds
    private final Rect mDstRect = new Rect();

    // Animation support
    ScheduledThreadPoolExecutor mExecutor;

    ScheduledFuture<?> mRenderTaskSchedule;   // The task currently render the next frame
    /**
     * Uptime when the next render is due, or Long.MIN_VALUE when none is pending.
     * scheduleNextRender consumes it, so each rendered frame schedules at most one successor.
     */
    long mNextFrameRenderTime = Long.MIN_VALUE;

    /**
     * Paint used to draw on a Canvas
     */
    protected final Paint mPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    // Render task variables
    final boolean mIsRenderingTriggeredOnDraw;
    private final RenderTask mRenderTask;
    // Invalidation handler
    InvalidationHandler mInvalidationHandler;

    public CEffectDrawable(EffectDrawableBitmap effectDrawableBitmap){

        CEffectDrawable.this.effectDrawableBitmap = effectDrawableBitmap;
        // Frames advance only from draw(), so the animation moves only while the drawable is being
        // drawn.
        mIsRenderingTriggeredOnDraw = true;
        // Initialize the rendering task
        mRenderTask = new RenderTask(this);

        // With no provider, the constructor stops here. The executor, handler, bitmaps and buffer
        // stay unset.
        if(effectDrawableBitmap==null)
            return;
        try {
            // Executor
            mExecutor = GifRenderingExecutor.getInstance();
            try{
                Bitmap[] bitmaps = effectDrawableBitmap.getBitmap();
                bitmap1 = bitmaps[0];
                bitmap2 = bitmaps[1];
                // Buffer sized like the base bitmap
                mBuffer = Bitmap.createBitmap(bitmap1.getWidth(),bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
                mSrcRect = new Rect(0, 0, mBuffer.getWidth(), mBuffer.getHeight());
                // Intrinsic sizes
                mScaledWidth = mBuffer.getWidth();
                mScaledHeight = mBuffer.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Initialize the message handler
            mInvalidationHandler = new InvalidationHandler(this);
            // Render the first frame
            mRenderTask.doWork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class GifRenderingExecutor extends ScheduledThreadPoolExecutor {
        private GifRenderingExecutor() {
            // One worker thread runs the renders of every drawable in turn. Tasks that are
            // rejected are dropped silently.
            super(1, new ThreadPoolExecutor.DiscardPolicy());
        }

        /**
         * The executor is created on the first getInstance call, and class initialisation makes
         * that creation thread-safe.
         */
        public static final class InstanceHolder {
            private static final GifRenderingExecutor INSTANCE = new GifRenderingExecutor();

            private InstanceHolder() {}
        }

        public static GifRenderingExecutor getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * A {@link Runnable} that passes any thrown error to the default
     * uncaught exception handler before rethrowing it.
     */
    public abstract static class SafeRunnable implements Runnable {

        final CEffectDrawable mGifDrawable;

        public SafeRunnable(CEffectDrawable drawable) {
            mGifDrawable = drawable;
        }

        @Override
        public final void run() {
            try {
                doWork();
            } catch (Throwable t) {
                Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                if (exceptionHandler != null) {
                    exceptionHandler.uncaughtException(Thread.currentThread(), t);
                }
                throw t;
            }
        }

        public abstract void doWork();
    }

    /**
     * Future for {@link RenderTask}
     */
    public static class RenderTask extends SafeRunnable {

        public RenderTask(CEffectDrawable drawable) {
            super(drawable);
        }

        @Override
        public void doWork() {
            float tension;//[0,1] visible fraction of bitmap2
            try {
                long now = SystemClock.uptimeMillis();
                if (CEffectDrawable.getBeginTime(mGifDrawable) <= 0) {
                    CEffectDrawable.setBeginTime(mGifDrawable, now);
                }
                float time;
                if (now - CEffectDrawable.getBeginTime(mGifDrawable) <= 0) {
                    time = 0;
                } else {
                    // The position within the loop. For example, 7000 ms after beginTime gives
                    // 2500.
                    time = (now - CEffectDrawable.getBeginTime(mGifDrawable)) % (mGifDrawable.getDuration());
                }
                float start = 500;
                float delta = 1;
                // Within each loop, nothing is uncovered before 500 ms, a strip grows from 500 ms,
                // and the whole second bitmap shows after 3000 ms.
                if (now - CEffectDrawable.getBeginTime(mGifDrawable) <= 0 ||
                        0.f <= time && time < start) {
                    tension = 0;
                } else if (time > 3000) {
                    tension = 1;
                } else {
                    // getDuration minus 2000 gives 2500. For example, time 1500 gives count 1000,
                    // per 0.4 and tension 0.8, while time 1750 gives per 0.5 and tension 1
                    // already.
                    float effectDur = mGifDrawable.getDuration() - 2000;
                    float count = (time - start) > 0 ? (time - start) % effectDur : 0;
                    float per = count / effectDur;
                    float fronDelay = 0.01f;
                    // The 0.01 floor makes the strip 2% wide right at 500 ms.
                    if (per <= fronDelay) {
                        per = fronDelay;
                    }

                    if (per >= 0f && per < 0.5f) {
                        // Reveal bitmap2 from left to right during the first half
                        tension = 1 * per * delta * 2;
                    } else {
                        tension = 1;
                    }

                }
                // Bitmaps that are missing or recycled are fetched again from the provider, and
                // the buffer, source rect and size are rebuilt to match. A provider that returns
                // fewer than two bitmaps skips this frame.
                if (mGifDrawable.bitmap1 == null || mGifDrawable.bitmap1.isRecycled() ||
                        mGifDrawable.bitmap2 == null || mGifDrawable.bitmap2.isRecycled()) {
                    Bitmap[] bitmap1 = CEffectDrawable.getEffectDrawableBitmap(mGifDrawable).getBitmap();
                    if (bitmap1.length < 2)
                        return;
                    mGifDrawable.bitmap1 = bitmap1[0];
                    mGifDrawable.bitmap2 = bitmap1[1];
                    mGifDrawable.mBuffer = Bitmap.createBitmap(mGifDrawable.bitmap1.getWidth(), mGifDrawable.bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
                    CEffectDrawable.setSrcRect(mGifDrawable, new Rect(0, 0, mGifDrawable.mBuffer.getWidth(), mGifDrawable.mBuffer.getHeight()));
                    CEffectDrawable.setScaledWidth(mGifDrawable, mGifDrawable.mBuffer.getWidth());
                    CEffectDrawable.setScaledHeight(mGifDrawable, mGifDrawable.mBuffer.getHeight());
                }
                // Create a new buffer
                Bitmap buffer = Bitmap.createBitmap(mGifDrawable.bitmap1.getWidth(), mGifDrawable.bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(buffer);
                canvas.drawBitmap(mGifDrawable.bitmap1, 0, 0, mGifDrawable.mPaint);
                //裁剪局部画
                if (tension > 0f) {
                    try {
                        // Crops the left tension fraction of the second bitmap; for example, 0.8
                        // of 200 px is 160 px. A crop that truncates to zero width makes
                        // createBitmap throw. That is caught here, so the frame shows the base
                        // bitmap only.
                        canvas.drawBitmap(Bitmap.createBitmap(mGifDrawable.bitmap2, 0, 0, (int) (mGifDrawable.bitmap2.getWidth() * tension),
                                        mGifDrawable.bitmap2.getHeight()), 0, 0,
                                mGifDrawable.mPaint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mGifDrawable.mBufferPre = mGifDrawable.mBuffer;
                // Render the this frame, replace the old buffer, then post update
                mGifDrawable.mBuffer = buffer;

                // Schedule the next frame render
                mGifDrawable.mNextFrameRenderTime = SystemClock.uptimeMillis() + 100;

                // If the drawable is visible and doesn't already have a pending invalidation, send one
                if (mGifDrawable.isVisible() && !mGifDrawable.mInvalidationHandler.hasMessages(InvalidationHandler.MSG_TYPE_INVALIDATION)) {
                    // An uptime of 0 is already past, so the message is handled as soon as the
                    // main looper reaches it. The hasMessages check keeps invalidations from
                    // piling up.
                    mGifDrawable.mInvalidationHandler.sendEmptyMessageAtTime(InvalidationHandler.MSG_TYPE_INVALIDATION, 0);
                }
            } catch (Exception e) {
                // Any failure ends the animation. With no due time and mIsRunning false,
                // scheduleNextRender queues nothing more.
                e.printStackTrace();
                mGifDrawable.mNextFrameRenderTime = Long.MIN_VALUE;
                mGifDrawable.mIsRunning = false;
            } catch (Throwable t) {
                t.printStackTrace();
                mGifDrawable.mNextFrameRenderTime = Long.MIN_VALUE;
                mGifDrawable.mIsRunning = false;
            }
        }
    }

    /**
     * Handler for invalidating the {@link android.graphics.drawable.Drawable} on the main thread
     */
    public static class InvalidationHandler extends Handler {

        final static int MSG_TYPE_INVALIDATION = -1;

        /**
         * A weak reference, so queued messages do not keep the drawable alive.
         */
        private final WeakReference<CEffectDrawable> mDrawableRef;

        public InvalidationHandler(CEffectDrawable drawable) {
            super(Looper.getMainLooper());
            mDrawableRef = new WeakReference<>(drawable);
        }

        @Override
        public void handleMessage(Message msg) {
            CEffectDrawable drawable = mDrawableRef.get();
            if (drawable != null && msg.what == MSG_TYPE_INVALIDATION) {
                drawable.invalidateSelf();
            }
        }
    }

    private PorterDuffColorFilter updateTintFilter(ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint != null && tintMode != null) {
            // Picks the tint colour for the current state, defaulting to transparent.
            final int color = tint.getColorForState(getState(), Color.TRANSPARENT);
            return new PorterDuffColorFilter(color, tintMode);
        }
        return null;
    }

    @Override
    public int getIntrinsicHeight() {
        return mScaledHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mScaledWidth;
    }

    @Override
    public int getOpacity() {
        // Reported opaque only when a buffer exists without alpha and the paint is fully opaque.
        return mBuffer == null || mBuffer.hasAlpha() || mPaint.getAlpha() < 255
                ? PixelFormat.TRANSLUCENT
                : PixelFormat.OPAQUE;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    @Deprecated
    public void setDither(boolean dither) {
        mPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    public final Paint getPaint() {
        return mPaint;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        mTint = tint;
        mTintFilter = updateTintFilter(tint, mTintMode);
        invalidateSelf();
    }

    @Override
    public void setTintMode(@NonNull PorterDuff.Mode tintMode) {
        mTintMode = tintMode;
        mTintFilter = updateTintFilter(mTint, tintMode);
        invalidateSelf();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart);
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public boolean isStateful() {
        return super.isStateful() || (mTint != null && mTint.isStateful());
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The source rect covers the whole buffer, so draw() stretches each frame to these bounds.
        mDstRect.set(bounds);
    }

    @Override
    public boolean onStateChange(int[] state) {
        if (mTint != null && mTintMode != null) {
            mTintFilter = updateTintFilter(mTint, mTintMode);
            return true;
        }
        return false;
    }

    // Drawable overrides
    @Override
    public void draw(@NonNull Canvas canvas) {
        boolean clearColorFilter = false;
        // The tint applies only when no explicit colour filter is set. It is removed afterwards,
        // so getColorFilter still returns the caller's filter.
        if (mTintFilter != null && mPaint.getColorFilter() == null) {
            mPaint.setColorFilter(mTintFilter);
            clearColorFilter = true;
        }

        canvas.drawBitmap(mBuffer, mSrcRect, mDstRect, mPaint);

        if (clearColorFilter) {
            mPaint.setColorFilter(null);
        }
        if (mIsRenderingTriggeredOnDraw) {
            // This closes the loop of render, invalidate, draw and schedule.
            scheduleNextRender();
        }
        try {
            // The old frame is recycled only now, after its replacement has been painted.
            if (mBufferPre != null && !mBufferPre.isRecycled()) {
                mBufferPre.recycle();
                mBufferPre = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return getNumberOfFrames() > 1;
    }

    @Override
    public boolean canSeekForward() {
        return getNumberOfFrames() > 1;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public ColorFilter getColorFilter() {
        return mPaint.getColorFilter();
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public int getDuration() {
        // The length of one loop in ms. The render task's reveal span is this value minus 2000, so
        // changing it shifts the timeline.
        return 4500;
    }

    @Override
    public int getCurrentPosition() {
        return 10;
    }

    /**
     * Get the number of the frames in this drawable
     *
     */
    public int getNumberOfFrames() {
        return 10;
    }

    /**
     * Reset this drawable, you can call this method at any state (before, when
     * finished and during looping.
     */
    public void reset() {
        // Runs start() on the render thread. If the drawable is already running, start() returns
        // at once and the loop position is kept.
        mExecutor.execute(new CEffectDrawable.SafeRunnable(this) {
            @Override
            public void doWork() {
                mGifDrawable.start();
            }
        });
    }
    public void recycle(){
        // Stops the loop and drops pending invalidations before the bitmaps are recycled.
        shutdown();
        if (mBuffer != null)
            mBuffer.recycle();
        mBuffer = null;
        if (bitmap1 != null)
            bitmap1.recycle();
        bitmap1 = null;
        if (bitmap2 != null)
            bitmap2.recycle();
        bitmap2 = null;
    }
    public boolean isRecycled(){
        // True when any bitmap still held has been recycled.
        return (mBuffer!=null&&mBuffer.isRecycled())||(bitmap1!=null&&bitmap1.isRecycled())
                ||(bitmap2!=null&&bitmap2.isRecycled());
    }

    /**
     * Posts an invalidation; the position only has to be non-negative.
     */
    @Override
    public void seekTo(final int position) {
        if (position < 0) {
            Logger.log("Position is not positive");
            return;
        }
        // The position is not used; a non-negative call only redraws the current buffer.
        mExecutor.execute(new CEffectDrawable.SafeRunnable(this) {
            @Override
            public void doWork() {
                mGifDrawable.mInvalidationHandler.sendEmptyMessageAtTime(InvalidationHandler.MSG_TYPE_INVALIDATION, 0);
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return mIsRunning;
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void start() {
        // The check and set run under one lock, so concurrent start calls begin the loop only
        // once.
        synchronized (this) {
            if(mIsRunning)
                return;
            mIsRunning = true;
        }
        // The next render starts the loop at position 0.
        beginTime = SystemClock.uptimeMillis();
        startAnimation(0);
    }

    /**
     * Start animation by posting an invalidation; the offset is not used
     */
    public void startAnimation(long offset) {
        // With a due time of 0, the next draw schedules a render with no delay, because max(0, 0 -
        // now) is 0.
        mNextFrameRenderTime = 0;
        mInvalidationHandler.sendEmptyMessageAtTime(InvalidationHandler.MSG_TYPE_INVALIDATION, 0);
    }

    @Override
    public void stop() {
        synchronized (this) {
            if (!mIsRunning) {
                return;
            }
            // Once this is false, draw() no longer schedules renders.
            mIsRunning = false;
        }
        cancelPendingRenderTask();
    }

    private void shutdown() {
        mIsRunning = false;
        mInvalidationHandler.removeMessages(InvalidationHandler.MSG_TYPE_INVALIDATION);
    }

    private void scheduleNextRender() {
        if(mIsRunning && mNextFrameRenderTime != Long.MIN_VALUE) {
            // The time left until the due time, clamped at 0 when it has already passed.
            final long delay = Math.max(0, mNextFrameRenderTime - SystemClock.uptimeMillis());
            mNextFrameRenderTime = Long.MIN_VALUE;

            // Remove the old task from executor queue in case tasks are queuing up
            mExecutor.remove(mRenderTask);

            // The future is kept so stop() can cancel it.
            mRenderTaskSchedule = mExecutor.schedule(mRenderTask, delay, TimeUnit.MILLISECONDS);
        }
    }

    private void cancelPendingRenderTask() {
        if (mRenderTaskSchedule != null) {
            // false lets a render that is already running finish.
            mRenderTaskSchedule.cancel(false);
        }
        // Ensure no more invalidations will occur
        mInvalidationHandler.removeMessages(InvalidationHandler.MSG_TYPE_INVALIDATION);
    }

    /**
     * These static accessors let the static RenderTask read and update the drawable's private
     * fields.
     */
    public static void setBeginTime(CEffectDrawable gifDrawable,long time) {
        gifDrawable.beginTime = time;
    }
    public static long getBeginTime(CEffectDrawable gifDrawable) {
        return gifDrawable.beginTime;
    }

    public static void setSrcRect(CEffectDrawable gifDrawable, Rect srcRect) {
        gifDrawable.mSrcRect = srcRect;
    }

    public static void setScaledWidth(CEffectDrawable gifDrawable, int scaledWidth) {
        gifDrawable.mScaledWidth = scaledWidth;
    }

    public static void setScaledHeight(CEffectDrawable gifDrawable, int scaledHeight) {
        gifDrawable.mScaledHeight = scaledHeight;
    }
    public static EffectDrawableBitmap getEffectDrawableBitmap(CEffectDrawable gifDrawable) {
        return gifDrawable.effectDrawableBitmap;
    }

    /**
     * Also called from the render thread when the bitmaps are missing or recycled.
     */
    public interface EffectDrawableBitmap{
        //return array[0]:bitmap1   array[1]:bitmap2
        Bitmap[] getBitmap();
    }

}
