/*
 * Paints every sticker item in the manager's list order, so later items cover earlier ones, each
 * through the matrix its StickerItem builds. A sticker gets a white outline through its four
 * mapped corners when it is selected and selection is asked for, or when it asks for a border
 * itself. The selected one also gets the delete icon on its top-left corner and, if adjustable,
 * the zoom icon on its bottom-right. onButton tests touches against those same corner points with
 * a square larger than the drawn icon.
 */
package org.obvivex.instasticker.drawonview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.obvivex.instasticker.core.StickerItem;

/** Draws the stickers of a canvas, with the frame and the two buttons of the selected one. */
public class StickerCanvasHelper {
    /**
     * Shared with StickerCanvasView, which adds, selects and removes items through it; draw only
     * reads it.
     */
    public final StickerManager stickerManager = new StickerManager();
    final Drawable deleteIcon;
    final Drawable zoomIcon;
    /** Half the side of a button, in pixels. */
    final float buttonRadius;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    StickerCanvasHelper(Drawable deleteIcon, Drawable zoomIcon, float buttonRadius) {
        this.deleteIcon = deleteIcon;
        this.zoomIcon = zoomIcon;
        this.buttonRadius = buttonRadius;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The stroke scales with the button: a radius of 36 px gives 4.5 px, while 12 px would
        // give 1.5 and is raised to the 2 px floor.
        borderPaint.setStrokeWidth(Math.max(2f, buttonRadius / 8f));
    }

    void draw(Canvas canvas, boolean withSelection) {
        for (StickerItem item : stickerManager.items) {
            item.sticker.drawInCanvas(canvas, item.getMatrix(), bitmapPaint);
            // With withSelection false, as for the exported bitmap, the selection gets no frame or
            // buttons, but stickers that show a border still get their outline.
            boolean selected = withSelection && item == stickerManager.selected;
            if (selected || item.sticker.getIsShowBorder()) {
                float[] c = item.getCorners();
                Path path = new Path();
                path.moveTo(c[0], c[1]);
                path.lineTo(c[2], c[3]);
                path.lineTo(c[4], c[5]);
                path.lineTo(c[6], c[7]);
                path.close();
                canvas.drawPath(path, borderPaint);
            }
            if (selected) {
                float[] c = item.getCorners();
                drawButton(canvas, deleteIcon, c[0], c[1]);
                if (item.sticker.isCanbeAdjust()) {
                    drawButton(canvas, zoomIcon, c[4], c[5]);
                }
            }
        }
    }

    private void drawButton(Canvas canvas, Drawable icon, float x, float y) {
        if (icon == null) {
            return;
        }
        // The icon is a square of side 2 * buttonRadius centred on the corner; setBounds changes
        // the shared drawable on each call.
        icon.setBounds((int) (x - buttonRadius), (int) (y - buttonRadius), (int) (x + buttonRadius), (int) (y + buttonRadius));
        icon.draw(canvas);
    }

    /** Whether (x, y) is on the button drawn at (bx, by). */
    boolean onButton(float x, float y, float bx, float by) {
        // The hit square is 1.5 times the drawn one: with a radius of 24 px the icon covers 48 px
        // and the touch area 72 px.
        return new RectF(bx - buttonRadius * 1.5f, by - buttonRadius * 1.5f, bx + buttonRadius * 1.5f, by + buttonRadius * 1.5f).contains(x, y);
    }
}
