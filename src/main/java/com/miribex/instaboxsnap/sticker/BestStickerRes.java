/*
 * Holds a sticker image resource whose bitmaps are loaded from the stored context's resources
 * through `BitmapLoader`. The thumbnail getters pass a fixed scale argument to `loadScaledBitmap`,
 * and `getImageBitmap` loads the icon file at full size.
 */
package com.miribex.instaboxsnap.sticker;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.color.LayoutUtils;

import org.obvivex.sysresource.resource.WBImageRes;

import bitmap.BitmapLoader;

public class BestStickerRes extends WBImageRes {

    protected String iconPressedFileName;

    public Bitmap getIconBitmap(int width, int height) {

        Bitmap bitmap = BitmapLoader.loadScaledBitmap(context.getResources(), getIconFileName(), 2);
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            // scale so that the longer side matches the requested width
            float scaleH;
            // Divides by the longer side, so the result's longer side equals `width`. For example,
            // a 200×100 bitmap with width 100 scales by 0.5 to 100×50.
            if (bitmap.getWidth() > bitmap.getHeight())
                scaleH = (float) width / bitmap.getWidth();
            else
                scaleH = (float) width / bitmap.getHeight();

            Matrix matrix = LayoutUtils.createScaleMatrix(scaleH, scaleH);
            Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            // `createBitmap` can return the same bitmap object, so the source is recycled only
            // when a new bitmap was made.
            if ((bitmap != bm) && (!bitmap.isRecycled())) {
                bitmap.recycle();
            }
            return bm;
        }
        return null;

    }

    @Override
    public Bitmap getIconBitmap() {

        return BitmapLoader.loadScaledBitmap(context.getResources(), getIconFileName(), 2);
    }

    public Bitmap getIconPressedBitmap() {

        return BitmapLoader.loadScaledBitmap(context.getResources(), getIconPressedFileName(), 2);
    }

    public String getIconPressedFileName() {

        return this.iconPressedFileName;
    }

    public Bitmap getImageBitmap() {

        return BitmapLoader.loadBitmap(context.getResources(), getIconFileName());
    }

    public void setIconPressedFileName(String iconPressedFileName) {

        this.iconPressedFileName = iconPressedFileName;
    }
}
