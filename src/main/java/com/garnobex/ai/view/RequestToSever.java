package com.garnobex.ai.view;

import android.graphics.Bitmap;

/**
 * Sizes the photo for the AI service: getScale works out the factor that brings the photo within
 * the requested pixel count, getScaledBmp applies it.
 */
public abstract class RequestToSever {
    /** The factor of the last getScale, applied by getScaledBmp. */
    protected float scaleToRequest = 1.0f;

    public abstract float getScale(Bitmap bitmap, long reqPixle);

    /** The photo scaled by the last computed factor (at least one pixel each way). */
    public Bitmap getScaledBmp(Bitmap bitmap) {
        int w = Math.max(1, Math.round(bitmap.getWidth() * scaleToRequest));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scaleToRequest));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
