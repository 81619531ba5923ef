/*
 * Runnable that passes a download's completion to its listener when run, so copyAsset can report
 * completion through the task executor; a null listener is skipped.
 */
package app.download;

public final class CompleteNotifier implements Runnable {

    public final FileDownloader.DownloadListener listener;

    public CompleteNotifier(FileDownloader.DownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public final void run() {
        FileDownloader.DownloadListener cb = listener;
        if (cb != null) {
            cb.onComplete();
        }
    }
}
