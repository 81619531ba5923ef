package org.obvivex.systext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instasticker.core.StickerItem;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instasticker.util.StickerCallback;
import org.obvivex.systext.draw.TextDrawer;

/**
 * The layer that holds the panel's texts as stickers on a sticker canvas: its own, or the editor's
 * canvas given by setStickerCanvasView (so the editor's save draws them). A double click on a text
 * sticker opens it again in the text panel.
 */
public class TextStickerView extends FrameLayout implements StickerCallback {
    public StickerCanvasView surfaceView;
    public Sticker selectedSticker;
    EditTextUtil editTextUtil;

    /** A text of the panel on the canvas; drawer keeps its style for editing again. */
    public static class TextDrawerSticker extends Sticker {
        public final TextDrawer drawer;

        public TextDrawerSticker(int canvasWidth, TextDrawer drawer) {
            super(canvasWidth);
            this.drawer = drawer;
            setBitmap(drawer.toBitmap());
        }
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new StickerCanvasView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.initCanvas();
        surfaceView.setStickerCallBack(this);
    }

    public void setStickerCanvasView(StickerCanvasView stickerCanvasView) {
        if (stickerCanvasView != null) {
            removeView(surfaceView);
            surfaceView = stickerCanvasView;
        }
    }

    public int getStickerCount() {
        return surfaceView == null ? 0 : surfaceView.getStickersCount();
    }

    /** A new text lands in the middle of the canvas; an edited one replaces its sticker in place. */
    public void addText(TextDrawer drawer, TextDrawerSticker old) {
        TextDrawerSticker sticker = new TextDrawerSticker(surfaceView.getWidth(), drawer);
        if (old != null) {
            for (StickerItem item : surfaceView.getStickers()) {
                if (item.sticker == old) {
                    surfaceView.getStickers().remove(item);
                    surfaceView.addSticker(sticker, item.matrices.rotateMatrix, item.matrices.translateMatrix,
                            item.matrices.scaleMatrix);
                    surfaceView.invalidate();
                    return;
                }
            }
        }
        Matrix translate = new Matrix();
        translate.postTranslate((surfaceView.getWidth() - sticker.getWidth()) / 2f,
                (surfaceView.getHeight() - sticker.getHeight()) / 2f);
        surfaceView.addSticker(sticker, new Matrix(), translate, new Matrix());
        if (surfaceView.getVisibility() != View.VISIBLE) {
            surfaceView.setVisibility(View.VISIBLE);
        }
        surfaceView.invalidate();
    }

    /** The stickers on a transparent bitmap of the canvas size; null when there are none. */
    public Bitmap getResultBitmap() {
        return getStickerCount() > 0 ? surfaceView.getResultBitmap() : null;
    }

    @Override
    public void onImageDown(Sticker sticker) {
    }

    @Override
    public void onStickerChanged() {
    }

    @Override
    public void stickerSelected(Sticker sticker) {
        if (sticker != null) {
            selectedSticker = sticker;
        }
    }

    @Override
    public void noStickerSelected() {
        surfaceView.setTouchResult(false);
    }

    /** The delete button: removes the selected sticker. */
    @Override
    public void editButtonClicked() {
        selectedSticker = surfaceView.getCurRemoveSticker();
        if (selectedSticker != null) {
            surfaceView.removeSelectedSticker();
        }
    }

    @Override
    public void onDoubleClicked() {
        if (editTextUtil != null && selectedSticker instanceof TextDrawerSticker) {
            final TextDrawerSticker sticker = (TextDrawerSticker) selectedSticker;
            post(() -> editTextUtil.editText(sticker));
        }
    }
}
