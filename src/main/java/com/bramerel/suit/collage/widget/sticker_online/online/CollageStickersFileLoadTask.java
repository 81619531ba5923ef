/*
 * Downloads a zip archive over HTTP GET into a local file, then unpacks it into a data directory
 * and reports the outcome to an optional listener. run() performs the blocking download on
 * whatever thread executes it and posts the result to the Handler; new Handler() binds that
 * Handler to the Looper of the thread that constructed the task. Download progress goes through
 * the same Handler as percentages. On success onPostExecute unzips, deletes the archive and
 * removes each subdirectory of the data directory, so only top-level files remain; an empty result
 * counts as failure.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

import android.os.Handler;
import android.text.TextUtils;

import zip.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipException;

public class CollageStickersFileLoadTask implements Runnable {
    private Handler handler = new Handler();
    private int len = 0;//读取长度
    /**
     * Running byte count across all reads, compared with lenght to decide success; len holds the
     * latest read size and ends at -1.
     */
    private long total = 0;//总长度
    /**
     * Content-Length of the response, or -1 when the server sent none.
     */
    private int lenght = 0;//文件大小
    //Zip包下载地址
    private String downloadUrl;
    //zip文件本地存放地址
    private String downloadPath;
    //zip解压后文件本地存放地址
    private String dataPath;
    private AsyncDownloadFileListener aListener;

    public CollageStickersFileLoadTask(String url, String localUrl, String dataPath) {
        downloadUrl = url;
        downloadPath = localUrl;
        this.dataPath = dataPath;
    }

    /**
     * 删除目录下的文件及该目录本身
     *
     * @param f_name 待删除的目录
     */
    public void deleteAllFiles(File f_name) {
        // Nested subdirectories are cleared first, since File.delete fails on a non-empty one.
        if (f_name.isDirectory()) {//判断是否是个目录
            File files[] = f_name.listFiles();//声明目录下的所有的文件 files[];
            for (File f : files) {
                deleteAllFiles(f);
                // For a plain file the recursive call does nothing, so this delete is what removes
                // it; for a subdirectory it removes the folder the recursion just emptied.
                File del = new File(f.getAbsolutePath());
                del.delete();
            }
            // The directory itself goes last, once its children are gone; a non-directory argument
            // is left untouched.
            File file = new File(f_name.getPath());
            file.delete();
        }
    }

    /**
     * 删除文件
     */
    public void deleteZip(String dataPath) {
        // Also applied to the data directory, where File.delete can only succeed because that
        // directory is empty at that point.
        File file = new File(dataPath);
        if (file.exists()) {
            file.delete();
        }
    }

    public boolean doInBackground() {
        boolean completed = false;
        try {
            URL url_ = new URL(downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url_.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Any status other than 200 becomes an exception, so it takes the same catch path as a
            // timeout and leaves completed false.
            if (conn.getResponseCode() != 200) {
                throw new RuntimeException("" + conn.getResponseCode());
            } else {
                lenght = conn.getContentLength();
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    inputStream = conn.getInputStream();
                    fos = new FileOutputStream(downloadPath);
                    byte[] buffer = new byte[4096];
                    while ((len = inputStream.read(buffer)) != -1) {
                        total += len;
                        // The runnable reads total when it runs, not when posted. Example: lenght
                        // 10000 and total 4096 gives 4096 * 100 / 10000 = 40; with no
                        // Content-Length no progress is sent.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (lenght > 0) {
                                    onProgressUpdate((int) (total * 100 / lenght));
                                }
                            }
                        });
                        fos.write(buffer, 0, len);
                    }
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    conn.disconnect();
                }
                // Reached only when the loop hits end of stream and the finally block closes
                // everything without throwing.
                completed = true;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Success needs a known, non-zero length that matches the bytes read, or, for a response
        // without Content-Length (-1), a stream read to its end.
        if (!TextUtils.isEmpty(downloadPath) && (lenght < 0 ? completed : lenght != 0 && lenght == total)) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the Handler thread only after doInBackground succeeded; unzipping must precede
     * deleting the archive, and an unzip exception reports failure with the zip still on disk.
     */
    public void onPostExecute() {
        try {
            upZip(downloadPath, dataPath);
            if (!TextUtils.isEmpty(downloadPath)) {
                deleteZip(downloadPath);
                File[] dirFiles = new File(dataPath).listFiles();
                if (dirFiles != null && dirFiles.length > 0) {
                    for (File file : dirFiles) {
                        if (file.isDirectory()) {
                            deleteAllFiles(file);
                        }
                    }
                } else {
                    // listFiles gives null or an empty array when nothing was extracted; the empty
                    // directory is removed and failure reported.
                    deleteZip(dataPath);
                    if (aListener != null)
                        aListener.onPostExecute(false);
                    return;
                }
            }

        } catch (Exception e) {
            if (aListener != null)
                aListener.onPostExecute(false);
            return;
        }
        if (aListener != null)
            aListener.onPostExecute(true);
    }

    public void onProgressUpdate(int lenght) {
        if (aListener != null)
            aListener.onProgressUpdate(lenght);
    }

    @Override
    public void run() {
        // Android rejects network calls on the main thread, so run() belongs on a worker thread;
        // only the result callback is posted to the Handler.
        final boolean result = doInBackground();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result) {
                    onPostExecute();
                } else {
                    if (aListener != null)
                        aListener.onImageDownLoadFaile();
                }
            }
        });
    }

    public void setAsyncDownloadFileListener(AsyncDownloadFileListener listener) {
        this.aListener = listener;
    }

    /**
     * 解压缩一个文件
     *
     * @param zipFile    压缩文件
     * @param folderPath 解压缩的目标目录
     * @throws IOException 当解压缩过程出错时抛出
     */
    public void upZip(String zipFile, String folderPath) throws ZipException,
            IOException {
        // Whatever ZipUtil.unzip throws is caught in onPostExecute and reported as failure.
        ZipUtil.unzip(zipFile, folderPath);
    }

    /**
     * All callbacks arrive on the Handler thread: progress during the download,
     * onImageDownLoadFaile when the download check fails, otherwise onPostExecute with the unzip
     * outcome.
     */
    public interface AsyncDownloadFileListener {
        public void onPostExecute(boolean isSuccess);

        public void onProgressUpdate(int lenght);

        public void onImageDownLoadFaile();
    }

}
