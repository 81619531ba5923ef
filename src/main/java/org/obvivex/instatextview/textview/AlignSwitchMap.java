/*
 * Builds two static lookup tables that turn the ordinals of TextDrawer's SHADOWALIGN and TEXTALIGN
 * enums into small fixed codes, so a switch can branch on an int instead of on the enum. Both
 * arrays are filled once when the class is initialized and are read by ordinal. For example,
 * textAlignSwitchMap[TEXTALIGN.CENTER.ordinal()] yields 2.
 */
package org.obvivex.instatextview.textview;

import org.obvivex.instatextview.text.TextDrawer;

public abstract class AlignSwitchMap {
    /**
     * Indexed by SHADOWALIGN ordinal: NONE through TOP get codes 1 to 7 in the order assigned
     * below, and any constant not named there keeps 0.
     */
    public static final int[] shadowAlignSwitchMap = new int[TextDrawer.SHADOWALIGN.values().length];
    /**
     * Indexed by TEXTALIGN ordinal: LEFT maps to 1, CENTER to 2 and RIGHT to 3, even though RIGHT
     * is stored before CENTER.
     */
    public static final int[] textAlignSwitchMap;
    
    static {
        // Each store sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError, leaves only its own slot at 0, and the other stores still run.
        try {
            AlignSwitchMap.shadowAlignSwitchMap[TextDrawer.SHADOWALIGN.NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            AlignSwitchMap.shadowAlignSwitchMap[TextDrawer.SHADOWALIGN.LEFT_TOP.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            AlignSwitchMap.shadowAlignSwitchMap[TextDrawer.SHADOWALIGN.LEFT_BOTTOM.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            AlignSwitchMap.shadowAlignSwitchMap[TextDrawer.SHADOWALIGN.BOTTOM.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            AlignSwitchMap.shadowAlignSwitchMap[TextDrawer.SHADOWALIGN.RIGHT_TOP.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            AlignSwitchMap.shadowAlignSwitchMap[TextDrawer.SHADOWALIGN.RIGHT_BOTTOM.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            AlignSwitchMap.shadowAlignSwitchMap[TextDrawer.SHADOWALIGN.TOP.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // Sized from values() so every ordinal is a valid index.
        textAlignSwitchMap = new int[TextDrawer.TEXTALIGN.values().length];
        try {
            AlignSwitchMap.textAlignSwitchMap[TextDrawer.TEXTALIGN.LEFT.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            AlignSwitchMap.textAlignSwitchMap[TextDrawer.TEXTALIGN.RIGHT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            AlignSwitchMap.textAlignSwitchMap[TextDrawer.TEXTALIGN.CENTER.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
    }
}
