package org.obvivex.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import java.io.InputStream;

/** Decoding, scaling and cropping of bitmaps for the editors. */
public class BitmapUtil {

	/** Decodes an assets file; null when it cannot be read. */
	public static Bitmap loadAssetBitmap(Resources res, String fileName) {
		try (InputStream is = res.getAssets().open(fileName)) {
			return BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Decodes the picture at uri, sub-sampled by powers of two so that its longer side is not
	 * much above maxSize, then scaled down to maxSize. Null when it cannot be read.
	 */
	public static Bitmap loadBitmap(Context context, Uri uri, int maxSize) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream is = context.getContentResolver().openInputStream(uri)) {
				BitmapFactory.decodeStream(is, null, options);
			}
			int longer = Math.max(options.outWidth, options.outHeight);
			int sample = 1;
			while (longer / (sample * 2) >= maxSize) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			Bitmap bitmap;
			try (InputStream is = context.getContentResolver().openInputStream(uri)) {
				bitmap = BitmapFactory.decodeStream(is, null, options);
			}
			if (bitmap == null) {
				return null;
			}
			Bitmap scaled = scaleBitmap(bitmap, maxSize);
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			return scaled;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap loadFromUri(Context context, Uri uri, int maxSize) {
		return loadBitmap(context, uri, maxSize);
	}

	/** Scales so the longer side is maxSize; a bitmap already within it is returned as it is. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longer <= maxSize) {
			return bitmap;
		}
		float scale = maxSize / (float) longer;
		int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/** A new width x height bitmap filled by the source's centre (see cropCenter). */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return cropCenter(bitmap, width, height);
	}

	/**
	 * A new width x height bitmap: the source scaled to cover it and its centre kept. Example: a
	 * 800x400 source for 200x200 keeps the middle 400x400, scaled to 200x200.
	 */
	public static Bitmap cropCenter(Bitmap bitmap, int width, int height) {
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
		int srcW = Math.round(width / scale);
		int srcH = Math.round(height / scale);
		int left = (bitmap.getWidth() - srcW) / 2;
		int top = (bitmap.getHeight() - srcH) / 2;
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(bitmap, new Rect(left, top, left + srcW, top + srcH),
				new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}
}
