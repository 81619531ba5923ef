/*
 * Draws a frame image from a FrameImageRes over an area set by the public width and height fields,
 * tinted by hue, faded by alpha and scaled by size. onDraw draws straight to the canvas until
 * getBitmap builds cachedBitmap, and from then on it only stretches that cache into place. setRes
 * is the only method that drops the cache, because the three setters just request a redraw.
 * Changes made after getBitmap therefore do not show until setRes runs again.
 */
package com.sg.quatevel.widget.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.obvivex.sysresource.resource.WBRes;

import com.bramerel.suit.square.square.ColorFilterGenerator;
import app.bitmap.FrameBitmapUtils;
import app.bitmap.FrameImageRes;

public class SquareFramesViewProcess extends View {

    public Bitmap cachedBitmap = null;
    public int hue = 50;
    public int sizeProgress = 80;
    public int alphaProgress = 100;
    public FrameImageRes drawRes = null;
    public FrameImageRes currentRes;

    public int width;
    public int height;

    public SquareFramesViewProcess(Context context) {
        super(context);
        new Matrix();
    }

    public SquareFramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Matrix();
    }


    public void setAlphaProgress(int alphaProgress) {
        this.alphaProgress = alphaProgress;
        invalidate();
    }

    public void setHue(int hue) {
        this.hue = hue;
        invalidate();
    }

    public void setSizeProgress(int sizeProgress) {
        this.sizeProgress = sizeProgress;
        invalidate();
    }

    public final void setRes(FrameImageRes res) {
        currentRes = res;
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
        drawRes = null;
        if (currentRes == null) {
            invalidate();
            return;
        }
        drawRes = res;
        invalidate();
    }

    public Bitmap getBitmap() {
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            if (drawRes != null) {
                // 新建一个bitmap并在其上绘制
                cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cachedBitmap);
                Paint paint = new Paint();
                // An alphaProgress of 100 gives 255 and 50 gives 127. A hue of 50 means no shift,
                // 100 means +180 degrees and 0 means -180. A sizeProgress of 80 becomes a 0.8
                // scale.
                paint.setAlpha(255 * alphaProgress / 100);
                paint.setColorFilter(ColorFilterGenerator.adjustHue((hue - 50) * 1.0f / 50 * 180));
                FrameBitmapUtils.drawFrame(width, height, drawRes, canvas, paint, sizeProgress * 0.01f);
            }

        }
        return cachedBitmap;
    }

    public FrameImageRes getCurrentRes() {
        return currentRes;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            if (drawRes != null) {
                Paint paint = new Paint();
                // Only online resources use the current settings. Any other location type resets
                // the three values to their defaults and draws at 0.8 with an untinted paint.
                if (drawRes.getImageType() == WBRes.LocationType.ONLINE) {
                    paint.setAlpha(255 * alphaProgress / 100);
                    paint.setColorFilter(ColorFilterGenerator.adjustHue((hue - 50) * 1.0f / 50 * 180));
                    FrameBitmapUtils.drawFrame(width, height, drawRes, canvas, paint, sizeProgress * 0.01f);
                } else {
                    sizeProgress = 80;
                    hue = 50;
                    alphaProgress = 100;
                    float size = 0.8f;
                    FrameBitmapUtils.drawFrame(width, height, drawRes, canvas, paint, size);
                }
            }

        } else {
            // A zero height falls back to width, so the cache is drawn as a square.
            if (height == 0) {
                height = width;
            }
            Paint paint = new Paint();
            Rect dst = new Rect(0, 0, width, height);
            canvas.drawBitmap(cachedBitmap, null, dst, paint);
        }
    }
}
