/*
 * Text-sticker view that adds bitmap-backed text stickers to its sticker canvas and keeps
 * StickerTextCache in step: a sticker's text is added to the cache when the sticker is created and
 * removed when it is deleted.
 */
package com.miribex.libsquare.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.miribex.libsquare.StickerTextCache;
import com.miribex.libsquare.widget.sticker.TextSticker;

import org.obvivex.lib.text.TextStickerView;

public class ISShowTextStickerView extends TextStickerView {

    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty so that invalidating this view does nothing; repaints go straight to
     * stickerCanvasView, as addBitmapSticker does.
     */
    @Override
    public void invalidate() {
    }

    public void addBitmapSticker(Bitmap bitmap, String textString) {
        TextSticker sTextSticker = new TextSticker(this.getWidth());
        sTextSticker.text = textString;
        //add to sticker cache list
        if (!TextUtils.isEmpty(textString)) {
            StickerTextCache.add(textString);
        }
        sTextSticker.setBitmap(bitmap);

        // Scale that makes the sticker half as wide as this view; for a 1080 px view and a 270 px
        // sticker, r = 540 / 270 = 2.
        float r = getWidth() / 2f / sTextSticker.getStickerWidth();

        Matrix matrix = new Matrix();
        Matrix matrix2 = new Matrix();
        Matrix matrix3 = new Matrix();
        matrix3.postScale(r, r);
        //添加新的
        stickerCanvasView.addSticker(sTextSticker, matrix, matrix2, matrix3);

        // The canvas is made visible, redrawn and rendered so a newly added sticker shows even if
        // the canvas was hidden.
        if (stickerCanvasView.getVisibility() != VISIBLE)
            stickerCanvasView.setVisibility(View.VISIBLE);
        stickerCanvasView.invalidate();
        stickerCanvasView.startRender();
    }

    @Override
    public int getStickerCount() {
        return stickerCanvasView != null ? stickerCanvasView.getStickersCount() : 0;
    }

    @Override
    public void removeSelectedSticker() {
        if (selectedSticker instanceof TextSticker) {
            String textString = ((TextSticker) selectedSticker).text;
            StickerTextCache.remove(textString);
        }
        super.removeSelectedSticker();
        // If a text sticker is still referenced after removal, its bitmap is recycled here.
        if (selectedSticker != null && selectedSticker instanceof TextSticker) {
            Bitmap bt = selectedSticker.getBitmap();
            if (bt != null && !bt.isRecycled()) {
                bt.recycle();
            }
        }
        System.gc();
    }
}
