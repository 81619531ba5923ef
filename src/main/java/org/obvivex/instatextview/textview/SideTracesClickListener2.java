/*
 * Toggles side traces on a BasicShadowView3's text view, reading the drawer's shadowEnabled flag
 * as the current state. When the flag is true, a click turns side traces off, deselects the button
 * and makes the color bar unfocusable; otherwise it does the reverse. The text view is then
 * redrawn so the change shows.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

public final class SideTracesClickListener2 implements View.OnClickListener {
    public final BasicShadowView3 view;

    public SideTracesClickListener2(final BasicShadowView3 view) {
        this.view = view;
    }
    
    @Override
    public void onClick(final View v) {
        final BasicShadowView3 view = this.view;
        if (view.textFixedView.textDrawer.shadowEnabled) {
            view.textFixedView.setShowSideTraces(false);
            view.sideTracesButton.setSelected(false);
            view.sideTracesColorBar.setFocusable(false);
        }
        else {
            view.textFixedView.setShowSideTraces(true);
            view.sideTracesButton.setSelected(true);
            view.sideTracesColorBar.setFocusable(true);
        }
        if (view.textFixedView != null) {
            view.textFixedView.invalidate();
        }
    }
}
