package app.textview;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.obvivex.instatextview.text.TextDrawer.UNDERLINES_STYLE;

/** Draws the underline of one line of a TextRenderer in its underline style and text paint. */
public final class UnderlinePainter {
    public int dashWidth;
    public int spaceWidth;
    public TextRenderer owner;

    /** x and y are the start of the line under the glyphs, width its length. */
    public void draw(Canvas canvas, int x, int y, int width) {
        UNDERLINES_STYLE style = owner.underlineStyle;
        if (style == UNDERLINES_STYLE.NONE || width <= 0) {
            return;
        }
        Paint paint = new Paint(owner.paint);
        paint.setStyle(Paint.Style.FILL);
        // Line thickness follows the text size: 1/20 of it, at least 1 px.
        float thick = Math.max(1f, paint.getTextSize() / 20f);
        switch (style) {
            case SINGLE:
                canvas.drawRect(x, y, x + width, y + thick, paint);
                break;
            case DOUBLE:
                canvas.drawRect(x, y, x + width, y + thick, paint);
                canvas.drawRect(x, y + thick * 2, x + width, y + thick * 3, paint);
                break;
            case DASHED:
            case POINT_DASHED: {
                int dash = style == UNDERLINES_STYLE.POINT_DASHED ? (int) Math.max(1, thick) : Math.max(1, dashWidth);
                int step = dash + Math.max(1, spaceWidth);
                for (int start = x; start < x + width; start += step) {
                    canvas.drawRect(start, y, Math.min(start + dash, x + width), y + thick, paint);
                }
                break;
            }
            default:
                break;
        }
    }
}
