/*
 * Places a drawable just right of the text, sized from the paint's text size and aligned to the
 * text's baseline.
 */
package app.textview;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import display.DisplayUtil;

public final class RightDecoration extends TextDecoration {
    public RightDecoration(TextRenderer textRenderer, Drawable drawable, RectF rectF) {
        this.textItem = textRenderer;
        this.drawable = drawable;
        // Only left is a dp offset; the remaining values are scale factors and stay unconverted.
        this.bounds = new RectF(DisplayUtil.dpToPx(textRenderer.context, rectF.left), rectF.top, rectF.right, rectF.bottom);
        this.drawBounds = new RectF();
    }

    @Override
    public final void computeBounds() {
        Rect rect = new Rect();
        String str = this.textItem.text;
        this.textItem.paint.getTextBounds(str, 0, str.length(), rect);
        int baseline = -rect.top;
        // bounds.top and bounds.right scale with the text size, bounds.bottom is the width-to-height ratio
        float height = this.bounds.right * this.textItem.paint.getTextSize();
        float width = this.bounds.bottom * height;
        float top = this.bounds.top * this.textItem.paint.getTextSize();
        // The left edge is the text width plus the pixel offset; for example, text width 100, left
        // 8 and a computed width of 40 span x from 108 to 148, while vertical placement follows
        // the baseline as on the left side.
        this.drawBounds.set((int)(this.textItem.textBounds.width() + this.bounds.left), (int)top + baseline, (int)(this.textItem.textBounds.width() + this.bounds.left + width), baseline + ((int)(top + height)));
    }
}
