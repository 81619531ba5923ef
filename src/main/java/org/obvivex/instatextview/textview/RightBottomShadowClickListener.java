/*
 * Toggles a right-bottom shadow on a BasicShadowView's text view. A click clears all shadow
 * buttons, then sets NONE if RIGHT_BOTTOM was already active, or else sets RIGHT_BOTTOM and
 * selects its button.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class RightBottomShadowClickListener implements View.OnClickListener {
    public final BasicShadowView view;

    public RightBottomShadowClickListener(final BasicShadowView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(final View v) {
        // Clearing first means a previously chosen direction's button is deselected in both
        // branches.
        view.resetShadowButtons();
        if (view.textFixedView.getPaintShadowLayer() == TextDrawer.SHADOWALIGN.RIGHT_BOTTOM) {
            view.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.NONE);
            view.rightBottomShadowButton.setSelected(false);
            return;
        }
        view.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.RIGHT_BOTTOM);
        view.rightBottomShadowButton.setSelected(true);
    }
}
