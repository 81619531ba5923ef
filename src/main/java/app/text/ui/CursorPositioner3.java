package app.text.ui;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Timer;

import org.obvivex.instatextview.edit.TextFixedView3;

/**
 * Places the caret rectangle over a TextFixedView3 from a character offset or from a drag point.
 */
public final class CursorPositioner3 {

    public Rect caretRect;
    public boolean caretVisible;
    public Timer blinkTimer;
    public boolean blinkEnabled;

    /**
     * The view where the cursor is to be displayed.
     */
    public TextFixedView3 textView;
    public int caretHeight;

    /**
     * Moves the caret to a character offset of the text.
     *
     * @param carPos: offset the caret is to be moved to.
     */
    public final void moveCaretToOffset(int carPos) {
        // Initialize moving for caret
        Rect localRect = caretRect;
        TextFixedView3 localTextView = textView;
        String[] arrayOfString = localTextView.getTextLines();
        int[] arrayOfInt1 = new int[arrayOfString.length];
        int i = 0;
        // Each line takes its length plus one for the line break; an empty line takes one.
        for (int j = 0; j < arrayOfString.length; j++) {
            if (arrayOfString[j].length() == 0) arrayOfInt1[j] = 1;
            else arrayOfInt1[j] = arrayOfString[j].length() + 1;
        }

        /* Line Tracing */
        int line = 0;
        int positionInLine = 0;
        for (int k = 0; k < arrayOfInt1.length; k++) {
            i += arrayOfInt1[k];
            if (carPos < i) {
                line = k;
                i -= arrayOfInt1[k];
                positionInLine = carPos - i;
                break;
            }
        }

        // Without a layout rect there is nothing to measure against, so the caret is left where it
        // was.
        if (localTextView.getProperRect() == null) {
            return;
        }

        int localX = (int) localTextView.getProperRect().left;
        int localY = (int) localTextView.getProperRect().top;
        Rect[] rects = localTextView.getDrawTextRects();
        Rect localRect3[] = new Rect[rects.length];
        // Glyph rects are shifted by the layout rect's top-left corner into view coordinates.
        for (int m = 0; m < localRect3.length; m++) {
            localRect3[m] = new Rect(rects[m].left + localX, rects[m].top + localY, rects[m].right + localX,
                    rects[m].bottom + localY);
        }

        int n = 0;
        for (int num = 0; num < line; num++) {
            if (arrayOfString[line].length() == 0) n++;
        }

        // Index of the line's first glyph rect. Earlier lines' break slots are taken out of the
        // start offset.
        int textViewWidth = i - n - line;
        Paint localPaint = localTextView.getTextPaint();
        int fontHeight = 0;
        if (localPaint != null) {
            fontHeight = (int) localPaint.getFontSpacing();
        }

        // An out-of-range line or glyph index only triggers a redraw and leaves the caret
        // unchanged.
        if ((line >= arrayOfString.length) || (textViewWidth >= localRect3.length)) {
            localTextView.invalidate();
            return;
        }

        // An empty line has no glyph rect, so x comes from the alignment. CENTER adds half the
        // content width, RIGHT adds all of it, and LEFT adds nothing.
        if (arrayOfString[line].length() == 0) {
            int rectWidth = localTextView.getContentRects().width();
            switch (TextAlignSwitchMap.$SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN[localTextView.getTextAlign().ordinal()]) {
                case 2:
                    localX += rectWidth / 2;
                    break;
                case 3:
                    localX += rectWidth;
                    break;
            }
            int j2 = (int) (localTextView.getTextPaint().getFontSpacing() + localTextView.getTextDrawer().lineSpacing)
                    * line + localY;
            localRect.set(localX, j2, localX + 2, j2 + fontHeight);
        } else {
            int k2 = (int) (localTextView.getTextPaint().getFontSpacing() + localTextView.getTextDrawer().lineSpacing)
                    * line + localY;
            // At a line start the caret sits on the first glyph's left edge. Otherwise it sits on
            // the previous glyph's right edge, 2 px wide and one font spacing tall.
            if (positionInLine == 0) {
                localRect.set(localRect3[textViewWidth].left, k2, localRect3[textViewWidth].left + 2, k2 + fontHeight);
                localTextView.invalidate();
            } else {
                localRect.set(localRect3[(textViewWidth + positionInLine - 1)].right, k2,
                        localRect3[(textViewWidth + positionInLine - 1)].right + 2, k2 + fontHeight);
            }
        }
        localTextView.invalidate();
    }

    /**
     * Halves both coordinates and centers the caret vertically while keeping its size. For
     * example, 100 and 60 with height 20 give left 50 and top 20. An empty rect falls back to
     * width 2 and caretHeight.
     */
    public final void positionCaret(int dragX, int dragY) {
        int left = dragX / 2;
        int top = (dragY - caretRect.height()) / 2;
        int right = (caretRect.width() != 0 ? caretRect.width() : 2);
        int bottom = (caretRect.height() == 0 ? caretHeight : caretRect.height());
        caretRect.set(left, top, (int) left + right, (int) top + bottom);
    }

}
