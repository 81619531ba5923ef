package com.miribex.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.miribex.doodle.core.IDoodleColor;
import com.miribex.doodle.core.IDoodlePen;
import com.miribex.doodle.core.IDoodleSelectableItem;
import com.miribex.doodle.doodleitem.color.DoodleColor;
import com.miribex.doodle.doodleitem.pen.DoodlePen;

/** A hand-written stroke in bitmap pixels with the pen, colour and size it was drawn with. */
public class DoodlePath implements IDoodleSelectableItem {
    final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final float size;
    /** The pictures the pattern pen stamps along the stroke, in turn; null for other pens. */
    private Bitmap[] stamps;

    public DoodlePath(IDoodlePen pen, IDoodleColor color, float size, float x, float y) {
        this.size = size;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size);
        color.config(paint);
        pen.config(paint);
        if (pen == DoodlePen.LITTLE_PATTERN && color instanceof DoodleColor
                && ((DoodleColor) color).getType() == DoodleColor.Type.BITMAPS
                && ((DoodleColor) color).getBitmaps() != null && ((DoodleColor) color).getBitmaps().length > 0) {
            stamps = ((DoodleColor) color).getBitmaps();
        }
        path.moveTo(x, y);
        // a tap alone still leaves a dot
        path.lineTo(x + 0.1f, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        if (stamps == null) {
            canvas.drawPath(path, paint);
            return;
        }
        // one picture of the pen's size every pen size along the stroke
        PathMeasure measure = new PathMeasure(path, false);
        float[] pos = new float[2];
        RectF dst = new RectF();
        int i = 0;
        for (float d = 0; d <= measure.getLength(); d += Math.max(size, 1)) {
            measure.getPosTan(d, pos, null);
            dst.set(pos[0] - size / 2, pos[1] - size / 2, pos[0] + size / 2, pos[1] + size / 2);
            canvas.drawBitmap(stamps[i++ % stamps.length], null, dst, null);
        }
    }

    @Override
    public boolean contains(float x, float y) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        bounds.inset(-size / 2, -size / 2);
        return bounds.contains(x, y);
    }
}
