package app.download;

/**
 * tag is matched against a loader's key. progress holds the source type 20 or 21 when a
 * DownloadTask runs.
 */
public final class TaskInfo {
    public int    status;
    public String tag;
    public int    progress;
    public ResourceAdapter callbacks;
}
