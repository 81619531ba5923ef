package app.concurrent;

import java.util.concurrent.ExecutorService;

/** The shared pool of the background downloads, made on first use. */
public final class ThreadPools {
    public static volatile ExecutorService pool;
}
