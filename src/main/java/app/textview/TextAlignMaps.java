/*
 * Holds two lookup tables, filled once when the class initializes, that turn the ordinal of a
 * TextDrawer.SHADOWALIGN or TextDrawer.TEXTALIGN constant into a fixed case number. The numbers
 * follow the order of the assignments, not the ordinals: SHADOWALIGN maps NONE to 1 through TOP to
 * 7, and TEXTALIGN maps LEFT, CENTER and RIGHT to 1, 2 and 3.
 */
package app.textview;

import org.obvivex.instatextview.text.TextDrawer;

// Ordinal lookup tables for switches over TextDrawer.SHADOWALIGN and TextDrawer.TEXTALIGN
public abstract class TextAlignMaps {
    /**
     * The length comes from values(), so every ordinal has a slot; slots never assigned hold 0,
     * which no case number uses.
     */
    public static final int[] $SwitchMap$org$obvivex$instatextview$text$TextDrawer$SHADOWALIGN = new int[TextDrawer.SHADOWALIGN.values().length];
    public static final int[] $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN;

    static {
        // Each store sits in its own try: if a constant is missing at run time the access throws
        // NoSuchFieldError, only that slot stays 0, and the remaining stores still run.
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$SHADOWALIGN[TextDrawer.SHADOWALIGN.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$SHADOWALIGN[TextDrawer.SHADOWALIGN.LEFT_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$SHADOWALIGN[TextDrawer.SHADOWALIGN.LEFT_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$SHADOWALIGN[TextDrawer.SHADOWALIGN.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$SHADOWALIGN[TextDrawer.SHADOWALIGN.RIGHT_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$SHADOWALIGN[TextDrawer.SHADOWALIGN.RIGHT_BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$SHADOWALIGN[TextDrawer.SHADOWALIGN.TOP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The TEXTALIGN table is created here instead of at its declaration; being final, it is
        // assigned exactly once in this block.
        $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN = new int[TextDrawer.TEXTALIGN.values().length];
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN[TextDrawer.TEXTALIGN.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN[TextDrawer.TEXTALIGN.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN[TextDrawer.TEXTALIGN.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
