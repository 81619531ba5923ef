/*
 * Base for drawables placed around a renderer's text: subclasses fill drawBounds relative to the
 * text in computeBounds, and draw shifts them by an offset.
 */
package app.textview;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class TextDecoration {
    public Drawable drawable;
    public RectF bounds;
    public RectF drawBounds;
    public TextRenderer textItem;

    /**
     * draw does nothing when the canvas, drawable or drawBounds is null or the text is empty, and
     * it resets the drawable's bounds on every call.
     */
    public final void draw(Canvas canvas, int offsetX, int offsetY) {
        if (canvas == null) {
            return;
        }
        if (this.drawable == null) {
            return;
        }
        if (this.drawBounds == null) {
            return;
        }
        if (this.textItem.text.length() == 0) {
            return;
        }
        this.drawable.setBounds(((int)this.drawBounds.left) + offsetX, ((int)this.drawBounds.top) + offsetY, ((int)this.drawBounds.right) + offsetX, ((int)this.drawBounds.bottom) + offsetY);
        this.drawable.draw(canvas);
    }

    /**
     * Must run before draw, since draw only reads drawBounds.
     */
    public abstract void computeBounds();
}
