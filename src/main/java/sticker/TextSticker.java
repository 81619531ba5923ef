package sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.textview.TextRenderer;

import org.obvivex.instasticker.core.Sticker;

/**
 * A text placed on a sticker canvas: the renderer's text, drawn once into a bitmap with its font,
 * colours, alignment, shadow, outline, underline, spacing and background decorations. textData is
 * kept so a double click can open the text again for editing.
 */
public class TextSticker extends Sticker {
    public final TextRenderer textData;

    public TextSticker(int canvasWidth, TextRenderer textData) {
        super(canvasWidth);
        this.textData = textData;
        setBitmap(render(textData));
    }

    /**
     * The margin holds what is drawn outside the glyph rects: the shadow (radius plus offset) and the
     * outline stroke. Decorations reaching left of or above the text move the origin right/down.
     */
    public static Bitmap render(TextRenderer text) {
        text.layout();
        Rect bounds = text.getBounds();
        Rect extent = text.layers.extent;
        int originX = Math.max(0, -Math.min(extent.left, text.textBounds.right - extent.right));
        int originY = Math.max(0, -Math.min(extent.top, text.textBounds.bottom - extent.bottom));
        int margin = text.shadowRadius + Math.max(Math.abs(text.shadowDx), Math.abs(text.shadowDy))
                + (int) Math.ceil(text.outlinePaint.getStrokeWidth());
        int width = Math.max(1, bounds.width() + margin * 2);
        int height = Math.max(1, bounds.height() + margin * 2);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap), originX + margin, originY + margin);
        return bitmap;
    }
}
