/*
 * Listener tied to one DownloadTask. On completion it renames the temporary file to the target
 * path, unzips it when asked, and posts the finished status for the task. Progress is forwarded as
 * a runnable on the task executor.
 */
package app.download;

import android.text.TextUtils;

import executor.TaskExecutor;

import java.io.File;

import app.text.ui.KeyboardLayoutRunnable;

import zip.ZipUtil;

public final class RenameListener extends FileDownloader.DownloadListener {

    public final DownloadTask task;

    public RenameListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(int totalReceived, int total) {
        // Each progress report is posted as a KeyboardLayoutRunnable carrying the two counts, the
        // value 3 and this listener.
        TaskExecutor.getExecutor().execute(new KeyboardLayoutRunnable(totalReceived, total, 3,this));
    }

    @Override
    public final void onComplete() {
        DownloadTask task = this.task;
        final String unzipPath = task.unzipPath;
        final String targetPath = task.targetPath;
        final String tempPath = task.tempPath;
        try {
            File temp = new File(tempPath);
            File target = new File(targetPath);
            // The result of renameTo and any exception in this block are ignored, so kind 2 is
            // posted whether or not the rename or unzip worked.
            temp.renameTo(target);
            if (task.unzip && !TextUtils.isEmpty(unzipPath)) {
                // This runs only when unzip is set and unzipPath is non-empty.
                ZipUtil.unzip(targetPath, unzipPath);
            }
        } catch (Exception ignored) {
        }
        TaskExecutor.getExecutor().execute(new StatusDispatcher(task, 2));
    }
}
