/*
 * Sets a BasicShadowView's text to right alignment and selects only the right of its three align
 * buttons. A repeat click keeps RIGHT and does not toggle it.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class RightAlignClickListener implements View.OnClickListener {
    public final BasicShadowView view;

    public RightAlignClickListener(final BasicShadowView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(final View v) {
        view.textFixedView.setTextAlign(TextDrawer.TEXTALIGN.RIGHT);
        view.leftAlignButton.setSelected(false);
        view.centerAlignButton.setSelected(false);
        view.rightAlignButton.setSelected(true);
    }
}
