/*
 * A custom view that shows the chosen frame resource and can render it into a new bitmap. The
 * public width and height fields are not set from layout here, so callers must set them before
 * changeRes and drawing. For IMAGE frames, changeRes prepares one scaled bitmap. Other frames are
 * redrawn on each onDraw by SquareFrameProcess.processFrame, using the current hue, alpha and size
 * settings. The adjustment setters only store a value and invalidate.
 */
package com.bramerel.suit.square.widget.online_frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bramerel.suit.square.square.ColorFilterGenerator;

import org.obvivex.sysresource.resource.WBRes;

import bitmap.BitmapLoader;

public class SquareFramesViewProcess extends View {

	private SquareFrameRes res;
	private Bitmap bitmap = null;
	private boolean isResChange = false;
	public int width;
	public int height;
	Matrix m = new Matrix();
	/**
	 * Slider-style values: hue 50 means no shift, size 80 is passed as scale 0.8, and alpha 100 is
	 * fully opaque.
	 */
	private int hueProgress = 50;
	private int sizeProgress = 80;
	private boolean sizeChange = false;
	private int alphaProgress = 100;
	SquareFrameRes eld_boder_res = null;
	private Context mContext;

	/**
	 * Recycles the previous cached bitmap first, so a bitmap obtained earlier from getBitmap
	 * becomes unusable if it was that cached one.
	 */
	public void changeRes(SquareFrameRes res) {
		this.res = res;

		if (this.bitmap != null && !this.bitmap.isRecycled()) {
			this.bitmap.recycle();
		}
		this.bitmap = null;
		eld_boder_res = null;
		if (this.res == null) {
			invalidate();
			return;
		}
		eld_boder_res = res;
		if (res.getBorderType() != null) {
			if (res.getBorderType() == SquareFrameRes.SquareFrameType.IMAGE) {
				Bitmap bp = res.getLocalImageBitmap();
				// When scaling produced a new bitmap, the unscaled source is recycled; when it
				// returned the same object, it must be kept.
				Bitmap bp1 = BitmapLoader.scaleToWidth(bp, width);
				if (bp1 != bp) {
					if (!bp.isRecycled()) {
						bp.recycle();
					}

				}
				bitmap = bp1;
			}
		}
		isResChange = true;
		invalidate();
	}

	public void dispose() {
		if (this.bitmap != null && !this.bitmap.isRecycled()) {
			this.bitmap.recycle();
		}
		this.bitmap = null;
		this.res = null;

	}

	/**
	 * Returns the cached IMAGE bitmap if there is one; otherwise renders a new width×height
	 * ARGB_8888 bitmap, which the caller then owns. After changeRes(null) the result is null.
	 */
	public Bitmap getBitmap() {
		if (bitmap == null || bitmap.isRecycled()) {
			if (eld_boder_res != null) {

				Bitmap out = Bitmap.createBitmap((width), (height), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(out);
				Paint p = new Paint();
				p.setAlpha(255 * alphaProgress / 100);
				// Hue 0..100 maps to −180..180 degrees (75 gives 25/50×180 = 90); alpha uses
				// integer math, so 50 gives 127.
				p.setColorFilter(ColorFilterGenerator.adjustHue((1.0f * (hueProgress - 50) / 50) * (180f)));
				SquareFrameProcess.processFrame(mContext, width, height, eld_boder_res, canvas,
						p, sizeProgress * 0.01f);
				return out;

			}

		}
		return bitmap;
	}

	public SquareFrameRes getCurrentRes() {
		return res;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.bitmap != null && !this.bitmap.isRecycled()) {
			// A zero height falls back to a square of the current width.
			if (height == 0) {
				height = width;
			}
			Paint p = new Paint();
			Rect r = new Rect(0, 0, width, height);
			canvas.drawBitmap(bitmap, null, r, p);
		}
		else {
			if (eld_boder_res != null) {
				Paint p = new Paint();

				if (eld_boder_res.getImageType() == WBRes.LocationType.ONLINE) {
					p.setAlpha(255 * alphaProgress / 100);
					p.setColorFilter(ColorFilterGenerator.adjustHue((1.0f * (hueProgress - 50) / 50) * (180f)));
					SquareFrameProcess.processFrame(mContext, width, height, eld_boder_res, canvas, p,
							sizeProgress * 0.01f);

				} else {
					// Non-online frames are drawn with fixed settings, and the stored adjustments
					// are reset to match, so a later getBitmap uses the same defaults.
					sizeProgress = 80;
					hueProgress = 50;
					alphaProgress = 100;
					SquareFrameProcess.processFrame(mContext, width, height, eld_boder_res, canvas, p, 0.8f);
				}

			}
		}

	}

	public void resetAdjust() {
		hueProgress = 50;
		sizeProgress = 80;
		alphaProgress = 100;
		sizeChange = false;
		invalidate();

	}

	public void setAlphaProgress(int progress) {
		alphaProgress = progress;
		sizeChange = false;
		invalidate();
	}

	public void setHue(int progress) {
		hueProgress = progress;
		sizeChange = false;
		invalidate();
	}

	public void setSizeProgress(int progress) {
		sizeProgress = progress;
		sizeChange = true;
		invalidate();
	}

	public SquareFramesViewProcess(Context context) {
		super(context);
		mContext = context;
	}

	public SquareFramesViewProcess(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

}
