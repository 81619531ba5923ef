package com.miribex.instaboxsnap.cutout.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background pool for the cut-out screens' downloads, decoding and unzipping, and a main-thread executor for their results. */
public class CutAppExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    /** Runs each task on the main thread, after what is already queued there. */
    public static class MainThreadExecutor implements Executor {
        private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
        private final Handler handler = new Handler(Looper.getMainLooper());

        public static MainThreadExecutor instance() {
            return INSTANCE;
        }

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
