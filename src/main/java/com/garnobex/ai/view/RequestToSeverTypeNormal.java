/*
 * Computes a downscale factor that keeps a bitmap's pixel count under a requested limit.
 */
package com.garnobex.ai.view;

import android.graphics.Bitmap;

public class RequestToSeverTypeNormal extends RequestToSever{
    @Override
    public float getScale(Bitmap bitmap,long reqPixle) {
        if (bitmap!=null&&!bitmap.isRecycled()) {
            int pixels = bitmap.getWidth()*bitmap.getHeight();
            float scale;
            if (pixels>=reqPixle) {
                // Example: 4000x3000 (12,000,000 pixels) against 3,000,000 gives sqrt(4)=2, so
                // scaleToRequest is 1/2.01, about 0.4975; a null or recycled bitmap returns 0.
                scale = (float)Math.sqrt(pixels*1.0f/reqPixle);
            }else{
                scale = 1.0f;
            }
            // when shrinking, add a small margin so the result stays under reqPixle
            scaleToRequest = 1.0f/(scale>1.0f ? scale+0.01f : scale);
            return scaleToRequest;

        }
        return 0;


    }
}
