/*
 * Draws the image as usual, then, when showBorder is set, strokes a rectangle around it in the
 * chosen colour. Neither setter calls invalidate, so a change to the flag or the colour shows at
 * the view's next redraw.
 */
package meltavik.best.libcamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with an optional coloured border, drawn around the selected filter.
 */
public class BorderImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBorder;

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke style with a width of 6 pixels; the rectangle in onDraw is inset to suit this
        // width.
        paint.setStrokeWidth(6f);
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
    }

    public void setBorderColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder) {
            // A stroke is centred on its path, so an inset of 3, half the width, keeps the whole
            // 6-pixel line inside the view.
            canvas.drawRect(3f, 3f, getWidth() - 3f, getHeight() - 3f, paint);
        }
    }
}
