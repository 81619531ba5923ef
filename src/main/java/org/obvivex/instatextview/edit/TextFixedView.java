package org.obvivex.instatextview.edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text tool's editable preview. Its drawing, fitting and styling live in TextFixedView3, which
 * this is the name the panels and editors use for.
 */
public class TextFixedView extends TextFixedView3 {

    public TextFixedView(Context context) {
        super(context);
    }

    public TextFixedView(Context context, AttributeSet set) {
        super(context, set);
    }

    public TextFixedView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
