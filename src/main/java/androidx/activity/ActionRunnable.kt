/*
 * Runs one of many unrelated UI, database, image and background jobs as a Runnable, chosen by the
 * integer kind given at construction, with t holding the target object that the chosen branch
 * casts to its expected type. Many branches are a single call on t. The larger ones filter
 * bitmaps, poll a Room invalidation log, drive a frame-by-frame auto scroll, or drain a task
 * queue. Kind 7 hands its result to kind 6 through a Handler, and kind 4 calls
 * collectInvalidatedTableIds while holding a read lock. Some branches re-post or resubmit this
 * same instance, so one object can run many times. A t that does not match its kind fails with
 * ClassCastException at the cast.
 */
package androidx.activity

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Messenger
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.view.g1_2
import androidx.lifecycle.LiveData
import androidx.room.InvalidationTracker
import androidx.room.k_2
import androidx.viewpager.widget.ViewPager
import androidx.work.j0_2

import cn.thinkingdata.android.g0_2

import com.applovin.impl.e9_2
import com.applovin.impl.q9_2
import com.flurry.sdk.v2_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior

import bitmapfilter.BitmapFilterUtils
import border.FrameBorderHelper
import app.frame2.FrameBorderRes2
import cache.TrackedReference
import checks.Logger
import app.download.RenameListener
import filterres.FilterTypeRes
import filterres.VignetteRes
import imageload.ImageDownloadListener
import app.material.MaterialRes
import photofilter.FilterParams
import query.SqlQuery
import remoteconfig.ConfigRealtimeClient
import sheet.SettlingTracker
import store.StickerHolder
import tasks.TaskRunner
import app.text.ui.CursorPositioner
import app.text.ui.CursorPositioner3
import app.compat.ServiceInitTaskHolder
import app.compat.WorkKeys

import java.lang.ref.ReferenceQueue
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import kotlin.jvm.internal.e_2

import org.obvivex.instafilter.filter.cpu.AsyncCPUFilter
import org.obvivex.instafilter.filter.gpu.GPUFilterFactory
import org.obvivex.instafilter.filter.gpu.GPUFilterType
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter
import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter
import org.obvivex.instafilter.filter.gpu.normal.GPUImageNoFilter
import org.obvivex.instatextview.edit.TextFixedView3
import org.obvivex.instatextview.labelview.EditLabelView
import org.obvivex.instatextview.labelview.EditLabelView3
import org.obvivex.instatextview.labelview.LabelSticker
import org.obvivex.instatextview.online.OnlineEditLabelView
import org.obvivex.instatextview.online.OnlineShowTextStickerView
import org.obvivex.onlinestore.R.string
import org.obvivex.onlinestore.activity.OnlineBgStoreActivity
import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity
import org.obvivex.onlinestore.widget.BgItemHolder
import org.obvivex.onlinestore.widget.StickerItemHolder
import org.obvivex.sysresource.resource.widget.WBHorizontalListView
import org.obvivex.sysutillib.ui.HorizontalListView

/**
 * kind is matched in run(). Values 0 to 28 pick their own branch, and every other value falls
 * through to the OnlineStickerStoreActivity branch.
 */
class ActionRunnable(val t: Any, val kind: Int) : Runnable {

    /**
     * This constructor always builds kind 17, with the view and the label kept as a pair.
     */
    constructor(view: OnlineShowTextStickerView, label: LabelSticker) : this(Pair(view, label), 17)

    // Reads the ids of invalidated tables from the modification log.
    fun collectInvalidatedTableIds(): Set<Int>? {
        // Called from kind 4 of run(), which already holds the database read lock and brackets
        // this call between db.b() and db.q().
        val tracker = t as InvalidationTracker
        val set = buildSet {
            // The first column of each row is taken as a table id, and duplicate ids collapse
            // because the result is a set.
            val cursor = tracker.a.k(SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")) as Cursor
            try {
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            } catch (e: Throwable) {
                // On a read error the cursor is closed with the cause attached and the same
                // throwable is rethrown, so the success-path close below is skipped and the caller
                // sees the original error.
                try {
                    throw e
                } finally {
                    WorkKeys.closeFinally(cursor, e)
                }
            }
            WorkKeys.closeFinally(cursor, null)
        }
        // An empty set is returned as is. A non-empty set also needs tracker.h: release() is
        // called on it before returning, and if it is missing the problem is reported and null is
        // returned.
        if (!set.isEmpty()) {
            if (tracker.h != null) {
                val autoCloser = tracker.h
                if (autoCloser != null) {
                    autoCloser.release()
                    return set
                }
                Logger.reportNull("Required value was null.")
            } else {
                Logger.reportMissing("Required value was null.")
            }
            return null
        }
        return set
    }

    override fun run() {
        when (kind) {
            // Only the two listed messages are tolerated, matched exactly with TextUtils.equals;
            // any other IllegalStateException or NullPointerException propagates to the caller.
            0 -> try {
                ComponentActivity.`access$001`(t as ComponentActivity)
            } catch (th: IllegalStateException) {
                if (!TextUtils.equals(th.message,
                        "Can not perform this action after onSaveInstanceState")) {
                    throw th
                }
            } catch (th: NullPointerException) {
                if (!TextUtils.equals(th.message,
                        "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                    throw th
                }
            }
            1 -> {
                val helper = t as androidx.core.widget.i_2
                val target = helper.c
                val scroller = helper.a
                // Runs only while helper.o is set. Each pass re-posts itself with postOnAnimation,
                // so clearing o is what stops the loop.
                if (helper.o) {
                    // On the first pass after helper.m is set, the scroller's e and f are reset to
                    // now, g to -1 and h to 0.5 before any delta is computed.
                    if (helper.m) {
                        helper.m = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        scroller.e = now
                        scroller.g = -1L
                        scroller.f = now
                        scroller.h = 0.5f
                    }
                    // Stops when scroller.g is positive and now is past g plus i, or when
                    // helper.e() returns false. While g is still -1 from the reset, only e() can
                    // stop it.
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !helper.e()) {
                        helper.o = false
                    } else {
                        // A synthetic ACTION_CANCEL at 0,0 is delivered to the target once each
                        // time helper.n is set, and is recycled right after dispatch.
                        if (helper.n) {
                            helper.n = false
                            val uptime: Long = SystemClock.uptimeMillis()
                            val evt: MotionEvent = MotionEvent.obtain(uptime,
                                uptime,
                                MotionEvent.ACTION_CANCEL,
                                0.0f,
                                0.0f,
                                0)
                            target.onTouchEvent(evt)
                            evt.recycle()
                        }
                        // An f of zero means the timestamps were never set, which is reported
                        // instead of scrolling.
                        if (scroller.f != 0L) {
                            val currentTime: Long = AnimationUtils.currentAnimationTimeMillis()
                            val value = scroller.a(currentTime)
                            val elapsed = currentTime - scroller.f
                            scroller.f = currentTime
                            // The factor 4v - 4v² peaks at 1 when v is 0.5 and is 0 when v is 0 or
                            // 1. For example, 16 ms elapsed, v = 0.5 and d = 2 give 16 * 1 * 2 =
                            // 32, truncated toward zero.
                            val delta: Int = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d).toInt()
                            helper.q.scrollListBy(delta)
                            val viewPropertyMap = g1_2.a
                            target.postOnAnimation(this)
                        } else {
                            q9_2.h("Cannot compute scroll delta before calling start()")
                        }
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = t as LiveData<Any?>
                val value0: Any?
                synchronized(liveData.a) {
                    // Reading f and resetting it to LiveData.k under the same lock on liveData.a
                    // means no writer holding that lock can store a value between the read and the
                    // reset.
                    value0 = liveData.f
                    liveData.f = LiveData.k
                }
                // h is called after the lock is released, so it runs without holding liveData.a.
                liveData.h(value0)
            }
            3 -> (t as androidx.media.a_2).run {
                d.b.remove((b.b as Messenger).binder)
            }
            4 -> {
                val tracker = t as InvalidationTracker
                // The read lock is taken before the try and released in its finally, which also
                // covers the early return below.
                val lock = tracker.a.i.readLock()
                lock.lock()
                val set: Set<*>? = try {
                    // compareAndSet moves tracker.f from true to false, so among concurrent runs
                    // only one that finds it true proceeds. A false tracker.a(), a false flag or a
                    // true y() ends the run with no notification.
                    if (tracker.a() && tracker.f.compareAndSet(true, false)
                        && !tracker.a.g().r().y()) {
                        val db = tracker.a.g().r()
                        db.b()
                        try {
                            // db.q() sits in a finally, so it follows db.b() even when the query
                            // throws.
                            collectInvalidatedTableIds().also { app.animation.E() }
                        } finally {
                            db.q()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    // A closed or failing database is logged and treated as an empty set, which
                    // skips notification instead of crashing.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet<Any>()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet<Any>()
                } finally {
                    lock.unlock()
                }
                // Observers are notified only for a non-empty set. Each value in tracker.j
                // receives the same set through a(), while the code holds tracker.j's monitor.
                if (!set!!.isEmpty()) {
                    synchronized(tracker.j) {
                        @Suppress("UNCHECKED_CAST")
                        for (entry in tracker.j as Iterable<Map.Entry<*, *>>) {
                            (entry.value as k_2).a(set)
                        }
                    }
                }
            }
            5 -> (t as ViewPager).run {
                // Scroll state 0 is set before populate() runs.
                setScrollState(0)
                populate()
            }
            6 -> {
                // Here t is the kind 7 runnable that posted this one, so its own t holds the
                // FilterParams, and outBitmap reaches the listener on params.handler0's thread.
                val params = (t as ActionRunnable).t as FilterParams
                val listener = params.listener
                if (listener != null) {
                    listener.postFiltered(params.outBitmap)
                }
            }
            7 -> {
                // Stages run in a fixed order: base filter, screen blend overlay, filter type,
                // vignette, then frame. Each stage reads params.outBitmap and writes its result
                // back, starting from srcmap itself.
                val params = t as FilterParams
                try {
                    val src = params.srcmap
                    params.outBitmap = src
                    if (src != null) {
                        val filter0 = params.filter0
                        // A GPUImageNoFilter instance is skipped, leaving outBitmap as the source
                        // bitmap.
                        if (filter0 != null && filter0 !is GPUImageNoFilter) {
                            params.outBitmap = BitmapFilterUtils.filterBitmap(src, filter0, false)
                        }
                        val mp = params.mp
                        if (mp != null && !mp.isRecycled) {
                            val overlay = params.mp
                            val twoInputFilter = GPUFilterFactory.createFilterForType(params.context,
                                GPUFilterType.BLEND_SCREEN) as GPUImageTwoInputFilter?
                            val grayfilter: GPUImageFilter =
                                if (twoInputFilter != null && overlay != null && !overlay.isRecycled) {
                                    twoInputFilter.setBitmap(overlay)
                                    twoInputFilter
                                } else {
                                    GPUImageFilter()
                                }
                            // The mix is the progress value as a fraction, so progress 40 gives
                            // 0.4. Without a usable blend filter or overlay, a plain
                            // GPUImageFilter is used instead.
                            grayfilter.setMix(params.mtPos.progress / 100.0f)
                            val bitmap = BitmapFilterUtils.filterBitmap(params.outBitmap, grayfilter, false)
                            val previous = params.outBitmap
                            // The intermediate is recycled only when it is neither the caller's
                            // source nor the bitmap just returned, because a filter may hand back
                            // its input.
                            if (previous !== params.srcmap && previous !== bitmap) {
                                previous.recycle()
                            }
                            params.outBitmap = bitmap
                        }
                        val filterr = params.filterr
                        if (filterr != null) {
                            val res = filterr as FilterTypeRes
                            val bitmap = BitmapFilterUtils.filterBitmapByType(params.context,
                                params.outBitmap,
                                res.filterType)
                            val previous = params.outBitmap
                            if (previous !== params.srcmap && previous !== bitmap) {
                                previous.recycle()
                            }
                            params.outBitmap = bitmap
                        }
                        val vignette = params.vignette
                        if (vignette != null) {
                            val res = vignette as VignetteRes
                            val bitmap = AsyncCPUFilter.filter(params.context, params.outBitmap, res.alp)
                            val previous = params.outBitmap
                            if (previous !== params.srcmap && previous !== bitmap) {
                                previous.recycle()
                            }
                            params.outBitmap = bitmap
                        }
                        val frame = params.frame
                        if (frame != null) {
                            val res = frame as FrameBorderRes2
                            // The names "b00" and "ori" leave the image without a frame.
                            if ("b00" != res.name && "ori" != res.name) {
                                val context = params.context
                                val width = params.outBitmap.width
                                val height = params.outBitmap.height
                                // Retries with a larger sample size when memory runs out.
                                val bm0: Bitmap? = try {
                                    FrameBorderHelper.createFrameBitmap(context, width, height, res, 1)
                                } catch (e: OutOfMemoryError) {
                                    try {
                                        FrameBorderHelper.createFrameBitmap(context, width, height, res, 2)
                                    } catch (e2: OutOfMemoryError) {
                                        try {
                                            FrameBorderHelper.createFrameBitmap(context, width, height, res, 4)
                                        } catch (e3: OutOfMemoryError) {
                                            null
                                        }
                                    }
                                }
                                val limit = 1000f
                                val scaleX = limit / width
                                val scaleY = limit / height
                                // The numerator is 0, so inset is 0 and srcRect spans the whole
                                // output bitmap. For a 2000x1000 image scaleX is 0.5 and scaleY is
                                // 1, but inset still stays 0.
                                val inset = (0 / (if (scaleX > scaleY) scaleX else scaleY)).toInt()
                                val srcRect = Rect(inset,
                                    inset,
                                    params.outBitmap.width - inset,
                                    params.outBitmap.height - inset)
                                val paintFlagsDrawFilter = PaintFlagsDrawFilter(0,
                                    Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                                val paint = Paint()
                                // If all three attempts ran out of memory, bm0 is null and the !!
                                // throws NullPointerException, which the catch below turns into
                                // delivering srcmap.
                                val resBitmap = Bitmap.createScaledBitmap(bm0!!,
                                    params.outBitmap.width,
                                    params.outBitmap.height,
                                    false)
                                bm0.recycle()
                                val resCanvas = Canvas(resBitmap)
                                resCanvas.drawFilter = paintFlagsDrawFilter
                                paint.isAntiAlias = true
                                paint.isDither = true
                                paint.isFilterBitmap = true
                                // With DST_ATOP, frame pixels already on the canvas stay where the
                                // frame is opaque, and the photo shows only where the frame is
                                // transparent.
                                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
                                resCanvas.drawBitmap(params.outBitmap, null, srcRect, paint)
                                val previous = params.outBitmap
                                // resBitmap is always a new bitmap, so only the source needs
                                // protecting from recycling here.
                                if (previous !== params.srcmap) {
                                    previous.recycle()
                                }
                                params.outBitmap = resBitmap
                            }
                        }
                    }
                    // Success is posted as kind 6 carrying this runnable, so the listener runs on
                    // the handler's thread.
                    params.handler0.post(ActionRunnable(this, 6))
                } catch (ex: Exception) {
                    // Any Exception delivers the untouched srcmap directly on the current thread.
                    // An OutOfMemoryError outside the frame retries is an Error, so it is not
                    // caught here.
                    val listener = params.listener
                    if (listener != null) {
                        listener.postFiltered(params.srcmap)
                    }
                }
            }
            8 -> (t as androidx.media.g).run {
                (d as ImageDownloadListener).imageDownload(c as String)
            }
            9 -> {
                val requests = t as com.bumptech.glide.g
                requests.c.j(requests)
            }
            10 -> (t as HorizontalListView).requestLayout()
            11 -> ((t as g0_2).b as CursorPositioner).textView.invalidate()
            12 -> ((t as g0_2).b as CursorPositioner3).textView.invalidate()
            13 -> (t as TextFixedView3).run {
                // Runs only once textDrawer and lineRect exist. sizeReady makes setViewSize happen
                // a single time, while textRect and the selection are refreshed on every run.
                if (textDrawer != null && lineRect != null) {
                    if (!sizeReady) {
                        sizeCallback.setViewSize(width, height)
                        sizeReady = true
                    }
                    val text = textDrawer.text
                    textRect = computeTextRect()
                    setSelection(selectionEnd)
                }
            }
            // Same steps as kind 13, for the same view type.
            14 -> (t as TextFixedView3).run {
                if (textDrawer != null && lineRect != null) {
                    if (!sizeReady) {
                        sizeCallback.setViewSize(width, height)
                        sizeReady = true
                    }
                    val text = textDrawer.text
                    textRect = computeTextRect()
                    setSelection(selectionEnd)
                }
            }
            15 -> (t as ServiceInitTaskHolder).run {
                // remove() blocks until a reference is enqueued, and each one goes to cleanup. The
                // loop ends only on interruption, which sets the thread's interrupt flag again
                // before leaving.
                while (true) {
                    try {
                        while (true) {
                            cleanup((queue as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (th: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return@run
                    }
                }
            }
            16 -> (t as OnlineEditLabelView).run {
                try {
                    // Exceptions raised in this block are swallowed, so the view keeps whatever
                    // state it reached.
                    visibility = View.INVISIBLE
                    if (pending != null) {
                        throw NullPointerException()
                    }
                } catch (th: Exception) {
                }
            }
            17 -> (t as Pair<*, *>).run {
                // The pair comes from the secondary constructor. The label's data is loaded into
                // the editor before rendering starts, and then the double-click handler is
                // invoked.
                val view = first as OnlineShowTextStickerView
                view.instaTextView.editLabel((second as LabelSticker).labelData)
                view.surfaceView.startRender()
                view.instaTextView.callDoubleClick()
            }
            // Keeps pulling tasks until nextTask returns null, which ends the run. nextTask is
            // called while holding the runner's monitor.
            18 -> while (true) {
                val runner = t as TaskRunner
                val task = synchronized(runner) {
                    runner.nextTask()
                } ?: return
                val queue = task.queue
                // Timing is measured only when FINE logging is on; otherwise startNanos stays -1
                // and is not read.
                val loggable = TaskRunner.logger.isLoggable(Level.FINE)
                val startNanos: Long
                if (loggable) {
                    startNanos = System.nanoTime()
                    WorkKeys.logTask(task, queue, "starting")
                } else {
                    startNanos = -1L
                }
                try {
                    TaskRunner.runTask(runner, task)
                } catch (e: Throwable) {
                    // Before rethrowing, this same runnable is resubmitted to the executor so the
                    // remaining tasks keep draining on another thread. The failure and its
                    // duration are logged in the finally.
                    try {
                        (runner.backend.executor as ThreadPoolExecutor).execute(this)
                        throw e
                    } finally {
                        if (loggable) {
                            WorkKeys.logTask(task, queue,
                                e_2.f(WorkKeys.formatDuration(System.nanoTime() - startNanos), "failed a run in "))
                        }
                    }
                }
                if (loggable) {
                    WorkKeys.logTask(task, queue,
                        e_2.f(WorkKeys.formatDuration(System.nanoTime() - startNanos), "finished run in "))
                }
            }
            19 -> (t as EditLabelView).run {
                try {
                    // Hides the view and ends editing; exceptions are swallowed so a failure here
                    // does not propagate.
                    visibility = View.INVISIBLE
                    val textView = instaTextView
                    if (textView != null) {
                        textView.callFinishEditLabel()
                        instaTextView.releaseLabelView()
                    }
                } catch (th: Exception) {
                }
            }
            20 -> (t as EditLabelView3).run {
                try {
                    // Same as kind 19, but it calls finishEditLabel and does not release the label
                    // view.
                    visibility = View.INVISIBLE
                    val textView = instaTextView
                    if (textView != null) {
                        textView.finishEditLabel()
                    }
                } catch (th: Exception) {
                }
            }
            21 -> (t as v2_2).run {
                val holder = d as BgItemHolder
                if (holder.iconView != null) {
                    val iconBitmap = (c as MaterialRes).iconBitmap
                    // A recycled bitmap is not set, since drawing a recycled bitmap throws.
                    if (iconBitmap != null && !iconBitmap.isRecycled) {
                        holder.iconView.setImageBitmap(iconBitmap)
                    }
                }
            }
            22 -> (t as v2_2).run {
                val holder = d as StickerItemHolder
                if (holder.iconView != null) {
                    val iconBitmap = (c as MaterialRes).iconBitmap
                    // Same recycled-bitmap guard as kind 21, applied to a sticker item holder.
                    if (iconBitmap != null && !iconBitmap.isRecycled) {
                        holder.iconView.setImageBitmap(iconBitmap)
                    }
                }
            }
            23 -> {
                val client = t as ConfigRealtimeClient
                val appThreadExecutor = client.appThreadExecutor
                // Nothing happens when canConnect() is false.
                if (client.canConnect()) {
                    val backoff = client.metadataClient.backoffMetadata()
                    // While the current time is before backoffEndTime, the connection is deferred
                    // with retryLater().
                    if (Date(client.clock.currentTimeMillis()).before(backoff.backoffEndTime)) {
                        client.retryLater()
                    } else {
                        val tasks = arrayOfNulls<Task<*>>(1)
                        val installationTasks = arrayOfNulls<Task<*>>(2)
                        val installations = client.installationId as com.google.firebase.installations.a_2
                        val gotTask = installations.e()
                        installationTasks[0] = gotTask
                        val getTokenTask = installations.c()
                        installationTasks[1] = getTokenTask
                        // whenAllComplete waits for both installation tasks whether they succeed
                        // or fail, then e9_2 continues on appThreadExecutor. A second
                        // whenAllComplete chains j0_2 after that continuation.
                        val continueWithTask = Tasks.whenAllComplete(*installationTasks)
                            .continueWithTask(appThreadExecutor, e9_2(client, 5, gotTask, getTokenTask))
                        tasks[0] = continueWithTask
                        Tasks.whenAllComplete(*tasks).continueWith(appThreadExecutor,
                            j0_2(9, client, continueWithTask))
                    }
                }
            }
            24 -> (t as WBHorizontalListView).requestLayout()
            25 -> (t as SettlingTracker).run {
                // The waiting flag is cleared first. If dragHelper.h() is true the tracker settles
                // again toward finalState; otherwise a behavior still in STATE_SETTLING is set
                // directly to finalState.
                isWaitingForDragging = false
                val bottomSheetBehavior = bottomSheet as BottomSheetBehavior<*>
                val dragHelper = bottomSheetBehavior.M
                if (dragHelper != null && dragHelper.h()) {
                    settleTo(finalState)
                } else if (bottomSheetBehavior.L == BottomSheetBehavior.STATE_SETTLING) {
                    bottomSheetBehavior.L(finalState)
                }
            }
            26 -> {
                val taskInfo = (t as RenameListener).downloadTask.taskInfo
                try {
                    // If onTaskFinished throws, onTaskFailed is called as well and the status ends
                    // as 17 instead of 18.
                    val callback = taskInfo.callback
                    if (callback != null) {
                        callback.onTaskFinished(taskInfo)
                    }
                    taskInfo.status = 18
                } catch (th: Exception) {
                    val callback = taskInfo.callback
                    if (callback != null) {
                        callback.onTaskFailed(taskInfo)
                    }
                    taskInfo.status = 17
                }
            }
            27 -> (t as OnlineBgStoreActivity).onResourcesLoaded()
            28 -> ((t as StickerHolder).activity as OnlineBgStoreActivity).run {
                // Shows a connection failure toast, then closes the progress dialog.
                Toast.makeText(this, resources.getString(string.warning_failed_connectnet),
                    Toast.LENGTH_SHORT).show()
                this.dismissProcessDialog()
            }
            else -> (t as OnlineStickerStoreActivity).onResourcesLoaded()
        }
    }
}
