/*
 * Image resource for backgrounds that loads its icon and full image straight from a file path when
 * the resource is marked as CACHE; every other location type falls back to WBImageRes or to
 * BitmapLoader.
 */
package com.miribex.stylephotocollage.widget.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.obvivex.sysresource.resource.AnimationEndListener;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import bitmap.BitmapLoader;

public class BgRes extends WBImageRes {


    /**
     * Decodes the file at fileName with the given sample size (1 keeps full resolution) in
     * ARGB_8888. If the file cannot be opened or read, the exception is logged and null is
     * returned. The context parameter is not used.
     */
    private Bitmap getCacheBitmap(Context context, String fileName, int smapleSize) {
        Bitmap bmp = null;
        try (InputStream is = new FileInputStream(fileName)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = smapleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bmp = BitmapFactory.decodeStream(is, null, options);
            return bmp;
        } catch (IOException e) {
            e.printStackTrace();
            return bmp;
        }
    }

    @Override
    public Bitmap getIconBitmap() {
        if (this.getIconFileName() == null) {
            return null;
        }

        if (getIconType() == WBRes.LocationType.CACHE) {
            return getCacheBitmap(context, getIconFileName(), 1);
        } else {
            return super.getIconBitmap();
        }
    }

    @Override
    public void getImageBitmap(Context context, AnimationEndListener listener) {
        // With a null type the failure callback fires and none of the branches below match, so
        // nothing else is delivered.
        if (this.imageType == null) {
            if (listener != null) {
                listener.onImageLoadFaile();
            }
        }

        // RES and ASSERT take the identical BitmapLoader path on imageFileName.
        if (this.imageType == WBRes.LocationType.RES) {
            if (listener != null) {
                listener.onImageLoadFinish(BitmapLoader.loadBitmap(getResources(), this.imageFileName));
            }
        } else if (this.imageType == WBRes.LocationType.ASSERT) {
            if (listener != null) {
                listener.onImageLoadFinish(BitmapLoader.loadBitmap(getResources(), this.imageFileName));
            }
        } else if (this.imageType == WBRes.LocationType.CACHE) {
            // The file is decoded even with no listener, and a failed decode reaches the listener
            // as onImageLoadFinish(null), not as onImageLoadFaile.
            Bitmap bmp = getCacheBitmap(context, this.getImageFileName(), 1);
            if (listener != null) {
                listener.onImageLoadFinish(bmp);
            }
        }
    }

    @Override
    public Bitmap getLocalImageBitmap() {
        if (imageType == LocationType.CACHE) {
            return getCacheBitmap(context, this.getImageFileName(), 1);
        } else {
            return super.getLocalImageBitmap();
        }
    }
}
