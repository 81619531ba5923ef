package imageprocess;

/** imgprocess error info */
public final class ProcessError {
    /** error category */
    public final int category;
    /** detailed error code */
    public int errorCode;

    /**
     * Category is fixed at construction; errorCode is filled in afterwards only where a code
     * applies.
     */
    public ProcessError(int category) {
        this.category = category;
    }
}
