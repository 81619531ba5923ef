/*
 * A Glide transformation that center-crops a bitmap to the target size. It then redraws the bitmap
 * through a clamped bitmap shader as a rounded rectangle onto an ARGB_8888 bitmap, so the area
 * outside the rounded corners is not painted.
 */
package app.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class RoundedCornerTransform extends BitmapTransformation {
    public float radius;

    /**
     * Defaults to a radius of 3, scaled by density like any other value.
     */
    public RoundedCornerTransform() {
        this(3);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public RoundedCornerTransform(int pixels) {
        this.radius = 0.0f;
        // Converts the given units to pixels, e.g. 5 at density 3.0 gives a 15 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * ((float) pixels);
    }

    @Override
    protected final Bitmap transform(BitmapPool texturePool, Bitmap toTransform, int width, int height) {
        toTransform = TransformationUtils.centerCrop(texturePool, toTransform, width, height);
        width = toTransform.getWidth();
        height = toTransform.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // A pooled bitmap of matching size is reused when one is available; otherwise a new one is
        // allocated.
        Bitmap result = texturePool.get(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), config);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Both the shader and the rectangle start at 0,0 with the cropped bitmap's size, so the
        // image maps pixel for pixel.
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, (float) toTransform.getWidth(), (float) toTransform.getHeight()), this.radius, this.radius, paint);
        return result;
    }

}
