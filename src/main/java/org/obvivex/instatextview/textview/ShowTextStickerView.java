package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import app.textview.TextRenderer;

import org.obvivex.instasticker.core.StickerItem;

import sticker.TextSticker;

/**
 * The layer that holds the texts as stickers on a sticker canvas (its own, or the editor's canvas
 * given by setStickerCanvasView, so the editor's save draws them).
 */
public class ShowTextStickerView extends ShowTextStickerView3 {
    public float surfaceWidth;
    public float surfaceHeight;

    public ShowTextStickerView(Context context) {
        super(context);
    }

    public ShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new text lands in the middle of the canvas, at its drawn size. */
    public void addText(TextRenderer text) {
        if (surfaceView == null || text == null) {
            return;
        }
        TextSticker sticker = new TextSticker(surfaceView.getWidth(), text);
        Matrix matrixShow = new Matrix();
        matrixShow.postTranslate((surfaceView.getWidth() - sticker.getWidth()) / 2f,
                (surfaceView.getHeight() - sticker.getHeight()) / 2f);
        surfaceView.addSticker(sticker, new Matrix(), matrixShow, new Matrix());
        if (surfaceView.getVisibility() != View.VISIBLE) {
            surfaceView.setVisibility(View.VISIBLE);
        }
        surfaceView.invalidate();
    }

    /**
     * An edited text replaces its old sticker at the old place and scale. Without the old sticker on
     * the canvas it is added as new.
     */
    public void replaceText(TextSticker old, TextRenderer text) {
        if (surfaceView == null || text == null) {
            return;
        }
        for (StickerItem item : surfaceView.getStickers()) {
            if (item.sticker == old) {
                surfaceView.getStickers().remove(item);
                surfaceView.addSticker(new TextSticker(surfaceView.getWidth(), text), item.matrices.rotateMatrix,
                        item.matrices.translateMatrix, item.matrices.scaleMatrix);
                surfaceView.invalidate();
                return;
            }
        }
        addText(text);
    }
}
