/*
 * Draws download progress as a white ring with a translucent pie slice inside it, redrawn when an
 * owner sets progress and calls invalidate, as DownloadDialog does.
 */
package org.obvivex.onlinestore.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import display.DisplayUtil;

public class DownloadView extends View {

        public int progress = 0;

        /**
         * Inset of 10 dp on every side, leaving room for the 5 dp stroke, which is centered on the
         * oval's edge.
         */
        public final int padding;

        public final Paint paint;

        public DownloadView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.paint = new Paint();
            this.paint.setColor(Color.WHITE);
            this.paint.setAntiAlias(true);
            this.padding = DisplayUtil.dip2px(getContext(), 10.0f);
        }

        // Draws a ring plus a pie slice for the current percentage; hidden once nearly complete.
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (this.progress <= 98) {
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setAlpha(255);
                this.paint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 5.0f));
                RectF rectF = new RectF(this.padding, this.padding, getWidth() - this.padding, getHeight() - this.padding);
                canvas.drawOval(rectF, this.paint);
                // Integer math in degrees: 25% gives 90 and 33% gives 118, with the fraction
                // dropped; the slice starts at -90, the top, and grows clockwise.
                int sweepAngle = (this.progress * 360) / 100;
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setAlpha(150);
                canvas.drawArc(rectF, -90.0f, sweepAngle, true, this.paint);
            }
        }
    }
