/*
 * Loads bitmaps off the UI thread on a pool of five threads and keeps them in an in-memory LRU
 * cache keyed by path; it can also query a remote file's size over HTTP. getInstance hands out one
 * shared loader, though the constructor is public. Workers read the cache or decode, then post to
 * a Handler that caches and sets the bitmap on its own thread.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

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
	
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap);
		void imageLoadedError(Exception e);
	}
	
	public interface OnLineImageToFileCallback {
		void imageDownload(String filePath);
		void imageDownloadFaile(Exception e);
	}
	
	private ExecutorService executorService = Executors.newFixedThreadPool(5);
	private LruCache<String, Bitmap> cache;
	private static AsyncLoadImage instance;
	/**
	 * Bound to the looper of the constructing thread, so construction must happen on a thread with
	 * a looper, normally the main thread, where all view updates then run.
	 */
	private final Handler handler = new Handler();

	
	public static synchronized AsyncLoadImage getInstance() {
		if (instance == null) {
			instance = new AsyncLoadImage();
		}
		return instance;
	}
	
	public AsyncLoadImage() {
		
		// The budget is in bytes, matching sizeOf: a 256 MB heap limit gives 64 MB, and a 100x100
		// ARGB_8888 bitmap costs 400 row bytes times 100 rows, 40,000 bytes.
		final int maxSize = (int) (Runtime.getRuntime().maxMemory() / 4);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			public int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
		
	}
	
	public long getFileSize(String urlString) throws IOException, Exception {
		URL url = new URL(urlString);   
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();   
        conn.setConnectTimeout(5 * 1000);   
        conn.setRequestMethod("GET");   
        conn.setRequestProperty("Accept-Encoding", "identity");  
        conn.setRequestProperty("Referer", urlString);  
        conn.setRequestProperty("Charset", "UTF-8");   
        conn.setRequestProperty("Connection", "Keep-Alive");
        try {
        conn.connect();  
        
        // Any other status, including a redirect, yields 0; getContentLength itself returns -1
        // when the server sends no length.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) { //注意这里使用200。206表示文件一部分  
            return conn.getContentLength();
        }  
		
		return 0;
        } finally {
            conn.disconnect();
        }
	}
	
	public void loadImageBitmapFromAssets(final Context context, final String file_path, final ImageView view, final int inSampleSize){
		if (file_path != null && !file_path.isEmpty()){
			executorService.submit(new Runnable() {
				public void run() {
					
					final Bitmap bitmap = cache.get(file_path);
					// A cached bitmap is checked for recycling again on the handler thread, since
					// it could be recycled between the post and the run.
					if (bitmap != null && !bitmap.isRecycled()) {
						handler.post(new Runnable() {
							public void run() {
								if (!bitmap.isRecycled()){
									view.setImageBitmap(bitmap);
								}
							}
						});
					} else {
						final Bitmap temp = BitmapLoader.loadBitmap(context.getResources(),file_path,inSampleSize);
						handler.post(new Runnable() {
							public void run() {
								// Only a decoded, unrecycled bitmap is cached and shown; a null
								// decode leaves the view unchanged and reports nothing.
								if(file_path != null && !file_path.isEmpty() && temp != null && !temp.isRecycled()) {
									cache.put(file_path, temp);
									view.setImageBitmap(temp);
								}
							}
						});
					}
					
				}
			});
		}
	}

	
}
