/*
 * Toggles a left-bottom shadow on a BasicShadowView's text view. A click clears all shadow
 * buttons, then sets NONE if LEFT_BOTTOM was already active, or else sets LEFT_BOTTOM and selects
 * its button.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class LeftBottomShadowClickListener implements View.OnClickListener {
    public final BasicShadowView view;

    public LeftBottomShadowClickListener(final BasicShadowView view) {
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        // Clearing first means a previously chosen direction's button is deselected in both
        // branches.
        view.resetShadowButtons();
        if (view.textFixedView.getPaintShadowLayer() == TextDrawer.SHADOWALIGN.LEFT_BOTTOM) {
            view.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.NONE);
            view.leftBottomShadowButton.setSelected(false);
            return;
        }
        view.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.LEFT_BOTTOM);
        view.leftBottomShadowButton.setSelected(true);
    }
}
