/*
 * Packs many small jobs into one Runnable, choosing the job by the integer kind set at
 * construction and casting receiver and argument to whatever that job needs. A mismatched pair of
 * kind and objects fails with a ClassCastException only when run() executes, not when the object
 * is built. Some jobs forward a result to a callback: a future's outcome, a decoded bitmap, a
 * typeface, a crop or save result. Others drive network time sync, cached API requests, or view
 * updates. Kinds 11, 12 and 22 post this same instance again, and kind 12 also replaces argument
 * between runs, so one object can run many times.
 */
package app.task3

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.view.Choreographer
import android.view.View
import androidx.concurrent.futures.g
import androidx.concurrent.futures.k_2
import androidx.core.view.g1_2
import androidx.core.view.w1_2
import androidx.room.v_2
import androidx.work.x_2
import apiresult.ApiResultListener
import cn.thinkingdata.android.utils.TDLog
import cn.thinkingdata.android.utils.h_2
import cn.thinkingdata.android.utils.i_2
import cn.thinkingdata.android.utils.l_2
import com.applovin.impl.mediation.ads.e_2
import com.flurry.sdk.e2_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.common.base.f_2
import com.sg.quatevel.view.SquareMainView
import common.ApiRequest
import common.FilterRequest
import common.ScheduledWork
import crop.CropPresenter
import dispatch.BoundedDispatcher
import filecache.FileCaches
import fontrequest.TypefaceRequest
import functions.ValueConsumer
import hostref.HostRef
import imageloader.AsyncImageLoader
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.ExecutionException
import javax.crypto.Cipher
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.android.c_2
import kotlinx.coroutines.p0_2
import kotlinx.coroutines.w_2
import netapi.NetApiData
import org.obvivex.instafilter.filter.OnFilterFinishedListener
import org.obvivex.instatextview.online.OnlineShowTextStickerView
import org.obvivex.onlinestore.activity.OnlineBgStoreActivity
import org.obvivex.onlinestore.activity.OnlineStickerStoreActivity
import org.obvivex.sysutillib.onlineImage.ImageViewOnlineNoCache
import org.obvivex.viewpagerindicator.IconPageIndicator
import org.obvivex.viewpagerindicator.TabPageIndicator
import org.json.JSONObject
import recreate.ActivityRecreator
import recreate.LifecycleCheckCallbacks
import refs.OwnerRef
import refs.TargetRef
import save.SavePresenter
import storage.JsonCache
import textevent.TextItemEvent
import workschedule.DelayedWorkScheduler

/**
 * Runnable that performs one of several small tasks, selected by [kind].
 */
class TaskRunnable : Runnable {

    /**
     * Selects the branch of run(); any value without its own branch falls to the final else and is
     * handled as a saving exception.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because kind 12 stores the next task here before the instance is posted again.
     */
    @JvmField
    var argument: Any?

    @JvmField
    val receiver: Any?

    constructor(timeGetter: h_2) {
        // Kind 10 always gets a fresh i_2 as argument; run() writes the computed clock offset into
        // its field a.
        kind = 10
        receiver = timeGetter
        argument = i_2()
    }

    /**
     * General constructor; the caller must pair kind with the receiver and argument types that
     * branch casts to.
     */
    constructor(kind: Int, argument: Any?, receiver: Any?) {
        this.kind = kind
        this.argument = argument
        this.receiver = receiver
    }

    /**
     * Same fields as the general constructor, with receiver first.
     */
    constructor(receiver: Any?, kind: Int, argument: Any?, flag: Boolean) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Kind 22 constructor: run() keeps reposting itself onto view while the behavior's drag helper
     * is still settling.
     */
    constructor(swipeDismissBehavior: SwipeDismissBehavior<*>, view: View, flag: Boolean) {
        kind = 22
        receiver = swipeDismissBehavior
        argument = view
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // Guava's Futures.getDone requires a finished future; if it is not done, it throws
                // IllegalStateException, which reaches the RuntimeException catch below.
                val callback = receiver as FutureCallback<Any?>
                val future = argument as ListenableFuture<*>
                val value = try {
                    Futures.getDone(future)
                } catch (e: ExecutionException) {
                    // ExecutionException is only a wrapper, so the callback gets the cause the
                    // future actually failed with.
                    callback.onFailure(e.cause)
                    return
                } catch (e: RuntimeException) {
                    callback.onFailure(e)
                    return
                } catch (e: Error) {
                    // Errors are handed to the callback and not rethrown, so this thread carries
                    // on.
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(value)
            }
            1 -> {
                val callback = argument as LifecycleCheckCallbacks
                callback.recreatingToken = receiver
            }
            2 -> {
                val application = argument as Application
                val callback2 = receiver as LifecycleCheckCallbacks
                application.unregisterActivityLifecycleCallbacks(callback2)
            }
            3 -> {
                val token = receiver
                val activityThread = argument
                try {
                    // Prefers the three-argument performStopActivity overload and falls back to
                    // the two-argument one when it is null.
                    val method: Method? = ActivityRecreator.performStopActivity3Params
                    if (method != null) {
                        method.invoke(activityThread, token, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStopActivity2Params.invoke(activityThread, token, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Any other RuntimeException ends here without a log line. Failures
                    // thrown inside the invoked method arrive wrapped in
                    // InvocationTargetException, which is not a RuntimeException, so they are
                    // logged below.
                    if (e.javaClass == RuntimeException::class.java &&
                        e.message != null &&
                        e.message!!.startsWith("Unable to stop")
                    ) {
                        throw e
                    }
                } catch (t: Throwable) {
                    Log.e(
                        "ActivityRecreator",
                        "Exception while invoking performStopActivity",
                        t
                    )
                }
            }
            4 -> {
                val future = argument as k_2<*>
                val cancelled = future.isCancelled
                val continuation = receiver as kotlinx.coroutines.h_2<Any?>
                // A cancelled future does not resume the continuation with a value; it calls
                // k(null) and returns.
                if (cancelled) {
                    continuation.k(null)
                    return
                }
                try {
                    // g.f extracts the value; an ExecutionException from it resumes the
                    // continuation with the underlying cause. A null cause throws a
                    // NullPointerException at the !!.
                    continuation.resumeWith(Result.success(g.f(future)))
                } catch (e: ExecutionException) {
                    continuation.resumeWith(Result.failure(e.cause!!))
                }
            }
            5 -> {
                val future = argument as ListenableFuture<*>
                // Cancellation is checked only once, before waiting. A cancellation during the
                // wait makes get() throw CancellationException, which is not caught here.
                val cancelled = future.isCancelled
                val continuation = receiver as kotlinx.coroutines.h_2<Any?>
                if (cancelled) {
                    continuation.k(null)
                    return
                }
                // Waits for the result without giving up on interrupts, restoring the flag afterwards.
                var interrupted = false
                val value = try {
                    try {
                        var result: Any? = null
                        while (true) {
                            try {
                                // Blocks the running thread until the future completes.
                                result = future.get()
                                break
                            } catch (e: InterruptedException) {
                                interrupted = true
                            }
                        }
                        result
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                } catch (e: ExecutionException) {
                    continuation.resumeWith(Result.failure(e.cause!!))
                    return
                }
                continuation.resumeWith(Result.success(value))
            }
            6 -> {
                try {
                    (receiver as Runnable).run()
                } finally {
                    // Runs in finally, so argument.a() is called under the lock on argument.e even
                    // when the task throws.
                    synchronized(((argument as v_2).e)) {
                        (argument as v_2).a()
                    }
                }
            }
            7 -> {
                val listener = receiver as AsyncImageLoader
                // decodeFile returns null when the file cannot be decoded, and that null is passed
                // on to imageLoaded.
                val bitmap = BitmapFactory.decodeFile(argument as String?)
                listener.callback.imageLoaded(bitmap)
            }
            8 -> {
                val listener2 = receiver as AsyncImageLoader
                val options = BitmapFactory.Options()
                // Decodes at a quarter of each dimension, so a 2000x1600 image arrives as 500x400,
                // a sixteenth of the pixels.
                options.inSampleSize = 4
                options.inPurgeable = true
                options.inInputShareable = true
                val bitmap2x = BitmapFactory.decodeFile(argument as String?, options)
                listener2.callback.imageLoaded(bitmap2x)
            }
            9 -> {
                val holder = (receiver as w1_2).c as TargetRef
                val image = argument as Bitmap?
                val img1 = holder.target as ImageViewOnlineNoCache
                // Releases the image view's current bitmap before the new one is stored and shown.
                img1.releaseBitmap()
                img1.onlineBitmap = image
                img1.setImageBitmap(image)
            }
            10 -> {
                val mServerResponse = argument as i_2
                val timeGetter = receiver as h_2

                // Asks each NTP server in turn; the first one that answers sets the offset.
                for (address in timeGetter.c) {
                    var socket: DatagramSocket? = null
                    try {
                        socket = DatagramSocket()
                        // Each server gets 3 seconds; a timeout or any other exception moves on to
                        // the next address.
                        socket.setSoTimeout(3000)
                        val address2 = InetAddress.getByName(address)
                        val outBuffer = ByteArray(48)
                        val outPacket = DatagramPacket(outBuffer, outBuffer.size, address2, 123)
                        // Builds a 48-byte request; the same buffer is reused to receive the
                        // reply.
                        outBuffer[0] = 27
                        val timeSentMillis = System.currentTimeMillis()
                        val timeSentMillisElapsed = SystemClock.elapsedRealtime()
                        i_2.b(outBuffer, timeSentMillis)
                        socket.send(outPacket)
                        val inPacket = DatagramPacket(outBuffer, outBuffer.size)
                        socket.receive(inPacket)
                        // The arrival time is derived from elapsed realtime added to the send-time
                        // wall clock. A wall-clock change during the round trip therefore does not
                        // skew it.
                        val timeReceivedMillisSystem =
                            (SystemClock.elapsedRealtime() - timeSentMillisElapsed) + timeSentMillis
                        val originateTime = i_2.c(24, outBuffer)
                        val receiveTime = i_2.c(32, outBuffer)
                        val transmitOffset = i_2.c(40, outBuffer) - timeReceivedMillisSystem
                        // Averages the two one-way differences. With originate 1000, receive 1100,
                        // transmit 1104 and local arrival 1010: transmitOffset is 94, receive
                        // minus originate is 100, and the offset is (94+100)/2 = 97.
                        mServerResponse.a = (transmitOffset + (receiveTime - originateTime)) / 2
                    } catch (e: Exception) {
                        // continue skips the logging and assignment below, so only a successful
                        // exchange reaches them.
                        continue
                    } finally {
                        socket?.close()
                    }
                    TDLog.i("ThinkingAnalytics.NTP", "NTP offset from $address is: ${mServerResponse.a}")
                    // Records the corrected wall time together with the elapsed-realtime moment it
                    // was taken. Later readings can add elapsed time to it.
                    timeGetter.a = System.currentTimeMillis() + mServerResponse.a
                    timeGetter.b = SystemClock.elapsedRealtime()
                    // Stops after the first server that answers; if none answers, timeGetter is
                    // left unchanged.
                    return
                }
            }
            11 -> {
                val mHandler = argument as Handler
                // Reposts itself every 500 ms. Each run also queues the frame callback for the
                // next frame, so this continues until the runnable is removed from the handler.
                mHandler.postDelayed(this, 500L)
                Choreographer.getInstance().postFrameCallback(receiver as l_2)
            }
            12 -> {
                val dispatcher = receiver as BoundedDispatcher
                val queue = dispatcher.baseDispatcher
                var len = 0
                do {
                    try {
                        (argument as Runnable).run()
                    } catch (t: Throwable) {
                        w_2.i(t, EmptyCoroutineContext)
                    }
                    // Pulls the next task from the dispatcher and stops when none is left.
                    val first = dispatcher.nextTask() ?: return
                    argument = first
                    // len counts tasks run. From the 16th task on, whenever queue.w() is true, the
                    // instance is handed back through queue.q with the next task already in
                    // argument, and this run returns.
                    if (++len >= 16 && queue.w()) {
                        queue.q(dispatcher, this)
                        return
                    }
                } while (true)
            }
            13 -> {
                val apiData = receiver as NetApiData
                val context = argument as Context
                val request = ApiRequest(11)
                try {
                    // If the cache directory cannot be opened, the request goes on without a
                    // cache.
                    request.cache = FileCaches.open(File(context.filesDir.absolutePath + "/json/"))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                request.listener = ApiResultListener(this, request)
                val name = apiData.apiName
                val sharedPreferences = context.getSharedPreferences("net_api_max_age", 0)
                val nowKey: Long = e_2.getLongWithSuffix(name, "_now", sharedPreferences, -1L)
                val maxAgeKey: Long = e_2.getLongWithSuffix(name, "_max_age", sharedPreferences, -1L)
                // Serves from cache while the stored time plus max age lies in the future. For
                // example, stored 1,000,000 and max age 60,000 mean cached data is used until
                // 1,060,000 ms. A missing max age (-1) always leads to a network request.
                if (maxAgeKey != -1L && nowKey + maxAgeKey > System.currentTimeMillis()) {
                    val cached = request.readCache(apiData.apiName)
                    NetApiData.applyData(apiData, cached, context)
                    NetApiData.markFromCache(apiData)
                    apiData.notifyObservers()
                    // The cached path returns before the request is built, so markRequested is not
                    // reached.
                    return
                }
                try {
                    val json = JSONObject()
                    json.put("statue", 2)
                    json.put("package", context.packageName)
                    // The timestamp is in seconds, from integer division of milliseconds by 1000.
                    json.put("ts", System.currentTimeMillis() / 1000L)
                    val input = json.toString()
                    val publicEncoded: ByteArray = Base64.decode(apiData.publicKey, 0)
                    val publicSpec = X509EncodedKeySpec(publicEncoded)
                    val publicKey = KeyFactory.getInstance("RSA").generatePublic(publicSpec) as RSAPublicKey

                    // With PKCS#1 v1.5 padding, RSA can encrypt at most the key length in bytes
                    // minus 11. The JSON payload must fit within that limit.
                    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                    val byteArray = cipher.doFinal(input.toByteArray(Charsets.UTF_8))
                    val value = Base64.encodeToString(byteArray, 0)
                    val dbKey = apiData.apiName
                    val maxAgeKey2 = context.getSharedPreferences("net_api_max_age", 0)
                        .getLong("${dbKey}_max_age", -1L)
                    // Reads the max age again directly from preferences and sends 1 if one is
                    // stored, 0 otherwise.
                    val maxAgeLocal = if (maxAgeKey2 == -1L) 0 else 1
                    request.send(context, apiData.apiName, value, maxAgeLocal)
                } catch (e: Exception) {
                    // Any failure while building or sending is only printed; observers are still
                    // notified as requested.
                    e.printStackTrace()
                }
                NetApiData.markRequested(apiData)
                apiData.notifyObservers()
                return
            }
            14 -> {
                val objParams = argument as TypefaceRequest
                val typeface = receiver as Typeface?
                objParams.callback?.onTypefaceLoaded(typeface)
            }
            15 -> {
                val consumer = argument as ValueConsumer<Any?>
                consumer.accept(receiver)
            }
            16 -> {
                val continuation = receiver as kotlinx.coroutines.h_2<Any?>
                val t = argument as p0_2
                continuation.w(t)
            }
            17 -> {
                val continuation = argument as kotlinx.coroutines.h_2<Any?>
                val handlerContext = receiver as c_2
                continuation.w(handlerContext)
            }
            18 -> {
                val holder = (receiver as e2_2).a as TargetRef
                val json = argument as String?
                JsonCache.save(holder.target as Context, "textfont_json", "all", json)
            }
            19 -> {
                val view = receiver as OnlineShowTextStickerView
                val textView = view.instaTextView
                val item = (argument as TextItemEvent).item
                throw NullPointerException()
            }
            20 -> {
                val child9 = argument as View
                val mSelected = receiver as IconPageIndicator
                // Centers the child in the indicator. With child left 300, child width 100 and
                // indicator width 400, it scrolls to 300 - 150 = 150, so the child spans 150 to
                // 250, around the middle at 200.
                val leftToScroll = child9.getLeft() - (mSelected.getWidth() - child9.getWidth()) / 2
                mSelected.smoothScrollTo(leftToScroll, 0)
                // Clears the indicator's iconSelector field once the scroll has been issued.
                mSelected.iconSelector = null
            }
            21 -> {
                val childVar = argument as View
                val mSelected = receiver as TabPageIndicator
                val leftToScroll = childVar.getLeft() - (mSelected.getWidth() - childVar.getWidth()) / 2
                mSelected.smoothScrollTo(leftToScroll, 0)
                // Clears the indicator's tabSelector field once the scroll has been issued.
                mSelected.tabSelector = null
            }
            22 -> {
                val dragHelper = (receiver as SwipeDismissBehavior<*>).a
                // Reposts on the next animation frame for as long as continueSettling returns
                // true. A null drag helper ends the loop.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    val child = argument as View
                    val viewMap = g1_2.a
                    child.postOnAnimation(this)
                }
            }
            23 -> {
                // Stores the downloaded data on the owning activity, shows it, then dismisses the
                // progress dialog.
                val activity = (receiver as OwnerRef).owner as OnlineBgStoreActivity
                activity.onlineData = argument as String?
                activity.showOnlineData()
                activity.dismissProcessDialog()
            }
            24 -> {
                // Same steps as kind 23, for the sticker store activity reached through TargetRef.
                val activity = (receiver as TargetRef).target as OnlineStickerStoreActivity
                activity.onlineData = argument as String?
                activity.showOnlineData()
                activity.dismissProcessDialog()
            }
            25 -> {
                val filterRequest = receiver as FilterRequest
                val view2 = filterRequest.view as SquareMainView
                view2.hasFilterResult = true

                // Detaches the old bitmap from the view first, so it is not drawn after being
                // recycled below.
                view2.imageView.setImageBitmapWithStatKeep(null)
                val previous = view2.filteredBitmap
                if (previous != null && !previous.isRecycled()) {
                    val current = view2.filteredBitmap
                    // Never recycles the source bitmap, even when the filter result was the same
                    // object.
                    if (current !== view2.sourceBitmap) {
                        current.recycle()
                    }
                }

                view2.filteredBitmap = argument as Bitmap?
                view2.imageView.setImageBitmapWithStatKeep(view2.filteredBitmap)
                // Blur is applied at most once per result: blurApplied blocks repeats while
                // blurLevel stays above 0, and a level below 1 resets the flag.
                if (view2.blurLevel > 0 && !view2.blurApplied) {
                    if (view2.filteredBitmap != null && !view2.filteredBitmap!!.isRecycled()) {
                        val image = SquareMainView.applyBlur(view2.filteredBitmap, view2.blurLevel)
                        view2.imageView.setImageBitmapWithStatKeep(image)
                    } else if (view2.sourceBitmap != null && !view2.sourceBitmap!!.isRecycled()) {
                        view2.imageView.setImageBitmapWithStatKeep(view2.sourceBitmap)
                    }
                    view2.blurApplied = true
                } else if (view2.blurLevel < 1) {
                    view2.blurApplied = false
                }
                // Reapplies the mosaic at the stored level, since the filter result replaced what
                // was shown.
                if (view2.mosaicEnabled) {
                    view2.setMosaicIntensity(view2.mosaicLevel)
                }
                // The finish listener is optional and is notified only after all view updates.
                val listener = filterRequest.listener as OnFilterFinishedListener?
                listener?.postFinished()
            }
            26 -> {
                val cropListener = ((receiver as HostRef).host as CropPresenter).cropListener
                // The crop listener may be null, and then the result is dropped.
                cropListener?.onBitmapCropFinish(argument as Bitmap?)
            }
            27 -> {
                val instance = x_2.d()
                val str = DelayedWorkScheduler.TAG
                val workSpec = argument as ScheduledWork
                // Logs the work id before handing the work spec to the scheduler.
                instance.a(str, "Scheduling work " + workSpec.id)
                (receiver as DelayedWorkScheduler).scheduler.schedule(workSpec)
            }
            // Forwards the saved file's Uri to the presenter's save listener.
            28 -> ((receiver as HostRef).host as SavePresenter).saveListener.onSaveDone(argument as Uri?)
            else -> {
                // Every kind not handled above lands here, so an unexpected kind also casts
                // receiver to HostRef and argument to Exception.
                val presenter = (receiver as HostRef).host as SavePresenter
                presenter.saveListener.onSavingException(argument as Exception?)
            }
        }
    }

    override fun toString(): String {
        // Only kind 0 gets a custom description; every other kind uses Object.toString.
        if (kind != 0) return super.toString()
        val helper = f_2(TaskRunnable::class.java.simpleName)
        val callback = receiver as FutureCallback<*>
        // Appends a value holder for the callback to the helper's chain.
        val holder = f_2()
        (helper.d as f_2).c = holder
        // Moves the chain's tail to the new holder so that it holds the callback appended to the
        // helper's output.
        helper.d = holder
        holder.d = callback
        return helper.toString()
    }
}
