/*
 * A process-wide registry that maps the MD5 hex key of a URL to its MultiTask. startTask and
 * startZipTask each build a new MultiTask, register it under that key, and hand a
 * CollageDownloadTask to CutAppExecutor's worker executor. isTaskDownloading and configCallback
 * look tasks up by the same key, so a URL always maps to its latest task.
 */
package com.bramerel.suit.collage.util.multi;

import com.miribex.instaboxsnap.cutout.util.multi.CutTaskCallback;

import android.content.Context;
import android.text.TextUtils;

import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CollageMultipleTaskUtil {
    /**
     * Holds one download's source, its state, its URL key and the wrapped callback;
     * CollageDownloadTask updates the state as the download moves on.
     */
    public static class MultiTask {
        public final static int SOURCE_NET = 20;
        public final static int SOURCE_ASSET = 21;
        public final static int STATE_NOT_DOWNLOAD = 17;
        public final static int STATE_DOWNLOADED = 18;
        public final static int STATE_DOWNLOADING = 19;

        /**
         * A new task defaults to a network source that is not yet downloaded.
         */
        private int source = SOURCE_NET;
        private int currentState = STATE_NOT_DOWNLOAD;
        private String taskKey;
        private CollageMultiTaskCallback callback;

        public MultiTask(String taskKey) {
            this.taskKey = taskKey;
        }

        public void setCurrentState(int state) {
            this.currentState = state;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setCallback(CollageMultiTaskCallback callback) {
            this.callback = callback;
        }

        public int getCurrentState() {
            return currentState;
        }

        public String getTaskKey() {
            return taskKey;
        }

        public int getSource() {
            return source;
        }

        public CollageMultiTaskCallback getCallback() {
            return callback;
        }
    }

    private static volatile CollageMultipleTaskUtil instance;

    /**
     * A concurrent map, because callers register tasks while other threads look them up.
     */
    private Map<String, MultiTask> tasks = new ConcurrentHashMap<String, MultiTask>();

    /**
     * Returns the live map, so changes made through it affect later lookups.
     */
    public Map<String, MultiTask> getTasks() {
        return tasks;
    }

    /**
     * A null or unknown URL gives false; only STATE_DOWNLOADING gives true.
     */
    public boolean isTaskDownloading(String url) {
        MultiTask task;
        return (url != null && (task = tasks.get(key(url))) != null && task.getCurrentState() == MultiTask.STATE_DOWNLOADING);
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see the fully built
     * instance.
     */
    public static CollageMultipleTaskUtil getInstance() {
        if (instance == null) {
            synchronized (CollageMultipleTaskUtil.class) {
                if (instance == null) {
                    instance = new CollageMultipleTaskUtil();
                }
            }
        }
        return instance;
    }


    /**
     * Replaces the callback of a task already registered for this URL. The tag is set even when no
     * such task exists, and then nothing else changes.
     */
    public void configCallback(CutTaskCallback taskCallback, String url) {
        if (taskCallback != null && !TextUtils.isEmpty(url)) {
            taskCallback.setTag(key(url));
            MultiTask task = tasks.get(key(url));
            if (task != null) {
                task.setCallback(new CollageMultiTaskCallback(taskCallback));
            }

        }
    }

    /**
     * An empty URL returns silently with no callback. isNet chooses the network or asset source.
     * The zip constructor always reports on the main thread and unzips after the rename.
     */
    public void startZipTask(boolean isNet, Context context, String url, String downloadPath, String filePatth, String unzZipPath, CutTaskCallback callback) {
        if(TextUtils.isEmpty(url)){
                return;
        }
        String taskKey = key(url);
        if (callback != null) {
            callback.setTag(taskKey);
        }
        MultiTask task = new MultiTask(taskKey);
        task.setCallback(new CollageMultiTaskCallback(callback));
        if(isNet){
            task.setSource(MultiTask.SOURCE_NET);
        }else{
            task.setSource(MultiTask.SOURCE_ASSET);
        }

        // A task already registered under the same key is replaced. Its runnable still runs, but
        // lookups now find only the new task.
        tasks.put(taskKey, task);
        // The application context is passed, so the runnable holds no shorter-lived context.
        CutAppExecutor.getExecutor().execute(new CollageDownloadTask(context.getApplicationContext(), task, url, downloadPath, filePatth, true, unzZipPath));
    }

    public void startTask(boolean isNet, Context context, String url, String downloadPath, String filePatth, CutTaskCallback callback, final boolean resultInMainThread) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        String taskKey = key(url);
        if (callback != null) {
            callback.setTag(taskKey);
        }
        MultiTask task = new MultiTask(taskKey);
        task.setCallback(new CollageMultiTaskCallback(callback));
        if(isNet){
            task.setSource(MultiTask.SOURCE_NET);
        }else{
            task.setSource(MultiTask.SOURCE_ASSET);
        }

        tasks.put(taskKey, task);
        CutAppExecutor.getExecutor().execute(new CollageDownloadTask(context.getApplicationContext(), task, url, downloadPath, filePatth, resultInMainThread));
    }

    /**
     * Reports results on the main thread.
     */
    public void startTask(boolean isNet, Context context, String url, String downloadPath, String filePatth, CutTaskCallback callback) {
        startTask(isNet,context,url,downloadPath,filePatth,callback, true);
    }


    /**
     * Writes two lowercase hex characters per byte. & 0xFF maps a signed byte into 0 to 255, so -1
     * becomes 255 and then "ff", and 10 becomes "a", padded to "0a".
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    /**
     * Hashes the URL's bytes in the platform default charset into a 32-character hex key. If MD5
     * is unavailable it falls back to the decimal string of url.hashCode(). A null URL throws
     * NullPointerException.
     */
    public static String key(String url) {
        String key;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(url.getBytes());
            key = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            key = String.valueOf(url.hashCode());
        }
        return key;
    }

}
