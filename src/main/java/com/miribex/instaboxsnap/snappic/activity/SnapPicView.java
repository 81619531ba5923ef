/*
 * Stacks a sticker canvas and draggable snap text bars, inflated from a layout, over the photo
 * frame that SquareView builds. When the parent renders the output picture, drawLayers adds these
 * layers after the background and photo. It first paints the sticker canvas's result bitmap,
 * stretched to the whole canvas, and then lets the snap bars draw themselves, so the text ends up
 * topmost.
 */
package com.miribex.instaboxsnap.snappic.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.miribex.instaboxsnap.snappic.view.SquareView;
import com.miribex.styleinstaboxsnap.R;

import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.syssnap.DragSnapView;

/**
 * The snap screen's picture: the photo (SquareView), the sticker canvas over it and the snap text
 * bars (drag_snap_view) on top. The saved picture holds all three.
 */
public class SnapPicView extends SquareView {
    private StickerCanvasView stickerCanvasView;
    private DragSnapView dragSnapView;

    public SnapPicView(Context context) {
        super(context);
        initLayers();
    }

    public SnapPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayers();
    }

    private void initLayers() {
        // The super constructor has already added bgView and picView, so attaching the inflated
        // layers here puts them after those children and therefore on top.
        LayoutInflater.from(getContext()).inflate(R.layout.snap_pic_layers, this, true);
        stickerCanvasView = (StickerCanvasView) findViewById(R.id.snap_sticker_canvas);
        // The canvas is initialised once, at construction, before any sticker can be added or the
        // view drawn.
        stickerCanvasView.initCanvas();
        dragSnapView = (DragSnapView) findViewById(R.id.drag_snap_view);
    }

    public StickerCanvasView getStickerCanvasView() {
        return stickerCanvasView;
    }

    @Override
    protected void drawLayers(Canvas canvas, float scale) {
        Bitmap stickers = stickerCanvasView.getResultBitmap();
        if (stickers != null) {
            // The destination rect is the whole output canvas, so the sticker layer scales to
            // whatever width getSizeBitmap asked for.
            canvas.drawBitmap(stickers, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()),
                    new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The bitmap is recycled right after use, so every render asks the canvas for it
            // again.
            stickers.recycle();
        }
        // The snap bars are drawn last, so they cover the stickers.
        dragSnapView.drawToCanvas(canvas);
    }
}
