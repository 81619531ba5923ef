/*
 * Paints a border onto a canvas from up to eight tile bitmaps named by a TBorderRes. processBorder
 * decodes each tile from assets or from a file and scales all of them by one factor. It tiles the
 * four edges between the corner sizes, draws the corners over the edge ends, and then recycles
 * every tile it decoded. The w and h helpers give the scaled sizes used both to place tiles and to
 * bound the edge runs.
 */
package com.bramerel.suit.collage.widget.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.InputStream;

import org.obvivex.sysresource.resource.WBRes;

/** Draws a frame border from its tiles: corners at the corners, edges repeated along the sides. */
public class CollageFrameProcess {

    /**
     * Draws border over a width x height canvas. Tiles are scaled by scale times width / 640, so a
     * frame keeps its look at any size; edges are repeated between the corners.
     */
    public static void processBorder(Context context, int width, int height, TBorderRes border, Canvas canvas,
                                     Paint paint, float scale) {
        // A null border or a non-positive width draws nothing; a non-positive height is treated as
        // a square of side width.
        if (border == null || width <= 0) {
            return;
        }
        if (height <= 0) {
            height = width;
        }
        // Example: scale 1 on a canvas 1280 wide gives s = 2, so a corner tile 30 px wide is drawn
        // 60 px wide.
        float s = scale * width / 640f;
        // Tiles of online or cached frames are file paths; every other image type is opened from
        // assets.
        boolean asset = border.getImageType() != WBRes.LocationType.ONLINE && border.getImageType() != WBRes.LocationType.CACHE;
        Bitmap lt = load(context, border.getLeftTopCornorUri(), asset);
        Bitmap rt = load(context, border.getRightTopCornorUri(), asset);
        Bitmap lb = load(context, border.getLeftBottomCornorUri(), asset);
        Bitmap rb = load(context, border.getRightBottomCornorUri(), asset);
        Bitmap l = load(context, border.getLeftUri(), asset);
        Bitmap r = load(context, border.getRightUri(), asset);
        Bitmap t = load(context, border.getTopUri(), asset);
        Bitmap b = load(context, border.getBottomUri(), asset);

        int ltw = w(lt, s), lth = h(lt, s), rtw = w(rt, s), rth = h(rt, s);
        int lbw = w(lb, s), lbh = h(lb, s), rbw = w(rb, s), rbh = h(rb, s);
        // Edges are drawn before corners so each corner covers the point where an edge run meets
        // it. The top run spans from the left-top corner's width to the right-top corner's left
        // side.
        if (t != null) {
            tileX(canvas, t, ltw, width - rtw, 0, h(t, s), s, paint);
        }
        if (b != null) {
            tileX(canvas, b, lbw, width - rbw, height - h(b, s), h(b, s), s, paint);
        }
        if (l != null) {
            tileY(canvas, l, lth, height - lbh, 0, w(l, s), s, paint);
        }
        if (r != null) {
            tileY(canvas, r, rth, height - rbh, width - w(r, s), w(r, s), s, paint);
        }
        draw(canvas, lt, new Rect(0, 0, ltw, lth), paint);
        draw(canvas, rt, new Rect(width - rtw, 0, width, rth), paint);
        draw(canvas, lb, new Rect(0, height - lbh, lbw, height), paint);
        draw(canvas, rb, new Rect(width - rbw, height - rbh, width, height), paint);
        // Each call decodes fresh bitmaps, and they are recycled here, so none of them outlives
        // this call.
        for (Bitmap bmp : new Bitmap[]{lt, rt, lb, rb, l, r, t, b}) {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    private static int w(Bitmap b, float s) {
        // Rounds to the nearest pixel and never returns less than 1 for a loaded tile, so the
        // tiling loops always advance; for example, width 3 at s 0.1 gives 0.8, raised to 1. A
        // missing tile counts as 0.
        return b == null ? 0 : Math.max(1, (int) (b.getWidth() * s + 0.5f));
    }

    private static int h(Bitmap b, float s) {
        return b == null ? 0 : Math.max(1, (int) (b.getHeight() * s + 0.5f));
    }

    private static void draw(Canvas canvas, Bitmap bmp, Rect dst, Paint paint) {
        if (bmp != null) {
            canvas.drawBitmap(bmp, null, dst, paint);
        }
    }

    private static void tileX(Canvas canvas, Bitmap tile, int from, int to, int top, int th, float s, Paint paint) {
        int tw = w(tile, s);
        // The last tile is cut at to, and its source width is the drawn width divided back by s,
        // so the cut piece shows the tile's left slice unstretched. Example: s 2 and a 20 px tile
        // drawn 40 wide, with 30 px left, gives a source width of 15. When from is at or past to,
        // nothing is drawn.
        for (int x = from; x < to; x += tw) {
            int right = Math.min(x + tw, to);
            Rect src = new Rect(0, 0, (int) ((right - x) / s), tile.getHeight());
            canvas.drawBitmap(tile, src, new Rect(x, top, right, top + th), paint);
        }
    }

    private static void tileY(Canvas canvas, Bitmap tile, int from, int to, int left, int tw, float s, Paint paint) {
        int th = h(tile, s);
        // Same as tileX along the vertical, cutting the last tile's source height.
        for (int y = from; y < to; y += th) {
            int bottom = Math.min(y + th, to);
            Rect src = new Rect(0, 0, tile.getWidth(), (int) ((bottom - y) / s));
            canvas.drawBitmap(tile, src, new Rect(left, y, left + tw, bottom), paint);
        }
    }

    private static Bitmap load(Context context, String uri, boolean asset) {
        // A null path, a failed open or an image that cannot be decoded yields null, and that tile
        // is then skipped.
        if (uri == null) {
            return null;
        }
        try {
            if (asset) {
                try (InputStream is = context.getAssets().open(uri)) {
                    return BitmapFactory.decodeStream(is);
                }
            }
            return BitmapFactory.decodeFile(uri);
        } catch (Exception e) {
            return null;
        }
    }
}
