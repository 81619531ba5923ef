/*
 * Table indexed by TextDrawer.TEXTALIGN ordinal that gives LEFT 1, CENTER 2 and RIGHT 3. Every
 * other constant gets 0. It is filled once, when the class is initialized.
 */
package app.text.ui;

import org.obvivex.instatextview.text.TextDrawer;

public abstract class TextAlignSwitchMap {

    public static final int[] $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN;

    static {
        $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN = new int[TextDrawer.TEXTALIGN.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its slot at 0.
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN[TextDrawer.TEXTALIGN.LEFT.ordinal()] = 1;
        } catch(NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN[TextDrawer.TEXTALIGN.CENTER.ordinal()] = 2;
        } catch(NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$TEXTALIGN[TextDrawer.TEXTALIGN.RIGHT.ordinal()] = 3;
        } catch(NoSuchFieldError e) {}
    }

}
