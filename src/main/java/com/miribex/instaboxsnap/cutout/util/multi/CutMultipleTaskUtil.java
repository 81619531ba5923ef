/*
 * Process-wide registry that starts downloads and tracks them in a ConcurrentHashMap keyed by the
 * MD5 hex digest of their URL. startTask and startZipTask tag the caller's CutTaskCallback with
 * that key and register a new MultiTask under it, replacing any earlier task for the same URL.
 * They then run a CutDownloadTask on CutAppExecutor's executor. configCallback attaches a listener
 * to a task that is still registered. CutMultiTaskCallback removes the task when it finishes or
 * fails.
 */
package com.miribex.instaboxsnap.cutout.util.multi;

import android.content.Context;
import android.text.TextUtils;

import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CutMultipleTaskUtil {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CutMultipleTaskUtil instance;
    private Map<String, MultiTask> tasks = new ConcurrentHashMap<>();

    public static CutMultipleTaskUtil getInstance() {
        if(instance == null) {
            synchronized (CutMultipleTaskUtil.class) {
                if(instance == null) {
                    instance = new CutMultipleTaskUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The tag is set even when no task is registered. In that case no wrapper is created, so the
     * callback receives no events.
     */
    public void configCallback(CutTaskCallback callback, String taskUrl) {
        if(callback != null && !TextUtils.isEmpty(taskUrl)) {
            callback.setTag(key(taskUrl));
            MultiTask task = tasks.get(key(taskUrl));
            if(task != null) {
                // Replaces the task's wrapper, so the listener attached before this no longer
                // receives events from the task.
                task.setCallback(new CutMultiTaskCallback(callback));
            }
        }
    }

    public Map<String, MultiTask> getTasks() {
        return tasks;
    }

    /**
     * Returns false for a null URL or an unregistered key. Otherwise it compares the task's state
     * with STATE_DOWNLOADING.
     */
    public boolean isTaskDownloading(String taskUrl) {
        return !(null == taskUrl || tasks.get(key(taskUrl)) == null) && tasks.get(key(taskUrl)).getCurrentState() == MultiTask.STATE_DOWNLOADING;
    }

    public void startTask(boolean net, Context context,  String fileUrl, String downloadPath, String filePath, CutTaskCallback callback) {
        startTask(net, context, fileUrl, downloadPath, filePath, callback, true);
    }

    public void startTask(boolean net, Context context,  String fileUrl, String downloadPath, String filePath, CutTaskCallback callback, boolean resultInMainThread) {
        // An empty URL returns silently, and the callback never hears about it.
        if(TextUtils.isEmpty(fileUrl)) {
            return;
        }
        String key = key(fileUrl);
        if(callback != null) {
            callback.setTag(key);
        }
        MultiTask task = new MultiTask(key);
        task.setCallback(new CutMultiTaskCallback(callback));

        if(net) {
            task.setSource(MultiTask.SOURCE_NET);
        } else {
            task.setSource(MultiTask.SOURCE_ASSET);
        }
        // A second start for the same URL replaces the entry. The identity check in
        // CutMultiTaskCallback keeps the older task from removing this newer one.
        tasks.put(key, task);
        // The task keeps the application context rather than the context the caller passed.
        CutDownloadTask downloadTask = new CutDownloadTask(context.getApplicationContext(), task, fileUrl, downloadPath, filePath, resultInMainThread);
        CutAppExecutor.getExecutor().execute(downloadTask);
    }

    public void startZipTask(boolean net, Context context,  String fileUrl, String downloadPath, String filePath, String unZipPath, CutTaskCallback callback) {
        if(TextUtils.isEmpty(fileUrl)) {
            return;
        }
        String key = key(fileUrl);
        if(callback != null) {
            callback.setTag(key);
        }
        MultiTask task = new MultiTask(key);
        task.setCallback(new CutMultiTaskCallback(callback));

        if(net) {
            task.setSource(MultiTask.SOURCE_NET);
        } else {
            task.setSource(MultiTask.SOURCE_ASSET);
        }
        tasks.put(key, task);
        // There is no resultInMainThread option here; zip tasks always report on the main thread.
        CutDownloadTask downloadTask = new CutDownloadTask(context.getApplicationContext(), task, fileUrl, downloadPath, filePath, true, unZipPath);
        CutAppExecutor.getExecutor().execute(downloadTask);
    }

    /**
     * Builds the task key: the MD5 hex digest of the string,
     * or its hash code if MD5 is unavailable.
     */
    public static String key(final String str) {
        String reuslt;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            // getBytes() uses the platform default charset, so the same URL text hashes by that
            // encoding.
            md.update(str.getBytes());

            reuslt = bytesToHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback is the decimal hash code, so keys then have a different format from the
            // hex digest.
            reuslt = String.valueOf(str.hashCode());
        }
        return reuslt;

    }

    /**
     * Converts bytes to a lowercase hex string.
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF drops the sign: byte -1 gives "ff", and byte 10 gives "a", which
            // is padded to "0a". The 16 MD5 bytes therefore give 32 characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Holds one download's state, source, key and wrapper callback. Its fields are read and
     * written by CutDownloadTask and CutMultiTaskCallback.
     */
    public static class MultiTask {
        public static final int STATE_DOWNLOADING = 19;
        public static final int STATE_NOT_DOWNLOAD = 17;
        public static final int STATE_DOWNLOADED = 18;


        public static final int SOURCE_NET = 20;
        public static final int SOURCE_ASSET = 21;

        private CutMultiTaskCallback callback;
        /**
         * A task starts out as not downloaded until CutDownloadTask.run sets it to downloading.
         */
        private int currentState = STATE_NOT_DOWNLOAD;
        /**
         * SOURCE_NET is the default, but both start methods set the source explicitly from their
         * net flag.
         */
        private int source = SOURCE_NET;
        private String taskKey;

        public MultiTask(String key) {
            this.taskKey = key;
        }

        public CutMultiTaskCallback getCallback() {
            return callback;
        }

        public int getCurrentState() {
            return currentState;
        }

        public int getSource() {
            return source;
        }

        public String getTaskKey() {
            return taskKey;
        }

        public void setCallback(CutMultiTaskCallback callback) {
            this.callback = callback;
        }

        public void setCurrentState(int currentState) {
            this.currentState = currentState;
        }

        public void setSource(int source) {
            this.source = source;
        }

    }
}
