/*
 * Shows a drawable with rounded corners by rendering it off-screen and then masking it. onDraw
 * paints the drawable into a fresh ARGB bitmap using the view's padding, scroll, crop-to-padding
 * flag and image matrix. It then keeps only the pixels inside a cached rounded-rectangle mask and
 * copies the result to the screen canvas. When the drawable is a CEffectDrawable, each selection
 * change and each window visibility change starts or pauses it.
 */
package com.miribex.instaboxsnap.cutout.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import org.obvivex.lib.screen.ScreenInfoUtil;

import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

public class CEffectShowView extends IgnoreRecycleImageView {

    /**
     * Cached opaque rounded-rectangle mask for the last drawn view size; rebuilt whenever it has
     * been recycled or its width or height differs from the view.
     */
    private Bitmap connerBitmap;
    /**
     * Shared by the mask drawing and the final copy; its xfermode is cleared after each masked
     * draw, so both of those use normal source-over.
     */
    private Paint paint = new Paint();
    /**
     * Corner radius in pixels: 10 dp converted by ScreenInfoUtil.dip2px in init.
     */
    private float conner;
    /**
     * DST_IN keeps the destination scaled by the source alpha, so drawing the mask over the
     * rendered image cuts away everything outside the rounded corners.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public CEffectShowView(Context context) {
        super(context);
        init(context);
    }

    public CEffectShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CEffectShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        conner = ScreenInfoUtil.dip2px(context, 10.0f);
        // White and opaque so the mask's alpha is full inside the rounded rectangle; under DST_IN
        // only that alpha matters.
        paint.setColor(Color.WHITE);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }


    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        Drawable drawable = getDrawable();
        if (drawable instanceof CEffectDrawable) {
            // Selected starts the effect and deselected pauses it; other drawable types are left
            // alone.
            if (selected) {
                ((CEffectDrawable) drawable).start();
            } else {
                ((CEffectDrawable) drawable).pause();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            int cw = getWidth();
            int ch = getHeight();
            // A view with no size yet draws nothing.
            if (cw <= 0 || ch <= 0)
                return;
            Bitmap realBitmap = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
            Canvas realCanvas = new Canvas(realBitmap);

            Drawable drawable = getDrawable();
            if (drawable == null)
                return;
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // A zero intrinsic width or height returns before anything reaches the screen canvas,
            // so the frame stays empty.
            if (intrinsicWidth == 0 || intrinsicHeight == 0) {
                return;
            }
            Matrix imageViewMatrix = getImageMatrix();
            int paddingTop = getPaddingTop();
            int paddingLeft = getPaddingLeft();
            boolean cropBounds = getCropToPadding();
            // With no matrix and no top or left padding, the drawable is drawn at its own bounds.
            // Otherwise the clip, the padding offset and the image matrix are applied in that
            // order.
            if (imageViewMatrix == null && paddingTop == 0 && paddingLeft == 0) {
                drawable.draw(realCanvas);
            } else {
                int saveCount = realCanvas.getSaveCount();
                realCanvas.save();
                // The clip is the padded content area shifted by the scroll offset, so nothing
                // spills into the padding.
                if (cropBounds) {
                    int scrollX = getScrollX();
                    int scrollY = getScrollY();
                    realCanvas.clipRect(scrollX + paddingLeft, scrollY + paddingTop,
                            scrollX + getRight() - getLeft() - getPaddingRight(),
                            scrollY + getBottom() - getTop() - getPaddingBottom());
                }
                realCanvas.translate(paddingLeft, paddingTop);
                if (imageViewMatrix != null) {
                    realCanvas.concat(imageViewMatrix);
                }
                drawable.draw(realCanvas);
                // Restoring to the count taken before save undoes the clip, translate and matrix,
                // so the mask is applied in plain view coordinates.
                realCanvas.restoreToCount(saveCount);
            }
            // rounded-corner mask, rebuilt only when the view size changes
            if (connerBitmap == null || connerBitmap.isRecycled() || connerBitmap.getWidth() != cw || connerBitmap.getHeight() != ch) {
                Bitmap mask = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(mask);
                RectF rectF = new RectF(0, 0, cw, ch);
                canvas1.drawRoundRect(rectF, conner, conner, paint);
                connerBitmap = mask;
            }
            paint.setXfermode(xfermode);
            realCanvas.drawBitmap(connerBitmap, null, new RectF(0, 0, cw, ch), paint);
            paint.setXfermode(null);
            // Final copy has no xfermode, so the masked image lands at the view origin at the
            // view's size.
            canvas.drawBitmap(realBitmap, null, new RectF(0, 0, cw, ch), paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Drawable drawable = getDrawable();
        if (drawable instanceof CEffectDrawable) {
            // VISIBLE starts the effect; any other visibility pauses it while the window is
            // hidden.
            if (visibility == View.VISIBLE) {
                ((CEffectDrawable) drawable).start();
            } else {
                ((CEffectDrawable) drawable).pause();
            }
        }
    }
}
