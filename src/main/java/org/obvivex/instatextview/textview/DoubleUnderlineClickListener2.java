/*
 * Toggles a double underline on a BasicStokeView3's text view. If DOUBLE is already the style, a
 * click resets the underline buttons, sets NONE and deselects the double button. Otherwise it
 * resets them, sets DOUBLE and selects the double button.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class DoubleUnderlineClickListener2 implements View.OnClickListener {
    public final BasicStokeView3 view;
    
    public DoubleUnderlineClickListener2(final BasicStokeView3 view) {
        this.view = view;
    }
    
    @Override
    public void onClick(final View v) {
        final BasicStokeView3 view = this.view;
        if (view.textFixedView.getTextUnderlinesStyle() == TextDrawer.UNDERLINES_STYLE.DOUBLE) {
            view.resetUnderlineButtons();
            view.textFixedView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.NONE);
            view.doubleUnderlineButton.setSelected(false);
            return;
        }
        // The reset comes before the new style, so the selection made next is the last change to
        // the double button.
        view.resetUnderlineButtons();
        view.textFixedView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.DOUBLE);
        view.doubleUnderlineButton.setSelected(true);
    }
}
