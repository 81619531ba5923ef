/*
 * An image view that loads a URL by submitting a task to AsyncImageLoader's executor and returns
 * at once. Like its sibling views, it keeps the bitmap it owns in a field and recycles it on
 * request.
 */
package org.obvivex.sysutillib.onlineImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.w1_2;

import imageloader.AsyncImageLoader;
import imageloader.AlbumPreviewClickListener;

import app.sticker.ViewActionHandler;

public class ImageViewOnlineNoCache extends AppCompatImageView {
    public final AsyncImageLoader imageLoader = new AsyncImageLoader();
    public Bitmap bitmap;

    public ImageViewOnlineNoCache(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void recycleBitmap() {
        super.setImageBitmap(null);
        Bitmap bitmap = this.bitmap;
        // True only when the bitmap is non-null and not yet recycled.
        if (!(bitmap == null || bitmap.isRecycled())) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    /**
     * Submits a task built from the loader, the URL and a ViewActionHandler wrapping this view.
     * This method itself neither sets an image nor touches bitmap.
     */
    public void setImageBitmapFromUrl(String url, AlbumPreviewClickListener listener) {
        AsyncImageLoader loader = imageLoader;
        // Logs a line at warning level on every call.
        Log.w("AsyncImageLoader", "loadImageBitmap");
        loader.executor.submit(new w1_2(loader, url, new ViewActionHandler(this, 3)));
    }

    public void setImageBitmapFromUrl(String str) {
        setImageBitmapFromUrl(str, null);
    }
}
