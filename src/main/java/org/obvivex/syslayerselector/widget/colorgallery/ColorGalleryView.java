/*
 * Builds a sideways-scrolling row with one square swatch for each palette colour and frames one of
 * them. A tap on a swatch, or a call to setPointTo, records the index, repaints every swatch and
 * passes that palette colour to the registered listener. The pointed index is the only selection
 * state.
 */
package org.obvivex.syslayerselector.widget.colorgallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import colorpicker.ColorChangeListener;

import org.obvivex.syslayerselector.color.ColorPalette;

/**
 * A scrolling row of the palette's colours; the one pointed at is framed and reported to the
 * listener.
 */
public class ColorGalleryView extends HorizontalScrollView {
    private final LinearLayout row;
    private ColorChangeListener listener;
    /**
     * Palette index of the framed swatch; -1 until the first valid setPointTo, so paint() then
     * gives every swatch the thin grey border.
     */
    private int pointed = -1;

    public ColorGalleryView(Context context) {
        this(context, null);
    }

    public ColorGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
        // 40 dp in pixels; for example, a density of 2.0 gives 80-pixel swatches.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ColorPalette.count; i++) {
            View swatch = new View(context);
            final int index = i;
            // Each lambda captures its own copy of i, so swatch 3 always points to palette index
            // 3.
            swatch.setOnClickListener(v -> setPointTo(index));
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        // Without this first paint the swatches would have no background until a selection is
        // made.
        paint();
    }

    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /** width and height of each swatch; margin between them. */
    public void setGalleryItemSize(int width, int height, int margin, boolean unused) {
        for (int i = 0; i < row.getChildCount(); i++) {
            // Replaces each swatch's layout params, so the margin goes before every swatch, the
            // first one included.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = margin;
            row.getChildAt(i).setLayoutParams(params);
        }
    }

    /** Points at the colour of that palette index and tells the listener. */
    public void setPointTo(int index) {
        // An out-of-range index is ignored: no repaint and no listener call.
        if (index < 0 || index >= ColorPalette.count) {
            return;
        }
        pointed = index;
        paint();
        // The listener hears the colour even when the index was already the pointed one.
        if (listener != null) {
            listener.onColorChanged(ColorPalette.getColor(index));
        }
    }

    private void paint() {
        for (int i = 0; i < row.getChildCount(); i++) {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(ColorPalette.getColor(i));
            // The pointed swatch gets a 6-pixel stroke in the highlight colour; every other swatch
            // gets a 1-pixel grey stroke.
            swatch.setStroke(i == pointed ? 6 : 1, i == pointed ? Color.parseColor("#FFD54F") : Color.GRAY);
            row.getChildAt(i).setBackground(swatch);
        }
    }
}
