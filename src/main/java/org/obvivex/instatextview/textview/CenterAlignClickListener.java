/*
 * Sets a BasicShadowView's text to center alignment and selects only the center of its three align
 * buttons. A repeat click keeps CENTER rather than toggling it off.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class CenterAlignClickListener implements View.OnClickListener {
    public final BasicShadowView view;

    public CenterAlignClickListener(final BasicShadowView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(final View v) {
        view.textFixedView.setTextAlign(TextDrawer.TEXTALIGN.CENTER);
        view.leftAlignButton.setSelected(false);
        view.centerAlignButton.setSelected(true);
        view.rightAlignButton.setSelected(false);
    }
}
