/*
 * Stores a filter selector, source bitmap and listener, and frees the selector and bitmap on
 * request.
 */
package meltavik.best.libcamera.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import filters.FilterBarListener;

public class FilterBarView
        extends RelativeLayout {

    public Context context;
    public ViewSelectorFilter selector;
    public Bitmap srcBitmap;

    public ImageView imageView;
    public int filterCount;

    public FilterBarListener listener;

    public FilterBarView(Context context) {
        super(context);
    }

    public Bitmap getmSrcBitmap() {
        return srcBitmap;
    }


    /**
     * Disposes the selector before dropping it; a second call finds null and only clears the
     * field.
     */
    public final void releaseSelector() {
        if (selector != null) {
            selector.dispose();
        }
        selector = null;
    }

    public void setOnFilterBarViewListener(FilterBarListener listener) {
        this.listener = listener;
    }

    /**
     * Recycles the previously held bitmap first; passing the bitmap already held stores it
     * recycled.
     */
    public void setmSrcBitmap(Bitmap bitmap) {
        if (this.srcBitmap != null) {
            this.srcBitmap.recycle();
            this.srcBitmap = null;
        }
        this.srcBitmap = bitmap;
    }
}
