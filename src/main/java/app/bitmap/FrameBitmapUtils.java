/*
 * Builds a picture frame on an Android canvas from eight pieces: four corners drawn at their
 * scaled size, and four edge strips made by repeating a piece along the gap between two corners.
 * drawFrame scales each piece with roundScale and gets each bitmap from a FrameImageRes. It passes
 * each edge piece to tileHorizontal or tileVertical, which return a new bitmap made of whole
 * tiles, and then stretches that bitmap into the exact gap. Each bitmap that is drawn is recycled
 * right after drawing.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class FrameBitmapUtils {
    // Repeats the bitmap side by side; the tile count is rounded to the nearest fit of expectWidth.
    public static Bitmap tileHorizontal(Bitmap bitmap, int expectWidth, int unitWidth, int height) {
        // A zero unit width is treated as one pixel so the division below cannot fail.
        if (unitWidth == 0) {
            unitWidth = 1;
        }
        int count = expectWidth / unitWidth;
        // Rounds up only when the next multiple is strictly closer. With expectWidth 260 and
        // unitWidth 100, count is 2 with 60 left over, and 300 is 40 away against 60, so count
        // becomes 3. At 250 the distances tie and count stays 2.
        if ((expectWidth % unitWidth != 0) && (unitWidth * (count + 1) - expectWidth < expectWidth - unitWidth * count)) {
            count++;
        }
        // When no whole tile fits, the bitmap takes expectWidth instead, so rounding down to zero
        // tiles cannot by itself give a zero width.
        int realExpectWidth = count * unitWidth > 0 ? count * unitWidth : expectWidth;
        Bitmap tileBitmap = Bitmap.createBitmap(realExpectWidth, height, Bitmap.Config.ARGB_8888);
        Canvas tileCanvas = new Canvas(tileBitmap);
        // Despite its name, src is where each tile lands: the whole source bitmap is scaled into
        // this unitWidth-by-height slot, and the slot then slides right by one tile.
        Rect src = new Rect(0, 0, unitWidth, height);
        Rect dst = new Rect(0, 0, realExpectWidth, height);
        // Count is zero when expectWidth is at most half of unitWidth, for example 40 against 100;
        // the single bitmap is then squeezed into the whole width.
        if (count == 0) {
            tileCanvas.drawBitmap(bitmap, null, dst, null);
        } else {
            int i = 0;
            while (i < count) {
                tileCanvas.drawBitmap(bitmap, null, src, null);
                src.left += unitWidth;
                src.right += unitWidth;
                i++;
            }
        }
        return tileBitmap;
    }

    // Repeats the bitmap top to bottom; the tile count is rounded to the nearest fit of expectHeight.
    public static Bitmap tileVertical(Bitmap bitmap, int expectHeight, int width, int unitHeight) {
        if (unitHeight == 0) {
            unitHeight = 1;
        }
        int count = expectHeight / unitHeight;
        // Uses the same nearest-multiple rounding as tileHorizontal. With expectHeight 480 and
        // unitHeight 50, 30 is left over and 500 is only 20 away, so count becomes 10 and the
        // strip is 500 tall.
        if ((expectHeight % unitHeight != 0) && (unitHeight * (count + 1) - expectHeight < expectHeight - unitHeight * count)) {
            count++;
        }
        int realHeight = count * unitHeight > 0 ? count * unitHeight : expectHeight;
        Bitmap tileBitmap = Bitmap.createBitmap(width, realHeight, Bitmap.Config.ARGB_8888);
        Canvas tileCanvas = new Canvas(tileBitmap);
        // Each tile is the whole bitmap scaled to width by unitHeight; the slot then moves down by
        // one tile height.
        Rect src = new Rect(0, 0, width, unitHeight);
        Rect dst = new Rect(0, 0, width, realHeight);
        if (count == 0) {
            tileCanvas.drawBitmap(bitmap, null, dst, null);
        } else {
            int i = 0;
            while (i < count) {
                tileCanvas.drawBitmap(bitmap, null, src, null);
                src.top += unitHeight;
                src.bottom += unitHeight;
                i++;
            }
        }
        return tileBitmap;
    }

    /**
     * Scales value and rounds a fraction of one half or more upward: 45 × 0.5 = 22.5 becomes 23,
     * while 44 × 0.51 = 22.44 stays 22. The cast truncates toward zero, so the result matches
     * half-up rounding for non-negative products.
     */
    public static int roundScale(int value, float scale) {
        float product = (value * scale);
        int iValue = (int) product;
        float fValue = Math.abs(product - iValue);
        if (fValue >= 0.5f) {
            iValue++;
        }
        return iValue;
    }

    // Draws the four corners, then tiles the edge pieces between them; sizes are scaled against a 1000px reference.
    public static void drawFrame(int canvasWidth, int canvasHeight, FrameImageRes frameImageRes, Canvas canvas, Paint paint, float scaleParam) {
        Bitmap bitmap = null;
        // The factor reduces to scaleParam × min(canvasWidth, canvasHeight) / 1000. An 800×600
        // canvas with scaleParam 1 gives wScale 1.25, hScale about 1.667, scale 1.667 and actScale
        // 0.6, so a 100px corner is drawn 60px wide.
        float wScale = (float) 1000 / (float) canvasWidth;
        float hScale = (float) 1000 / (float) canvasHeight;
        float scale = wScale > hScale ? wScale : hScale;
        float actScale = 1.0f / scale * scaleParam;
        paint.setAntiAlias(true);
        // Any exception or OutOfMemoryError inside this block is swallowed. A failure partway
        // leaves only the pieces drawn so far on the canvas, and the method returns normally.
        try {
            // offset stays 0, so every piece sits flush against the canvas edge.
            int offset = 0;
            int w = 0;
            int h = 0;
            bitmap = frameImageRes.getLeftTopCornorBitmap();
            w = FrameBitmapUtils.roundScale(bitmap.getWidth(), actScale);
            h = FrameBitmapUtils.roundScale(bitmap.getHeight(), actScale);
            // The corner sizes are kept because the edge strips below fill only the gaps between
            // corners.
            int leftTopWidth = w;
            int leftTopHeight = h;
            Rect dst;
            dst = new Rect(offset, offset, w + offset, h + offset);
            canvas.drawBitmap(bitmap, null, dst, paint);
            // Recycling right after drawing frees the pixels at once; each getter call decodes a
            // new bitmap, so nothing later reuses this one.
            bitmap.recycle();
            bitmap = frameImageRes.getLeftBottomCornorBitmap();
            w = FrameBitmapUtils.roundScale(bitmap.getWidth(), actScale);
            h = FrameBitmapUtils.roundScale(bitmap.getHeight(), actScale);
            int leftBottomWidth = w;
            int leftBottomHeight = h;
            // Bottom corners subtract their scaled height from canvasHeight, so they end exactly
            // at the bottom edge.
            dst = new Rect(offset, canvasHeight - h - offset, w + offset, canvasHeight - h - offset + h);
            canvas.drawBitmap(bitmap, null, dst, paint);
            bitmap.recycle();
            bitmap = frameImageRes.getRightTopCornorBitmap();
            w = FrameBitmapUtils.roundScale(bitmap.getWidth(), actScale);
            h = FrameBitmapUtils.roundScale(bitmap.getHeight(), actScale);
            int rightTopWidth = w;
            int rightTopHeight = h;
            dst = new Rect(canvasWidth - w - offset, offset, canvasWidth - w - offset + w, h + offset);
            canvas.drawBitmap(bitmap, null, dst, paint);
            bitmap.recycle();
            bitmap = frameImageRes.getRightBottomCornorBitmap();
            w = FrameBitmapUtils.roundScale(bitmap.getWidth(), actScale);
            h = FrameBitmapUtils.roundScale(bitmap.getHeight(), actScale);
            int rightBottomWidth = w;
            int rightBottomHeight = h;
            dst = new Rect(canvasWidth - w - offset, canvasHeight - h - offset, canvasWidth - w - offset + w, canvasHeight - h - offset + h);
            canvas.drawBitmap(bitmap, null, dst, paint);
            bitmap.recycle();
            int expectLength = 0;
            bitmap = frameImageRes.getLeftBitmap();
            w = FrameBitmapUtils.roundScale(bitmap.getWidth(), actScale);
            h = FrameBitmapUtils.roundScale(bitmap.getHeight(), actScale);
            // The left strip fills the height between the two left corners: a 600px canvas with
            // 60px corners leaves 480px.
            expectLength = canvasHeight - leftTopHeight - leftBottomHeight - offset - offset;
            Bitmap newLeftBitmap = bitmap;
            // When the corners already cover the side, no strip is drawn for it.
            if (expectLength > 0) {
                newLeftBitmap = FrameBitmapUtils.tileVertical(bitmap, expectLength, w, h);
                // The tiler always draws into a newly created bitmap, so the source is recycled
                // here and only the tiled copy is kept.
                if (newLeftBitmap != bitmap) {
                    bitmap.recycle();
                }
                // The tiled strip is a whole number of tiles long (500px in the example), and
                // drawBitmap scales it into the exact gap, so tiles are slightly squeezed or
                // stretched rather than one being cut off.
                dst = new Rect(offset, offset + leftTopHeight, offset + w, offset + leftTopHeight + expectLength);
                canvas.drawBitmap(newLeftBitmap, null, dst, paint);
                newLeftBitmap.recycle();
            }
            bitmap = frameImageRes.getTopBitmap();
            h = FrameBitmapUtils.roundScale(bitmap.getHeight(), actScale);
            w = FrameBitmapUtils.roundScale(bitmap.getWidth(), actScale);
            // The top strip spans the width between the two top corners; the bottom strip below
            // does the same between the bottom corners.
            expectLength = canvasWidth - leftTopWidth - rightTopWidth;
            Bitmap newTopBitmap = bitmap;
            if (expectLength > 0) {
                newTopBitmap = FrameBitmapUtils.tileHorizontal(bitmap, expectLength, w, h);
                if (newTopBitmap != bitmap) {
                    bitmap.recycle();
                }
                int offsetLeft = leftTopWidth;
                dst = new Rect(offsetLeft, offset, expectLength + offsetLeft, offset + h);
                canvas.drawBitmap(newTopBitmap, null, dst, paint);
                newTopBitmap.recycle();
            }
            bitmap = frameImageRes.getRightBitmap();
            w = FrameBitmapUtils.roundScale(bitmap.getWidth(), actScale);
            h = FrameBitmapUtils.roundScale(bitmap.getHeight(), actScale);
            expectLength = canvasHeight - rightTopHeight - rightBottomHeight;
            Bitmap newRightBitmap = bitmap;
            if (expectLength > 0) {
                newRightBitmap = FrameBitmapUtils.tileVertical(bitmap, expectLength, w, h);
                if (newRightBitmap != bitmap) {
                    bitmap.recycle();
                }
                // The right strip is aligned to the right edge by its own scaled width, not by the
                // corner width.
                int offsetLeft = canvasWidth - w;
                int offsetTop = rightTopHeight;
                dst = new Rect(offsetLeft, offsetTop, offsetLeft + w, offsetTop + expectLength);
                canvas.drawBitmap(newRightBitmap, null, dst, paint);
                newRightBitmap.recycle();
            }
            bitmap = frameImageRes.getBottomBitmap();
            w = FrameBitmapUtils.roundScale(bitmap.getWidth(), actScale);
            h = FrameBitmapUtils.roundScale(bitmap.getHeight(), actScale);
            expectLength = canvasWidth - leftBottomWidth - rightBottomWidth;
            Bitmap newBottomBitmap = bitmap;
            if (expectLength > 0) {
                newBottomBitmap = FrameBitmapUtils.tileHorizontal(bitmap, expectLength, w, h);
                if (newBottomBitmap != bitmap) {
                    bitmap.recycle();
                }
                int offsetLeft = leftBottomWidth;
                // The bottom strip is placed by its own scaled height, so its lower edge meets the
                // bottom of the canvas.
                int offsetTop = canvasHeight - h;
                dst = new Rect(offsetLeft, offsetTop, expectLength + offsetLeft, offsetTop + h);
                canvas.drawBitmap(newBottomBitmap, null, dst, paint);
                newBottomBitmap.recycle();
            }
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {

        }

    }
}
