/*
 * Runnable carrying one progress snapshot, the bytes received so far and the total, which it
 * passes to the listener when run. copyAsset posts one per chunk, so the listener hears about
 * progress through the task executor.
 */
package app.download;

public final class ProgressNotifier implements Runnable {

    public final FileDownloader.DownloadListener listener;
    public final int            progress;
    public final int            total;

    public ProgressNotifier(FileDownloader.DownloadListener downloadListener, int totalReceived, int total) {
        this.listener = downloadListener;
        this.progress = totalReceived;
        this.total = total;
    }

    @Override
    public final void run() {
        FileDownloader.DownloadListener cb = listener;
        if (cb != null) {
            cb.onProgress(this.progress, this.total);
        }
    }
}
