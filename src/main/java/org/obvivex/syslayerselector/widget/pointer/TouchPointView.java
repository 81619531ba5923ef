/*
 * Draws one circle of fixed radius at a point, filled with a colour the caller sets and outlined
 * by a white ring. setPoint and setColor each store their value and invalidate, so the next onDraw
 * shows the change. Until a non-negative point is set, nothing is drawn.
 */
package org.obvivex.syslayerselector.widget.pointer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A picker ring at a point, filled with the colour under it. */
public class TouchPointView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 marks that no point is set yet; onDraw skips drawing while either coordinate is negative.
     */
    private float x = -1f;
    private float y = -1f;

    public TouchPointView(Context context) {
        this(context, null);
    }

    public TouchPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        // 4 dp, for example 8 pixels at density 2.0.
        ring.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
        ring.setColor(Color.WHITE);
        fill.setColor(Color.TRANSPARENT);
    }

    public void setPoint(float x, float y) {
        this.x = x;
        this.y = y;
        invalidate();
    }

    public void setColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (x < 0 || y < 0) {
            return;
        }
        // Radius of 18 dp; the fill is drawn first so the ring stays on top of it.
        float r = 18f * getResources().getDisplayMetrics().density;
        canvas.drawCircle(x, y, r, fill);
        canvas.drawCircle(x, y, r, ring);
    }
}
