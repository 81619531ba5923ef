/*
 * Toggles a left-top shadow on a BasicShadowView's text view. A click clears all shadow buttons,
 * then sets NONE if LEFT_TOP was already active, or else sets LEFT_TOP and selects its button.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class LeftTopShadowClickListener implements View.OnClickListener {
    public final BasicShadowView view;

    public LeftTopShadowClickListener(final BasicShadowView view) {
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        // Clearing first means a previously chosen direction's button is deselected in both
        // branches.
        view.resetShadowButtons();
        if (view.textFixedView.getPaintShadowLayer() == TextDrawer.SHADOWALIGN.LEFT_TOP) {
            view.leftTopShadowButton.setSelected(false);
            view.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.NONE);
            return;
        }
        view.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.LEFT_TOP);
        view.leftTopShadowButton.setSelected(true);
    }
}
