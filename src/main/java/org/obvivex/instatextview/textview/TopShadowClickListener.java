/*
 * Toggles a top shadow on a BasicShadowView's text view. A click clears all shadow buttons, then
 * sets NONE if TOP was already active, or else sets TOP and selects its button.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class TopShadowClickListener implements View.OnClickListener {
    public final BasicShadowView view;

    public TopShadowClickListener(final BasicShadowView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(final View v) {
        // Clearing first means a previously chosen direction's button is deselected in both
        // branches.
        view.resetShadowButtons();
        if (view.textFixedView.getPaintShadowLayer() == TextDrawer.SHADOWALIGN.TOP) {
            view.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.NONE);
            view.topShadowButton.setSelected(false);
            return;
        }
        view.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.TOP);
        view.topShadowButton.setSelected(true);
    }
}
