/*
 * An image view that shows a bitmap fetched from a URL through ImageDownloader. It recycles the
 * bitmap it owns before showing a new one. An optional callback is told when an image has been
 * set.
 */
package org.obvivex.sysutillib.onlineImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import imageloader.ImageDownloader;
import imageloader.ImageLoadCallback;

import sticker.AutoFocusCallback;

public class ImageViewOnline extends AppCompatImageView {
    public final ImageDownloader imageLoader = new ImageDownloader();
    public Bitmap bitmap;

    public ImageViewOnline(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Clears the drawable before recycling, so the view never draws a recycled bitmap.
     */
    public final void recycleBitmap() {
        super.setImageBitmap(null);
        Bitmap bitmap = this.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    /**
     * The listener is called only when loadBitmap returns a bitmap at once. If it returns null,
     * the old image stays and the listener is not called.
     */
    public void setImageBitmapFromUrl(String url, ImageLoadCallback listener) {
        Bitmap bm = imageLoader.loadBitmap(getContext(), url, new AutoFocusCallback(this, 3));
        if (bm != null) {
            recycleBitmap();
            bitmap = bm;
            setImageBitmap(bitmap);
            if (listener != null) {
                listener.onImageLoaded();
            }
        }
    }

    /**
     * Loads without a completion callback.
     */
    public void setImageBitmapFromUrl(String url) {
        setImageBitmapFromUrl(url, null);
    }
}
