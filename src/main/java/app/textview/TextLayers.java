package app.textview;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * The decorations drawn behind a TextRenderer's glyphs (background boxes and side pieces), the
 * paint whose alpha they share, and the union of their bounds in text coordinates.
 */
public final class TextLayers {
    public final Paint paint = new Paint();
    /** Union of the decorations' drawBounds; empty when there are none. */
    public final Rect extent = new Rect();
    public final ArrayList<TextDecoration> decorations = new ArrayList<>();

    /** Recomputes each decoration's bounds after the text was laid out again, then their union. */
    public void update() {
        RectF union = null;
        for (TextDecoration decoration : decorations) {
            decoration.computeBounds();
            if (decoration.drawBounds == null) {
                continue;
            }
            if (union == null) {
                union = new RectF(decoration.drawBounds);
            } else {
                union.union(decoration.drawBounds);
            }
        }
        if (union == null) {
            extent.setEmpty();
        } else {
            extent.set((int) Math.floor(union.left), (int) Math.floor(union.top), (int) Math.ceil(union.right), (int) Math.ceil(union.bottom));
        }
    }
}
