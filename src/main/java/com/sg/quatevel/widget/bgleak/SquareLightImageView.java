/*
 * An ImageView that draws one Bitmap of its own, stretched to the view's full bounds with an
 * anti-aliased, filtered paint whose transfer mode can be set from outside. setImageBitmap keeps
 * the bitmap in a field instead of passing it to ImageView, and onDraw never calls super, so only
 * that field is drawn. The view owns what it is given, and replacing a bitmap recycles the old
 * one.
 */
package com.sg.quatevel.widget.bgleak;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareLightImageView extends ImageView {

    // 实例化过滤则面板
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(
            0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Bitmap bitmap;
    // 画笔
    public Paint leakPaint;

    public SquareLightImageView(Context context) {
        super(context);
    }

    public SquareLightImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SquareLightImageView(Context context, AttributeSet attr, int attrStyle) {
        super(context, attr, attrStyle);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public Paint getLeakPaint() {
        return leakPaint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The paint is created here or in setPaintXfermode, whichever runs first, so an xfermode
        // set before the first draw is kept.
        if (leakPaint == null) {
            leakPaint = new Paint();
            leakPaint.setAntiAlias(true); // 无锯齿
            leakPaint.setDither(true);
            leakPaint.setAntiAlias(true);
            leakPaint.setFilterBitmap(true);
        }
        canvas.setDrawFilter(drawFilter);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (bitmap != null) {
            // A null source rect maps the whole bitmap onto the view, so a 200×100 bitmap in a
            // 400×400 view is stretched without keeping its aspect ratio.
            Rect dstRect = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dstRect, leakPaint);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Passing the same bitmap again skips recycling. Passing null recycles the current bitmap
        // and leaves nothing to draw.
        if (bitmap != bm && bitmap != null && !bitmap.isRecycled()) { // 释放Bitmap
            bitmap.recycle();
            bitmap = null;
        }
        bitmap = bm;
        invalidate();
    }

    public void setPaintXfermode(PorterDuffXfermode xfermode) {   // 设置Paint画笔
        if (leakPaint == null) {
            leakPaint = new Paint();
            leakPaint.setAntiAlias(true); // 无锯齿
            leakPaint.setDither(true);
            leakPaint.setAntiAlias(true);
            leakPaint.setFilterBitmap(true);
        }
        leakPaint.setXfermode(xfermode);
        invalidate();
    }
}
