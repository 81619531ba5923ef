/*
 * Downloads a zip from a URL, unzips it into a data directory and reports the result through a
 * listener. run performs the blocking download on the calling thread through doInBackground, then
 * posts the outcome to the Handler created at construction. There onPostExecute unzips the
 * archive, deletes it, removes any subdirectories from the extracted folder and reports success or
 * failure. Progress percentages are posted to the same Handler during the read loop. The task must
 * be constructed on a thread with a Looper, and run should be called off that thread.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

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

public class SquareStickersFileLoadTask implements Runnable{
    private String downloadPath = "";
    private String downloadUrl = "";
    private String dataPath = "";
    private Handler handler = new Handler();
    /**
     * The last chunk size, running byte count and Content-Length are shared between the download
     * thread and the posted progress runnables.
     */
    private int len = 0;
    private long total = 0;
    private int lenght = 0;

    public SquareStickersFileLoadTask(String url, String path, String dataPath) {
        this.downloadUrl = url;
        this.downloadPath = path;
        this.dataPath = dataPath;
    }

    private AsyncDownloadFileListener aListener;

    public void setAsyncDownloadFileListener(
            AsyncDownloadFileListener asyncDownloadFileListener) {
        aListener = asyncDownloadFileListener;
    }

    public void onProgressUpdate(int progress) {
        if (aListener != null) {
            aListener.onProgressUpdate(progress);
        }
    }

    /**
     * Runs on the Handler's thread. An exception from unzipping reports false. If the extracted
     * directory has no entries, it is deleted and false is reported.
     */
    public void onPostExecute() {
        try {
            upZip(downloadPath, dataPath);
            if (!TextUtils.isEmpty(downloadPath)) {
                deleteZip(downloadPath);
                File file = new File(dataPath);
                File[] inFiles = file.listFiles();
                if (inFiles != null && inFiles.length > 0) {
                    for (int i = 0; i < inFiles.length; i++) {
                        File file2 = inFiles[i];
                        // Only nested directories are removed; the top-level files stay as the
                        // extracted content.
                        if (file2.isDirectory()) {
                            deleteAllFiles(file2);
                        }
                    }
                } else {
                    deleteZip(dataPath);
                    if (aListener != null) {
                        aListener.onPostExecute(false);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            if (aListener != null) {
                aListener.onPostExecute(false);
            }
            return;
        }
        if (aListener != null) {
            aListener.onPostExecute(true);
        }
    }

    /**
     * Deletes the children, each subdirectory with its contents, and then the root.
     */
    public void deleteAllFiles(File root) {
        // A root that is not a directory is left untouched. For plain-file children, the recursive
        // call does nothing and the delete after it removes them.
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
        boolean completed = false;
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // A connect or read timeout of 5 s throws into the catch below and leaves completed
            // false.
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            con.setRequestMethod("GET");
            con.setDoInput(true);
            int code = con.getResponseCode();
            // A non-200 response reaches the throw below and lands in the shared catch, which
            // leaves completed false.
            if (code == HttpURLConnection.HTTP_OK) {
                // This is -1 when the server sends no length, which the final check treats as the
                // unknown-length case.
                lenght = con.getContentLength();
                InputStream is = con.getInputStream();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(downloadPath);
                    byte[] buf = new byte[1024 * 4];

                    while ((len = is.read(buf)) != -1) {
                        total += len;
                        // Each runnable reads total when it runs, not when it is posted, so the
                        // percentage shown can be ahead of the chunk that posted it.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (lenght > 0) {
                                    // The multiplication is done in long, so large files do not
                                    // overflow: 8192 of 16384 bytes gives 50.
                                    onProgressUpdate((int) (total * 100 / lenght));
                                }
                            }
                        });
                        fos.write(buf, 0, len);
                    }
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        is.close();
                        con.disconnect();
                    }
                }
                // Set only after the streams are closed without an exception.
                completed = true;
            } else {
                throw new RuntimeException(String.valueOf(con
                        .getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success requires a known, nonzero Content-Length that exactly equals the bytes received,
        // or, for an unknown length (-1), a stream read to its end. A short body returns false.
        if (!TextUtils.isEmpty(downloadPath) && (lenght < 0 ? completed : lenght != 0 && lenght == total)) {
            return true;
        } else {
            return false;
        }
    }


    public void upZip(String zipFile, String descDir) throws ZipException,
            IOException {
        ZipUtil.unzip(zipFile, descDir);
    }


    public void deleteZip(String zipFile) {

        File file = new File(zipFile);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void run() {
        // Blocks the calling thread until the download finishes or fails.
        final boolean result=doInBackground();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A failed download goes to onImageDownLoadFaile, not onPostExecute(false); that
                // path is only for unzip and extraction outcomes.
                if(result){
                    onPostExecute();
                }else {
                    if (aListener != null) {
                        aListener.onImageDownLoadFaile();

                    }
                }
            }
        });
    }


    public interface AsyncDownloadFileListener {
        public void onPostExecute(boolean result);

        public void onProgressUpdate(int progress);

        public void onImageDownLoadFaile();
    }

}
