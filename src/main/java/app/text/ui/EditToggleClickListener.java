package app.text.ui;

import android.view.View;

import org.obvivex.instatextview.edit.EditTextView;

import app.textview.TextRenderer;

public final class EditToggleClickListener implements View.OnClickListener {
    public final EditTextView editView;

    public EditToggleClickListener(EditTextView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        // stylesShown chooses between ending the edit now and opening the style panels first.
        if (editView.stylesShown) {
            editView.hideKeyboard();
            TextRenderer textDrawer = editView.textFixedView.getTextDrawer();
            // The renderer is detached from textFixedView before it is handed to finishEditText, so it no
            // longer holds it afterwards.
            editView.textFixedView.setTextDrawer(null);
            if (editView.instaTextView != null) {
                editView.instaTextView.finishEditText(textDrawer);
                editView.instaTextView.callFinishEditText();
            }
        } else {
            editView.hideKeyboard();
            // stylesShown is set before styleButton.performClick(), so its handler already sees it.
            editView.stylesShown = true;
            editView.styleButton.performClick();
        }
    }
}
