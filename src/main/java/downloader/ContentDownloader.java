/*
 * Streams a URL into a file on a shared cached thread pool. It reports progress in whole percents,
 * then success or failure, to the callback on that worker thread. The parent directory is created
 * first. A non-200 HTTP response, or any exception while connecting or copying, deletes the
 * partial file and calls onFailure. onSuccess is reached only after both streams have closed
 * without error.
 */
package downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Fetches a URL into a file on a background thread. */
public class ContentDownloader {
    /**
     * A cached pool gives each concurrent download its own thread and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void download(final String url, final String filePath, final ResultCallback cb) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try {
                    URLConnection conn = new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Only HTTP connections have their status checked; other URL schemes go
                    // straight to reading.
                    if (conn instanceof HttpURLConnection && ((HttpURLConnection) conn).getResponseCode() != 200) {
                        int code = ((HttpURLConnection) conn).getResponseCode();
                        ((HttpURLConnection) conn).disconnect();
                        throw new java.io.IOException("HTTP " + code);
                    }
                    // getContentLength is -1 when the size is unknown, and then no progress is
                    // reported.
                    long length = conn.getContentLength();
                    long total = 0;
                    int lastPercent = -1;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            total += n;
                            if (length > 0) {
                                // The long product avoids overflow on large files. Example: 8192
                                // of 16384 bytes gives 50.
                                int percent = (int) (total * 100 / length);
                                // The callback fires once per new percent value, not once per 8 KB
                                // read.
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    cb.onProgress(percent);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removing the partial file keeps a truncated download from passing as
                    // complete.
                    file.delete();
                    cb.onFailure();
                    return;
                }
                cb.onSuccess();
            }
        });
    }
}
