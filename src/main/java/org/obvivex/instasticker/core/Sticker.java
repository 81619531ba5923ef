package org.obvivex.instasticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/** A bitmap placed on a StickerCanvasView. Subclasses may draw something else than the bitmap. */
public class Sticker {
    protected Bitmap bitmap;
    /** Size of the canvas the sticker was made for. */
    protected int canvasWidth;
    protected int canvasHeight;
    /** False: the sticker can be moved and deleted but not scaled or rotated. */
    protected boolean isCanbeAdjust = true;
    protected int align;
    private boolean isFreePuzzleBitmap;
    private boolean isShowBorder;

    public Sticker(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public Sticker(int canvasWidth, int canvasHeight, boolean isCanbeAdjust, int align) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.isCanbeAdjust = isCanbeAdjust;
        this.align = align;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    public boolean isCanbeAdjust() {
        return isCanbeAdjust;
    }

    public boolean getIsFreePuzzleBitmap() {
        return isFreePuzzleBitmap;
    }

    public void setIsFreePuzzleBitmap(boolean isFreePuzzleBitmap) {
        this.isFreePuzzleBitmap = isFreePuzzleBitmap;
    }

    public boolean getIsShowBorder() {
        return isShowBorder;
    }

    /** A sticker with a border shows its frame even when it is not selected. */
    public void setIsShowBorder(boolean isShowBorder) {
        this.isShowBorder = isShowBorder;
    }

    /** Draws the sticker through matrix (sticker pixels to canvas pixels). */
    public void drawInCanvas(Canvas canvas, Matrix matrix, Paint paint) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
