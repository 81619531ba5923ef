package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

/**
 * Toggles the right-top shadow of the panel's text view. A click while the shadow is already
 * RIGHT_TOP turns it off and deselects the button; any other shadow, NONE included, becomes
 * RIGHT_TOP with the button selected.
 */
public final class ShadowRightTopClickListener implements View.OnClickListener {

    public final BasicShadowView3 panel;

    public ShadowRightTopClickListener(BasicShadowView3 panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // This runs first, so only this button's setSelected call below decides its final state.
        panel.resetShadowButtons();
        if (panel.textFixedView.getPaintShadowLayer() == TextDrawer.SHADOWALIGN.RIGHT_TOP) {
            panel.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.NONE);
            panel.shadowRightTopButton.setSelected(false);
        } else {
            panel.textFixedView.setPaintShadowLayer(TextDrawer.SHADOWALIGN.RIGHT_TOP);
            panel.shadowRightTopButton.setSelected(true);
        }
    }
}
