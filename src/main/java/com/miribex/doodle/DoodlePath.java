package com.miribex.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.miribex.doodle.core.IDoodleColor;
import com.miribex.doodle.core.IDoodlePen;
import com.miribex.doodle.core.IDoodleSelectableItem;

/** A hand-written stroke in bitmap pixels with the pen, colour and size it was drawn with. */
public class DoodlePath implements IDoodleSelectableItem {
    final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final float size;

    public DoodlePath(IDoodlePen pen, IDoodleColor color, float size, float x, float y) {
        this.size = size;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size);
        color.config(paint);
        pen.config(paint);
        path.moveTo(x, y);
        // a tap alone still leaves a dot
        path.lineTo(x + 0.1f, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        bounds.inset(-size / 2, -size / 2);
        return bounds.contains(x, y);
    }
}
