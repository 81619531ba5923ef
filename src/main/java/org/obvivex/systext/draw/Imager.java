package org.obvivex.systext.draw;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** An image drawn with a text, placed from the text's drawn rect. */
public abstract class Imager {
    protected final TextDrawer drawer;

    protected Imager(TextDrawer drawer) {
        this.drawer = drawer;
    }

    public abstract void draw(Canvas canvas, int alpha);

    /** How far the image reaches out of the text rect on each side (left/top negative), in px. */
    public abstract Rect getPadding();

    /** A drawable stretched over the text rect grown by the padding rect (in dp). */
    public static class StretchDrawable extends Imager {
        private final Drawable drawable;
        private final Rect padding;

        public StretchDrawable(TextDrawer drawer, Drawable drawable, Rect padding) {
            super(drawer);
            this.drawable = drawable;
            this.padding = padding;
        }

        @Override
        public Rect getPadding() {
            float d = drawer.getDensity();
            return new Rect((int) (padding.left * d), (int) (padding.top * d), (int) (padding.right * d),
                    (int) (padding.bottom * d));
        }

        @Override
        public void draw(Canvas canvas, int alpha) {
            RectF text = drawer.getTextRect();
            Rect p = getPadding();
            drawable.setBounds((int) text.left + p.left, (int) text.top + p.top, (int) text.right + p.right,
                    (int) text.bottom + p.bottom);
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
        }
    }
}
