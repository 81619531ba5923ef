/*
 * Resizes a ShowTextStickerView's sticker surface to a given rectangle when run. Mode 0 first
 * scales each sticker's translation from the stored surfaceWidth and surfaceHeight to the new
 * rect, clamping it into range. It then applies the new size and records it for the next resize.
 * Any other mode only calls setSurfaceSize.
 */
package org.obvivex.instatextview.textview;

import android.graphics.RectF;

import org.obvivex.instasticker.core.StickerItem;
import org.obvivex.instasticker.drawonview.StickerCanvasView;

public final class SurfaceResizeRunnable implements Runnable {
    public final RectF rect;
    public final ShowTextStickerView view;
    public final int mode;

    public SurfaceResizeRunnable(final ShowTextStickerView view, final RectF rect, final int mode) {
        this.mode = mode;
        this.view = view;
        this.rect = rect;
    }

    @Override
    public void run() {

        switch (mode) {

            default:
                view.setSurfaceSize(rect);
                break;

            case 0:
                final StickerCanvasView surfaceView = view.surfaceView;
                if (surfaceView != null) {
                    final float surfaceWidth = view.surfaceWidth;

                    final float surfaceHeight = view.surfaceHeight;
                    final RectF rect = this.rect;

                    // A stored size of zero means there is no earlier size to scale from, and the
                    // divisions below would be by zero. In that case stickers keep their positions
                    // and only the new size is applied and recorded.
                    if (surfaceWidth != 0.0f && surfaceHeight != 0.0f) {
                        // Scale each sticker's position from the old surface size to the new one.
                        for (final StickerItem stickerItem : this.view.surfaceView.getStickers()) {

                            // continue skips only this sticker. A free-puzzle bitmap on a surface
                            // under 400 by 400 keeps its old position.
                            if (stickerItem.sticker.getIsFreePuzzleBitmap() && this.view.surfaceWidth < 400.0f && this.view.surfaceHeight < 400.0f) {
                                continue;
                            }
                            // In the android.graphics.Matrix value layout, values[2] is the x
                            // translation and values[5] is the y translation.
                            final float[] values = new float[9];
                            stickerItem.transform.matrix.getValues(values);
                            float value = values[2];
                            // Example: a sticker at x 100 on an 800-wide surface resized to 400
                            // wide moves to 400 * 100 / 800 = 50.
                            float x = rect.width() * value / this.view.surfaceWidth;
                            value = values[5];
                            float y = rect.height() * value / this.view.surfaceHeight;
                            if (x < 0.0f) {
                                x = 0.0f;
                            }
                            if (y < 0.0f) {
                                y = 0.0f;
                            }
                            // A position past the far edge is pulled back to six sevenths of the
                            // size. For example, on a 700-wide rect it becomes 700 - 100 = 600,
                            // which keeps the sticker inside the surface.
                            if (x > rect.width()) {
                                x = rect.width() - rect.width() / 7.0f;
                            }
                            if (y > rect.height()) {
                                y = rect.height() - rect.height() / 7.0f;
                            }
                            // setTranslate resets the matrix to a pure translation, so any earlier
                            // scale or rotation entries are replaced along with the position.
                            stickerItem.transform.matrix.setTranslate(x, y);
                        }
                    }
                    // The stored size is updated only after the loop, because the loop divides by
                    // the old size.
                    this.view.setSurfaceSize(rect);
                    this.view.surfaceWidth = rect.width();
                    this.view.surfaceHeight = rect.height();
                }
                break;
        }
    }
}
