/*
 * Holds an int table, built once in the static initializer, so code can branch on a
 * TextDrawer.TEXTALIGN value through its ordinal.
 */
package app.text.ui;

import org.obvivex.instatextview.text.TextDrawer;

/**
 * Enum value switch map for TextDrawer.TEXTALIGN.
 */
public abstract class TextAlignSwitchMapAlt {
    /**
     * Indexed by TEXTALIGN ordinal: LEFT 1, CENTER 2, RIGHT 3, others 0.
     */
    public static final int[] $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN;

    static {
        // The array is sized from values(), giving one slot per constant present at run time;
        // unlisted constants stay 0.
        $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN = new int[TextDrawer.TEXTALIGN.values().length];
        // Separate try blocks keep one missing constant from stopping the rest, because its
        // NoSuchFieldError is caught and ignored.
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN[TextDrawer.TEXTALIGN.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN[TextDrawer.TEXTALIGN.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN[TextDrawer.TEXTALIGN.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
