package com.garnobex.ai.view;

import android.graphics.Bitmap;

/**
 * Brings the AI service's output back by the effect's output scale (a service that returns its
 * image N times the size sent has output scale N).
 */
public class BackFromSeverTypeNormal {
    private float scaleToRestore = 1.0f;

    public void setScaleToRestore(float scale) {
        scaleToRestore = scale;
    }

    /** The output divided by the output scale; unchanged for a scale of 1 or one not set (0). */
    public Bitmap getResultBmp(Bitmap bitmap) {
        if (bitmap == null || scaleToRestore <= 0 || scaleToRestore == 1.0f) {
            return bitmap;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() / scaleToRestore));
        int h = Math.max(1, Math.round(bitmap.getHeight() / scaleToRestore));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
