/*
 * Click handler for the second of three tabs; it selects that tab and shows the editor's color
 * panel. It keeps the editor view and all three tab layouts, given at construction, because each
 * click resets the selection of every tab.
 */
package app.text.ui;

import android.view.View;
import android.widget.LinearLayout;

import org.obvivex.instatextview.edit.EditTextView;

public final class ColorTabClickListener implements View.OnClickListener {
    public final EditTextView editView;
    public final LinearLayout firstTab;
    public final LinearLayout secondTab;
    public final LinearLayout thirdTab;

    public ColorTabClickListener(EditTextView editView, LinearLayout firstTab, LinearLayout secondTab, LinearLayout thirdTab) {
        this.editView = editView;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public void onClick(View v) {
        // All three tabs are set on every click, so the tab that was selected before ends
        // unselected and only this one stays selected.
        firstTab.setSelected(false);
        secondTab.setSelected(true);
        thirdTab.setSelected(false);
        // Only one of the three panels is visible at a time. The second tab shows colorPanel.
        editView.alignPanel.setVisibility(View.INVISIBLE);
        editView.strokePanel.setVisibility(View.INVISIBLE);
        editView.colorPanel.setVisibility(View.VISIBLE);
    }
}
