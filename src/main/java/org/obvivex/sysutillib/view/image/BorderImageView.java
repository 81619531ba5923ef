/*
 * Draws an icon and, on top of it, up to two selection marks: a border image stretched over the
 * whole view, then a stroked rectangle. Both marks are drawn when both are switched on. The
 * setters only store values, so a change shows at the next draw.
 */
package org.obvivex.sysutillib.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * Icon view that can mark itself as selected: a plain border line of its own colour and width,
 * or a border image stretched over it.
 */
public class BorderImageView extends IgnoreRecycleImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int borderColor = Color.WHITE;
    /**
     * The width is in pixels.
     */
    private float borderWidth = 4;
    private boolean showBorder;
    private boolean showImageBorder;
    private Bitmap borderImage;

    public BorderImageView(Context context) {
        super(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
    }

    /** Shows (or hides) image stretched over the view as its border. */
    public void setShowImageBorder(boolean show, Bitmap image) {
        // A null or recycled image draws nothing, even when show is true.
        showImageBorder = show;
        borderImage = image;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // These marks are drawn after super.onDraw, so they cover the icon. A null source rect
        // stretches the whole bitmap over the view.
        if (showImageBorder && borderImage != null && !borderImage.isRecycled()) {
            canvas.drawBitmap(borderImage, null, new Rect(0, 0, getWidth(), getHeight()), imagePaint);
        }
        if (showBorder && borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its edge, so the rectangle is inset by half the width to keep
            // the line inside the view. A width of 4 gives edges at 2 and at width minus 2.
            float half = borderWidth / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }
}
