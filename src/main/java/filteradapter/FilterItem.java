package filteradapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import meltavik.best.libcamera.view.BorderImageView;

/**
 * Views of one item of the camera's filter list: the filtered thumbnail (with its selection
 * border), the liked mark and the name.
 */
public final class FilterItem {
    public BorderImageView iconView;
    public BorderImageView borderView;
    public ImageView likeView;
    public TextView nameView;

    /** Frees the bitmap that the view shows. */
    public static void recycleImage(ImageView view) {
        if (view == null) return;
        Drawable drawable = view.getDrawable();
        view.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
    }
}
