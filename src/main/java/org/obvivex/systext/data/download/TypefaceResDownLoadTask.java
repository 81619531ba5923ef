/*
 * Downloads a URL with HTTP GET into a file path on whatever thread runs the task, and delivers
 * progress, failure and the final result to an optional listener on the main thread. run() calls
 * doInBackground(), which copies the response in 4 KB chunks, adding each read to total and
 * posting one progress report per chunk. When it returns, run posts the boolean result. The byte
 * counters are fields shared between the background thread and the posted runnables.
 */
package org.obvivex.systext.data.download;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TypefaceResDownLoadTask implements Runnable {

    /**
     * Bound to the main looper, so every listener call runs on the UI thread, whichever thread
     * runs the task.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private int len = 0;
    private long total = 0;
    /**
     * Announced content length. It stays 0 until a 200 response arrives and is -1 when the server
     * sends none.
     */
    private int lenght = 0;
    private String downloadUrl;
    private String downloadPath;
    private AsyncDownloadFileListener aListener;

    public TypefaceResDownLoadTask(String downloadUrl, String downloadPath) {
        this.downloadUrl = downloadUrl;
        this.downloadPath = downloadPath;
    }

    /**
     * Percentage of bytes read over the announced length; for example, 2048 of 8192 gives 25. It
     * is skipped when no length is known, which also avoids dividing by zero. total is read when
     * the post runs, so it may be ahead of the chunk that posted it.
     */
    private void reportProgress() {
        if (lenght > 0) {
            onProgressUpdate((int) (total * 100 / lenght));
        }
    }

    private void reportDownloadFailed() {
        if (aListener != null) {
            aListener.onImageDownLoadFailUIThread();
        }
    }


    private void reportPostExecute(boolean result) {
        onPostExecute(result);
    }


    /**
     * Used in finally so that streams opened before an exception still get closed; close errors
     * are only printed.
     */
    private void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean doInBackground() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        boolean completed = false;
        try {
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            // Any status but 200 becomes an exception carrying the code, so it takes the same
            // failure path as I/O errors.
            if (connection.getResponseCode() == 200) {
                lenght = connection.getContentLength();
                inputStream = connection.getInputStream();
                outputStream = new FileOutputStream(downloadPath);
                byte[] buffer = new byte[1024 * 4];
                while ((len = inputStream.read(buffer)) != -1) {
                    total += len;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            reportProgress();
                        }
                    });
                    outputStream.write(buffer, 0, len);
                }
                // Closing here, before completed is set, makes a failing close of the file count
                // as a failure.
                inputStream.close();
                outputStream.close();
                completed = true;
            } else {
                throw new RuntimeException(connection.getResponseCode() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the failure callback is posted here; run still posts onPostExecute afterwards,
            // so the listener gets both calls.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportDownloadFailed();
                }
            });
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            if (connection != null)
                connection.disconnect();
        }
        // Success only when the full announced content length was received, or, with no length
        // announced (-1, as with chunked transfer), when the stream was read to its end
        return downloadPath != null && (lenght < 0 ? completed : lenght != 0 && lenght == total);
    }

    public void onPostExecute(boolean result) {
        if (aListener != null) {
            aListener.onPostExecuteUIThread(result);
        }
    }

    public void onProgressUpdate(int progress) {
        if (aListener != null) {
            aListener.onProgressUpdateUIThread(progress);
        }
    }

    public interface AsyncDownloadFileListener {
        void onPostExecuteUIThread(boolean result);

        void onProgressUpdateUIThread(int progress);

        void onImageDownLoadFailUIThread();
    }

    @Override
    public void run() {
        // The network work happens on the calling thread, so run must execute off the main thread.
        final boolean result = doInBackground();
        handler.post(new Runnable() {
            @Override
            public void run() {
                reportPostExecute(result);
            }
        });
    }

    public void setAsyncDownloadFileListener(AsyncDownloadFileListener listener) {
        // The field is read when each posted runnable executes, so a listener set late receives
        // only the reports that run after it is set.
        aListener = listener;
    }

}
