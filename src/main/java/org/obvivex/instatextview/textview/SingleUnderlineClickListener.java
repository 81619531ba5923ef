/*
 * Toggles a single underline on a BasicStokeView3's text view. If SINGLE is already the style, a
 * click resets the underline buttons, sets NONE and deselects the single button. Otherwise it
 * resets them, sets SINGLE and selects the single button.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class SingleUnderlineClickListener implements View.OnClickListener {
    public final BasicStokeView3 view;

    public SingleUnderlineClickListener(final BasicStokeView3 view) {
        this.view = view;
    }
    
    @Override
    public void onClick(final View v) {
        final BasicStokeView3 view = this.view;
        if (view.textFixedView.getTextUnderlinesStyle() == TextDrawer.UNDERLINES_STYLE.SINGLE) {
            view.resetUnderlineButtons();
            view.textFixedView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.NONE);
            view.singleUnderlineButton.setSelected(false);
            return;
        }
        // The reset comes before the new style, so the selection made next is the last change to
        // the single button.
        view.resetUnderlineButtons();
        view.textFixedView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.SINGLE);
        view.singleUnderlineButton.setSelected(true);
    }
}
