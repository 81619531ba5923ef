/*
 * Sets a BasicShadowView's text to left alignment and selects only the left of its three align
 * buttons. A repeat click keeps LEFT and does not toggle it.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class LeftAlignClickListener implements View.OnClickListener {
    public final BasicShadowView view;

    public LeftAlignClickListener(final BasicShadowView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(final View v) {
        view.textFixedView.setTextAlign(TextDrawer.TEXTALIGN.LEFT);
        view.leftAlignButton.setSelected(true);
        view.centerAlignButton.setSelected(false);
        view.rightAlignButton.setSelected(false);
    }
}
