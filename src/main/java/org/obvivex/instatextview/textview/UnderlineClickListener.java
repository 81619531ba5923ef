/*
 * Toggles single underlining of the stroke panel's text view. When the style is SINGLE, it becomes
 * NONE and the underline button is deselected. Any other style, NONE included, becomes SINGLE with
 * the button selected.
 */
package org.obvivex.instatextview.textview;

import android.view.View;

import org.obvivex.instatextview.text.TextDrawer;

public final class UnderlineClickListener implements View.OnClickListener {
    public final BasicStokeView strokeView;

    public UnderlineClickListener(BasicStokeView strokeView) {
        this.strokeView = strokeView;
    }

    @Override
    public void onClick(View v) {
        TextDrawer.UNDERLINES_STYLE style = strokeView.textView.getTextUnderlinesStyle();
        if (style == TextDrawer.UNDERLINES_STYLE.SINGLE) {
            // This is called in both branches before the new style is applied and before the
            // button's own selection is set.
            strokeView.clearUnderlineSelection();
            strokeView.textView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.NONE);
            strokeView.underlineButton.setSelected(false);
        } else {
            strokeView.clearUnderlineSelection();
            strokeView.textView.setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE.SINGLE);
            strokeView.underlineButton.setSelected(true);
        }
    }
}
