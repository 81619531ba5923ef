/*
 * Checks where the text renderer places one rectangle per character under each alignment, and how
 * far apart it stacks the lines. A helper lays out the same two-line text at text size 40 and line
 * spacing 5 under a given alignment and returns the rectangles, which the test then compares
 * across alignments.
 */
package app.textview;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instatextview.text.TextDrawer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextRendererLayoutTest {

    private Rect[] layout(TextDrawer.TEXTALIGN align, String text) {
        TextRenderer renderer = new TextRenderer(RuntimeEnvironment.getApplication(), text);
        renderer.paint.setTextSize(40);
        renderer.alignment = align;
        renderer.lineSpacing = 5;
        renderer.layout();
        return renderer.charRects;
    }

    @Test
    public void shortLineMovesByAlignmentAndLinesStackBySpacing() {
        String text = "ab\nabcd";
        Rect[] left = layout(TextDrawer.TEXTALIGN.LEFT, text);
        Rect[] center = layout(TextDrawer.TEXTALIGN.CENTER, text);
        Rect[] right = layout(TextDrawer.TEXTALIGN.RIGHT, text);
        // one rect per character, newline left out
        assertEquals(6, left.length);
        int shortfall = right[0].left - left[0].left;
        assertEquals(true, shortfall > 0);
        assertEquals(shortfall / 2, center[0].left - left[0].left);
        // the long line is the widest, so no alignment moves it
        assertEquals(left[2].left, right[2].left);
        TextRenderer renderer = new TextRenderer(RuntimeEnvironment.getApplication(), text);
        renderer.paint.setTextSize(40);
        // The line pitch is the font spacing cut to an int plus the 5 px spacing, so 46.9 gives 46
        // + 5 = 51. A fresh renderer at the same text size supplies the spacing.
        assertEquals((int) renderer.paint.getFontSpacing() + 5, left[2].top - left[0].top);
    }
}
