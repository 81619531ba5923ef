/*
 * Moves the stickers of a sticker canvas into a new surface size, then records that size on the
 * owning view. Each sticker's y translation is shifted down by offsetY, and its x is scaled by the
 * ratio of new width to old width. Its scale factors are multiplied by scale. The view's stored
 * width and height are read as the old size during the loop and replaced with the bounds only
 * after it, so that order must be kept.
 */
package org.obvivex.instatextview.textview;

import android.graphics.Matrix;
import android.graphics.RectF;

import org.obvivex.instasticker.core.StickerItem;
import org.obvivex.instasticker.drawonview.StickerCanvasView;

public final class ResizeSurfaceTask implements Runnable {
    public final ShowTextStickerView view;
    public final float offsetY;
    public final RectF bounds;
    public final float scale;

    public ResizeSurfaceTask(ShowTextStickerView view, float offsetY, RectF bounds, float scale) {
        this.view = view;
        this.offsetY = offsetY;
        this.bounds = bounds;
        this.scale = scale;
    }

    @Override
    public void run() {
        StickerCanvasView surfaceView = view.surfaceView;
        if (surfaceView == null) return;
        float surfaceWidth = view.surfaceWidth;
        float surfaceHeight = view.surfaceHeight;
        // If an old side is zero, the x mapping would divide by zero, so the stickers are left
        // untouched and only the new size is stored.
        if (!(surfaceWidth == 0 || surfaceHeight == 0)) {
            // Move every sticker into the new surface: shift it down, map its x to the new width and rescale it
            for (StickerItem item : surfaceView.getStickers()) {
                float translateY = this.offsetY;
                // A free-puzzle bitmap sticker found while both old sides are under 400
                // is skipped and keeps its old matrices.
                if (!item.sticker.getIsFreePuzzleBitmap() || view.surfaceWidth >= 400 || view.surfaceHeight >= 400) {
                    float[] translateValues = new float[9];
                    float[] scaleValues = new float[9];
                    item.matrices.translateMatrix.getValues(translateValues);
                    item.matrices.scaleMatrix.getValues(scaleValues);
                    translateY += translateValues[Matrix.MTRANS_Y];
                    float translateX = translateValues[Matrix.MTRANS_X];
                    // For example, x = 100 on an old width of 400 and a new width of 800 becomes
                    // 100 * 800 / 400 = 200.
                    translateX = translateX * bounds.width() / view.surfaceWidth;
                    item.matrices.translateMatrix.setTranslate(translateX, translateY);
                    scaleValues[Matrix.MSCALE_X] *= scale;
                    scaleValues[Matrix.MSCALE_Y] *= scale;
                    item.matrices.scaleMatrix.setScale(scaleValues[Matrix.MSCALE_X], scaleValues[Matrix.MSCALE_Y]);
                } else {
                    continue;
                }
            }
        }
        view.setSurfaceSize(bounds);
        view.surfaceWidth = bounds.width();
        view.surfaceHeight = bounds.height();
    }
}
