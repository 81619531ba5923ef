/*
 * Callback that receives the bitmap when an asynchronous resize finishes.
 */
package com.miribex.lib.resize;

import android.graphics.Bitmap;

public interface OnBitmapResizeListener {
	public void onBitmapCropFinish(Bitmap bitmap);
}
