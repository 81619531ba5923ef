/*
 * Copies bytes from a source into a file path in 4096-byte chunks, either from an app asset or
 * from an http GET, and reports running totals to a DownloadListener. The asset path posts
 * ProgressNotifier and CompleteNotifier runnables to the task executor. The http path instead
 * calls the listener directly on the downloading thread. Both methods print and rethrow any
 * failure and close their streams in finally blocks. A failure after the file is opened therefore
 * leaves whatever was written and produces no completion call.
 */
package app.download;

import android.content.Context;
import android.content.res.AssetManager;

import executor.TaskExecutor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    public static void copyAsset(Context context, String assetPath, String targetPath, RenameListener listener) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // The check sits inside the try, so this RuntimeException is also printed and rethrown
            // by the catch.
            if (context == null) {
                throw new RuntimeException("context can not be null");
            }
            AssetManager am = context.getAssets();
            is = am.open(assetPath);
            // The value of available() is used as the total. If it returns 10000, the reads of
            // 4096, 4096 and 1808 bytes report 4096/10000, 8192/10000 and 10000/10000.
            int length = is.available();
            fos = new FileOutputStream(targetPath);
            byte[] buffer = new byte[4096];
            int n = 0, totalReceived = 0;
            while ((n = is.read(buffer)) != -1) {
                fos.write(buffer, 0, n);
                totalReceived += n;
                // A new ProgressNotifier per chunk captures the count at that moment, since
                // totalReceived keeps changing after posting. These runnables are posted even with
                // a null listener, which ProgressNotifier then skips.
                TaskExecutor.getExecutor().execute(new ProgressNotifier(listener, totalReceived, length));
            }
            TaskExecutor.getExecutor().execute(new CompleteNotifier(listener));
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // The nested finally closes the input stream even when closing the output stream
            // throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }
    }

    public static void downloadFile(String url, String targetPath, RenameListener listener) throws IOException {
        URL fileUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
        // Connecting and each read time out after 5000 ms, raising an exception that the catch
        // rethrows.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("GET");
        // Asks for an unencoded body, so the reported content length counts the same bytes the
        // loop reads.
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setDoInput(true);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            int code = conn.getResponseCode();
            int totalReceived = 0;

            if (code == 200) {
                // getContentLength gives -1 when the server sends no length, so listeners may
                // receive -1 as the total.
                final int length = conn.getContentLength();
                is = conn.getInputStream();
                fos = new FileOutputStream(targetPath);
                byte[] buffer = new byte[4096];
                int n = 0;
                while ((n = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, n);
                    totalReceived += n;
                    if (listener != null) {
                        listener.onProgress(totalReceived, length);
                    }
                }
                if (listener != null) {
                    listener.onComplete();
                }
            } else {
                // Any status other than 200, even another 2xx code, fails with the code as the
                // message, for example "404".
                throw new RuntimeException(String.valueOf(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } finally {
                // disconnect runs in its own finally, so the connection is released even if
                // closing a stream throws.
                conn.disconnect();
            }
        }
    }


    /**
     * Base listener whose methods do nothing, so a subclass overrides only the callbacks it needs;
     * RenameListener overrides both.
     */
    public static class DownloadListener {

        public void onProgress(int totalReceived, int total) {}

        public void onComplete() {

        }
    }
}
