/*
 * Holds one square background cell and starts that background's download. Taps go to
 * SquareItemClickListener, which calls startDownload for items without resources. startDownload
 * registers a TaskInfo under the URL hash, runs a DownloadTask on the shared pool and asks the
 * fragment to refresh. Each holder owns one LocalBackgroundLoader that serves as the callback
 * target, so every download started from one holder shares that loader and its key.
 */
package app.backgroundlist;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.color.LayoutUtils;
import app.concurrent.ThreadPools;
import app.download.DownloadRegistry;
import app.download.DownloadTask;
import app.download.KeyedTask;
import app.download.RenameListener;
import app.download.ResourceAdapter;
import app.download.TaskInfo;
import app.sticker.ViewActionHandler;
import app.ui.RefreshRunnable;

import com.sg.jalbelio.R;
import com.sg.jalbelio.view.SquareBgFragment;
import com.sg.quatevel.widget.square.SquareCircularProgressView;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SquareViewHolder extends RecyclerView.ViewHolder {
    public final SquareBgAdapter adapter;
    /**
     * It is built with this holder so it can reach the adapter later, and each new download
     * overwrites its key.
     */
    public final LocalBackgroundLoader downloadListener = new LocalBackgroundLoader(this);
    public final ImageView iconView;
    public final View progressContainer;
    public final SquareCircularProgressView progressView;
    public final ImageView selectedIconView;

    public SquareViewHolder(SquareBgAdapter squareBgAdapter, View view) {
        super(view);
        this.adapter = squareBgAdapter;
        iconView = (ImageView) view.findViewById(R.id.iv_square_icon);
        selectedIconView = (ImageView) view.findViewById(R.id.iv_square_icon_sel);
        progressContainer = view.findViewById(R.id.bi_progressContainer);
        progressView = (SquareCircularProgressView) view.findViewById(R.id.bi_progress);
        iconView.setOnClickListener(new SquareItemClickListener(this));
    }

    public final void startDownload(BgItem bgItem) {
        // Downloads live under <external files>/bg/, which is created here if it is missing.
        String bgDir = adapter.context.getExternalFilesDir(null).getAbsolutePath() + "/bg/";
        File bgFile = new File(bgDir);
        if (!bgFile.exists()) {
            bgFile.mkdirs();
        }
        String bgPathString = LayoutUtils.newBuilder(bgDir).append(bgItem.name).toString();
        String extractPathString = LayoutUtils.appendTwoStrings(LayoutUtils.newBuilder(bgDir), bgItem.name, "_data/");
        DownloadRegistry downloadRegistry = DownloadRegistry.getInstance();
        boolean defaultType = bgItem.defaultType;
        Context context = adapter.context;
        // The item's URL is hashed into the task tag. The same URL always yields the same
        // tag. With an empty URL no download starts, but the refresh below still runs.
        String url = bgItem.url;
        // For an item named sky, bg/sky.tmp is the temporary path, bg/sky.zip is the target file,
        // and bg/sky_data/ is the unzip folder that LocalBackgroundLoader later scans.
        String tmpPathString = bgPathString.concat(".tmp");
        String zipPathString = bgPathString.concat(".zip");
        KeyedTask keyedTask = this.downloadListener;
        if (!TextUtils.isEmpty(url)) {
            String tag = DownloadRegistry.md5(url);
            // The loader takes the tag as its key, the same string the task is registered under
            // below.
            if (keyedTask != null) {
                keyedTask.key = tag;
            }
            TaskInfo taskInfo = new TaskInfo();
            taskInfo.status = 17;
            taskInfo.sourceType = 20;
            taskInfo.tag = tag;
            ResourceAdapter resourceAdapter = new ResourceAdapter(0);
            resourceAdapter.target = keyedTask;
            taskInfo.callbacks = resourceAdapter;
            // defaultType chooses sourceType 20 or 21, while status 17 is the same for both.
            if (defaultType) {
                taskInfo.sourceType = 20;
            } else {
                taskInfo.sourceType = 21;
            }
            downloadRegistry.tasks.put(tag, taskInfo);
            // The pool is created lazily with double-checked locking, so concurrent first
            // downloads build only one executor. It gets one thread per available processor, or 2
            // if the runtime reports none.
            if (ThreadPools.pool == null) {
                synchronized (ThreadPools.class) {
                    if (ThreadPools.pool == null) {
                        int availableProcessors = Runtime.getRuntime().availableProcessors();
                        if (availableProcessors <= 0) {
                            availableProcessors = 2;
                        }
                        ThreadPools.pool = Executors.newFixedThreadPool(availableProcessors);
                    }
                }
            }
            Executor executor = ThreadPools.pool;
            // The task keeps the application context rather than the activity's, so a running
            // download does not hold the screen's context.
            Context applicationContext = context.getApplicationContext();
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.unzip = false;
            downloadTask.listener = new RenameListener(downloadTask);
            downloadTask.info = taskInfo;
            downloadTask.tempPath = tmpPathString;
            downloadTask.targetPath = zipPathString;
            downloadTask.url = url;
            downloadTask.context = applicationContext;
            downloadTask.unzip = true;
            downloadTask.unzipPath = extractPathString;
            executor.execute(downloadTask);
        }
        ViewActionHandler viewActionHandler = adapter.controller;
        if (viewActionHandler != null) {
            SquareBgFragment squareBgFragment = (SquareBgFragment) viewActionHandler.target;

            Activity act = squareBgFragment.getActivity();
            if (act != null) {
                // Nothing is posted when the fragment has no activity, such as after it is
                // detached.
                act.runOnUiThread(new RefreshRunnable(viewActionHandler, 0));
            }
        }
    }
}
