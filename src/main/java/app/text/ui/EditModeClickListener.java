package app.text.ui;

import android.view.View;

import org.obvivex.instatextview.edit.EditTextView;

/**
 * Switches the editor into this panel's mode, hiding the keyboard and font panels, showing the
 * style panel and selecting the style button.
 */
public final class EditModeClickListener implements View.OnClickListener {
    public final EditTextView editView;

    public EditModeClickListener(EditTextView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        editView.hideKeyboard();
        editView.keyboardPanel.setVisibility(View.INVISIBLE);
        editView.fontPanel.setVisibility(View.INVISIBLE);
        editView.stylePanel.setVisibility(View.VISIBLE);
        editView.styleButton.setSelected(true);
        // The caret flag is cleared only when it is set, so a hidden caret causes no setter call.
        if (editView.textFixedView.isShowCaretFlag()) {
            editView.textFixedView.setShowCaretFlag(false);
        }
    }
}
