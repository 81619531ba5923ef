/*
 * Places caretRect for a character offset in a TextFixedView3. The offset becomes a line and a
 * position in that line, and the view's character draw rects are shifted by the layout rect's
 * origin. The caret is then set on the right character edge, or from text alignment on an empty
 * line. caretRect and textView must be assigned before the methods run. positionCaret instead
 * derives the rect from a drag point.
 */
package app.text.ui;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Timer;

import org.obvivex.instatextview.edit.TextFixedView3;

public final class CursorPositioner3 {

    public Rect caretRect;
    public boolean caretVisible;
    public Timer blinkTimer;
    public boolean blinkEnabled;

    /**
     * The view where the cursor is to be displayed.
     */
    public TextFixedView3 textView;
    /**
     * Caret height used by positionCaret while caretRect still has zero height.
     */
    public int caretHeight;

    /**
     * Moves the caret to a character offset of the text.
     *
     * @param offset: offset the caret is to be moved to.
     */
    public final void moveCaretToOffset(int offset) {
        // Initialize moving for caret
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

        /* Line Tracing */
        int line = 0;
        int positionInLine = 0;
        // For lines "hi", "" and "yes" the lengths are 3, 1 and 4. Offset 3 is not below 3 but is
        // below 4, so line is 1, lineStart returns to 3 and positionInLine is 0. If no sum exceeds
        // the offset, line and positionInLine stay 0.
        for (int k = 0; k < lineLengths.length; k++) {
            lineStart += lineLengths[k];
            if (offset < lineStart) {
                line = k;
                lineStart -= lineLengths[k];
                positionInLine = offset - lineStart;
                break;
            }
        }

        if (view.getProperRect() == null) {
            return;
        }

        int originX = (int) view.getProperRect().left;
        int originY = (int) view.getProperRect().top;
        Rect[] rects = view.getDrawTextRects();
        // New Rects hold the draw rects moved from layout-rect space into view space; the view's
        // array is not modified.
        Rect shiftedRects[] = new Rect[rects.length];
        for (int m = 0; m < shiftedRects.length; m++) {
            shiftedRects[m] = new Rect(rects[m].left + originX, rects[m].top + originY, rects[m].right + originX,
                    rects[m].bottom + originY);
        }

        int count = 0;
        for (int num = 0; num < line; num++) {
            if (lines[line].length() == 0) count++;
        }

        // lineStart counts one break per earlier line, so subtracting line gives the first
        // character's rect. For "one" and "two" with offset 6, this is 4 - 0 - 1 = 3, the rect of
        // "t".
        int rectIndex = lineStart - count - line;
        Paint paint = view.getTextPaint();
        int fontHeight = 0;
        if (paint != null) {
            fontHeight = (int) paint.getFontSpacing();
        }

        // Out-of-range indices only trigger a redraw; the caret keeps its previous rect.
        if ((line >= lines.length) || (rectIndex >= shiftedRects.length)) {
            view.invalidate();
            return;
        }

        // With no character rects on an empty line, alignment picks x: RIGHT adds the whole
        // content width, CENTER half of it, and LEFT nothing.
        if (lines[line].length() == 0) {
            int rectWidth = view.getContentRects().width();
            switch (view.getTextAlign()) {
                case CENTER:
                    originX += rectWidth / 2;
                    break;
                case RIGHT:
                    originX += rectWidth;
                    break;
            }
            int top = (int) (view.getTextPaint().getFontSpacing() + view.getTextDrawer().lineSpacing)
                    * line + originY;
            caret.set(originX, top, originX + 2, top + fontHeight);
        } else {
            int top = (int) (view.getTextPaint().getFontSpacing() + view.getTextDrawer().lineSpacing)
                    * line + originY;
            // Otherwise the caret sits after the character before it. In the "two" example,
            // position 2 uses rect 3 + 2 - 1 = 4, the right edge of "w".
            if (positionInLine == 0) {
                caret.set(shiftedRects[rectIndex].left, top, shiftedRects[rectIndex].left + 2, top + fontHeight);
                view.invalidate();
            } else {
                caret.set(shiftedRects[(rectIndex + positionInLine - 1)].right, top,
                        shiftedRects[(rectIndex + positionInLine - 1)].right + 2, top + fontHeight);
            }
        }
        view.invalidate();
    }

    /**
     * The new left is half of dragX, and the new top is half of dragY minus the current height.
     * For dragX 300, dragY 100 and an empty rect, this gives left 150 and top 50, with width 2 and
     * height caretHeight.
     */
    public final void positionCaret(int dragX, int dragY) {
        int left = dragX / 2;
        int top = (dragY - caretRect.height()) / 2;
        int width = (caretRect.width() != 0 ? caretRect.width() : 2);
        int height = (caretRect.height() == 0 ? caretHeight : caretRect.height());
        caretRect.set(left, top, left + width, top + height);
    }

}
