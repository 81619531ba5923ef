package com.miribex.doodle.data;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** The drawn strokes cut to their bounds: stickerRect is where they sit inside a srcRect-sized picture. */
public class DoodleStickerRes {
    private final Bitmap stickerBitmap;
    private final Rect srcRect;
    private final Rect stickerRect;

    public DoodleStickerRes(Bitmap stickerBitmap, Rect srcRect, Rect stickerRect) {
        this.stickerBitmap = stickerBitmap;
        this.srcRect = srcRect;
        this.stickerRect = stickerRect;
    }

    public Bitmap getStickerBitmap() {
        return stickerBitmap;
    }

    public Rect getSrcRect() {
        return srcRect;
    }

    public Rect getStickerRect() {
        return stickerRect;
    }
}
