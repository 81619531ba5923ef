package org.obvivex.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/** Decodes a picture off the main thread (BitmapUtil.loadBitmap) and hands it to the listener on the main thread. */
public class AsyncBitmapLoader {

	public static void load(Context context, Uri uri, int maxSize, OnBitmapLoadListener listener) {
		final Context appContext = context.getApplicationContext();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			final Bitmap bitmap = BitmapUtil.loadBitmap(appContext, uri, maxSize);
			handler.post(() -> {
				if (listener != null) {
					listener.onBitmapLoadFinish(bitmap);
				}
			});
		}).start();
	}

	public static void loadBitmap(Context context, Uri uri, int maxSize, OnBitmapLoadListener listener) {
		load(context, uri, maxSize, listener);
	}
}
