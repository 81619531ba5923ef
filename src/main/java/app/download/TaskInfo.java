package app.download;

/**
 * tag is matched against a loader's key. sourceType is 20 (fetch over http) or 21 (copy from the
 * assets) when a DownloadTask runs.
 */
public final class TaskInfo {
    public int    status;
    public String tag;
    public int    sourceType;
    public ResourceAdapter callbacks;
}
