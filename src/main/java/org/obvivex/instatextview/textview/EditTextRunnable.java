/*
 * Passes a TextRenderer to an InstaTextView's edit view when run. Mode 0 checks the edit view for
 * null, calls finishEditTextCall.startEditing first if that callback is set, and ignores any
 * exception. Any other mode calls editText directly and then clears addTextFlag.
 */
package org.obvivex.instatextview.textview;

import app.textview.TextRenderer;

public final class EditTextRunnable implements Runnable {
    /**
     * 0 selects the guarded path; every other value selects the default path.
     */
    public final int mode;
    public final InstaTextView view;
    public final TextRenderer text;

    public EditTextRunnable(final InstaTextView view, final TextRenderer text, final int mode) {
        this.mode = mode;
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {

        switch (mode) {

            // This branch has no null check, so editTextView must already be set here.
            default:
                view.editTextView.editText(text);
                view.addTextFlag = false;
                break;

            case 0:
                if (view.editTextView != null) {
                    // An exception from startEditing or from editText is caught here, and the edit
                    // then just does not take effect.
                    try {
                        if (view.finishEditTextCall != null) {
                            view.finishEditTextCall.startEditing();
                        }
                        view.editTextView.editText(text);
                    } catch (Exception ignore) {
                    }
                }
                break;
        }
    }
}
