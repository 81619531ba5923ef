/*
 * Holds the three views of one background row so a reused row can be rebound without new lookups,
 * and frees the bitmap a row shows before it gets a new one.
 */
package org.obvivex.onlinestore.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

public final class BgItemHolder {

        public ImageView bgImage;

        public ImageView btnImage;

        public TextView nameText;

        public final void recycleImage() {
            ImageView imageView = this.bgImage;
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                // Detaching first keeps the view from drawing a bitmap that is recycled next; the
                // cast below expects any drawable here to be a BitmapDrawable.
                imageView.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bitmapDrawable.setCallback(null);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
}
