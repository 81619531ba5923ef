/*
 * Copies bytes from an app asset or from an HTTP GET response into a local file in 4 KB chunks,
 * reporting running progress and then completion through a SimpleCallback. The asset method posts
 * every callback to the main thread through CutAppExecutor.MainThreadExecutor, while the URL
 * method calls the callback directly on the caller's thread. Both methods close their streams on
 * success and again in finally through closeQuietly, and rethrow any exception after printing it.
 * SimpleCallback gives empty bodies for every SourceCallback method, so callers override only the
 * ones they need.
 */
package com.miribex.instaboxsnap.cutout.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CutAsyncSourceLoader {

    /**
     * Set only by setCacheDir, and only for paths ending in a slash.
     */
    private String cachePath;

    /**
     * Copies an asset to filePath, reporting progress and completion on the main thread.
     */
    public void saveToDiskFromAsset(Context context, String assetName, String filePath, final SimpleCallback callback) throws Exception {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // The check sits inside try, so the exception is printed and rethrown like any copy
            // failure.
            if (context == null) {
                throw new RuntimeException("context can not be null");
            }
            inputStream = context.getAssets().open(assetName);
            // The total is read once, before copying, and every progress event reports against
            // this same value.
            final int totalLen = inputStream.available();
            outputStream = new FileOutputStream(filePath);
            int curLen = 0;
            byte[] bufffer = new byte[1024 * 4];
            int len = -1;
            while ((len = inputStream.read(bufffer)) != -1) {
                outputStream.write(bufffer, 0, len);
                curLen += len;
                // Each posted task captures its own count, e.g. after two full reads the tasks
                // carry 4096 and 8192.
                final int finalCurrentLen = curLen;
                CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.downloadProgress(finalCurrentLen, totalLen);
                    }
                });
            }
            // Completion is queued after every progress task from the loop.
            CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.down();
                }
            });
            // Closing here lets a close failure reach the catch and the caller; the second close
            // in finally goes through closeQuietly, which ignores errors.
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * Downloads urlStr to filePath, reporting progress and completion on the calling thread.
     */
    public void saveToDiskFromUrl(String urlStr, String filePath, SimpleCallback callback) throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection htcon = (HttpURLConnection) url.openConnection();
        // Five seconds each for connecting and for every read.
        htcon.setConnectTimeout(5 * 1000);
        htcon.setReadTimeout(5 * 1000);
        htcon.setRequestMethod("GET");
        // Asks the server not to compress the body, so Content-Length counts the same bytes the
        // loop writes.
        htcon.setRequestProperty("Accept-Encoding", "identity");
        htcon.setDoInput(true);

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // Any other status, including other 2xx codes, throws with the code as the message;
            // the connection is still disconnected in finally.
            if (htcon.getResponseCode() != 200) {
                throw new RuntimeException(String.valueOf(htcon.getResponseCode()));
            }
            // getContentLength gives -1 when the length is unknown, and that -1 is passed
            // unchanged to downloadProgress.
            int contentLen = htcon.getContentLength();
            inputStream = htcon.getInputStream();
            outputStream = new FileOutputStream(filePath);
            int curLen = 0;
            byte[] bufffer = new byte[1024 * 4];
            int len = -1;
            while ((len = inputStream.read(bufffer)) != -1) {
                outputStream.write(bufffer, 0, len);
                curLen += len;
                if (callback != null)
                    callback.downloadProgress(curLen, contentLen);
            }
            if (callback != null)
                callback.down();
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            htcon.disconnect();
        }
    }

    /**
     * Accepts null for a stream that was never opened and swallows close errors, so the first
     * exception is the one that propagates.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * A path without a trailing slash is ignored: cachePath keeps its old value and no directory
     * is made.
     */
    public void setCacheDir(String path) {
        if (path.endsWith("/")) {
            this.cachePath = path;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    public static class SimpleCallback implements SourceCallback {

        @Override
        public void imageLoaded(Bitmap bitmap) {

        }

        @Override
        public void downloadProgress(int curLen, int contentLen) {

        }

        @Override
        public void imageLoadedError(Exception e) {

        }

        @Override
        public void down() {

        }
    }

    public interface NetCallback {
        void done(String msg);

        void fail(Exception e);
    }

    /**
     * downloadProgress receives the bytes copied so far and the expected total; down marks the end
     * of a copy.
     */
    public interface SourceCallback {
        void imageLoaded(Bitmap bitmap);

        void downloadProgress(int curLen, int contentLen);

        void imageLoadedError(Exception e);

        void down();
    }

}
