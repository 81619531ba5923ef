/*
 * Maps each TextDrawer.UNDERLINES_STYLE ordinal to a fixed case number: SINGLE 1, DOUBLE 2, DASHED
 * 3, POINT_DASHED 4, NONE 5.
 */
package app.textview;

import org.obvivex.instatextview.text.TextDrawer;

// Ordinal lookup table for switches over TextDrawer.UNDERLINES_STYLE
public abstract class UnderlineStyleMap {
    /**
     * Sized by values().length so any ordinal indexes in range; a slot never assigned keeps 0,
     * which matches no case number.
     */
    public static final int[] $SwitchMap$org$obvivex$instatextview$text$TextDrawer$UNDERLINES_STYLE = new int[TextDrawer.UNDERLINES_STYLE.values().length];

    static {
        // Each store has its own try, so a constant absent at run time, raising NoSuchFieldError,
        // leaves just its slot at 0 while the rest still fill.
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$UNDERLINES_STYLE[TextDrawer.UNDERLINES_STYLE.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$UNDERLINES_STYLE[TextDrawer.UNDERLINES_STYLE.DOUBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$UNDERLINES_STYLE[TextDrawer.UNDERLINES_STYLE.DASHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$UNDERLINES_STYLE[TextDrawer.UNDERLINES_STYLE.POINT_DASHED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$obvivex$instatextview$text$TextDrawer$UNDERLINES_STYLE[TextDrawer.UNDERLINES_STYLE.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
