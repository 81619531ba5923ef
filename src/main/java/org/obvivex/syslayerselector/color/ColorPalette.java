/*
 * Holds a fixed list of sixteen colours as ARGB ints, parsed once when the class loads; callers
 * read them by index from 0 to count - 1.
 */
package org.obvivex.syslayerselector.color;

import android.graphics.Color;

/** The colours the colour bars offer, in bar order. */
public final class ColorPalette {
    private static final int[] COLORS = {
            Color.WHITE, Color.parseColor("#BDBDBD"), Color.parseColor("#616161"), Color.BLACK,
            Color.parseColor("#F44336"), Color.parseColor("#E91E63"), Color.parseColor("#9C27B0"),
            Color.parseColor("#3F51B5"), Color.parseColor("#2196F3"), Color.parseColor("#00BCD4"),
            Color.parseColor("#009688"), Color.parseColor("#4CAF50"), Color.parseColor("#CDDC39"),
            Color.parseColor("#FFEB3B"), Color.parseColor("#FF9800"), Color.parseColor("#795548")};

    /**
     * Number of entries; ColorGalleryView makes one swatch per entry.
     */
    public static final int count = COLORS.length;

    private ColorPalette() {
    }

    public static int getColor(int index) {
        // There is no range check, so an index outside 0..count-1 throws
        // ArrayIndexOutOfBoundsException.
        return COLORS[index];
    }
}
