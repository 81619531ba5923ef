/*
 * Downloads a zip archive over HTTP to downloadPath, unpacks it into dataPath and deletes the
 * archive, reporting progress and outcome to an AsyncDownloadFileListener. run performs the
 * blocking download in doInBackground on whatever thread executes it, and posts progress updates
 * and onPostExecute through a Handler. The task must therefore be constructed on a thread with a
 * Looper and run on another thread. The byte counters are fields shared between the worker and the
 * posted callbacks.
 */
package com.bramerel.suit.square.widget.online_frame;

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

public class SquareFrameFileDownLoadTask implements Runnable {

    private String downloadUrl,downloadPath,dataPath;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * task.
     */
    private Handler handler = new Handler();
    private int len = 0;
    private long total = 0l;
    private int lenght = 0;

    public interface AsyncDownloadFileListener {
        public void onPostExecute(boolean result);

        public void onProgressUpdate(int value);

        public void onImageDownLoadFaile();
    }

    public void onProgressUpdate(int progress) {
        if (aListener != null) {
            aListener.onProgressUpdate(progress);
        }
    }

    public void onPostExecute(boolean result) {
        if (result) {
            try {
                // The listener gets false when unzipping fails after a complete download.
                upZip(downloadPath,dataPath);
                // The archive is deleted only after a successful unzip; if unzipping throws, the
                // zip file stays at downloadPath.
                deleteZip(downloadPath);
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        if (aListener != null) {
            aListener.onPostExecute(result);
        }
    }

    private AsyncDownloadFileListener aListener;

    public SquareFrameFileDownLoadTask(String kUrl,String path,String data){
        downloadUrl = kUrl;
        downloadPath = path;
        dataPath = data;
    }

    public void setAsyncDownloadFileListener(AsyncDownloadFileListener listener) {
        aListener = listener;
    }

    /**
     * The recursive call ignores plain files, so each file is removed by the f.delete in its
     * parent's loop, and each directory deletes itself after its contents.
     */
    public void deleteAllFiles(File root) {
        if (root.isDirectory()) {
            File files[] = root.listFiles();
            for (File f : files) {
                deleteAllFiles(f);
                f.delete();
            }
            root.delete();
        }
    }

    public boolean doInBackground() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url = new URL(downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // getContentLength returns -1 when the server sends no length; then no progress is
                // posted and the final length check returns false.
                lenght = conn.getContentLength();

                is = conn.getInputStream();
                fileOutputStream = new FileOutputStream(downloadPath);
                byte[] buf = new byte[4096];

                while ((len = is.read(buf)) != -1) {
                    total += len;
                    // The posted runnable reads total when it runs, not when it is posted, so
                    // several updates may report the same later value. A 200000-byte body with
                    // total at 50000 gives 50000 * 100 / 200000 = 25; total is a long, so the
                    // product cannot overflow int.
                    handler.post(new Runnable() {//使用handler 保证在UI线程中运行
                        @Override
                        public void run() {
                            if (lenght > 0) {
                                onProgressUpdate((int) (total * 100 / lenght));
                            }
                        }
                    });
                    fileOutputStream.write(buf, 0, len);
                }
                is.close();
                fileOutputStream.close();
            } else {
                throw new RuntimeException(String.valueOf(conn.getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This callback runs on the worker thread, not through the handler, and onPostExecute
            // still follows later with the result of the length check below.
            if (aListener != null) {
                aListener.onImageDownLoadFaile();
            }

        } finally {
            closeQuietly(is);
            closeQuietly(fileOutputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Success needs the bytes read to equal the announced length. A non-200 reply leaves
        // lenght at 0 and an interrupted read leaves total short, and both give false.
        if (downloadPath == null || lenght == 0 || lenght != total) {
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void run() {
        final boolean flag = doInBackground();
        handler.post(new Runnable() {//使用handler 保证在UI线程中运行
            @Override
            public void run() {
                onPostExecute(flag);
            }
        });
    }

    public void upZip(String zipPath,String descDir) throws ZipException, IOException {
        ZipUtil.unzip(zipPath,descDir);
    }


    public void deleteZip(String filePath){
        File file = new File(filePath);
        if (file.exists()){
            file.delete();
        }

    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
