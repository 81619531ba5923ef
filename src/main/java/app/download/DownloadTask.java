/*
 * Runnable that performs one download job. It first checks that the target, source and temporary
 * paths are set, then marks the task as started. It then copies the source into the temporary path
 * on the calling thread, either over http or from the assets. Progress and completion travel
 * through the RenameListener, which moves the file into place. Status changes reach the UI as
 * StatusDispatcher runnables posted to the task executor: kind 0 for empty paths, 1 for started, 2
 * for finished and 3 for failure.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import executor.TaskExecutor;

public final class DownloadTask implements Runnable {
    public       String           targetPath;
    public       String           url;
    public       String           tempPath;
    public       String           unzipPath;
    public       RenameListener   listener;
    public       boolean          unzip;
    public       Context          context;
    public       TaskInfo         info;

    @Override
    public final void run() {
        // The fields are copied into locals, so later changes to the fields do not affect this
        // run.
        final RenameListener listener = this.listener;
        final String tempPath = this.tempPath;
        final String url = this.url;
        final TaskInfo info = this.info;

        if (!TextUtils.isEmpty(this.targetPath) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(tempPath)) {
            try {
                // Status 19 is set before the started dispatch is posted; the failure path
                // overwrites it with 17.
                info.status = 19;
                TaskExecutor.getExecutor().execute(new StatusDispatcher(this, 1));
                FileDownloader downloader = new FileDownloader();
                int taskType = info.sourceType;
                // 20: fetch the url over http, 21: copy the url from the assets
                if (taskType == 20) {
                    downloader.downloadFile(url, tempPath, listener);
                } else if (taskType == 21) {
                    downloader.copyAsset(this.context, url, tempPath, listener);
                } else {
                    // A source type other than 20 or 21 downloads nothing and is reported straight
                    // away as kind 2, the same as a finished task.
                    TaskExecutor.getExecutor().execute(new StatusDispatcher(this, 2));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from either copy, including a non-200 http response, is posted as
                // kind 3, whose handler calls finishTask just as kind 2 does.
                TaskExecutor.getExecutor().execute(new StatusDispatcher(this, 3));
                info.status = 17;
            }
        } else {
            if (info != null && info.callbacks != null) {
                // When any path is empty, nothing is fetched. Kind 0 is posted only when there are
                // callbacks, because its handler calls them without a null check.
                TaskExecutor.getExecutor().execute(new StatusDispatcher(this, 0));
            }
        }
    }
}
