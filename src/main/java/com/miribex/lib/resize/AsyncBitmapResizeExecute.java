/*
 * Loads the image at a Uri through the shared AsyncBitmapResizePool and hands the resulting bitmap
 * to the caller's listener, shutting the pool down first.
 */
package com.miribex.lib.resize;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class AsyncBitmapResizeExecute {

	public static void asyncBitmapCrop(Context context, Uri uri, int recommendmiSize, final OnBitmapResizeListener listener){
		// 初始化
		AsyncBitmapResizePool.initCropLoader(context);
		AsyncBitmapResizePool loader = AsyncBitmapResizePool.getInstance();
		loader.setData(context, uri, recommendmiSize);
		loader.setOnBitmapCropListener(new OnBitmapResizeListener() {
			@Override
			public void onBitmapCropFinish(Bitmap bitmap) {
				// Shutdown runs before the caller is notified.
				AsyncBitmapResizePool.shutdownCropLoder();
				listener.onBitmapCropFinish(bitmap);
			}
		});
		loader.execute();
	}

}
