/*
 * Adds a handler to the inherited label view so that tapping the text button calls onTextClicked
 * on the label listener, if one is set.
 */
package com.miribex.libsquare.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miribex.libsquare.R;

import org.obvivex.lib.label.edit.ListLabelView;

public class ISListLabelView extends ListLabelView {

    public ISListLabelView(Context context) {
        super(context);
        bindListeners();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindListeners();
    }

    /**
     * Looks up the text button after the super constructor has built the view hierarchy, and the
     * null check lets taps pass silently when no listener is set.
     */
    private void bindListeners() {
        findViewById(R.id.btn_label_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (labelListener != null) {
                    labelListener.onTextClicked();
                }
            }
        });
    }

}
