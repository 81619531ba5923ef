/*
 * Wraps a bitmap as a Drawable drawn at its own pixel size, with dithering, anti-aliasing and
 * bitmap filtering set on a single Paint. Width and height are captured at construction, so the
 * intrinsic and minimum sizes always equal the bitmap's. Alpha and colour filter changes go to
 * that Paint.
 */
package app.bitmapview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BitmapPaintDrawable extends Drawable {
	public final Bitmap bitmap;
	public final Rect bounds;
	public final int height;
	public final Paint paint;
	public final int width;

	/**
	 * The bitmap must be non-null, because its width and height are read here.
	 */
	public BitmapPaintDrawable(final Bitmap bitmap) {
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		(this.paint = new Paint()).setDither(true);
		this.paint.setAntiAlias(true);
		this.paint.setFilterBitmap(true);
		// The same rectangle is used as both source and destination in draw. The bitmap is
		// therefore drawn 1:1 at the canvas origin, whatever setBounds was given: a 100×50 bitmap
		// always covers (0,0) to (100,50).
		this.bounds = new Rect(0, 0, this.width, this.height);
	}

	public final void draw(final Canvas canvas) {
		// Once the bitmap has been recycled, nothing is drawn.
		if (this.bitmap != null && !this.bitmap.isRecycled()) {
			canvas.drawBitmap(this.bitmap, this.bounds, this.bounds, this.paint);
		}
	}

	public final int getIntrinsicHeight() {
		return this.height;
	}

	public final int getIntrinsicWidth() {
		return this.width;
	}

	public final int getMinimumHeight() {
		return this.height;
	}

	public final int getMinimumWidth() {
		return this.width;
	}

	public final int getOpacity() {
		// Reported as translucent for every bitmap, whether or not it has transparent pixels.
		return PixelFormat.TRANSLUCENT;
	}

	public final void setAlpha(final int alpha) {
		this.paint.setAlpha(alpha);
	}

	public final void setColorFilter(final ColorFilter colorFilter) {
		this.paint.setColorFilter(colorFilter);
	}
}
