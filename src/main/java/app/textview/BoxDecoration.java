/*
 * Sizes a drawable to frame the renderer's text, growing the text bounds by pixel padding, or
 * using a fixed placeholder size when the text is empty.
 */
package app.textview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import display.DisplayUtil;

public final class BoxDecoration extends TextDecoration {
    public BoxDecoration(TextRenderer textRenderer, Drawable drawable, Rect rect) {
        this.textItem = textRenderer;
        this.drawable = drawable;
        Context context = textRenderer.context;
        // Each side of the dp padding is converted to pixels once here, so computeBounds works
        // only in pixels.
        this.bounds = new RectF(DisplayUtil.dpToPx(context, rect.left), DisplayUtil.dpToPx(context, rect.top), DisplayUtil.dpToPx(context, rect.right), DisplayUtil.dpToPx(context, rect.bottom));
        this.drawBounds = new RectF();
    }

    @Override
    public final void computeBounds() {
        if (this.textItem.text.length() != 0) {
            // Negative left and top push the box outward; for example, text 100 by 40 with bounds
            // (-10,-5,10,5) gives 120 by 50, set from (-10,-5) to (110,45).
            float width = (this.textItem.textBounds.width() + (-this.bounds.left)) + this.bounds.right;
            float height = (this.textItem.textBounds.height() + (-this.bounds.top)) + this.bounds.bottom;
            RectF rectF = this.drawBounds;
            float left = this.bounds.left;
            float top = this.bounds.top;
            rectF.set(left, top, width + left, height + top);
            return;
        }
        // Empty text gets a placeholder half as wide as tall, and size / 2 is integer division, so
        // 45 px gives 22.
        int size = DisplayUtil.dpToPx(this.textItem.context, 30.0f);
        this.drawBounds.set(0.0f, 0.0f, size / 2, size);
    }
}
