package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs the download tasks' progress and status updates on the main thread, after what is queued there. */
public class TaskExecutor {
    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static Executor getExecutor() {
        return MAIN;
    }
}
