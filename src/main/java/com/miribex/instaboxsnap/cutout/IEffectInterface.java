/*
 * Declares the effect operations: JSON configuration, placing and updating the body bitmap, saving
 * at a given size, and teardown.
 */
package com.miribex.instaboxsnap.cutout;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface IEffectInterface {
    void configWithJson(String json, String name);

    void destroy();

    Bitmap saveEffect(int size);

    void setBodyContent(Bitmap bitmap, RectF rectF);

    void updateBodyContent(Bitmap bitmap);
}
