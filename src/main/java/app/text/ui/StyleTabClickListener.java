/*
 * Click handler for the first of three tabs; it selects that tab and shows the editor's stroke
 * panel. It keeps the editor view and all three tab layouts, given at construction, because each
 * click resets the selection of every tab.
 */
package app.text.ui;

import android.view.View;
import android.widget.LinearLayout;

import org.obvivex.instatextview.edit.EditTextView;

public final class StyleTabClickListener implements View.OnClickListener {
    public final EditTextView editView;
    public final LinearLayout firstTab;
    public final LinearLayout secondTab;
    public final LinearLayout thirdTab;

    public StyleTabClickListener(EditTextView editView, LinearLayout firstTab, LinearLayout secondTab, LinearLayout thirdTab) {
        this.editView = editView;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public void onClick(View v) {
        // All three tabs are set on every click, so the tab that was selected before ends
        // unselected and only this one stays selected.
        firstTab.setSelected(true);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);
        // Only one of the three panels is visible at a time. The first tab shows strokePanel.
        editView.alignPanel.setVisibility(View.INVISIBLE);
        editView.strokePanel.setVisibility(View.VISIBLE);
        editView.colorPanel.setVisibility(View.INVISIBLE);
    }
}
