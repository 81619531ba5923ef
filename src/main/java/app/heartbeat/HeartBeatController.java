/*
 * Schedules heartbeat work on the injected executor. getHeartBeatsTask returns a Task whose result
 * is the encoded payload built by HeartBeatTask type 0. flushHeartBeats records one new heartbeat
 * through HeartBeatTask type 1. Both tasks lock this controller and reach storage through the lazy
 * holder.
 */
package app.heartbeat;

import android.content.Context;

import app.component.LazyInstance;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.inject.ResourceLoader;

import app.compat.OkClickListener;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements ToastRunnable, AlbumPreviewClickListener {
    public final Context appContext;
    public final Set dependencies;
    public final Executor executor;
    public final LazyInstance storage;
    public final ResourceLoader userAgentPublisher;

    public HeartBeatController(Context context, String str, Set set, ResourceLoader publisher, Executor executor) {
        LazyInstance lazyInstance = new LazyInstance(1, context, str);
        this.storage = lazyInstance;
        this.dependencies = set;
        this.executor = executor;
        this.userAgentPublisher = publisher;
        this.appContext = context;
    }

    public final Task getHeartBeatsTask() {
        if (!OkClickListener.isAvailable(this.appContext)) {
            // When OkClickListener.isAvailable is false for the context, the task completes at
            // once with an empty string and storage is not touched.
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new HeartBeatTask(this, 0));
    }

    public final void flushHeartBeats() {
        // Nothing is scheduled when no HeartBeatConsumer entries are registered or the
        // availability check fails.
        if (this.dependencies.size() <= 0) {
            Tasks.forResult((Object) null);
        } else if (!OkClickListener.isAvailable(this.appContext)) {
            Tasks.forResult((Object) null);
        } else {
            Tasks.call(this.executor, new HeartBeatTask(this, 1));
        }
    }
}
