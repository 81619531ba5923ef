/*
 * Performs one UI step, chosen by mode, when run. Mode 0 hides the InstaTextView's sticker surface
 * and shows its edit view, ignoring any exception. Modes 1 and 2 both show the label list and turn
 * on the label editor's add flag. The second constructor sets mode 3.
 */
package org.obvivex.instatextview.textview;

import android.view.View;
import android.widget.FrameLayout;

import sticker.TextSticker;

public final class ShowEditingRunnable implements Runnable {
    /**
     * Typed as FrameLayout so either constructor's view fits; every handled case casts it to
     * InstaTextView.
     */
    public final FrameLayout target;
    public final int mode;

    public ShowEditingRunnable(final InstaTextView target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    public ShowEditingRunnable(final ShowTextStickerView3 showTextStickerView3, final TextSticker textSticker) {
        mode = 3;
        target = showTextStickerView3;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0: {
                InstaTextView instaTextView = (InstaTextView) target;
                if (instaTextView.editTextView != null) {
                    try {
                        // The surface is hidden before the editor is shown; an exception between
                        // the two calls leaves the surface hidden with the editor unchanged.
                        instaTextView.showTextView.setSurfaceVisibility(View.INVISIBLE);
                        instaTextView.editTextView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 1: {
                InstaTextView instaTextView = (InstaTextView) target;
                instaTextView.listLabelView.showLabelList();
                instaTextView.editLabelView.setAddFlag(true);
                break;
            }
            case 2: {
                InstaTextView instaTextView = (InstaTextView) target;
                instaTextView.listLabelView.showLabelList();
                instaTextView.editLabelView.setAddFlag(true);
                break;
            }
            // Modes outside 0 to 2, including the 3 set by the second constructor, land here;
            // throw null raises a NullPointerException.
            default:
                throw null;
        }
    }
}
