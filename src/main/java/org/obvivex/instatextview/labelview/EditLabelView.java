package org.obvivex.instatextview.labelview;

import android.content.Context;
import android.widget.FrameLayout;

import app.textview.TextRenderer;

import org.obvivex.instatextview.textview.InstaTextView;

/**
 * Edits a label picked in the list: the label's text goes to the text view's edit panel, whose
 * done places it on the text layer.
 */
public class EditLabelView extends FrameLayout {
    public InstaTextView instaTextView;
    public ListLabelView listLabelView;

    public EditLabelView(Context context) {
        super(context);
    }

    public void editText(TextRenderer textRender) {
        if (instaTextView != null) {
            instaTextView.addText(textRender, InstaTextView.getAppName());
        }
    }
}
