/*
 * Toggles a bottom shadow on a BasicShadowView's text view. A click first clears the shadow
 * buttons, then either sets NONE if BOTTOM was already active or sets BOTTOM and selects the
 * bottom button.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class BottomShadowClickListener implements View.OnClickListener {
    public final BasicShadowView view;
    
    public BottomShadowClickListener(final BasicShadowView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(final View v) {
        // Runs before the check, so both branches start with no shadow button selected.
        view.resetShadowButtons();
        if (view.textFixedView.getPaintShadowLayer() == TextDrawer.SHADOWALIGN.BOTTOM) {
            view.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.NONE);
            view.bottomShadowButton.setSelected(false);
            return;
        }
        view.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.BOTTOM);
        view.bottomShadowButton.setSelected(true);
    }
}
