/*
 * Copies bytes from an app asset, or from the body of an HTTP GET response, into a local file in
 * 4096-byte chunks. After each chunk it reports the running byte count and the total to a
 * SimpleCallback, and it calls down() once the copy finishes. The asset copy posts every callback
 * to the main-thread executor. The URL copy calls the callback directly on the calling thread.
 * Both close input before output in nested finally blocks, and both print and rethrow any failure.
 */
package com.bramerel.suit.collage.util;

import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件异步执行的工具类，支持progress callback
 */

public class AsyncSourceLoader {
    /**
     * Set only by setCacheDir, and only for paths that end in "/".
     */
    private String cachePath;

    /**
     * The save methods in this class call only downloadProgress and down.
     */
    public interface SourceCallback {

        void imageLoaded(Bitmap bitmap);
        void imageLoadedError(Exception e);



        /**
         * current is the number of bytes written so far; all is the total taken from available()
         * or Content-Length.
         */
        void downloadProgress(int current, int all);
        void down();

    }


    public interface NetCallback{

        void done(String resp);
        void fail(Exception e);
    }

    /**
     * Blocks the calling thread until the copy ends, but every callback runs later on the
     * main-thread executor. A null context throws a RuntimeException inside the outer try, so it
     * too is printed and rethrown.
     */
    public void saveToDiskFromAsset(final Context context, final String assetPath, final String filePath, final SimpleCallback callback) throws Exception
    {
        try {
            if(context != null) {
                InputStream is=null;
                FileOutputStream fos = null;
                try {
                is = context.getAssets().open(assetPath);
                // This progress total is whatever available() reports right after the asset is
                // opened.
                final int all = is.available();
                fos = new FileOutputStream(filePath);
                byte[] buffer = new byte[4096];
                int currentLen = 0;
                while (true) {
                    int len = is.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                    currentLen += len;
                    // currentLen keeps changing, so the Runnable needs its own final copy;
                    // otherwise each posted progress call could not capture the count for its
                    // chunk.
                    final int finalCurrentLen = currentLen;
                    CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                        public void run() {
                            if (callback != null) {


                                callback.downloadProgress(finalCurrentLen, all);
                            }

                        }
                    });
                }
                // Posted after every progress Runnable, so it is queued behind them.
                CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.down();
                        }

                    }
                });
                } finally {
                    // The nested finally makes the output stream close even if closing the input
                    // throws.
                    try {
                        if (is != null) is.close();
                    } finally {
                        if (fos != null) fos.close();
                    }
                }

            }
            else{
                throw new RuntimeException("context can not be null");

            }
        } catch(Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }
    /**
     * Runs entirely on the calling thread, including the callback calls. Connect and read each
     * time out after 5000 ms.
     */
    public void saveToDiskFromUrl(final String urlPath, final String filePath,final SimpleCallback callback) throws Exception {
                    URL url = new URL(urlPath);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("GET");
                    // Asks for an unencoded body, so the bytes written match the Content-Length
                    // used as the total.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.setDoInput(true);
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            // Is -1 when the server sends no length, and progress then reports a
                            // total of -1.
                            final int all = conn.getContentLength();
                            is = conn.getInputStream();
                            fos = new FileOutputStream(filePath);
                            byte[] buffer = new byte[4096];
                            int currentLen = 0;
                            while (true) {
                                int len = is.read(buffer);
                                if (len == -1) {
                                    break;
                                }
                                fos.write(buffer, 0, len);
                                currentLen += len;
                                if (callback != null) {
                             callback.downloadProgress(currentLen, all);
                            }

                                        }
                            if (callback != null) {
                            callback.down();
                                    }

                                    } else {
                            // A status other than 200 throws with the code as its message, for
                            // example "404". down() is not called and the exception reaches the
                            // caller.
                            throw new RuntimeException(""+conn.getResponseCode());

                                    }
                        } catch(Exception e)
                    {
                        e.printStackTrace();
                        throw  e;
                    } finally {
                        // Closes input, then output, then disconnects, each step running even if
                        // the one before it throws.
                        try {
                            if (is != null) is.close();
                        } finally {
                            try {
                                if (fos != null) fos.close();
                            } finally {
                                conn.disconnect();
                            }
                        }
                    }
            }

    /**
     * A path not ending in "/" is ignored. A null path throws NullPointerException.
     */
    public void setCacheDir(String path)
    {
        if(path.endsWith("/"))
        {
            String tempPath =  path;
            this.cachePath = tempPath;
            File file = new File(this.cachePath);
            if(!file.exists())
            {
                file.mkdirs();
            }
        }
    }
    /**
     * Every method is a no-op, so subclasses override only what they need.
     */
    public static class SimpleCallback implements SourceCallback
    {

        public void down() {

        }

        @Override
        public void imageLoaded(Bitmap bitmap) {

        }

        @Override
        public void imageLoadedError(Exception e) {

        }

        public void downloadProgress(int current,int all)
        {

        }
    }
}
