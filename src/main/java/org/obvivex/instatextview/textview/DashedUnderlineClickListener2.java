/*
 * Toggles a dashed underline on a BasicStokeView3's text view. If DASHED is already the style, a
 * click resets the underline buttons, sets NONE and deselects the dashed button. Otherwise it
 * resets them, sets DASHED and selects the dashed button.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class DashedUnderlineClickListener2 implements View.OnClickListener {
    public final BasicStokeView3 view;

    public DashedUnderlineClickListener2(final BasicStokeView3 view) {
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        final BasicStokeView3 view = this.view;
        if (view.textFixedView.getTextUnderlinesStyle() == TextDrawer.UNDERLINES_STYLE.DASHED) {
            // The reset runs in both branches, before the style changes, so the later setSelected
            // call decides the dashed button's final state.
            view.resetUnderlineButtons();
            view.textFixedView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.NONE);
            view.dashedUnderlineButton.setSelected(false);
            return;
        }
        view.resetUnderlineButtons();
        view.textFixedView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.DASHED);
        view.dashedUnderlineButton.setSelected(true);
    }
}
