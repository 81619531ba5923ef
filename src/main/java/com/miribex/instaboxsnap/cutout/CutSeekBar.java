/*
 * A SeekBar whose track is drawn as a wedge that widens from left to right, with a gradient fill
 * up to the current value and a bitmap thumb above it. init builds both drawables around one
 * shared Paint. Each drawable derives a band from its bounds in onBoundsChange, and in draw turns
 * getProgress() divided by nmax into a fraction that places the fill's right edge and the thumb.
 * Nothing is drawn while nmax is zero or less.
 */
package com.miribex.instaboxsnap.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.miribex.lib.bitmap.BitmapDbUtil;
import com.miribex.styleinstaboxsnap.R;

import app.color.LayoutUtils;

public class CutSeekBar extends AppCompatSeekBar {

    private static final int DEFAULT_BG_COLOR = Color.parseColor("#292929");

    /**
     * Static, so all instances share it; each init overwrites it with the colorAccent resource.
     */
    private static int DEFAULT_PROGRESS_COLOR;

    /**
     * Float copy of the last max passed to setMax, used as the divisor of the progress fraction.
     */
    private float nmax;

    class ThumbDrawable extends Drawable {
        Bitmap bitmap = BitmapDbUtil.getImageFromResourceFile(CutSeekBar.this.getContext().getResources(), R.drawable.ic_launcher);

        private Rect mBgBounds;

        private float startHeight;

        private final Paint paint;

        ThumbDrawable(Paint paint) {
            this.paint = paint;
        }

        /**
         * The thumb's x follows the fill's right edge, left + width * fraction, spread into a
         * 27-pixel box from 14 left to 13 right of it. Its y range, from top + shiftScale - 32 to
         * top + shiftScale - 15, makes it 17 pixels tall above the band and moves it with
         * shiftScale.
         */
        public void draw(Canvas canvas) {
            if (this.mBgBounds != null && CutSeekBar.getMaxValue(CutSeekBar.this) > 0.0f) {
                float progress = ((float) CutSeekBar.this.getProgress()) / CutSeekBar.getMaxValue(CutSeekBar.this);
                float shiftScale = LayoutUtils.shiftScale((float) this.mBgBounds.height(), this.startHeight, progress, this.startHeight);
                RectF rectF = new RectF((((float) (this.mBgBounds.right - this.mBgBounds.left)) * progress) + ((float) this.mBgBounds.left) - 14.0f, (((float) this.mBgBounds.top) + shiftScale) - 32.0f, (((float) (this.mBgBounds.right - this.mBgBounds.left)) * progress) + ((float) this.mBgBounds.left) + 13.0f, (((float) this.mBgBounds.top) + shiftScale) - 15.0f);
                canvas.drawBitmap(this.bitmap, null, rectF, paint);
            }
        }

        public int getOpacity() {
            return 0;
        }

        /**
         * Takes the middle half of the bounds as the band and an eighth of the full height as
         * startHeight, the same split the progress drawable uses.
         */
        public void onBoundsChange(Rect rect) {
            int height = rect.height() / 4;
            this.mBgBounds = new Rect(rect.left, rect.top + height, rect.right, rect.bottom - height);
            this.startHeight = ((float) rect.height()) / 8.0f;
        }

        public void setAlpha(int alpha) {
        }

        public void setColorFilter(ColorFilter colorFilter) {
        }
    }

    public CutSeekBar(Context context) {
        super(context);
        init();
    }

    public CutSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CutSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        this.DEFAULT_PROGRESS_COLOR = getResources().getColor(R.color.colorAccent);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        Drawable progressDrawable = new Drawable() {

            private Rect mBgBounds;

            private float startHeight;

            private Path mBgPath = new Path();

            private Path mProgressPath = new Path();

            private Path mLinePath = new Path();

            public void draw(Canvas canvas) {
                // Skipping when nmax is not positive avoids a division by zero in the fraction.
                if (this.mBgBounds != null && CutSeekBar.getMaxValue(CutSeekBar.this) > 0.0f) {
                    paint.setColor(CutSeekBar.DEFAULT_BG_COLOR);
                    canvas.drawPath(this.mBgPath, paint);
                    paint.setColor(CutSeekBar.getDefaultProgressColor());
                    float height;
                    float progress = ((float) CutSeekBar.this.getProgress()) / CutSeekBar.getMaxValue(CutSeekBar.this);
                    // shiftScale comes from the band height, startHeight and the fraction, and
                    // replaces startHeight at the fill's right edge, so the fill's height there
                    // changes with progress.
                    float shiftScale = LayoutUtils.shiftScale((float) this.mBgBounds.height(), this.startHeight, progress, this.startHeight);
                    this.mProgressPath.reset();
                    this.mProgressPath.moveTo((float) this.mBgBounds.left, LayoutUtils.scaleDivideAdd((float) this.mBgBounds.height(), this.startHeight, 2.0f, (float) this.mBgBounds.top));
                    Path path = this.mProgressPath;
                    // With left 0, right 200 and progress 50 of max 100, the fill's right edge is
                    // at x = 100.
                    float width = (((float) (this.mBgBounds.right - this.mBgBounds.left)) * progress) + ((float) this.mBgBounds.left);
                    height = (float) this.mBgBounds.top;
                    path.lineTo(width, LayoutUtils.scaleDivideAdd((float) this.mBgBounds.height(), shiftScale, 2.0f, height));
                    this.mProgressPath.lineTo(width, ((((float) this.mBgBounds.height()) + shiftScale) / 2.0f) + height);
                    this.mProgressPath.lineTo((float) this.mBgBounds.left, ((((float) this.mBgBounds.height()) + this.startHeight) / 2.0f) + height);
                    this.mProgressPath.moveTo((float) this.mBgBounds.left, LayoutUtils.scaleDivideAdd((float) this.mBgBounds.height(), this.startHeight, 2.0f, height));
                    this.mProgressPath.close();
                    Paint progressPaint = new Paint();
                    // The gradient runs down from y 0 to band height + 20 in canvas space, from
                    // #FF4081 to the background color, and is clamped beyond that.
                    progressPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) (this.mBgBounds.height() + 20), Color.parseColor("#FF4081"), Color.parseColor("#292929"), Shader.TileMode.CLAMP));
                    progressPaint.setStrokeWidth((float) this.mBgBounds.width());
                    canvas.drawPath(this.mProgressPath, progressPaint);
                    // The line path shares the fill's upper edge, but its lower left point is at
                    // top + h/2 instead of top + (h + startHeight)/2, so it outlines a thin strip
                    // painted in the progress color after the fill.
                    this.mLinePath.reset();
                    this.mLinePath.moveTo((float) this.mBgBounds.left, LayoutUtils.scaleDivideAdd((float) this.mBgBounds.height(), this.startHeight, 2.0f, height));
                    this.mLinePath.lineTo(width, LayoutUtils.scaleDivideAdd((float) this.mBgBounds.height(), shiftScale, 2.0f, height));
                    this.mLinePath.lineTo(width, (((((float) this.mBgBounds.height()) - shiftScale) + this.startHeight) / 2.0f) + height);
                    this.mLinePath.lineTo((float) this.mBgBounds.left, (((float) this.mBgBounds.height()) / 2.0f) + height);
                    this.mLinePath.moveTo((float) this.mBgBounds.left, LayoutUtils.scaleDivideAdd((float) this.mBgBounds.height(), this.startHeight, 2.0f, height));
                    this.mLinePath.close();
                    canvas.drawPath(this.mLinePath, paint);
                }
            }

            public int getOpacity() {
                return 0;
            }

            // With bounds 80 tall, the band keeps the middle 40 pixels and startHeight is 10. The
            // background wedge spans the band's full height at the right, and its left edge's
            // lower point sits at top + (40 + 10) / 2 = top + 25.
            public void onBoundsChange(Rect rect) {
                int height = rect.height() / 4;
                this.mBgBounds = new Rect(rect.left, rect.top + height, rect.right, rect.bottom - height);
                this.startHeight = ((float) rect.height()) / 8.0f;
                this.mBgPath.reset();
                Path bgPath = this.mBgPath;
                float left = (float) this.mBgBounds.left;
                float top = (float) this.mBgBounds.top;
                bgPath.moveTo(left, LayoutUtils.scaleDivideAdd((float) this.mBgBounds.height(), this.startHeight, 2.0f, top));
                bgPath.lineTo((float) this.mBgBounds.right, (float) this.mBgBounds.top);
                bgPath.lineTo((float) this.mBgBounds.right, (float) this.mBgBounds.bottom);
                bgPath.lineTo((float) this.mBgBounds.left, ((((float) this.mBgBounds.height()) + this.startHeight) / 2.0f) + top);
                bgPath.moveTo((float) this.mBgBounds.left, LayoutUtils.scaleDivideAdd((float) this.mBgBounds.height(), this.startHeight, 2.0f, top));
                this.mBgPath.close();
            }

            public void setAlpha(int alpha) {
            }

            public void setColorFilter(ColorFilter colorFilter) {
            }
        };
        setProgressDrawable(progressDrawable);
        setThumb(new ThumbDrawable(paint));
    }

    public static float getMaxValue(CutSeekBar cutSeekBar) {
        return cutSeekBar.nmax;
    }

    public static int getDefaultProgressColor() {
        return DEFAULT_PROGRESS_COLOR;
    }

    /**
     * Overridden so nmax follows every max change, storing the argument as passed after
     * super.setMax.
     */
    public synchronized void setMax(int max) {
        super.setMax(max);
        this.nmax = (float) max;
    }
}
