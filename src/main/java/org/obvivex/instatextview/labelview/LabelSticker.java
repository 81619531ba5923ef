package org.obvivex.instatextview.labelview;

import android.graphics.Bitmap;

import app.textview.TextRenderer;

import sticker.TextSticker;

/** A text sticker added through the label list; labelData is the text it was drawn from. */
public class LabelSticker extends TextSticker {
    public final TextRenderer labelData;

    public LabelSticker(int canvasWidth, TextRenderer labelData) {
        super(canvasWidth, labelData);
        this.labelData = labelData;
    }

    /** Frees the drawn bitmap once the sticker leaves the canvas. */
    public void releaseImage() {
        Bitmap bitmap = getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        setBitmap(null);
    }
}
