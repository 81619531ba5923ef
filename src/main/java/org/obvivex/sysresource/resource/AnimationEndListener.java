package org.obvivex.sysresource.resource;

import android.graphics.Bitmap;

/** Receives a resource's full image (WBImageRes.getImageBitmap), or hears that it failed. */
public interface AnimationEndListener {
	void onImageLoadFinish(Bitmap bitmap);

	void onImageLoadFaile();
}
