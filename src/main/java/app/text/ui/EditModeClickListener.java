package app.text.ui;

import android.view.View;

import org.obvivex.instatextview.edit.EditTextView2;

/**
 * Switches the editor into this panel's mode, hiding e and h, showing k and selecting i.
 */
public final class EditModeClickListener implements View.OnClickListener {
    public final EditTextView2 editView;

    public EditModeClickListener(EditTextView2 editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        int ignored = EditTextView2.B;
        editView.b();
        editView.e.setVisibility(View.INVISIBLE);
        editView.h.setVisibility(View.INVISIBLE);
        editView.k.setVisibility(View.VISIBLE);
        editView.i.setSelected(true);
        // The caret flag is cleared only when it is set, so a hidden caret causes no setter call.
        if (editView.l.isShowCaretFlag()) {
            editView.l.setShowCaretFlag(false);
        }
    }
}
