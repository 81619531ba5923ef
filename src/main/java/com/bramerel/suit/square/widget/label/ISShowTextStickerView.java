/*
 * Places bitmap stickers onto the inherited surfaceView and keeps the SqaureStickerPoints group
 * record in step with them. addPaintSticker scales a doodle resource's bitmap and moves it to that
 * resource's sticker rect. addSticker scales a plain bitmap to half this view's width. Both tag
 * the sticker with a group name, record it, then make the surface visible, invalidate it and start
 * rendering. editButtonClicked drops the record of the selected sticker before the base handling
 * runs. invalidate on this view itself does nothing, so redraws go through surfaceView.
 */
package com.bramerel.suit.square.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.miribex.doodle.data.DoodleStickerRes;
import com.bramerel.suit.square.widget.sticker_online.SqaureStickerPoints;
import com.bramerel.suit.square.widget.sticker_online.SquareOnlineSticker;

import app.color.LayoutUtils;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.systext.TextStickerView;

public class ISShowTextStickerView extends TextStickerView {
    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    /**
     * Scales the source and recycles it when a new bitmap came back, so the caller's bitmap must
     * not be used afterwards. At a scale that leaves the size unchanged, createScaledBitmap
     * returns the same bitmap and it is kept.
     */
    private Bitmap prepareBitmap(Bitmap bitmap, float totalScale) {
        // scale bitmap by the given factor
        Bitmap prepared = scaleBitmap(bitmap, totalScale);
        if (bitmap != prepared) // recycle source bitmap
        {
            if (bitmap != null)
                bitmap.recycle();
        }
        return prepared;
    }

    private Bitmap scaleBitmap(Bitmap bitmap, float totalScale) {
        int width = bitmap.getWidth();
        int widthScreen = getWidth();
        int height = bitmap.getHeight();
        int heightScreen = getHeight();

        // The target size is truncated to whole pixels and floored at 1: a 300x200 bitmap at 0.5
        // gives 150x100, and at 0.001 gives 1x1.
        int scaleWidth = (int) (bitmap.getWidth() * totalScale);
        int scaleHeight = (int) (bitmap.getHeight() * totalScale);
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, scaleWidth < 1 ? 1 : scaleWidth, scaleHeight < 1 ? 1 : scaleHeight, true);

        if (bitmap != bmp) {
            bitmap.recycle();
        }

        return bmp;
    }


    public void addPaintSticker(DoodleStickerRes res, String group_name, float scale) {
        if (res == null)
            return;
        Bitmap bitmap = res.getStickerBitmap();
        Rect srcRect = res.getSrcRect();
        Rect stickerRect = res.getStickerRect();
        // Rejects a missing or recycled bitmap, empty rects, and a sticker rect wider or taller
        // than the source rect.
        if (bitmap == null || bitmap.isRecycled()
                || srcRect == null || srcRect.width() <= 0 || srcRect.height() <= 0
                || stickerRect == null || stickerRect.width() <= 0 || stickerRect.height() <= 0
                || srcRect.width() < stickerRect.width()
                || srcRect.height() < stickerRect.height()
        )
            return;

        SquareOnlineSticker doodleSticker = new SquareOnlineSticker(getWidth(), getHeight(), false, 0);
        doodleSticker.group_name = group_name;
        if (!TextUtils.isEmpty(group_name)) {
            SqaureStickerPoints.recordSticker(group_name);
        }

        // The resource's bitmap is recycled here whenever scaling makes a new one.
        doodleSticker.setBitmap(prepareBitmap(bitmap, scale));
        Matrix matrix = new Matrix();
        Matrix matrix3 = new Matrix();
        // Only the second matrix carries a transform: a translation to the sticker rect's top-left
        // in scaled units, e.g. left 40, top 60 at scale 0.5 gives (20, 30).
        matrix3.postTranslate(stickerRect.left * scale, stickerRect.top * scale);
        Matrix matrix2 = new Matrix();
        surfaceView.addSticker(doodleSticker, matrix, matrix3, matrix2);

        if (surfaceView.getVisibility() != VISIBLE) {
            surfaceView.setVisibility(VISIBLE);
        }
        surfaceView.invalidate();

        surfaceView.startRender();
    }


    public void addSticker(Bitmap bitmap, String group_name) {
        SquareOnlineSticker doodleSticker;
        doodleSticker = new SquareOnlineSticker(getWidth());
        doodleSticker.group_name = group_name;
        if (!TextUtils.isEmpty(group_name)) {
            SqaureStickerPoints.recordSticker(group_name);
        }
        doodleSticker.setBitmap(bitmap);

        // This scale makes the sticker half this view's width: a 1080-wide view and a 270-wide
        // sticker give 540 / 270 = 2.
        float scale = getWidth() / 2f / doodleSticker.getWidth();
        Matrix matrix = new Matrix();
        Matrix matrix3 = new Matrix();
        Matrix matrix2 = LayoutUtils.createScaleMatrix(scale, scale);
        surfaceView.addSticker(doodleSticker, matrix, matrix3, matrix2);

        if (surfaceView.getVisibility() != VISIBLE) {
            surfaceView.setVisibility(VISIBLE);
        }
        surfaceView.invalidate();
        surfaceView.startRender();
    }

    @Override
    public void editButtonClicked() {
        // The group record removed is that of the sticker selected before the base edit handling
        // runs.
        Sticker currSticker = selectedSticker;
        if (currSticker instanceof SquareOnlineSticker) {
            String group_name = ((SquareOnlineSticker) (currSticker)).group_name;
            SqaureStickerPoints.removeSticker(group_name);
        }

        super.editButtonClicked();

        // selectedSticker is read again after the base call, and an online sticker still selected
        // has its bitmap recycled.
        Sticker sticker = selectedSticker;
        if (sticker != null && sticker instanceof SquareOnlineSticker) {
            Bitmap bitmap = sticker.getBitmap();

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }


        System.gc();


    }

    @Override
    public void invalidate() {

    }

    @Override
    public int getStickerCount() {

        // Returns 0 while surfaceView is null.
        if (surfaceView != null) {
            return surfaceView.getStickersCount();
        }

        return 0;
    }

}
