package org.obvivex.systext.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.obvivex.instatextview.textview.KeyboardLayoutListener;

/**
 * Full-screen activities do not resize for the soft keyboard (Android issue 5497): the content
 * view is shrunk to the visible frame while the keyboard is up (KeyboardLayoutListener does it), so
 * the text panel stays above the keyboard.
 */
public class AndroidBug5497Workaround {
    public final View mChildOfContent;
    public final FrameLayout.LayoutParams frameLayoutParams;
    public int usableHeightPrevious;

    /** The activity's content view must be set already. */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }
}
