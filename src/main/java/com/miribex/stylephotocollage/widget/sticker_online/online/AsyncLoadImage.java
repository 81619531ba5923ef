/*
 * Loads bitmaps for image views and callbacks from a memory cache, local files, assets or HTTP
 * downloads. Each request is submitted to a five-thread pool, which checks an LRU cache keyed by
 * file path. On a miss, the pool thread downloads into that path when needed, then posts decoding,
 * caching and delivery to the handler thread. saveToDiskFromUrl is the shared download step, used
 * by the loaders and by loadImageToFile, which only stores the file. Callbacks hear cache hits and
 * failures on the pool thread, while results decoded after a miss arrive on the handler thread.
 */
package com.miribex.stylephotocollage.widget.sticker_online.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import bitmap.BitmapLoader;

/**
 * Callers that go through getInstance share one cache and one pool; an instance built with the
 * public constructor gets its own.
 */
public class AsyncLoadImage {

    /**
     * Up to five loads run at once; later requests wait in the pool's queue in the order they were
     * submitted.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(5);

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction must happen on a thread with a Looper, and every decode and view update posted
     * here runs on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Keyed by the local file path or asset path, not the URL, so one path maps to one cached
     * bitmap whichever URL filled it.
     */
    private LruCache<String, Bitmap> cache;

    private static AsyncLoadImage instance;

    public AsyncLoadImage() {
        // The budget is a quarter of the heap limit in bytes, to match sizeOf below: with a 256 MB
        // limit the cache holds 64 MB of pixel data before it evicts the least recently used
        // entries.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 4);
        cache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Counts each entry by its pixel bytes; a 1000x1000 ARGB_8888 bitmap has 4000
                // bytes per row, so it costs 4,000,000 of the budget.
                return value.getRowBytes() * value.getHeight();
            }

        };
    }

    /**
     * synchronized keeps two threads calling at the same moment from each creating an instance.
     */
    public static synchronized AsyncLoadImage getInstance() {
        if (instance == null) {
            instance = new AsyncLoadImage();
        }
        return instance;
    }

    /**
     * imageLoaded can receive null when a file or asset fails to decode, because the loaders pass
     * the decode result on without checking it.
     */
    public interface ImageCallback {
        void imageLoaded(Bitmap bitmap);

        void imageLoadedError(Exception e);
    }

    /**
     * Returns the Content-Length of a 200 response, 0 for any other status, and -1 when the server
     * sends no usable length; only the headers are read before disconnecting.
     */
    public long getFileSize(String urlString) throws IOException, Exception {
        long fileSize = 0;
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        // Asking for identity encoding stops the connection from requesting gzip, so the reported
        // length is that of the uncompressed file.
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setRequestProperty("Referer", urlString);
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.connect();
        int responseCode = conn.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            fileSize = conn.getContentLength();
        }
        conn.disconnect();
        return fileSize;
    }

    /**
     * Downloads to file_path only when no file is there yet, then decodes it scaled down by
     * inSampleSize. An existing file is taken as complete, because saveToDiskFromUrl only moves
     * whole downloads into place.
     */
    public void loadImageBitamp(final Context context, final String imageUrl, final String file_path, final ImageCallback callback, final int inSampleSize) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // A recycled bitmap cannot be drawn, so it counts as a miss and the file is
                // decoded again.
                final Bitmap bitmap = cache.get(file_path);
                if (bitmap != null&&!bitmap.isRecycled()) {
                    // A hit calls back straight from the pool thread, without going through the
                    // handler.
                    if (callback != null) callback.imageLoaded(bitmap);
                } else {
                    if (!new File(file_path).exists()) {
                        try {
                            saveToDiskFromUrl(imageUrl, file_path);
                            // Decoding is posted rather than done here, so the decode, the cache
                            // write and the callback all run together on the handler thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // With no callback nothing is decoded or cached, since the
                                    // result would have no receiver.
                                    if (callback != null) {
                                        Bitmap bitmap = BitmapLoader.decodeSampledFile(context, file_path, inSampleSize);
                                        if (bitmap != null) cache.put(file_path, bitmap);
                                        callback.imageLoaded(bitmap);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Download failures, including non-200 statuses, reach the callback on
                            // the pool thread.
                            if (callback != null) callback.imageLoadedError(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    Bitmap bitmap = BitmapLoader.decodeSampledFile(context, file_path, inSampleSize);
                                    if (bitmap != null) cache.put(file_path, bitmap);
                                    callback.imageLoaded(bitmap);
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Same flow as the overload above, but decodes at full size with decodeFile. Both overloads
     * share cache keys, so a later hit returns whichever size was decoded first for that path.
     */
    public void loadImageBitamp(final Context context, final String imageUrl, final String file_path, final ImageCallback callback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = cache.get(file_path);
                if (bitmap != null&&!bitmap.isRecycled()) {
                    if (callback != null) callback.imageLoaded(bitmap);
                } else {
                    if (!new File(file_path).exists()) {
                        try {
                            saveToDiskFromUrl(imageUrl, file_path);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        Bitmap bitmap = BitmapLoader.decodeFile(context, file_path);
                                        if (bitmap != null) cache.put(file_path, bitmap);
                                        callback.imageLoaded(bitmap);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            if (callback != null) callback.imageLoadedError(e);
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    Bitmap bitmap = BitmapLoader.decodeFile(context, file_path);
                                    if (bitmap != null) cache.put(file_path, bitmap);
                                    callback.imageLoaded(bitmap);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Fetches urlString with 5-second connect and read timeouts and writes the body to
     * destinationFile. Any status other than 200, and any I/O error, is logged and thrown. The
     * parent folder of destinationFile must already exist, because the temp file is created there.
     */
    public void saveToDiskFromUrl(String urlString, String destinationFile) throws Exception {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setReadTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        InputStream is = null;
        FileOutputStream fos = null;
        File tempFile = null;
        try {
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                conn.getContentLength();

                is = conn.getInputStream();
                // Written to a temp file in the same folder and renamed into place when whole, so
                // a load of the same path at the same time never finds or decodes a partial file.
                tempFile = File.createTempFile("download", ".tmp", new File(destinationFile).getParentFile());
                fos = new FileOutputStream(tempFile);
                // The body is streamed through a 4 KB buffer, so memory use does not grow with the
                // file size.
                byte[] buff = new byte[4096];
                int readed = 0;
                // read returns -1 at end of stream; each pass writes only the readed bytes, since
                // the last read usually fills just part of the buffer.
                while ((readed = is.read(buff)) != -1) {
                    fos.write(buff, 0, readed);
                }
                // Both streams are closed before the rename so the renamed file holds every
                // written byte.
                is.close();
                fos.close();
                // renameTo reports failure by returning false, so that result is turned into an
                // exception to reach the cleanup below.
                if (!tempFile.renameTo(new File(destinationFile))) throw new IOException("rename failed");
            } else {
                // The message is the HTTP status code, for example "404".
                throw new RuntimeException(String.valueOf(conn.getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // remove the partially written temp file
            String absolutePath = StylePhotoCollageApplication.getContext().getExternalFilesDir(null).getAbsolutePath();
            // Only files inside the app's external files directory are deleted. The rebuilt path
            // names the same file because java.io.File collapses repeated separators: "/x/files"
            // plus "/a.tmp" gives "/x/files///a.tmp", which is read as "/x/files/a.tmp".
            if (tempFile != null && tempFile.getPath().contains(absolutePath)) {
                String s = tempFile.getPath().replace(absolutePath, "");
                new File(absolutePath + "//" + s).delete();
            }
            // The caught exception is rethrown as is after cleanup, so callers see the original
            // cause.
            throw e;

        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }

        }
    }

    /**
     * Local files only: nothing is downloaded, and a missing file is reported on the pool thread
     * as an error with no message.
     */
    public void loadImageBitmap(final Context context, final String file_path, final ImageCallback callback, final int inSampleSize) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = cache.get(file_path);
                if (bitmap != null&&!bitmap.isRecycled()) {
                    if (callback != null) callback.imageLoaded(bitmap);
                } else {
                    if (!new File(file_path).exists()) {
                        if (callback != null) callback.imageLoadedError(new Exception());
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    Bitmap bitmap = BitmapLoader.decodeSampledFile(context, file_path, inSampleSize);
                                    if (bitmap != null) cache.put(file_path, bitmap);
                                    callback.imageLoaded(bitmap);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * file_path names an asset, so there is no existence check; any decode result, null included,
     * is passed to imageLoaded.
     */
    public void loadImageBitmapFromAssets(final Context context, final String file_path, final ImageCallback callback, final int inSampleSize) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = cache.get(file_path);
                if (bitmap != null&&!bitmap.isRecycled()) {
                    if (callback != null) callback.imageLoaded(bitmap);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                Bitmap bitmap = BitmapLoader.decodeSampledAsset(context.getResources(), file_path, inSampleSize);
                                if (bitmap != null) cache.put(file_path, bitmap);
                                callback.imageLoaded(bitmap);
                            }
                        }
                    });

                }
            }
        });
    }


    /**
     * imageDownload gets the path the file was saved to; imageDownloadFaile gets the exception
     * thrown by the download.
     */
    public interface OnLineImageToFileCallback {
        void imageDownload(String file_path);

        void imageDownloadFaile(Exception e);
    }

    /**
     * Always downloads, even when filename already exists; nothing is decoded or cached. Success
     * is delivered on the handler thread and failure on the pool thread.
     */
    public void loadImageToFile(final Context context, final String imageUrl, final String filename, final OnLineImageToFileCallback callback) {

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {

                    saveToDiskFromUrl(imageUrl, filename);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.imageDownload(filename);
                            }
                        }
                    });
                } catch (Exception e) {
                    if (callback != null) callback.imageDownloadFaile(e);
                }
            }
        });
    }

    /**
     * Sets the bitmap on view instead of calling back. A null or empty file_path makes the call do
     * nothing, and a failed decode leaves the view as it was.
     */
    public void loadImageBitamp(final Context context, final String imageUrl, final String file_path, final ImageView view, final int inSampleSize) {
        if(file_path!=null&&!file_path.isEmpty()){
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = cache.get(file_path);
                    if (bitmap != null&&!bitmap.isRecycled()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the handler thread because the bitmap may be
                                // recycled between the pool thread's check and this post running.
                                if (!bitmap.isRecycled())
                                    view.setImageBitmap(bitmap);
                            }
                        });
                    } else {
                        if (!new File(file_path).exists()) {
                            try {
                                saveToDiskFromUrl(imageUrl, file_path);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = BitmapLoader.decodeSampledFile(context, file_path, inSampleSize);
                                        if(file_path!=null&&!file_path.isEmpty()&&bitmap!=null&&!bitmap.isRecycled()){

                                            // Only a usable bitmap is cached and shown, so a
                                            // failed decode leaves both the cache and the view
                                            // untouched.
                                            cache.put(file_path, bitmap);
                                            view.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // a failed download leaves the view unchanged
                            }
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    Bitmap bitmap = BitmapLoader.decodeSampledFile(context, file_path, inSampleSize);
                                    if(file_path!=null&&!file_path.isEmpty()&&bitmap!=null&&!bitmap.isRecycled()){

                                        cache.put(file_path, bitmap);
                                        view.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Like the download overload but with no URL: when the file is not on disk nothing happens and
     * the view keeps its current image.
     */
    public void loadImageBitmap(final Context context, final String file_path, final ImageView view, final int inSampleSize) {
        if(file_path!=null&&!file_path.isEmpty()){
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = cache.get(file_path);
                    if (bitmap != null&&!bitmap.isRecycled()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!bitmap.isRecycled())
                                    view.setImageBitmap(bitmap);
                            }
                        });
                    } else {
                        if (new File(file_path).exists()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = BitmapLoader.decodeSampledFile(context, file_path, inSampleSize);
                                    if(file_path!=null&&!file_path.isEmpty()&&bitmap!=null&&!bitmap.isRecycled()){
                                        cache.put(file_path, bitmap);
                                        view.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Asset version of the view loader; every miss goes straight to decoding on the handler
     * thread, since assets need no existence check or download.
     */
    public void loadImageBitmapFromAssets(final Context context, final String file_path, final ImageView view, final int inSampleSize) {
        if(file_path!=null&&!file_path.isEmpty()){
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = cache.get(file_path);
                    if (bitmap != null&&!bitmap.isRecycled()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!bitmap.isRecycled())
                                    view.setImageBitmap(bitmap);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                Bitmap bitmap = BitmapLoader.decodeSampledAsset(context.getResources(), file_path, inSampleSize);
                                if(file_path!=null&&!file_path.isEmpty()&&bitmap!=null&&!bitmap.isRecycled()){

                                    cache.put(file_path, bitmap);
                                    view.setImageBitmap(bitmap);
                                }

                            }
                        });

                    }
                }
            });
        }
    }
}
