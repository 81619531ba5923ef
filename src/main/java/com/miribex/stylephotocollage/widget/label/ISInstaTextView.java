/*
 * Customizes the base text view so new text starts from a fixed renderer setup and the label list
 * is an ISListLabelView. editLabel and addLabel create the label views when they are missing
 * before using them.
 */
package com.miribex.stylephotocollage.widget.label;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import org.obvivex.instatextview.labelview.ListLabelView;
import org.obvivex.instatextview.textview.InstaTextView;

import app.textview.TextRenderer;

/**
 * 添加文本
 */
public class ISInstaTextView extends InstaTextView {
    public ISInstaTextView(Context context) {
        super(context);
    }

    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void addText(String text) {
        // The renderer starts empty and takes the fifteenth entry of the shared font list plus
        // fixed lineCount and selectionEnd values. The caller's text goes separately to the
        // inherited addText(tr, text), after showTextView is hidden.
        TextRenderer tr = new TextRenderer(getContext(), "");
        tr.setTypeface((Typeface) InstaTextView.getTfList().get(14));
        tr.lineCount = 14;
        tr.selectionEnd = 33;
        showTextView.setVisibility(View.INVISIBLE);
        addText(tr, text);
    }

    @Override
    public ListLabelView createListLabelView() {
        return new ISListLabelView(getContext());
    }

    @Override
    public void editLabel(TextRenderer labelInfo) {
        // If either view is missing, createLabelView is called, and editLabelView is dereferenced
        // right after on the assumption that it now exists.
        if (listLabelView == null || editLabelView == null) {
            createLabelView();
        }
        editLabelView.editLabel(labelInfo);
        editLabelView.setAddFlag(false);
    }

    @Override
    public void addLabel() {
        if (listLabelView == null) {
            editLabelView = null;
            createLabelView();
            if (editLabelView != null) {
                editLabelView.setVisibility(View.INVISIBLE);
            }
        }

        // Posting through the handler runs this on a later turn of the message loop, after the
        // view-creation steps above have finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listLabelView.showLabelList();
                editLabelView.setAddFlag(true);
            }
        });
    }


}
