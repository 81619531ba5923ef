/*
 * Responds to a color picker by scanning ColorPalette for an entry equal to the picked color. On a
 * match it sets the side-trace color on the text view, stores the palette index in the text drawer
 * and redraws. The scan runs only when a text drawer exists and colorInitialized is already true,
 * so the first callback after the flag starts false changes no color.
 */
package org.obvivex.instatextview.textview;

import android.widget.FrameLayout;

import colorpicker.ColorChangeListener;
import org.obvivex.syslayerselector.color.ColorPalette;

/**
 * Applies a picked color to the side traces only when it equals a palette entry. Every mode casts
 * the target to BasicShadowView.
 */
public final class ShadowColorListener implements ColorChangeListener {
    public final FrameLayout view;
    /**
     * Mode 0 returns right after setting the flag on the first callback, while any other mode
     * breaks instead. Both end the same way, because nothing follows the switch.
     */
    public final int mode;

    public ShadowColorListener(final FrameLayout view, final int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onColorChanged(final int color) {
        switch (mode) {
            case 0:
                final BasicShadowView view = (BasicShadowView)this.view;
                // All three conditions are rechecked on each pass, so with no drawer or an unset
                // flag the loop runs zero times. For example, a color equal to palette entry 3
                // stops the loop at i = 3, and a color not in the palette leaves the color and the
                // index unchanged.
                for (int i = 0; view.textFixedView.getTextDrawer() != null && view.colorInitialized && i < ColorPalette.count; i++) {
                    if (color == ColorPalette.getColor(i)) {
                        view.textFixedView.setSideTracesColor(color);
                        // The index is kept alongside the color, so the drawer knows which palette
                        // slot was chosen, not only its value.
                        view.textFixedView.getTextDrawer().sideTracesColorIndex = i;
                        view.textFixedView.invalidate();
                        break;
                    }
                }
                // The first callback only marks the color bar as initialized.
                if (!view.colorInitialized) {
                    view.colorInitialized = true;
                    return;
                }
                break;
            default:
                final BasicShadowView shadowView = (BasicShadowView)this.view;
                // The same scan and flag handling as mode 0, on the same BasicShadowView cast.
                for (int i = 0; shadowView.textFixedView.getTextDrawer() != null && shadowView.colorInitialized && i < ColorPalette.count; i++) {
                    if (color == ColorPalette.getColor(i)) {
                        shadowView.textFixedView.setSideTracesColor(color);
                        shadowView.textFixedView.getTextDrawer().sideTracesColorIndex = i;
                        shadowView.textFixedView.invalidate();
                        break;
                    }
                }
                if (!shadowView.colorInitialized) {
                    shadowView.colorInitialized = true;
                }
                break;
        }
    }
}
