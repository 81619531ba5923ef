package org.obvivex.lib.bitmap;

import android.graphics.Bitmap;

/** Receives the bitmap AsyncBitmapLoader decoded (null when it could not be read), on the main thread. */
public interface OnBitmapLoadListener {
	void onBitmapLoadFinish(Bitmap bitmap);
}
