/*
 * Inflates the label list layout into itself and gives its pager a LabelPagerAdapter that calls
 * editText when a label is tapped. editText hides the list and passes the text to the
 * EditLabelView set by setEditLabelView. The back button hides the list and tells the
 * InstaTextView to release it and finish editing. The three collaborators are set from outside and
 * stay null until then, which both paths check.
 */
package org.obvivex.instatextview.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.textview.TextRenderer;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.labelview.adapter.LabelPagerAdapter;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.textview.ShowTextStickerView;

/**
 * The label list of InstaTextView: pages of labels; a picked label goes to the edit label panel.
 * Subclasses build their own panel in iniView (the constructor calls it).
 */
public class ListLabelView extends FrameLayout {
    protected InstaTextView instaTextView;
    protected ShowTextStickerView showTextStickerView;
    protected EditLabelView editLabelView;

    public ListLabelView(Context context) {
        super(context);
        // iniView runs inside the constructor, so a subclass override runs before that subclass's
        // own field initializers.
        iniView();
    }

    public ListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    public void iniView() {
        // With no parent given, the root's layout params are dropped and addView gives it
        // FrameLayout's match-parent default.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.text_list_label_view, null);
        ((ViewPager) root.findViewById(R.id.label_view_pager)).setAdapter(new LabelPagerAdapter(this));
        root.findViewById(R.id.button_back).setOnClickListener(v -> {
            // INVISIBLE hides the list but keeps its space in the layout; showLabelList shows it
            // again.
            setVisibility(View.INVISIBLE);
            if (instaTextView != null) {
                instaTextView.releaseLabelView();
                instaTextView.callFinishEditLabel();
            }
        });
        addView(root);
    }

    public EditLabelView getEditLabelView() {
        return editLabelView;
    }

    public void setEditLabelView(EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    public InstaTextView getInstaTextView() {
        return instaTextView;
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public ShowTextStickerView getShowTextStickerView() {
        return showTextStickerView;
    }

    public void setShowTextStickerView(ShowTextStickerView showTextStickerView) {
        this.showTextStickerView = showTextStickerView;
    }

    /** A picked label: the list hides and the edit label panel takes the text. */
    public void editText(TextRenderer textRender) {
        // Without an edit panel or a text the tap does nothing and the list stays shown.
        if (editLabelView != null && textRender != null) {
            setVisibility(View.INVISIBLE);
            editLabelView.editText(textRender);
        }
    }

    public void showLabelList() {
        setVisibility(View.VISIBLE);
    }
}
