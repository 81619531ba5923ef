/*
 * Holds the four views of one sticker row and offers a static helper that empties an ImageView and
 * recycles the bitmap it showed, so one helper serves both the icon and the button image.
 */
package org.obvivex.onlinestore.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class StickerItemHolder {
    public ImageView bgImage;
    public TextView nameText;
    public View downloadButton;
    public ImageView btnImage;

    public static void recycleImage(ImageView iv) {
        if (iv != null) {
            Drawable d = iv.getDrawable();
            // Cleared before recycling so the view never draws a recycled bitmap.
            iv.setImageBitmap(null);
            if (d != null) {
                BitmapDrawable bd = (BitmapDrawable)d;
                bd.setCallback(null);
                Bitmap bitmap = bd.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

        }
    }
}
