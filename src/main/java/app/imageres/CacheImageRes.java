/*
 * Adds a CACHE location to the base image resource. Icon and image loads whose type is CACHE are
 * decoded straight from the stored file path, while other types go to the superclass. loadBitmap
 * is the shared decoder used by all three overrides.
 */
package app.imageres;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.AnimationEndListener;

import bitmap.BitmapLoader;

public class CacheImageRes extends WBImageRes {
	
	/**
	 * Decodes the file at full size (sample size 1) in ARGB_8888. Returns null when the file
	 * cannot be opened, because the IOException is caught while bmp is still null.
	 */
	public static Bitmap loadBitmap(String path) {
		Bitmap bmp = null;
		try (InputStream is = new FileInputStream(path)) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bmp = BitmapFactory.decodeStream(is, null, opts);
			return bmp;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}
	
	@Override
	public Bitmap getIconBitmap() {
		// A null icon path yields null before the type is looked at.
		if (getIconFileName() == null)
			return null;

		if (getIconType() == WBRes.LocationType.CACHE) {
			return loadBitmap(getIconFileName());
		} else {
			return super.getIconBitmap();
		}
	}

	@Override
	public void getImageBitmap(Context context, AnimationEndListener cb) {
		// A null type reports failure, and no later branch matches null, so nothing else runs.
		if (imageType == null) {
			if (cb != null)
				cb.onImageLoadFaile();
		}

		if (imageType == WBRes.LocationType.RES) {
			if (cb != null)
				cb.onImageLoadFinish(BitmapLoader.decodeBitmap(getResources(), imageFileName));
		}
		else if (imageType == WBRes.LocationType.ASSERT) {
			if (cb != null)
				cb.onImageLoadFinish(BitmapLoader.decodeBitmap(getResources(), imageFileName));
		}
		else if (imageType == WBRes.LocationType.CACHE) {
			Bitmap bitmap = loadBitmap(getImageFileName());
			if (cb != null)
				cb.onImageLoadFinish(bitmap);
		}
		else if (imageType != null) {
			super.getImageBitmap(context, cb);
		}
	}
	
	@Override
	public Bitmap getLocalImageBitmap() {
		if (imageType == WBRes.LocationType.CACHE) {
			return loadBitmap(getImageFileName());
		} else {
			return super.getLocalImageBitmap();
		}
	}
}
