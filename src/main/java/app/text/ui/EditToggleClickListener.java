package app.text.ui;

import android.view.View;

import org.obvivex.instatextview.edit.EditTextView2;

import app.textview.TextRenderer;

public final class EditToggleClickListener implements View.OnClickListener {
    public final EditTextView2 editView;

    public EditToggleClickListener(EditTextView2 editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        // z chooses between ending the edit now and turning z on, then passing the click on to f.
        if (editView.z) {
            editView.b();
            TextRenderer textDrawer = editView.l.getTextDrawer();
            // The renderer is detached from l before it is handed to finishEditText, so l no
            // longer holds it afterwards.
            editView.l.setTextDrawer(null);
            editView.a.finishEditText(textDrawer);
            if (editView.a != null) {
                editView.a.callFinishEditText();
            }
        } else {
            editView.b();
            // z is set before f.performClick(), so f's handler already sees it as true.
            editView.z = true;
            editView.f.performClick();
        }
    }
}
