/*
 * Describes one leak resource by asset file path, strength (default 100) and rotation in degrees
 * (default 0). It loads that bitmap and renders a rotated, enlarged copy of a bitmap into a new
 * ARGB_8888 bitmap of the same size.
 */
package com.bramerel.suit.square.widget.leak;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import org.obvivex.sysresource.resource.WBRes;

import bitmap.BitmapLoader;

public class SquareLeakRes extends WBRes {
    String filePath;
    int strength = 100;
    float rotation = 0;

    public String getFilePath() {
        return filePath;
    }

    public Bitmap getLeakBitmap(Context context) {
        return BitmapLoader.loadBitmap(context.getResources(), filePath);
    }

    public Bitmap getRotateBitmap(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Bitmap resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Matrix matrix = new Matrix();
        matrix.preRotate(rotation, bitmapWidth / 2, bitmapHeight / 2);
        // Normalises rotation into [0, 90), so -80 becomes 10, and maps it to 0 at multiples of
        // 90, rising to 1 at 45. The cap of 0.42 keeps the zoom between 1 and 1.42, close to the
        // square root of 2. E.g. 10 degrees gives 1 - 35/45, about 0.22, and scale 1.22; 30
        // degrees gives 0.67, capped to 0.42.
        float changeRotate = 1f - Math.abs(45- (rotation%90 + 90)%90) / 45f;
        if (changeRotate > 0.42f) {
            changeRotate = 0.42f;
        }
        float scale = 1f +  changeRotate ;
        // Enlarging about the centre covers corners that the rotation leaves empty in the
        // same-sized canvas.
        matrix.postScale(scale, scale, bitmapWidth/ 2, bitmapHeight/ 2);
        canvas.drawBitmap(bitmap, matrix, null);

        // The input is recycled, so callers must use only the returned bitmap.
        if (!bitmap.isRecycled()) {
            if (bitmap != resultBitmap) {
                bitmap.recycle();
            }
        }
        return resultBitmap;
    }

    public float getRotation() {
        return rotation;
    }

    public int getStrength() {
        return strength;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }
}
