/*
 * Plugs the app's own label panel and layout into the library text view: createListLabelView
 * builds an ISListLabelView on this view's context, and getLayoutView names the layout resource
 * the base view uses.
 */
package com.miribex.instaboxsnap.snappic.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.miribex.styleinstaboxsnap.R;

import org.obvivex.instatextview.labelview.ListLabelView;
import org.obvivex.instatextview.textview.InstaTextView;

public class ISInstaTextView extends InstaTextView {

    public ISInstaTextView(Context context) {
        super(context);
    }

    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListLabelView createListLabelView() {
        return new ISListLabelView(getContext());
    }

    @Override
    public int getLayoutView() {
        return R.layout.insta_text_view;
    }
}
