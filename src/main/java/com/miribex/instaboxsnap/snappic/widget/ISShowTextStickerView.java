/*
 * Extends the library sticker view with bitmap stickers and cleanup. addSticker wraps a bitmap in
 * a Sticker, scales it to a third of the surface width, offsets where it is shown and starts the
 * surface rendering. editButtonClicked frees the selected sticker after the base handling.
 */
package com.miribex.instaboxsnap.snappic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import app.color.LayoutUtils;

import org.obvivex.instasticker.core.Sticker;
import org.obvivex.instatextview.textview.ShowTextStickerView;

public class ISShowTextStickerView extends ShowTextStickerView {
	public ISShowTextStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * After the base class handles the click, the selected sticker's bitmap is recycled, the
	 * sticker is taken off the surface and the selection is cleared; System.gc then asks for a
	 * collection.
	 */
	@Override
	public void editButtonClicked() {
		super.editButtonClicked();
		if(seletedSticker != null) {
			Bitmap bitmap = seletedSticker.getBitmap();
			if(bitmap != null && ! bitmap.isRecycled()){
				bitmap.recycle();
			}
			surfaceView.removeSelectedSticker();
			seletedSticker = null;
		}
		
		System.gc();
	}

	public void addSticker(Bitmap bitmap) {
		Sticker sticker = new Sticker(getWidth());
		sticker.setBitmap(bitmap);
		
		//用于缩小图片
		float stickerDefaultScale = (float)surfaceView.getWidth() / 3.0F / sticker.getWidth();
		
		Matrix matrixEdit = new Matrix();
		Matrix matrixShow = new Matrix();
		
		// Example: a surface 900 px wide and a sticker 600 px wide give 900 / 3 / 600 = 0.5, so
		// the sticker shows 300 px wide. The show matrix shifts it by a sixth of the surface each
		// way, 150 by 200 px on a 900 by 1200 surface. The edit matrix stays identity.
		Matrix matrixDefault = LayoutUtils.createScaleMatrix(stickerDefaultScale, stickerDefaultScale);
		matrixShow.postTranslate((float) surfaceView.getWidth() / 6,
				(float) surfaceView.getHeight() / 6);
		
		surfaceView.addSticker(sticker,
				matrixEdit,
				matrixShow,
				matrixDefault);
		// The surface is made visible before rendering starts, so the new sticker appears.
		if(surfaceView.getVisibility() != View.VISIBLE) {
			surfaceView.setVisibility(View.VISIBLE);
		}
		surfaceView.startRender();
		surfaceView.invalidate();

	}

	/**
	 * Returns 0 when there is no surface yet.
	 */
	@Override
	public int getStickerCount() {
		return surfaceView != null ? surfaceView.getStickersCount() : 0;
	}

}
