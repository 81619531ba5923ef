/*
 * Runs a deferred edit action on a sticker, choosing the path by the integer kind given at
 * construction. Kinds 0 and 1 cast the layout to ShowTextStickerView. They open the text editor or
 * the label editor on the sticker's data, restart the surface's rendering, and then trigger the
 * view's double-click handling. Any other kind casts the layout to ShowTextStickerView3 and builds
 * a label editor for its text view.
 */
package org.obvivex.instatextview.textview;

import android.widget.FrameLayout;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instatextview.labelview.EditLabelView3;
import org.obvivex.instatextview.labelview.LabelSticker;

import label.LabelData;
import sticker.TextSticker;

public final class EditTextRunnable2 implements Runnable {
    public final int kind;
    public final FrameLayout layout;
    public final Sticker item;

    public EditTextRunnable2(FrameLayout layout, Sticker item, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                InstaTextView3 instaTextView = ((ShowTextStickerView3) layout).instaTextView;
                LabelData labelData = ((LabelSticker) item).labelData;
                instaTextView.editLabelView = new EditLabelView3(instaTextView.getContext());
                // Passing -1 for both sides is MATCH_PARENT, so the new label editor fills its
                // parent frame.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                instaTextView.editLabelView.setLayoutParams(params);
                throw null;
            case 0:
                ShowTextStickerView v0 = (ShowTextStickerView) layout;
                // The item must be a TextSticker in this case and a LabelSticker in case 1, or the
                // cast fails.
                v0.instaTextView.editText(((TextSticker) item).textData, InstaTextView.getAppName());
                v0.surfaceView.startRender();
                v0.instaTextView.callDoubleClick();
                break;
            case 1:
                ShowTextStickerView v1 = (ShowTextStickerView) layout;
                v1.instaTextView.editLabel(((LabelSticker) item).labelData);
                v1.surfaceView.startRender();
                v1.instaTextView.callDoubleClick();
                break;
        }
    }
}
