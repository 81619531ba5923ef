package app.compat;

import java.io.Closeable;

/** Closing helpers for code that copies or reads files. */
public class WorkKeys {

    /**
     * Closes c after a block ended: a failure while closing is added to cause, the failure the
     * block threw, rather than hiding it. With no cause a close failure is thrown as it is.
     */
    public static void closeFinally(Closeable c, Throwable cause) throws java.io.IOException {
        if (c == null) return;
        if (cause == null) {
            c.close();
            return;
        }
        try {
            c.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
