package app.thread;

import app.compat.CompatDelegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.session.k_2;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.media.MediaBrowserServiceCompat;

import meltavik.best.libcamera.activity.CameraCountdownTimer;
import meltavik.best.libcamera.activity.TemplateCameraActivity;
import meltavik.best.libcamera.activity.TimerFinishListener;
import meltavik.best.libcamera.view.circleProgress.CircleTimer;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.c$c;
import cn.thinkingdata.android.f0_2;
import cn.thinkingdata.android.n_2;
import cn.thinkingdata.android.p_2;
import cn.thinkingdata.android.q_2;
import cn.thinkingdata.android.utils.TDLog;

import com.ant.liao.GifView;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Output;
import com.flurry.sdk.c1_2;
import com.flurry.sdk.e2_2;
import com.sephiroth.android.library.imagezoom.MaskScrollImageViewTouch;

import app.color.LayoutUtils;
import countdown.CircleTimerTicker;
import app.download.ResourceAdapter;
import app.selector.SelectItemAdapter;
import app.selector.SelectItemHolder;
import timer.Base;

import imageprocess.AiImageProcessor;
import imageprocess.ByteListResult;
import imageprocess.BytesResult;
import imageprocess.CacheEntry;
import imageprocess.NativeImageApi;
import imageprocess.ProcessError;
import imageprocess.ProcessResult;
import imageprocess.StringResult;
import imageprocess.TextResult;

import resource.ResourceList;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.obvivex.syscollage.LibCommonMaskImageViewTouch;
import org.obvivex.syscollage.LibMaskImageViewTouch;
import org.obvivex.syscollage.LibTemplateView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Handler serving several unrelated owners: `mode`, fixed at construction, picks which type
 * `target` is cast to in handleMessage. A mode/target mismatch fails with ClassCastException on
 * the first message.
 */
public final class MediaUploadHandler extends Handler {
    public final int mode;
    public final Object target;

    /**
     * Mode 2 wraps the service in a ResourceAdapter, and the Handler is bound to the constructing
     * thread's Looper.
     */
    public MediaUploadHandler(MediaBrowserServiceCompat service) {
        super();
        this.mode = 2;
        this.target = new ResourceAdapter(service, 2);
    }

    public MediaUploadHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public MediaUploadHandler(Object target, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs inline when already on this handler's looper thread, so ordering with the caller is
     * kept. From any other thread it is queued and runs later.
     */
    public void runOnHandler(Runnable r) {
        if (Thread.currentThread() == getLooper().getThread())
            r.run();
        else post(r);
    }

    /**
     * In mode 2 the caller's uid and pid are stamped at send time. Binder.getCallingUid/Pid only
     * describe the remote caller on the binder thread that sends; once handleMessage runs on the
     * looper, that identity is gone.
     */
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        switch (mode) {
            case 2:
                Bundle data = msg.getData();
                // Set before the bundle is touched, so unparcelling the client's bundle can
                // resolve classes from this loader.
                data.setClassLoader(android.support.v4.media.f_2.class.getClassLoader());
                data.putInt("data_calling_uid", Binder.getCallingUid());
                data.putInt("data_calling_pid", Binder.getCallingPid());
                break;
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * Mode 0 and 6 are touch views, 1 is a template edit view, 2 is the media-browser message
     * channel, 3 is the analytics data handle, 4 a GifView redraw, 5 image tasks, 7 the camera
     * countdown, 8 the circle timer, and any other mode a SelectItemAdapter.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0: {
                final LibCommonMaskImageViewTouch maskImageViewTouch = (LibCommonMaskImageViewTouch) target;
                switch (msg.what) {
                    case 0:
                        maskImageViewTouch.isPressed = true;
                        maskImageViewTouch.longPressCount = 0;
                        new WorkerThread(0, maskImageViewTouch).start();
                        throw null;
                    case 1:
                        maskImageViewTouch.isPressed = false;
                        maskImageViewTouch.longPressCount = 0;
                        if (!maskImageViewTouch.longPressed) {
                            throw null;
                        }
                        break;
                    case 100:
                        maskImageViewTouch.longPressCount = 0;
                        break;
                }
                return;
            }
            case 1: {
                final LibMaskImageViewTouch editPaintImageViewTouch = (LibMaskImageViewTouch) target;

                switch (msg.what) {
                    case 0: {
                        editPaintImageViewTouch.isPressed = true;
                        editPaintImageViewTouch.longPressCount = 0;
                        new WorkerThread(1, editPaintImageViewTouch).start();
                        CompatDelegate delegate = editPaintImageViewTouch.compatDelegate;
                        int layoutIndex = editPaintImageViewTouch.layoutIndex;
                        LibTemplateView temp2 = (LibTemplateView) delegate.delegate;
                        // Assigns currentLayout and reads its previous rectangle flag in one step.
                        // That flag is captured before every layout's flag is cleared below, so
                        // pressing the already-marked layout leaves no rectangle (a toggle) and
                        // pressing another moves the rectangle to it.
                        Boolean recting = (temp2.currentLayout = temp2.layouts[layoutIndex]).getDrowRectangle();
                        for (int i = 0; i < temp2.layoutCount; i++) {
                            temp2.layouts[i].setDrowRectangle(Boolean.FALSE);
                        }
                        temp2.focusLayout(temp2.currentLayout);
                        if (!recting) {
                            temp2.currentLayout.setDrowRectangle(Boolean.TRUE);
                        }
                        if (temp2.popupWindow != null && temp2.popupWindow.isShowing()) {
                            temp2.popupWindow.dismiss();
                            temp2.popupWindow = null;
                        }
                        temp2.getSelBitmap();
                        break;
                    }
                    case 1: {
                        editPaintImageViewTouch.isPressed = false;
                        editPaintImageViewTouch.longPressCount = 0;

                        // A release that ended a long press does nothing further, so the popup and
                        // drag state set during the long press stay.
                        if (editPaintImageViewTouch.longPressed) return;

                        LibTemplateView temp3 = (LibTemplateView) editPaintImageViewTouch.compatDelegate.delegate;
                        int selectedIndex = LibTemplateView.selectedIndex;
                        if (temp3.currentLayout.getDrowRectangle() && !temp3.dragged) {
                            throw null;
                        }
                        // Any open popup is closed and dropped on release, and `dragged` is reset
                        // so the next press starts clean.
                        if (temp3.popupWindow != null && temp3.popupWindow.isShowing()) {
                            temp3.popupWindow.dismiss();
                            temp3.popupWindow = null;
                        }
                        temp3.dragged = Boolean.FALSE;
                        break;
                    }
                    case 100: {
                        // The popup is dismissed and long click enabled only when a listener is
                        // set and long press is allowed. The counter is reset in either case.
                        if (editPaintImageViewTouch.templateListener != null && editPaintImageViewTouch.canLongPress) {
                            LibTemplateView tls = (LibTemplateView) ((c1_2) editPaintImageViewTouch.templateListener).a;

                            if (tls.popupWindow != null && tls.popupWindow.isShowing()) {
                                tls.popupWindow.dismiss();
                            }
                            editPaintImageViewTouch.setlongclickEnable(Boolean.TRUE);
                        }
                        editPaintImageViewTouch.longPressCount = 0;
                        break;
                    }
                }
                return;
            }
            case 2: {
                final ResourceAdapter rta = (ResourceAdapter) target;
                // The data bundle carries the uid/pid stamped in sendMessageAtTime, so reading
                // them here gives the sender's identity, not the looper thread's.
                Bundle data = msg.getData();
                switch (msg.what) {
                    case 1: {
                        Bundle rootHints = data.getBundle("data_root_hints");
                        k_2.n(rootHints);

                        final String pkg = data.getString("data_package_name");
                        final int uid = data.getInt("data_calling_uid");
                        final int pid = data.getInt("data_calling_pid");
                        // Replies go back through the client's replyTo messenger.
                        final ResourceList list = new ResourceList(msg.replyTo, 2);

                        MediaBrowserServiceCompat service1 = (MediaBrowserServiceCompat) rta.target;
                        // Connect is honoured only when the claimed package is one of the packages
                        // owned by the stamped calling uid. A null package, or one not owned by
                        // that uid, falls through to the exception.
                        if (pkg != null) {
                            for (String packageName : service1.getPackageManager().getPackagesForUid(uid)) {
                                if (packageName.equals(pkg)) {
                                    service1.c.c(new androidx.media.d_2(rta, list, pkg, pid, uid, rootHints, 0));
                                    return;
                                }
                            }
                        }
                        throw new IllegalArgumentException("Package/uid mismatch: uid=" + uid + " package=" + pkg);
                    }
                    case 2: {
                        ResourceList list1 = new ResourceList(msg.replyTo, 2);
                        MediaBrowserServiceCompat service2 = (MediaBrowserServiceCompat) rta.target;
                        service2.c.c(new androidx.media.e_2(rta, list1, 0));
                        break;
                    }
                    case 3: {
                        Bundle options = data.getBundle("data_options");
                        k_2.n(options);
                        final String mediaId1 = data.getString("data_media_item_id");
                        final IBinder token = data.getBinder("data_callback_token");
                        final ResourceList list2 = new ResourceList(msg.replyTo, 2);
                        MediaBrowserServiceCompat service3 = (MediaBrowserServiceCompat) rta.target;
                        service3.c.c(new androidx.media.f_2(rta, list2, mediaId1, token, options));
                        break;
                    }
                    case 4: {
                        final String mediaId2 = data.getString("data_media_item_id");
                        final IBinder token1 = data.getBinder("data_callback_token");
                        final ResourceList list3 = new ResourceList(msg.replyTo, 2);
                        MediaBrowserServiceCompat service4 = (MediaBrowserServiceCompat) rta.target;
                        service4.c.c(new androidx.media.g(rta, list3, mediaId2, token1, 0));
                        break;
                    }
                    case 5: {
                        final String mediaId3 = data.getString("data_media_item_id");
                        final ResultReceiver receiver = data.getParcelable("data_result_receiver");
                        final ResourceList list4 = new ResourceList(msg.replyTo, 2);
                        // An empty media id or a missing ResultReceiver drops the request with no
                        // reply.
                        if (!TextUtils.isEmpty(mediaId3) && receiver != null) {
                            MediaBrowserServiceCompat service5 = (MediaBrowserServiceCompat) rta.target;
                            service5.c.c(new androidx.media.h_2(rta, list4, mediaId3, receiver));
                        }
                        break;
                    }
                    case 6: {
                        Bundle rootHints1 = data.getBundle("data_root_hints");
                        k_2.n(rootHints1);
                        final ResourceList list6 = new ResourceList(msg.replyTo, 2);
                        final String pkg1 = data.getString("data_package_name");
                        final int pid1 = data.getInt("data_calling_pid");
                        final int uid1 = data.getInt("data_calling_uid");
                        MediaBrowserServiceCompat service7 = (MediaBrowserServiceCompat) rta.target;
                        service7.c.c(new androidx.media.d_2(rta, list6, pkg1, pid1, uid1, rootHints1, 1));
                        break;
                    }
                    case 7: {
                        final ResourceList list5 = new ResourceList(msg.replyTo, 2);
                        MediaBrowserServiceCompat service6 = (MediaBrowserServiceCompat) rta.target;
                        service6.c.c(new androidx.media.e_2(rta, list5, 1));
                        break;
                    }
                    case 8: {
                        Bundle extras = data.getBundle("data_search_extras");
                        k_2.n(extras);
                        final String query = data.getString("data_search_query");
                        final ResultReceiver receiver1 = (ResultReceiver) data.getParcelable("data_result_receiver");
                        final ResourceList list7 = new ResourceList(msg.replyTo, 2);
                        // An empty query or a missing receiver drops the search silently.
                        if (!TextUtils.isEmpty(query) && receiver1 != null) {
                            MediaBrowserServiceCompat service8 = (MediaBrowserServiceCompat) rta.target;
                            service8.c.c(new androidx.media.h_2(rta, list7, query, extras, receiver1));
                        }
                        break;
                    }
                    case 9: {
                        Bundle extras1 = data.getBundle("data_custom_action_extras");
                        k_2.n(extras1);
                        final String action = data.getString("data_custom_action");
                        final ResultReceiver receiver2 = (ResultReceiver) data.getParcelable("data_result_receiver");
                        final ResourceList list8 = new ResourceList(msg.replyTo, 2);
                        // An empty action name or a missing receiver drops the custom action
                        // silently.
                        if (!TextUtils.isEmpty(action) && receiver2 != null) {
                            MediaBrowserServiceCompat service9 = (MediaBrowserServiceCompat) rta.target;
                            service9.c.c(new androidx.media.f_2(rta, list8, action, extras1, receiver2));
                        }
                        break;
                    }
                    default:
                        // The service side reports version 2; msg.arg1 carries the client's
                        // version for the log.
                        Log.w("MBServiceCompat", "Unhandled message: " + msg + "\n  Service version: " + 2
                                + "\n  Client version: " + msg.arg1);
                        break;
                }
                return;
            }
            case 3: {
                final q_2 dataHandle = (q_2) target;
                switch (msg.what) {
                    case 0: {
                        final String tokenx = (String) msg.obj;
                        // Each message carries its token in msg.obj. A token with no config is
                        // logged and dropped.
                        final TDConfig instancex = TDConfig.getInstance(dataHandle.e.e, tokenx);
                        if (instancex == null) {
                            TDLog.w("ThinkingAnalytics.DataHandle", "Could found config object for token. Canceling...");
                            break;
                        }
                        // Under the shared lock: what=1 is sent to the other handler, and any
                        // queued what=0 for this token is removed, so repeated flush requests
                        // collapse into this one run.
                        synchronized (dataHandle.a) {
                            Message m = Message.obtain();
                            m.what = 1;
                            m.obj = tokenx;
                            dataHandle.b.sendMessage(m);
                            removeMessages(0, tokenx);
                        }
                        try {
                            dataHandle.d(instancex.getName(), instancex);
                        } catch (RuntimeException e) {
                            TDLog.w("ThinkingAnalytics.DataHandle", "Sending data to server failed due to unexpected exception: " + e.getMessage());
                            e.printStackTrace();
                        }
                        // After sending, the pending what=1 for this token is cleared and the next
                        // flush is scheduled. If the config has disappeared meanwhile, 15000 ms is
                        // used.
                        synchronized (dataHandle.a) {
                            removeMessages(1, tokenx);
                            final TDConfig config = TDConfig.getInstance(dataHandle.e.e, tokenx);
                            int interval = 15000;
                            if (config != null) {
                                interval = config.getFlushInterval();
                            }
                            dataHandle.c(tokenx, interval);
                        }
                        break;
                    }
                    case 2: {
                        final String token = (String) msg.obj;
                        final TDConfig instance = TDConfig.getInstance(dataHandle.e.e, token);
                        if (instance == null) {
                            TDLog.w("ThinkingAnalytics.DataHandle", "Could found config object for token. Canceling...");
                            break;
                        }
                        try {
                            // Same send path as what=0 but with an empty name and without
                            // rescheduling a later flush.
                            dataHandle.d("", instance);
                        } catch (RuntimeException e) {
                            TDLog.w("ThinkingAnalytics.DataHandle", "Sending old data failed due to unexpected exception: " + e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 3: {
                        final String tokenxx = (String) msg.obj;
                        // Cancels the pending flush (what=0) for this token. A null token does
                        // nothing.
                        if (tokenxx == null) {
                            break;
                        }
                        synchronized (dataHandle.a) {
                            removeMessages(0, msg.obj);
                        }
                        break;
                    }
                    case 4: {
                        try {
                            final p_2 eventObject = (p_2) msg.obj;
                            // A null event is ignored. Any failure while building or sending is
                            // only logged.
                            if (eventObject == null) {
                                return;
                            }
                            final JSONObject eventJsonObject = eventObject.a();
                            final TDConfig config = TDConfig.getInstance(dataHandle.e.e, eventObject.i);
                            q_2.b(dataHandle, config, eventJsonObject);
                        } catch (final Exception e) {
                            TDLog.e("ThinkingAnalytics.DataHandle", "Exception occurred while sending message to Server: " + e.getMessage());
                        }
                        break;
                    }
                    case 5: {
                        final p_2 eventObject;
                        final TDConfig config;
                        try {
                            eventObject = (p_2) msg.obj;
                            if (eventObject == null) {
                                return;
                            }
                            config = TDConfig.getInstance(dataHandle.e.e, eventObject.i);
                            // Non-normal configs send the event straight away and skip local
                            // storage. A missing config throws inside this try, is printed, and
                            // the event is dropped.
                            if (!config.isNormal()) {
                                try {
                                    final JSONObject eventJsonObject = eventObject.a();
                                    q_2.e(dataHandle, config, eventJsonObject);
                                    return;
                                } catch (final Exception e) {
                                    TDLog.e("ThinkingAnalytics.DataHandle", "Exception occurred while sending message to Server: " + e.getMessage());
                                    // With shouldThrowException the failure is rethrown wrapped.
                                    // With debug-only the failed event is dropped instead of being
                                    // stored.
                                    if (config.shouldThrowException()) {
                                        throw new n_2(e);
                                    }
                                    // Any other mode falls through to storing the event, so a
                                    // failed immediate send is kept for later upload.
                                    if (config.isDebugOnly()) {
                                        return;
                                    }
                                }
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // store the event for a later upload
                        try {
                            e2_2 persist = dataHandle.e.b;
                            Message message = Message.obtain();
                            message.what = 0;
                            message.obj = eventObject;
                            // With no persist handler the event is silently discarded.
                            Handler persistHandler = (android.support.v4.media.a_2) persist.a;
                            if (persistHandler != null) {
                                persistHandler.sendMessage(message);
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 6: {
                        final f0_2 dbConfig = f0_2.a(dataHandle.e.e);
                        synchronized (dataHandle.e.d) {
                            // Retention is clamped to 0..10 days, and anything negative or above
                            // 10 becomes 10. The 1000L keeps the product in long: 7 days gives now
                            // − 7×86,400,000 = now − 604,800,000 ms.
                            int dataExpiration = dbConfig.b;
                            if (dataExpiration > 10 || dataExpiration < 0) {
                                dataExpiration = 10;
                            }
                            // 删除 dataExpiration 天前的缓存数据
                            dataHandle.e.d.c(System.currentTimeMillis() - (dataExpiration * 24 * 3600 * 1000L), c$c.EVENTS);
                        }
                        break;
                    }
                }
                return;
            }
            case 4: {
                GifView gifView = (GifView) target;
                gifView.invalidate();
                return;
            }
            case 5:
                handleTaskMessage(msg);
                return;
            case 6: {
                MaskScrollImageViewTouch maskScrollImageViewTouch = (MaskScrollImageViewTouch) target;
                switch (msg.what) {
                    case 0:
                        maskScrollImageViewTouch.isPressed = true;
                        maskScrollImageViewTouch.longPressCount = 0;
                        new WorkerThread(3, maskScrollImageViewTouch).start();
                        throw null;
                    case 1:
                        maskScrollImageViewTouch.isPressed = false;
                        maskScrollImageViewTouch.longPressCount = 0;
                        break;
                    case 100:
                        maskScrollImageViewTouch.longPressCount = 0;
                        break;
                }
                return;
            }
            case 7: {
                Base bb = (Base) target;
                synchronized (bb) {
                    if (bb.cancelled) {
                        return;
                    }

                    // Elapsed real time in milliseconds
                    final long millisLeft = bb.stopTimeMillis - SystemClock.elapsedRealtime();

                    // Time is up: take the picture and notify the activity. `bb` must then be a
                    // CameraCountdownTimer. No further message is sent, so the countdown ends
                    // here.
                    if (millisLeft <= 0) {
                        TemplateCameraActivity activity = ((CameraCountdownTimer) bb).activity;
                        activity.preTakePicture();
                        TemplateCameraActivity.onCountdownFinished(activity);
                    } else if (millisLeft < bb.intervalMillis) {
                        // no tick, just delay until done
                        bb.onTick(millisLeft);
                        // Less than one interval left: one last tick, then wake exactly at the
                        // stop time.
                        sendMessageDelayed(obtainMessage(1), millisLeft);
                    } else {
                        // Tick start is taken before onTick so the next delay subtracts the
                        // callback's own run time.
                        long lastTickStart = SystemClock.elapsedRealtime();
                        bb.onTick(millisLeft);

                        // take into account the time onTick took to execute
                        long delay = lastTickStart + bb.intervalMillis - SystemClock.elapsedRealtime();

                        // special case: onTick took longer than one interval,
                        // skip to next tick
                        while (delay < 0) delay += bb.intervalMillis;

                        // With interval 1000 ms, an onTick of 200 ms gives delay 800. An onTick of
                        // 2300 ms gives −1300, then −300, then 700 after two adds, so the schedule
                        // stays on interval boundaries.
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
                return;
            }
            case 8: {
                CircleTimerTicker ab = (CircleTimerTicker) target;
                CircleTimer mCircleTimer = ab.circleTimer;
                switch (msg.what) {
                    case 16:
                        // Each what=16 advances one step, but only while running; stray messages
                        // after stop are ignored.
                        if (ab.running) {
                            ab.progress++;
                            mCircleTimer.setMainProgress((int) ab.progress);
                            // Stops only once progress passes maxProgress, so with a max of 100
                            // the picture is taken when progress reaches 101.
                            if (ab.progress > mCircleTimer.maxProgress) {
                                ab.stop();

                                TemplateCameraActivity activity = ((TimerFinishListener) mCircleTimer.finishListener).activity;
                                TemplateCameraActivity.getTimerView(activity).setVisibility(View.INVISIBLE);
                                activity.preTakePicture();
                            }
                        }
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                SelectItemAdapter adapter = (SelectItemAdapter) target;
                switch (msg.what) {
                    case 1:
                        // msg.obj must print as an integer position, or parseInt throws.
                        int downloadPostion = Integer.parseInt(msg.obj.toString());

                        View itemView = (View) adapter.viewMap.get(downloadPostion);

                        // If no view is mapped for that position, neither the item nor a toast is
                        // shown.
                        if (itemView != null) {
                            SelectItemHolder holder = (SelectItemHolder) itemView.getTag();
                            holder.progressBar.setVisibility(View.INVISIBLE);
                            holder.backgroundView.setVisibility(View.VISIBLE);
                            holder.downloadView.setVisibility(View.VISIBLE);
                            Toast.makeText(adapter.appContext,
                                    "Download failed!", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    default:
                        break;
                }
                return;
            }
        }
    }

    /**
     * Steps of one image/video processing task, driven by msg.what. Each step either posts the
     * next one (upload, start, poll, fetch) or ends by reporting success or failure on the
     * processor.
     */
    private final void handleTaskMessage(Message msg) {
        AiImageProcessor processor = (AiImageProcessor) target;

        String taskName;
        String requestDir = processor.requestDir;
        Context context = processor.context;
        NativeImageApi nativeApi = processor.nativeApi;
        String cacheRoot = processor.cacheRoot;

        switch (msg.what) {
            case 0: {

                File file;
                String path;
                try {
                    // The JPEG goes to a temp file named with filePrefix. That prefix is what the
                    // what=8 cleanup matches.
                    file = File.createTempFile(processor.filePrefix, ".jpg");
                    Bitmap bitmap = msg.getData().getParcelable("bitmap");
                    String extraInfo = msg.getData().getString("extraJson");

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, new FileOutputStream(file));
                    // The MD5 of the compressed file becomes the task name. The same bitmap
                    // compressed the same way therefore maps to the same cache keys.
                    String md5 = AiImageProcessor.md5OfFile(file);

                    // A null digest is treated as an I/O failure and reported as −103.
                    if (md5 == null) throw new IOException();

                    processor.taskName = md5;

                    // Cache key is "<taskName>_<suffix>", e.g. "abc_sky". A stored final result
                    // short-circuits the whole task.
                    if (!processor.cancelled) {
                        String taskKey = AiImageProcessor.getTaskName(processor) + "_" + AiImageProcessor.getTaskSuffix(processor);
                        ProcessResult result = AiImageProcessor.loadResult(processor, taskKey);
                        if (result != null) {
                            AiImageProcessor.notifySuccess(processor, result);
                            return;
                        }
                    }

                    // Next best is a saved in-flight task. It is resumed without re-uploading.
                    if (!processor.cancelled) {
                        String taskKey = AiImageProcessor.getTaskName(processor) + "_" + AiImageProcessor.getTaskSuffix(processor);
                        CacheEntry cacheEntry = processor.loadCacheEntry(taskKey);
                        if (cacheEntry != null) {
                            // The saved entry's queue is pointed at the new temp file, so a
                            // resumed task that has to re-upload (what=6) uses an image that
                            // exists.
                            cacheEntry.queue = file.getAbsolutePath();
                            AiImageProcessor.sendUploadResult(processor, cacheEntry, 0L);
                            return;
                        }
                    }
                    path = file.getAbsolutePath();

                    // No cache hit: upload the image as a non-video task.
                    AiImageProcessor.sendProcessMessage(processor, path, extraInfo, false);
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    // FileNotFoundException is tested before IOException because it is a subclass.
                    // Other exceptions keep the default code of ProcessError(9).
                    if  (e instanceof FileNotFoundException)
                        error.errorCode = -101;
                    else if (e instanceof IOException)
                        error.errorCode = -103;

                    AiImageProcessor.reportFailure(processor, error);
                    return;
                }

            }
            case 1: {
                try {

                    String path = msg.getData().getString("imgPath");
                    String extraInfo = msg.getData().getString("extraJson");
                    boolean isVideo = msg.getData().getBoolean("isVideo");

                    taskName = AiImageProcessor.uploadImage(processor, path);

                    // A null upload result ends the step with no report. Also, if processing was
                    // cleared while uploading, the returned name is dropped and nothing is
                    // started.
                    if (taskName != null) {

                        if (processor.processing) {

                            Message startMsg = Message.obtain();
                            // Video uploads continue at what=11, images at what=2.
                            startMsg.what = isVideo ? 11 : 2;

                            Bundle b = new Bundle();
                            b.putString("uuid", taskName);
                            b.putString("extraJson", extraInfo);
                            startMsg.setData(b);

                            processor.handler.sendMessage(startMsg);

                        }
                        return;
                    }
                    break;
                }catch (Exception e)
                {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    if  (e instanceof FileNotFoundException)
                        error.errorCode = -101;
                    else if (e instanceof IOException)
                        error.errorCode = -103;

                    AiImageProcessor.reportFailure(processor, error);
                    break;
                }
            }
            case 2:
            {
                try {

                    String uuid = msg.getData().getString("uuid");
                    String extraInfo = msg.getData().getString("extraJson");

                    String parameter = null;
                    String extend = null;

                    // extraJson is optional. Only its "parameters" and "extends" objects are
                    // forwarded, as JSON strings, and other keys are ignored. Malformed extraJson
                    // is reported as −102.
                    if (extraInfo != null && extraInfo.length() > 0) {
                        JSONObject jsonObject = new JSONObject(extraInfo);
                        JSONObject p = jsonObject.optJSONObject("parameters");
                        if (p != null) parameter =  p.toString();

                        JSONObject e = jsonObject.optJSONObject("extends");
                        if (e != null) extend = e.toString();
                    }

                    taskName = AiImageProcessor.getNativeApi(processor).buildSignedUrl(processor.context, AiImageProcessor.getTaskSuffix(processor), uuid, parameter, extend);
                    JSONObject json = new JSONObject(taskName);
                    int errorCode = json.getInt("result");

                    if (errorCode != 0) {
                        // Code 1012 also deletes the cached "<taskName>_upload" entry, so the next
                        // attempt uploads again instead of reusing it.
                        if (errorCode == 1012) {
                            String fullName = AiImageProcessor.getTaskName(processor) + "_upload";
                            processor.deleteCache(fullName);
                        }

                        ProcessError error = AiImageProcessor.createError(errorCode);
                        AiImageProcessor.reportFailure(processor, error);
                    }
                    else {

                        String taskId = json.getString("id");
                        String queue = json.getString("queue");

                        processor.extraInfo = taskId;
                        processor.startTime = new Date().getTime();
                        // The server timeout is in seconds, default 30, stored as ms (30 → 30000).
                        processor.timeout = json.optLong("timeout", 30) * 1000;
                        // "cache" defaults to true. It later decides whether the final result is
                        // written to disk.
                        processor.firstRequest = json.optBoolean("cache", true);

                        AiImageProcessor.scheduleQuery(processor, taskId);

                        // The in-flight entry is saved only for a task not cancelled, so a later
                        // run can resume it through what=0/what=6.
                        if (!processor.cancelled) {
                            String taskKey = AiImageProcessor.getTaskName(processor) + "_" + AiImageProcessor.getTaskSuffix(processor);
                            processor.saveCacheEntry(taskId, AiImageProcessor.getTaskSuffix(processor), uuid, taskKey, processor.timeout, processor.firstRequest, queue);
                        }
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    error.errorCode = -102;
                    AiImageProcessor.reportFailure(processor, error);
                    break;
                }
            }
            case 3: {
                try {

                    String uuid = msg.getData().getString("uuid");
                    String queueName = msg.getData().getString("queue");

                    taskName = AiImageProcessor.getNativeApi(processor).encryptParam(uuid, queueName);

                    JSONObject json = new JSONObject(taskName);
                    int errorCode = json.getInt("result");

                    // OK fetches the result at once; the type defaults to "image". STARTED/PENDING
                    // polls again.
                    if (errorCode == 0) {
                        String status = json.getString("status");

                        if (status.equals("OK")) {
                            String resultType = json.optString("type", "image");

                            AiImageProcessor.scheduleStatusCheck(processor, uuid, resultType, 0L);
                        }

                        else if (status.equals("STARTED") || status.equals("PENDING")) {
                            AiImageProcessor.scheduleQuery(processor, uuid);
                        }
                        break;
                    }
                    else {
                        ProcessError error = AiImageProcessor.createError(errorCode);
                        // Only category 6 errors are retried. The retry counter is shared by
                        // polling, result fetches and sub-file downloads, so at most 3 retries
                        // happen in total per task.
                        if (error.category == 6) {

                            if (AiImageProcessor.getRetryCount(processor) < 3) {
                                AiImageProcessor.incrementRetryCount(processor);
                                AiImageProcessor.scheduleQuery(processor, uuid);
                                break;
                            }
                        }

                        AiImageProcessor.reportFailure(processor, error);
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    error.errorCode = -102;
                    AiImageProcessor.reportFailure(processor, error);
                    break;
                }
            }
            case 4:
            {
                String uuid = msg.getData().getString("uuid");
                String resultType = msg.getData().getString("type");

                ProcessResult processResult = null;
                if (resultType.equals("image")) {

                    HashMap<String, Object> buffer = new HashMap<String, Object>();
                    byte[] data = AiImageProcessor.getNativeApi(processor).postForm(uuid, buffer);
                    // postForm reports its status through the "error" entry in the map. That entry
                    // must be present, or unboxing throws.
                    int errorCode = (Integer) buffer.get("error");

                    if (errorCode != 0) {

                        // Category 6 is retried after 3000 ms from the same shared budget. Other
                        // errors fail at once.
                        ProcessError error = AiImageProcessor.createError(errorCode);

                        //最多尝试3次（累计），每次间隔3秒
                        if (error.category == 6 && AiImageProcessor.getRetryCount(processor) < 3) {
                            AiImageProcessor.incrementRetryCount(processor);
                            AiImageProcessor.scheduleStatusCheck(processor, uuid, resultType, 3000L);
                            return;
                        }

                        AiImageProcessor.reportFailure(processor, error);
                        return;
                    }
                    else {
                        BytesResult r = new BytesResult(0);
                        processResult = r;
                        processResult.type = 1;
                        r.data = data;
                    }
                }

                else if (resultType.equals("json") || resultType.equals("images")) {
                    try {

                        taskName = AiImageProcessor.getNativeApi(processor).hashString(uuid);
                        JSONObject json = new JSONObject(taskName);
                        int errorCode = json.getInt("result");

                        if (errorCode != 0) {
                            ProcessError error = AiImageProcessor.createError(errorCode);
                            //最多尝试三次（累积），每次间隔3秒
                            if (error.category == 6 && AiImageProcessor.getRetryCount(processor) < 3) {
                                AiImageProcessor.incrementRetryCount(processor);
                                AiImageProcessor.scheduleStatusCheck(processor, uuid, resultType, 3000L);
                                return;
                            }

                            AiImageProcessor.reportFailure(processor, error);
                            return;
                        }
                        else if (resultType.equals("json")) {
                            String jsonCode = json.getString("data");
                            StringResult r = new StringResult(0);
                            processResult = r;
                            processResult.type = 2;
                            r.value = jsonCode;
                        }
                        else {
                            JSONArray array = json.getJSONArray("data");
                            // An empty list of sub-results is a failure of category 8 with code
                            // 1010.
                            if (array.length() == 0) {
                                ProcessError error = new ProcessError(8);
                                error.errorCode = 1010;
                                AiImageProcessor.reportFailure(processor, error);
                                return;
                            }

                            ArrayList<byte[]> allData = new ArrayList<byte[]>();
                            ArrayList<String> allUUIDs = new ArrayList<String>();
                            for (int i = 0; i < array.length(); ++i) {
                                String uri = array.getString(i);
                                allUUIDs.add(uri);
                            }

                            String serverUri = uuid;

                            // Sub-files are fetched one at a time, in server order. The head is
                            // removed only on success, so allData keeps the array's order.
                            while (allUUIDs.size() > 0) {
                                String subUri = allUUIDs.get(0);

                                HashMap<String, Object> buffer = new HashMap<String, Object>();
                                byte[] data = AiImageProcessor.getNativeApi(processor).postForm(serverUri + "?uuid=" + subUri, buffer);
                                int errorCode1 = (Integer) buffer.get("error");

                                // A failed sub-file is retried immediately, with no delay, using
                                // the shared retry budget. Once it is spent, the whole task fails
                                // with that file's error.
                                if (errorCode1 == 0) {
                                    allData.add(data);
                                    allUUIDs.remove(0);
                                    continue;
                                }

                                //子文件下载失败，尝试3次后终止本次任务
                                if (AiImageProcessor.getRetryCount(processor) < 3) {
                                    AiImageProcessor.incrementRetryCount(processor);
                                    continue;
                                }

                                ProcessError error = AiImageProcessor.createError(errorCode1);
                                AiImageProcessor.reportFailure(processor, error);
                                return;
                            }

                            // The loop only exits after every entry succeeded, so the list holds
                            // one entry per array element.
                            if (allData.size() > 0) {
                                processResult = new ByteListResult(allData);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ProcessError error = new ProcessError(9);
                        error.errorCode = -102;
                        AiImageProcessor.reportFailure(processor, error);
                        return;
                    }
                }

                else if (resultType.equals("video")) {

                    HashMap<String, Object> buffer = new HashMap<String, Object>();
                    byte[] data = AiImageProcessor.getNativeApi(processor).postForm(uuid, buffer);
                    int errorCode = (Integer) buffer.get("error");

                    if (errorCode != 0) {
                        ProcessError error = AiImageProcessor.createError(errorCode);
                        //最多尝试三次（累积），每次间隔3秒
                        if (error.category == 6 && AiImageProcessor.getRetryCount(processor) < 3) {
                            AiImageProcessor.incrementRetryCount(processor);
                            AiImageProcessor.scheduleStatusCheck(processor, uuid, resultType, 3000L);
                            return;
                        }

                        AiImageProcessor.reportFailure(processor, error);
                        return;
                    }
                    else {
                        try {
                            // Video results go to a "vid_*.mp4" temp file, the pattern removed by
                            // the what=8 cleanup.
                            File outputFile = File.createTempFile("vid_", ".mp4");
                            String path = outputFile.getAbsolutePath();

                            FileOutputStream output = new FileOutputStream(path);
                            output.write(data);
                            output.close();

                            TextResult r = new TextResult(0);
                            processResult = r;
                            processResult.type = 4;
                            r.value = outputFile.getAbsolutePath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            ProcessError error = new ProcessError(9);
                            error.errorCode = -103;
                            AiImageProcessor.reportFailure(processor, error);
                            return;
                        }
                    }
                }

                // The final result is cached only when the server allowed it ("cache") and the
                // task was not cancelled. It is written as "<taskName>_<suffix>.bin" under
                // cacheRoot + processedDir.
                if (processResult != null) {
                    //缓存最终结果
                    if (processor.firstRequest && !processor.cancelled) {
                        String taskKey = AiImageProcessor.getTaskName(processor) + "_" + AiImageProcessor.getTaskSuffix(processor);
                        if (taskKey.length() != 0) {
                            String cacheDir = processor.cacheRoot + processor.processedDir;
                            String fileName = taskKey + ".bin";
                            File cacheFile = new File(cacheDir, fileName);

                            try {
                                String path = cacheFile.getAbsolutePath();
                                FileOutputStream output = new FileOutputStream(path);
                                Output kryoOutput = new Output(output);
                                Kryo kryo = new Kryo();
                                // Kryo is registered with the concrete result class before
                                // writing. Reading the file back needs the same class.
                                kryo.register(processResult.getClass());
                                kryo.writeObject(kryoOutput, processResult);
                                kryoOutput.close();
                                output.close();
                            } catch (IOException e) {
                                // A failed cache write is only printed. Success is still reported
                                // below.
                                e.printStackTrace();
                            }
                        }
                    }

                    AiImageProcessor.notifySuccess(processor, processResult);
                }
                else {
                    //处理失败
                    ProcessError error = new ProcessError(1);
                    // Reached when the type string is none of image, json, images or video.
                    AiImageProcessor.reportFailure(processor, error);
                }
                break;
            }
            case 5:

                try {

                    String token = (String) msg.obj;

                    taskName = AiImageProcessor.getNativeApi(processor).getAuthKey(token);

                    // The result is parsed only to check it is JSON. Its value and any parse error
                    // are both ignored.
                    new JSONObject(taskName).getInt("result");
                    break;
                } catch (JSONException e) {
                    break;
                }
            case 6: {

                try {

                    CacheEntry cacheEntry = (CacheEntry) msg.obj;

                    // Task fields are restored from the cached entry before polling, so later
                    // steps see the saved values.
                    processor.extraInfo = cacheEntry.uuid;
                    processor.timeout = cacheEntry.size;
                    processor.firstRequest = cacheEntry.finished;

                    taskName = nativeApi.encryptParam(cacheEntry.uuid, cacheEntry.extraJson);
                    JSONObject json = new JSONObject(taskName);
                    int errorCode = json.getInt("result");

                    // OK fetches the result, and STARTED/PENDING polls. Any other status
                    // re-uploads from the entry's queue path.
                    if (errorCode == 0) {
                        String status = json.getString("status");

                        if (status.equals("OK")) {
                            String resultType = json.optString("type", "image");

                            AiImageProcessor.scheduleStatusCheck(processor, cacheEntry.uuid, resultType, 0L);
                        }

                        else if (status.equals("STARTED") || status.equals("PENDING")) {
                            AiImageProcessor.scheduleQuery(processor, cacheEntry.uuid);
                        }

                        else {
                            AiImageProcessor.sendProcessMessage(processor, cacheEntry.queue, null, false);
                        }
                    }
                    else {
                        ProcessError error = AiImageProcessor.createError(errorCode);
                        // Categories 7 and 8 mean the saved task cannot be resumed, so the image
                        // is uploaded again from its stored path.
                        if (error.category == 7 || error.category == 8) {
                            AiImageProcessor.sendProcessMessage(processor, cacheEntry.queue, null, false);
                            break;
                        }

                        else if (error.category == 6) {
                            // Category 6 retries resuming after 3000 ms, at most 3 times from the
                            // shared counter.
                            if (processor.retryCount < 3) {
                                processor.retryCount += 1;
                                AiImageProcessor.sendUploadResult(processor, cacheEntry, 3000L);
                                break;
                            }
                        }

                        processor.failProcess(error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    error.errorCode = -102;
                    AiImageProcessor.reportFailure(processor, error);
                }
                break;
            }
            case 7: {

                String tag = (String)msg.obj;

                // Deletes one saved in-flight entry: "<tag>.bin" under cacheRoot + requestDir.
                String cacheDir = LayoutUtils.concatStrings(cacheRoot, requestDir);
                File cacheFile = new File(cacheDir, LayoutUtils.concatStrings(tag, ".bin"));

                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                break;
            }
            case 8: {

                // Removes leftover input JPEGs (filePrefix*.jpg) from the app cache directory.
                // Subdirectories are skipped.
                File[] files = context.getCacheDir().listFiles();

                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory())
                            continue;

                        if (!file.getName().startsWith(processor.filePrefix)) continue;

                        if (!file.getName().endsWith(".jpg")) continue;

                        file.delete();
                    }
                }

                // Second pass for downloaded video results (vid_*.mp4).
                files = context.getCacheDir().listFiles();

                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory())
                            continue;

                        if (!file.getName().startsWith("vid_")) continue;

                        if (!file.getName().endsWith(".mp4")) continue;

                        file.delete();
                    }
                }


                //遍历处理结果缓存文件，删除过期或不需要的文件
                String cacheDir = LayoutUtils.concatStrings(cacheRoot, requestDir);

                // A missing or unreadable request directory ends the cleanup here.
                File[] files1 = new File(cacheDir).listFiles();
                if (files1 == null) return;
                for (File f : files1) {
                    if (f.isDirectory()) continue;
                    if (!f.getName().endsWith(".bin")) continue;

                    long timestamp = f.lastModified();
                    Date modifiedTime = new Date(timestamp);
                    Date currentTime = new Date();

                    // Entries under one hour old are kept. One modified 30 min ago stays; one
                    // modified 61 min ago is deleted.
                    if (currentTime.getTime() - modifiedTime.getTime() < 3600 * 1000) continue;

                    f.delete();
                }
                break;
            }
            case 9: {

                // Deletes every cached final result, regardless of age.
                taskName = LayoutUtils.newBuilder(cacheRoot).append(processor.processedDir).toString();
                File[] files = new File(taskName).listFiles();

                if (files == null) return;

                for (File f : files) {
                    if (f.isDirectory()) continue;
                    if (!f.getName().endsWith(".bin")) continue;
                    f.delete();
                }
                break;
            }
            case 10:
                try{
                    String path = msg.getData().getString("video");
                    String extraInfo = msg.getData().getString("extraJson");

                    // The video file is used in place with no temp copy. Its MD5 is the task name,
                    // as for images.
                    File file=new File(path);
                    String md5 = AiImageProcessor.md5OfFile(file);

                    // A null digest is treated as an I/O failure (−103).
                    if (md5 == null) throw new IOException();

                    processor.taskName = md5;

                    AiImageProcessor.sendProcessMessage(processor, file.getAbsolutePath(), extraInfo, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    if  (e instanceof FileNotFoundException)
                        error.errorCode = -101;
                    else if (e instanceof IOException)
                        error.errorCode = -103;
                    processor.failProcess(error);
                }
                break;
            case 11:
            {
                try {

                    String uuid = msg.getData().getString("uuid");
                    String extraInfo = msg.getData().getString("extraJson");

                    String parameter = null;
                    String extend = null;

                    if (extraInfo != null && extraInfo.length() > 0) {
                        JSONObject jsonObject = new JSONObject(extraInfo);
                        JSONObject p = jsonObject.optJSONObject("parameters");
                        if (p != null) parameter =  p.toString();

                        JSONObject e = jsonObject.optJSONObject("extends");
                        if (e != null) extend = e.toString();
                    }

                    taskName = processor.nativeApi.uploadFile(processor.context, processor.taskSuffix, uuid, parameter, extend);
                    JSONObject json = new JSONObject(taskName);
                    int errorCode = json.getInt("result");

                    if (errorCode == 0) {

                        String taskId = json.getString("id");
                        processor.extraInfo = taskId;
                        processor.startTime = new Date().getTime();
                        processor.timeout = json.optLong("timeout", 30) * 1000;
                        processor.firstRequest = json.optBoolean("cache", true);

                        // On success the video task's state is reset rather than polled.
                        AiImageProcessor.resetState(processor);
                    }else {

                        // Uses the same "<taskName>_upload" key as what=2, so a rejected upload is
                        // not reused.
                        if (errorCode == 1012) {
                            String fullName = processor.taskName + "_upload";
                            processor.deleteCache(fullName);
                        }

                        processor.failProcess(AiImageProcessor.createError(errorCode));
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    error.errorCode = -102;
                    processor.failProcess(error);
                }
                break;
            }
            case 12:

                try {

                    String token = (String) msg.obj;

                    // Sends the stop request for the task id in msg.obj.
                    taskName = nativeApi.encryptParam(token, null);
                    JSONObject json = new JSONObject(taskName);
                    int errorCode = json.getInt("result");

                    if (errorCode == 0) {
                        String status = json.getString("status");

                        // After a successful stop, every task field returns to its starting value:
                        // timeout 30000 ms, cache on, retries 0, empty names.
                        processor.processing = false;

                        processor.startTime = 0;
                        processor.timeout = 30000;
                        processor.firstRequest = true;
                        processor.retryCount = 0;
                        processor.extraInfo = "";
                        processor.taskName = "";
                        processor.taskSuffix = "";
                    }  else {
                        processor.failProcess(AiImageProcessor.createError(errorCode));
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProcessError error = new ProcessError(9);
                    error.errorCode = -102;
                    processor.failProcess(error);
                }
            default:
                break;
        }
    }
}
