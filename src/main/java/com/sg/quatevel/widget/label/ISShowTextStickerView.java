/*
 * Adds bitmap stickers to the inherited surfaceView and keeps per-name usage counts in
 * StickerCache. addSticker places a bitmap at half the view's width. addPaintSticker scales a
 * doodle resource's bitmap and places it at the resource's sticker rect offset. editButtonClicked
 * decrements the selected sticker's count, lets the superclass handle the click, then recycles
 * that sticker's bitmap. invalidate on this view does nothing, so redraws are requested on
 * surfaceView directly.
 */
package com.sg.quatevel.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import c8.StickerCache;
import c8.StickerData;

import app.color.LayoutUtils;

import com.miribex.doodle.data.DoodleStickerRes;

import java.util.HashMap;

import org.obvivex.systext.TextStickerView;

public class ISShowTextStickerView extends TextStickerView {


    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void addPaintSticker(DoodleStickerRes res, String materialName, float size) {
        if (res == null) {
            return;
        }
        Bitmap pic = res.getStickerBitmap();
        Rect rect = res.getSrcRect();
        Rect drawRect = res.getStickerRect();
        if (pic != null && !pic.isRecycled()) {
            if (rect != null && rect.width() > 0 && rect.height() > 0) {
                if (drawRect != null && drawRect.width() > 0 && drawRect.height() > 0) {
                    // Beyond the checks for a live bitmap and non-empty rects, the resource is
                    // skipped when its source rect is smaller than its sticker rect in either
                    // dimension.
                    if (rect.width() < drawRect.width() || rect.height() < drawRect.height()) {
                        return;
                    }
                    StickerData s = new StickerData(getWidth(), getHeight(), false, 0);
                    // Every doodle sticker is counted under this one fixed name, whatever
                    // materialName was passed.
                    s.name = "doodle_sticker";
                    if (!TextUtils.isEmpty(s.name)) {
                        StickerCache.add(s.name);
                    }
                    float scale = size;


                    // Size scales both the bitmap and the placement offset, and each side is kept
                    // at least 1 pixel. For example, a 400×300 bitmap at 0.5 becomes 200×150, and
                    // a drawRect left of 40 becomes an x offset of 20.
                    int targetWidth = (int) (pic.getWidth() * scale);
                    int targetHeight = (int) (pic.getHeight() * scale);
                    if (targetWidth < 1) {
                        targetWidth = 1;
                    }
                    if (targetHeight < 1) {
                        targetHeight = 1;
                    }
                    Bitmap bitmap = Bitmap.createScaledBitmap(pic, targetWidth,
                            targetHeight, true);
                    // When scaling made a new bitmap, the resource's own bitmap is recycled, so
                    // the bitmap from res.getStickerBitmap() can no longer be drawn after this
                    // call.
                    if (pic != bitmap) {
                        pic.recycle();
                    }
                    pic = bitmap;
                    if (pic != bitmap) {
                        pic.recycle();
                    }

                    Matrix rotateMatrix = new Matrix();

                    Matrix dstMatrix = new Matrix();
                    dstMatrix.postTranslate(scale * drawRect.left, scale * drawRect.top);

                    Matrix moveMatrix = new Matrix();
                    s.setBitmap(pic);
                    surfaceView.addSticker(s, rotateMatrix, dstMatrix, moveMatrix);
                    if (surfaceView.getVisibility() != View.VISIBLE) {
                        surfaceView.setVisibility(View.VISIBLE);
                    }
                    surfaceView.invalidate();
                    surfaceView.startRender();
                }
            }
        }
    }


    public final void addSticker(Bitmap pic, String materialName) {
        StickerData s = new StickerData(getWidth());
        s.name = materialName;
        if (!TextUtils.isEmpty(s.name)) {
            StickerCache.add(s.name);
        }
        s.setBitmap(pic);
        // The scale makes the sticker half the view's width. For example, a 1080-wide view with
        // s.getWidth() of 270 gives 540 / 270 = 2.0.
        float scaleValue = (float) getWidth() / 2/ s.getWidth();
        Matrix rotateMatrix = new Matrix();
        Matrix dstMatrix = new Matrix();
        Matrix moveMatrix = LayoutUtils.createScaleMatrix(scaleValue, scaleValue);
        surfaceView.addSticker(s, rotateMatrix, dstMatrix, moveMatrix);
        if (surfaceView.getVisibility() != View.VISIBLE) {
            surfaceView.setVisibility(View.VISIBLE);
        }
        surfaceView.invalidate();
        surfaceView.startRender();
    }

    @Override
    public final void editButtonClicked() {
        if (selectedSticker instanceof StickerData) {
            String name = ((StickerData) selectedSticker).name;
            try {
                // decrement the usage count of this sticker name, dropping it at zero
                if (!TextUtils.isEmpty(name)) {
                    HashMap<String, Integer> counts = StickerCache.stickerCounts;
                    Integer count = counts.get(name);
                    if (count != null) {
                        // A count of 1 removes the name entirely, and a name with no entry is left
                        // alone.
                        int remaining = count - 1;
                        if (remaining > 0) {
                            counts.put(name, remaining);
                        } else {
                            counts.remove(name);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        super.editButtonClicked();
        // The bitmap is recycled only after super.editButtonClicked returns, so the superclass
        // still sees it intact while handling the click.
        if (selectedSticker != null && selectedSticker instanceof StickerData) {
            Bitmap bm = selectedSticker.getBitmap();
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        }
        System.gc();
    }

    @Override
    public final void invalidate() {
    }

    @Override
    public int getStickerCount() {
        return surfaceView != null ? surfaceView.getStickersCount() : 0;
    }
}
