/*
 * Downloads and caches remote images, runs plain HTTP GET requests and copies assets to disk,
 * using one shared instance with a five-thread pool and a Handler for results. loadImageBitamp
 * looks up a prefs entry keyed by "cache_" plus the URL. If a cached file path exists, it returns
 * a decoded Bitmap at once. Otherwise it downloads through saveToDiskFromUrl into a file with a
 * random name, records the path, and delivers the Bitmap through the callback.
 */
package com.miribex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.miribex.instaboxsnap.cutout.util.CutAppExecutor;
import com.miribex.stylephotocollage.Application.StylePhotoCollageApplication;

import app.color.LayoutUtils;
import prefs.PrefsUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AsyncSourceLoaderHanlder {
	private ExecutorService executorService = Executors.newFixedThreadPool(5);
	/**
	 * Handler() binds to the Looper of the thread that creates it. Posted progress and results
	 * therefore run on the thread that first called getInstance, and that thread needs a Looper.
	 */
	private final Handler handler = new Handler();
	private String cachePath;
	private String image_cache_key_perfix = "cache_";
	private String PrefsName ="AsyncImageLoader";
	private static AsyncSourceLoaderHanlder instance;

	/**
	 * Returns the .tmp folder under the app's external files directory. It is created with mkdir,
	 * which makes only the last level of the path.
	 */
	public static String cachDir(){
		File file = new File(StylePhotoCollageApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + "/.tmp/") ;
		if(!file.exists())
			file.mkdir();
		return file.getAbsolutePath();
	}
	public static synchronized AsyncSourceLoaderHanlder getInstance(){
		if(instance==null){
			instance = new AsyncSourceLoaderHanlder();
		}
		return instance;
	}
	/**
	 * Only a path ending in "/" is kept, because the three-argument loadImageBitamp appends the
	 * file name directly to cachePath. Any other path is ignored and the old value stays.
	 */
	public void setCacheDir(String path){
		if(path.endsWith("/")){
			cachePath = path;
			File f = new File(cachePath);
			if(!f.exists())
				f.mkdirs();
		}
	}
	public void asyncNetRequest(String url,final NetCallback responseListener){
		final OkHttpClient client = new OkHttpClient();
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		Request request = builder.build();
		Call call = client.newCall(request);
		// OkHttp runs these callbacks on its own threads, and both results are handed to
		// CutAppExecutor.MainThreadExecutor. Only transport errors reach fail; done receives the
		// body for every HTTP status.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
					@Override
					public void run() {
						responseListener.fail(e);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// string() does blocking I/O and consumes the one-shot body, so it is read here on
				// the OkHttp thread, before the handoff.
				final String body = response.body().string();
				CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
					@Override
					public void run() {
						responseListener.done(body);
					}
				});
			}
		});
	}
	public long getFileSize(String filePath) throws IOException,Exception {
		URL url = new URL(filePath);
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.setConnectTimeout(5*1000);
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Accept-Encoding", "identity");
		conn.setRequestProperty("Referer", filePath);
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.connect();
		try {
			// For a 200 reply this returns the Content-Length header, which is -1 when the server
			// sends none. Any other status gives 0.
			if (conn.getResponseCode()==200){
				return conn.getContentLength();
			}
			return 0;
		} finally {
			conn.disconnect();
		}
	}
	/**
	 * prority load image from local cache , if have. else load it from net,cache it,display it.
	 * return null only when read from net.
	 */
	public Bitmap loadImageBitamp(final Context context, final String imageUrl, final SimpleCallback callback,final int inSampleSize ) {
		final String key = LayoutUtils.appendTwoStrings(new StringBuilder(), image_cache_key_perfix, imageUrl);
		final String value = PrefsUtil.getString(context, PrefsName, key );
		if(value==null){
			executorService.submit(new Runnable() {
				public void run() {
					// Each download gets its own random UUID file. Two calls for the same uncached
					// URL both download, and the later prefs write wins.
					String uuid = UUID.randomUUID().toString();
					final String file_name = cachDir() + File.separator + uuid;
					try {
						saveToDiskFromUrl(imageUrl,file_name,callback);
						// The path is stored only after saveToDiskFromUrl returns without
						// throwing, so a failed download is tried again on the next call.
						PrefsUtil.putString(context,PrefsName, key, file_name);

						handler.post(new Runnable() {
							public void run() {
								if(callback != null) {
									BitmapFactory.Options options=new BitmapFactory.Options();
									// inSampleSize shrinks the decoded image; for example, 4
									// decodes a 2000x1200 file at about 500x300. Values below 1
									// act as 1.
									options.inSampleSize = inSampleSize;
									options.inPurgeable = true;
									options.inInputShareable = true;
									Bitmap bmp = BitmapFactory.decodeFile(file_name,options);
									callback.imageLoaded(bmp);
								}
							}
						});
					} catch (Exception e1) {
						// Errors are delivered on the pool thread, not through the handler as
						// imageLoaded is.
						if(callback != null) {
							callback.imageLoadedError(e1);
						}
					}
				}
			});
		} else {
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inSampleSize = inSampleSize;
			options.inPurgeable = true;
			options.inInputShareable = true;
			// On a cache hit the decode runs synchronously on the caller's thread and the callback
			// is never called. If the cached file is gone, decodeFile returns null.
			return BitmapFactory.decodeFile(value,options);
		}
		// A null here means the download was queued and the Bitmap will arrive through
		// callback.imageLoaded.
		return null;
	}

	/**
	 * Blocks the calling thread for the whole download and returns null on any error or on data
	 * that cannot be decoded; nothing is cached.
	 */
	public Bitmap loadImageFromUrl(String url) {
		URL imageUrl;
		try {
			imageUrl = new URL(url);
			try (InputStream in = imageUrl.openStream()) {
				return BitmapFactory.decodeStream(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static interface SourceCallback {
		public void imageLoaded(Bitmap bitmap);
		public void imageLoadedError(Exception e);
		public void downloadProgress(int cur, int total);
		public void down();
	}

	public static interface NetCallback {
		public void done(String result);
		public void fail(Exception e);
	}

	/**
	 * Gives every SourceCallback method an empty body, so callers override only the events they
	 * need. The loading and saving methods take this class rather than the interface.
	 */
	public static class SimpleCallback implements SourceCallback {

		@Override
		public void imageLoaded(Bitmap bitmap) {
		}

		@Override
		public void imageLoadedError(Exception e) {
		}

		@Override
		public void downloadProgress(int cur, int total) {
		}

		@Override
		public void down() {
		}
	}

	public void saveToDiskFromAssets(Context context,String assets_uri,String file_path, final SimpleCallback callback) throws Exception{
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			if(context == null){
				throw new RuntimeException("context can not be null");
			}
			inputStream = context.getAssets().open(assets_uri);
			final int totalLength = inputStream.available();
			fos= new FileOutputStream(file_path);

			byte padding[] = new byte[1024*4];
			int len;
			int currentLen = 0;
			while ((len=inputStream.read(padding))!=-1){
				fos.write(padding,0,len);
				currentLen += len;
				// Each chunk of up to 4096 bytes reports the running total. For example, a
				// 10000-byte asset reports 4096, 8192 and 10000, then down.
				final int finalCurrentLen = currentLen;
				CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
					@Override
					public void run() {
						if(callback!=null)callback.downloadProgress(finalCurrentLen,totalLength);
					}
				});
			}
			CutAppExecutor.MainThreadExecutor.instance().execute(new Runnable() {
				@Override
				public void run() {
					if(callback!=null)callback.down();
				}
			});
			inputStream.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeQuietly(inputStream);
			closeQuietly(fos);
		}
	}
	public void saveToDiskFromUrl(String imageUrl, String file_path, final SimpleCallback callback) throws Exception {
		imageUrl = imageUrl.replace(" ","%20");
		URL url = new URL(imageUrl);
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.setConnectTimeout(5*1000);
		conn.setReadTimeout(5*1000);
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Accept-Encoding", "identity");
		conn.setDoInput(true);
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			if(conn.getResponseCode()==200) {
				// getContentLength is -1 when the length is unknown, so the progress total can be
				// -1 while the current count grows.
				final int totalLength = conn.getContentLength();
				inputStream = conn.getInputStream();
				fos= new FileOutputStream(file_path);

				byte padding[] = new byte[1024*4];
				int len;
				int currentLen = 0;
				while ((len=inputStream.read(padding))!=-1){
					fos.write(padding,0,len);
					currentLen += len;
					final int finalCurrentLen = currentLen;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if(callback!=null)callback.downloadProgress(finalCurrentLen,totalLength);
						}
					});
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(callback!=null)callback.down();
					}
				});
			} else {
				// Any status other than 200 becomes a RuntimeException whose message is the code,
				// such as "404". loadImageBitamp passes it on to imageLoadedError.
				throw new RuntimeException(conn.getResponseCode() +"");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeQuietly(inputStream);
			closeQuietly(fos);
			// Both streams are closed and the connection dropped even after a failure; the
			// exception was already logged and rethrown above.
			conn.disconnect();
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception ignored) {
		}
	}

	/**
	 * These static accessors take the instance as a parameter and return its private fields.
	 */
	public static String getPrefsName(AsyncSourceLoaderHanlder instance) {
		return instance.PrefsName;
	}

	public static String getCachePath(AsyncSourceLoaderHanlder instance) {
		return instance.cachePath;
	}

	public static Handler getHandler(AsyncSourceLoaderHanlder instance) {
		return instance.handler;
	}

	public Bitmap loadImageBitamp(final Context context, final String imageUrl, final SimpleCallback callback ) {
		final String key = LayoutUtils.appendTwoStrings(new StringBuilder(), image_cache_key_perfix, imageUrl);
		final String value = PrefsUtil.getString(context, PrefsName, key );
		if(value==null){
			executorService.submit(new Runnable() {
				public void run() {
					String uuid = UUID.randomUUID().toString();
					// Uses the folder from setCacheDir when one is set, which already ends in "/".
					// Otherwise it uses the .tmp folder plus a separator.
					String parentFolder = !TextUtils.isEmpty(cachePath)?cachePath:cachDir() + File.separator;
					final String file_name = LayoutUtils.concatStrings(parentFolder, uuid);
					try {
						saveToDiskFromUrl(imageUrl,file_name,callback);
						PrefsUtil.putString(context,PrefsName, key, file_name);

						handler.post(new Runnable() {
							public void run() {
								if(callback != null) {
									Bitmap bmp = BitmapFactory.decodeFile(file_name);
									callback.imageLoaded(bmp);
								}
							}
						});
					} catch (Exception e1) {
						if(callback != null) {
							callback.imageLoadedError(e1);
						}
					}
				}
			});
		} else {
			// This overload decodes at full size, with no sampling options.
			return BitmapFactory.decodeFile(value);
		}
		return null;
	}
}
