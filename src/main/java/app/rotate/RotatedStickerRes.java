package app.rotate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import org.obvivex.sysresource.resource.WBRes;

public class RotatedStickerRes extends WBRes {
    public String label;
    public int opacity = 100;
    public float rotation = 0.0f;

    public final Bitmap getRotateBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap rotated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rotated);
        // Bitmap filtering and anti-aliasing smooth the rotated edges.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        Matrix matrix = new Matrix();
        // Integer division happens before conversion, so a width of 101 gives a pivot of 50.0.
        float pivotX = width / 2;
        float pivotY = height / 2;
        matrix.preRotate(this.rotation, pivotX, pivotY);
        // Scale up with the angle, capped at 1.42x, so the rotated image keeps filling its bounds.
        float extraScale = 1.0f - (Math.abs(45.0f - (((this.rotation % 90.0f) + 90.0f) % 90.0f)) / 45.0f);
        // At 30 degrees the raw factor is 0.667, capped to 0.42. At 10 degrees it is 0.222, giving
        // a scale of 1.222. At -30 degrees the remainder is taken as 60, also capped to 0.42.
        if (extraScale > 0.42f) {
            extraScale = 0.42f;
        }
        float scale = extraScale + 1.0f;
        matrix.postScale(scale, scale, pivotX, pivotY);
        canvas.drawBitmap(bitmap, matrix, null);
        // The input bitmap is recycled, so callers must not use it afterwards.
        if (!bitmap.isRecycled() && bitmap != rotated) {
            bitmap.recycle();
        }
        return rotated;
    }
}
