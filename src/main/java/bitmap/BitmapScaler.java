package bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** Bitmap resizing shared by the editors. */
public final class BitmapScaler {
    /**
     * A new width x height bitmap filled by src scaled to cover it, centred (the overflowing
     * sides are cut). Null for a missing or recycled source.
     */
    public static Bitmap scale(Bitmap src, int width, int height) {
        if (src == null || src.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float s = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        float w = src.getWidth() * s, h = src.getHeight() * s;
        RectF dst = new RectF((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f);
        new Canvas(out).drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight()), dst,
                new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }
}
