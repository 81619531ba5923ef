/*
 * Loads bitmaps from app assets on a fixed pool of five threads and keeps the decoded bitmaps in a
 * shared LRU cache keyed by asset path, sized in bytes. View updates are posted through a Handler,
 * so they run on the thread that built the instance rather than on a pool thread. getInstance
 * lazily creates one shared instance, and its cache, pool and handler are reused by every caller
 * that goes through it. getFileSize separately asks a URL for its Content-Length.
 */
package com.bramerel.suit.collage.widget.sticker_online.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import bitmap.BitmapLoader;

public class AsyncLoadImage {

    /**
     * Created on the first getInstance call; the synchronized method stops two threads from each
     * creating one.
     */
    private static AsyncLoadImage instance;

    /**
     * Up to five loads decode at once, and further submissions wait in the pool's queue.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(5);
    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so the
     * instance must first be made on a thread that has one, normally the main thread.
     */
    private final Handler handler = new Handler();

    public static synchronized AsyncLoadImage getInstance(){
        if(instance == null){
            instance = new AsyncLoadImage();
        }
        return instance;
    }
    /**
     * Capacity is measured in bytes, because sizeOf reports each bitmap's byte size.
     */
    private LruCache<String ,Bitmap> cache ;
    public AsyncLoadImage() {
        // 缓存上限为最大可用内存的1/4
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 4);
        // For example, a 256 MB heap limit gives a 64 MB cache.
        cache  = new LruCache<String ,Bitmap>(maxMemory) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // A 100x100 ARGB_8888 bitmap has 400 row bytes, so it counts as 40,000.
                return bitmap.getRowBytes()*bitmap.getHeight();
            }
        };
    }



    /**
     * Returns the Content-Length on HTTP 200 and 0 for any other status; getContentLength gives -1
     * when the header is absent, and the finally block disconnects on every path.
     */
    public  long getFileSize(String imageUrl) throws IOException,Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
        try {
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        // Asking for identity encoding keeps the reported length as the raw body size rather than
        // a compressed size.
        conn.setRequestProperty("Accept-Encoding", "identity");

        conn.setRequestProperty("Referer", imageUrl);
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.connect();

        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            // 根据响应获取文件大小
            return conn.getContentLength();
        }
        else
        {

            return 0 ;
        }
        } finally {
            conn.disconnect();
        }

    }

    public interface OnLineImageToFileCallback{
        void imageDownload(String path);
        void imageDownloadFaile(Exception e);
    }
    public interface ImageCallback{
        void imageLoaded(Bitmap bitmap);
        void imageLoadedError(Exception e);
    }

    //从asserts路径加载图片
    public void loadImageBitmapFromAssets(final Context context, final String file_path, final ImageView view, final int inSampleSize){

        // A null or empty path submits nothing and leaves the view unchanged.
        if(file_path != null && !file_path.isEmpty()) {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = cache.get(file_path);
                    // A recycled cached bitmap is treated as a miss and decoded again.
                    if (bitmap == null || bitmap.isRecycled()) {
                        final Bitmap loaded = BitmapLoader.loadAssetBitmap(context.getResources(), file_path, inSampleSize);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Decoding runs in the pool; only the view update runs on the handler's thread.
                                if(file_path != null && !file_path.isEmpty() &&  loaded != null && !loaded.isRecycled()) {
                                    // The put happens after decoding, so two loads of the same
                                    // path can both decode before either caches; the later put
                                    // replaces the earlier.
                                    cache.put(file_path, loaded);
                                    view.setImageBitmap(loaded);
                                }

                            }
                        });

                    } else {
                        // 视图只能在主线程更新
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The cached bitmap can be recycled between the pool-thread check
                                // and this post, so it is checked again.
                                if(!bitmap.isRecycled()){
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
