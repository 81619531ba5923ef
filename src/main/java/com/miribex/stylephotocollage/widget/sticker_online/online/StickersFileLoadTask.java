package com.miribex.stylephotocollage.widget.sticker_online.online;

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

public class StickersFileLoadTask implements Runnable {
    private String downloadUrl = null;
    private String downloadPath = null;
    private String dataPath = null;
    private Handler handler = new Handler();
    private int len = 0;
    private long total = 0;
    private int lenght = 0;

    /**
     * 异步任务回调
     */
    public interface AsyncDownloadFileListener {
        /**
         * 进度更新
         */
        void onProgressUpdate(int progress);

        /**
         * 下载完成
         */
        void onPostExecute(boolean isdone);

        /**
         * 下载失败
         */
        void onImageDownLoadFaile();
    }

    private AsyncDownloadFileListener aListener = null;

    public StickersFileLoadTask(String massurl, String patch, String dataPatch) {
        downloadUrl = massurl;
        downloadPath = patch;
        dataPath = dataPatch;
    }

    public boolean doInBackground() {
        boolean completed = false;
        try {
            // 用于标识连接到下载的文件
            URL url = new URL(downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 设置下载连接的超时时间
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            // 设置请求的方式
            conn.setRequestMethod("GET");
            // 设置获取流的形式
            conn.setDoInput(true);
            // 当下载的响应码是200（代表下载成功）
            if (conn.getResponseCode() == 200) {
                // 下载文件的长度
                lenght = conn.getContentLength();
                // 表示获取的下载的资源流类型
                InputStream is = conn.getInputStream();
                FileOutputStream fos = null;
                try {
                fos = new FileOutputStream(
                        downloadPath);
                byte[] buffer = new byte[4096];
                // 遍历读取数据
                while ((len = is.read(buffer)) != -1) {
                    total += len;
                    // 更新进度，参数值是：已下载的大小*100/文件的总大小

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (lenght > 0) {
                                onProgressUpdate((int) (total * 100 / lenght));
                            }
                        }
                    });

                    // 输出
                    fos.write(buffer, 0, len);

                }
                } finally {
                    // 记得一定要关闭流，对应到资源的回收
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        is.close();
                        conn.disconnect();
                    }
                }
                completed = true;
            } else {
                throw new RuntimeException(String.valueOf(conn
                        .getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(downloadPath)) {
            // With no length announced (-1, as with chunked transfer) a stream read to its end counts.
            if (lenght < 0 ? completed : lenght != 0 && lenght == total) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void onPostExecute() {
        try {
            upZip(downloadPath, dataPath);
            if (!TextUtils.isEmpty(downloadPath)) {
                deleteZip(downloadPath);
                File file = new File(dataPath);
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        if (f.isDirectory()) {
                            deleteAllFiles(f);
                        }
                    }
                } else {
                    deleteZip(dataPath);
                    if (aListener != null) {
                        aListener.onPostExecute(false);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            if (aListener != null) {
                aListener.onPostExecute(false);
                return;
            }
        }

        if (aListener != null) {
            aListener.onPostExecute(true);
        }
    }

    public void deleteZip(String zipPath) {
        File file = new File(zipPath);
        if (file.exists()) {
            file.delete();
        }

    }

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

    public void onProgressUpdate(int progresszj) {

        if (aListener != null) {
            aListener.onProgressUpdate(progresszj);
        }
    }

    @Override
    public void run() {
        final boolean result = doInBackground();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result) {
                    onPostExecute();
                } else {
                    if (aListener != null) {
                        aListener.onImageDownLoadFaile();
                    }
                }
            }
        });
    }

    public void setAsyncDownloadFileListener(AsyncDownloadFileListener listener) {
        aListener = listener;
    }

    public void upZip(String zipFile, String targetDir) throws ZipException,
            IOException {
        ZipUtil.unzip(zipFile, targetDir);
    }
}
