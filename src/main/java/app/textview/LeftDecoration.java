/*
 * Places a drawable to the left of the text, sized from the paint's text size and aligned to the
 * text's baseline.
 */
package app.textview;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import display.DisplayUtil;

public final class LeftDecoration extends TextDecoration {
    public LeftDecoration(TextRenderer textItem, Drawable drawable, RectF rectF) {
        this.textItem = textItem;
        this.drawable = drawable;
        // Only left is a dp offset; the other three are scale factors and stay unconverted.
        this.bounds = new RectF(DisplayUtil.dpToPx(textItem.context, rectF.left), rectF.top, rectF.right, rectF.bottom);
        this.drawBounds = new RectF();
    }

    @Override
    public final void computeBounds() {
        Rect rect = new Rect();
        String str = this.textItem.text;
        this.textItem.paint.getTextBounds(str, 0, str.length(), rect);
        // getTextBounds measures from the baseline, so rect.top is negative and its negation is
        // the glyph height above the baseline.
        int baseline = -rect.top;
        // bounds.top and bounds.right scale with the text size, bounds.bottom is the width-to-height ratio
        float top = this.bounds.top * this.textItem.paint.getTextSize();
        float height = this.bounds.right * this.textItem.paint.getTextSize();
        float width = this.bounds.bottom * height;
        RectF rectF = this.drawBounds;
        float left = this.bounds.left;
        // The right edge sits at bounds.left and the box extends width to the left; for example,
        // size 40, top 0.1, right 0.5, bottom 2, left 8 and rect.top -30 give (-32, 34, 8, 54).
        rectF.set((int)(left - width), (int)top + baseline, (int)left, baseline + ((int)(top + height)));
    }
}
