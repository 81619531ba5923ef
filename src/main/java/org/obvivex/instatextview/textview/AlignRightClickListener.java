/*
 * Sets the text view's alignment to right when clicked, then marks only the right-align button of
 * the panel as selected and clears the left and center buttons.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class AlignRightClickListener implements View.OnClickListener {

    public final BasicShadowView3 panel;

    public AlignRightClickListener(BasicShadowView3 panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.textFixedView.setTextAlign(TextDrawer.TEXTALIGN.RIGHT);
        panel.alignLeftButton.setSelected(false);
        panel.alignCenterButton.setSelected(false);
        panel.alignRightButton.setSelected(true);
    }
}
