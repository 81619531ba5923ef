/*
 * Turns a character offset in a TextFixedView3 into a caret rectangle. The offset is split into a
 * line and a column, the view's per-character draw rects are moved into view coordinates, and
 * caretRect is set in place before the view is redrawn. textView and caretRect must be set before
 * either method is called.
 */
package app.text.ui;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Timer;

import org.obvivex.instatextview.edit.TextFixedView3;

public final class CursorPositioner {

    public Paint caretPaint;
    public Rect caretRect;
    public boolean caretLocked;
    public boolean caretVisible;
    public Timer blinkTimer;
    public boolean blinkEnabled;

    /**
     * The view where the cursor is to be displayed.
     */
    public TextFixedView3 textView;
    public int caretHeight;

    /**
     * Same line search as CursorPositioner3; without a layout rect the caret is left where it was.
     */
    public final void moveCaretToOffset(int offset) {
        Rect caret = caretRect;
        TextFixedView3 view = textView;
        String[] lines = view.getTextLines();
        int[] lineLengths = new int[lines.length];
        int lineStart = 0;
        // Each line takes its length plus one for the line break; an empty line takes one.
        for (int j = 0; j < lines.length; j++) {
            if (lines[j].length() == 0) lineLengths[j] = 1;
            else lineLengths[j] = lines[j].length() + 1;
        }
        int line = 0;
        int col = 0;
        for (int k = 0; k < lineLengths.length; k++) {
            lineStart += lineLengths[k];
            if (offset < lineStart) {
                line = k;
                lineStart -= lineLengths[k];
                col = offset - lineStart;
                break;
            }
        }
        if (view.getProperRect() == null) return;
        int originX = (int) view.getProperRect().left;
        int originY = (int) view.getProperRect().top;
        Rect[] rects = view.getDrawTextRects();
        // Draw rects are relative to the layout rect; shifted copies put them in view coordinates
        // and leave the view's own array unchanged.
        Rect[] shiftedRects = new Rect[rects.length];
        for (int m = 0; m < shiftedRects.length; m++) {
            shiftedRects[m] = new Rect(rects[m].left + originX, rects[m].top + originY,
                    rects[m].right + originX, rects[m].bottom + originY);
        }
        int count = 0;
        for (int k = 0; k < line; k++) {
            if (lines[line].length() == 0) count++;
        }
        // Subtracting line drops the break counted for each earlier line, giving the line's first
        // character rect. For lines "ab" and "cde" with offset 4, the result is 3 - 0 - 1 = 2, the
        // rect of "c".
        int rectIndex = lineStart - count - line;
        Paint paint = view.getTextPaint();
        int fontHeight = 0;
        if (paint != null) fontHeight = (int) paint.getFontSpacing();
        if (line >= lines.length || rectIndex >= shiftedRects.length) {
            view.invalidate();
            return;
        }
        // An empty line has no character rects, so x comes from alignment: LEFT keeps the layout
        // left, CENTER adds half the content width (150 for 300) and RIGHT adds all of it.
        if (lines[line].length() == 0) {
            int contentWidth = view.getContentRects().width();
            switch (view.getTextAlign()) {
                case CENTER:
                    originX += contentWidth / 2;
                    break;
                case RIGHT:
                    originX += contentWidth;
                    break;
            }
            // Line top is line × (font spacing + lineSpacing) below the layout rect's top.
            int top = (int) (view.getTextPaint().getFontSpacing() + view.getTextDrawer().lineSpacing) * (line) + originY;
            caret.set(originX, top, originX + 2, top + fontHeight);
        } else {
            int top = (int) (view.getTextPaint().getFontSpacing() + view.getTextDrawer().lineSpacing) * (line) + originY;
            // Column 0 puts the 2-pixel caret on the left edge of the line's first character; any
            // other column puts it on the right edge of the character just before it.
            if (col == 0) {
                caret.set(shiftedRects[rectIndex].left, top, shiftedRects[rectIndex].left + 2, top + fontHeight);
                view.invalidate();
            } else {
                caret.set(shiftedRects[rectIndex + col - 1].right, top,
                        shiftedRects[rectIndex + col - 1].right + 2, top + fontHeight);
            }
        }
        view.invalidate();
    }

    /**
     * Halves the touch point. With x 100, y 60 and a 20-high caret, left is 50 and top is 20. A
     * zero width becomes 2 and a zero height becomes caretHeight.
     */
    public final void positionCaret(int x, int y) {
        int newX = x / 2;
        int newY = (y - caretRect.height()) / 2;
        int width = (caretRect.width() != 0 ? caretRect.width() : 2);
        int height = caretHeight;
        if (caretRect.height() != 0) height = caretRect.height();
        caretRect.set(newX, newY, newX + width, newY + height);
    }
}
