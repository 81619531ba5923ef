package imageprocess;

/** imgprocess result listener */
public interface ImageProcessListener {
    /** when succeeded */
    void onImageProcessed(ProcessResult modifyResult);
    /** when failed */
    void onImageProcessFailed(ProcessError error);
}
