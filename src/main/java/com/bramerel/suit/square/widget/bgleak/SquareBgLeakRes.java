/*
 * Image resource for one background light-leak effect. For items stored in assets, the icon is
 * built by drawing the downsampled leak image over a bundled demo photo with SCREEN blending. The
 * full image is loaded at half size on screens narrower than 600 px. Any other location type falls
 * back to the base WBImageRes behavior.
 */
package com.bramerel.suit.square.widget.bgleak;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import display.DisplayUtil;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.MaterialUrlPicker;

import bitmap.BitmapLoader;

public class SquareBgLeakRes extends WBImageRes {
    /**
     * Asset path of the leak image; the manager stores the same value as the image file name.
     */
    String filePath;
    Paint mLeakPaint=new Paint();
    /**
     * SCREEN blending only lightens, so the leak brightens the demo photo and never darkens it.
     */
    PorterDuffXfermode modeDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.SCREEN);

    @Override
    public void getAsyncIconBitmap(final MaterialUrlPicker materialUrlPicker) {
        // Posts a null icon right away instead of loading one asynchronously; callers get their
        // preview from getIconBitmap.
        materialUrlPicker.postIcon(null);
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public Bitmap getIconBitmap() {
        // The icon file name acts only as a presence check; the asset branch draws from the image
        // file name and the demo photo.
        if (getIconFileName() == null) {
            return null;
        }
        Bitmap iconBitmap = null;
        if (getImageType() == WBRes.LocationType.ASSERT) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes the leak at a quarter of its width and height, for
            // example 1024x1024 becomes 256x256.
            options.inSampleSize = 4;
            options.inJustDecodeBounds = false;
            Bitmap leak = BitmapLoader.decodeAssetBitmap(getResources(), getImageFileName(), options);
            Bitmap demo = BitmapLoader.loadAssetBitmap(getResources(), "leak/img_leak_demo.jpg");
            // Canvas needs a mutable bitmap, so the demo is copied as ARGB_8888 before drawing on
            // it.
            Bitmap cBmp = demo.copy(Bitmap.Config.ARGB_8888, true);
            // The source is recycled only when copy returned a different object, so the returned
            // bitmap is never the recycled one.
            if (demo != cBmp && !demo.isRecycled()) {
                demo.recycle();
            }
            if (leak != null){
                mLeakPaint.setAntiAlias(true);
                mLeakPaint.setDither(true);
                mLeakPaint.setFilterBitmap(true);
                mLeakPaint.setXfermode(modeDuffXfermode);
                Canvas c = new Canvas(cBmp);
                // A null source rect takes the whole leak image, stretched to cover the full demo
                // bounds whatever their aspect ratio.
                c.drawBitmap(leak, null, new Rect(0, 0, cBmp.getWidth(), cBmp.getHeight()),mLeakPaint);
                // The leak bitmap is recycled after drawing because only the composited copy is
                // returned.
                leak.recycle();
            }

            return cBmp;
        } else {
            iconBitmap = super.getIconBitmap();
        }

        return iconBitmap;
    }

    @Override
    public Bitmap getLocalImageBitmap() {
        // On screens narrower than 600 px, asset images decode at half width and height; wider
        // screens and non-asset images use the base loader.
        if (DisplayUtil.getScreenWidth(context) < 600) {
            if (imageType == WBRes.LocationType.ASSERT) {


                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                options.inJustDecodeBounds = false;
                return BitmapLoader.decodeAssetBitmap(getResources(), imageFileName, options);
            }
            return super.getLocalImageBitmap();
        } else {
            return super.getLocalImageBitmap();
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
