package downloader;

/** Told how a ContentDownloader download went. Called on the download thread. */
public interface ResultCallback {
    /** Percent of the file received so far, 0 to 100, when the size is known. */
    void onProgress(int percent);

    void onSuccess();

    void onFailure();
}
