/*
 * An image button that shows a bitmap fetched from a URL through ImageDownloader. It owns the
 * bitmap it shows and recycles the old one before showing a new one.
 */
package org.obvivex.sysutillib.onlineImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import imageloader.ImageDownloader;

import resource.ResourceList;

public class ImageButtonOnLine extends AppCompatImageButton {
	public static final int DEFAULT_TYPE = 0;
	public final ImageDownloader imageLoader = new ImageDownloader();
	public Bitmap bitmap;

	public ImageButtonOnLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The image is cleared first so the button never draws a recycled bitmap. The field is set to
	 * null only when a recycle actually happens.
	 */
	public final void recycleBitmap() {
		super.setImageBitmap(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public void setImageBitmapFromUrl(String url) {
		Bitmap bm = imageLoader.loadBitmap(
				getContext(),
				url, new ResourceList(this, 3));
		// If loadBitmap returns null, the current image stays as it is.
		if (bm != null) {
			recycleBitmap();
			bitmap=bm;
			setImageBitmap(bitmap);
		}
	}
}
