package com.bramerel.suit.collage.widget.frame;

import android.os.Handler;

import zip.ZipUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipException;

/**
 * Downloads a zip on the thread that calls run, then unpacks it into dataPath on the handler's
 * thread. Create the task on a thread with a Looper, since the Handler binds to the constructing
 * thread.
 */
public class FrameFileDownLoadTask implements Runnable{
    private AsyncDownloadFileListener aListener;
    private String downloadUrl;
    private String downloadPath;
    private String dataPath;
    private Handler handler = new Handler();
    private int len = 0;
    private long total = 0;
    private int lenght = 0;

    /**
     * Instantiates a new frame file download task.
     *
     * @param downloadUrl
     *            the download url
     * @param downloadPath
     *            the download path
     * @param dataPath
     *            the data path
     */
    public FrameFileDownLoadTask(String downloadUrl, String downloadPath, String dataPath) {
        this.downloadUrl = downloadUrl;
        this.downloadPath = downloadPath;
        this.dataPath = dataPath;
    }

    /**
     * Delete all files.
     *
     * @param folder
     *            the folder
     */
    public void deleteAllFiles(File folder) {
        // Nested folders are emptied first, since File.delete fails on a non-empty one.
        if (folder.isDirectory()) {
            for (File file : folder.listFiles()) {
                deleteAllFiles(file);
                file.delete();
            }
            folder.delete();
        }
    }

    /**
     * Delete a file.
     *
     * @param path
     *            the path
     */
    public void deleteZip(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    private void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Do in background.
     *
     * @return true, if successful
     */
    public boolean doInBackground() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                this.lenght = conn.getContentLength();
                is = conn.getInputStream();
                fos = new FileOutputStream(this.downloadPath);
                byte[] buff = new byte[1024 * 4];

                while ((len = is.read(buff)) != -1) {
                    total += len;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            // Percentage of the announced length; for example, 4096 of 16384 bytes
                            // gives 25.
                            if (lenght > 0) {
                                onProgressUpdate((int)(total * 100 / lenght));
                            }
                        }
                    });
                    fos.write(buff, 0, len);
                }
                is.close();
                fos.close();

            } else {
                throw new RuntimeException(String.valueOf(conn.getResponseCode()));
            }
        } catch (Exception e) {
            // Errors, including a non-200 status thrown above, call the failure callback on the
            // download thread. onPostExecute(false) still follows on the handler thread.
            e.printStackTrace();
            if(aListener != null)
                aListener.onImageDownLoadFaile();
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
            if (conn != null)
                conn.disconnect();
        }

        // Success requires a known, non-zero content length equal to the bytes written. When the
        // server sends no length, getContentLength returns -1 and this is false.
        return downloadPath != null && lenght != 0 && lenght == total ? true : false;
    }

    /**
     * On post execute.
     *
     * @param result
     *            the result
     */
    public void onPostExecute(boolean result) {
        if (result) {
            try {
                // The zip is deleted only after unzipping succeeds. An unzip error is only
                // printed, the zip stays in place, and the listener gets result false.
                upZip(downloadPath, dataPath);
                deleteZip(downloadPath);

            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
        if(aListener != null)
            aListener.onPostExecute(result);
    }

    /**
     * On progress update.
     *
     * @param progress
     *            the progress
     */
    public void onProgressUpdate(int progress) {
        if(aListener != null)
            aListener.onProgressUpdate(progress);
    }

    @Override
    public void run() {
        final boolean flag = doInBackground();
        handler.post(new Runnable() {

            @Override
            public void run() {
                onPostExecute(flag);
            }
        });
    }

    /**
     * Sets the async download file listener.
     *
     * @param aListener
     *            the new async download file listener
     */
    public void setAsyncDownloadFileListener(AsyncDownloadFileListener aListener) {
        this.aListener = aListener;
    }

    /**
     * UpZip a file.
     *
     * @param zipPath
     *            the zip path
     * @param folderPath
     *            the folder path
     * @throws ZipException
     *             the zip exception
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public void upZip(String zipPath, String folderPath) throws ZipException, IOException {
        ZipUtil.unzip(zipPath, folderPath);
    }

    public interface AsyncDownloadFileListener {

        /**
         * On image down load faile.
         */
        void onImageDownLoadFaile();

        /**
         * On post execute.
         *
         * @param result
         *            the result
         */
        public void onPostExecute(boolean result);

        /**
         * On progress update.
         *
         * @param progress
         *            the progress
         */
        public void onProgressUpdate(int progress);
    }
}
