/*
 * Loads resource icons as bitmaps, either from the app's assets or, for online icons, through the
 * shared ImageDownloader. The two-argument variant also scales the result to a requested side
 * length. Asset decoding goes through getImageFromAssetsFile, which decodes as RGB_565 with a
 * caller-chosen sample size.
 */
package app.resource;

import app.color.LayoutUtils;
import app.compat.MediaTask;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import download.ImageDownloader;

import java.io.InputStream;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class AssetImageRes extends WBImageRes {

	@Override
	public final Bitmap getIconBitmap() {
		// Decodes the asset at sample size 2, which halves each dimension.
		return getImageFromAssetsFile(this.context,getIconFileName(),2);
	}



	public final Bitmap getIconBitmap(int side, int borderSize) {

		Bitmap bitmap = null;


		// Online icons are fetched by ImageDownloader with a MediaTask keyed on the icon file
		// name, and a null context returns null before any loading. Other icons are decoded from
		// assets at full size, with sample size 1.
		if (this.getIconType() == WBRes.LocationType.ONLINE) {

			LocationType type = getIconType();
			Bitmap bmp = null;
			if(type == LocationType.ONLINE) {

				if(this.context == null) {
					return null;
				}
				ImageDownloader downloader=ImageDownloader.getInstance();
				final String medialId=getIconFileName();
				bmp=downloader.loadBitmap(this.context,getIconFileName(),new MediaTask(null,9,medialId,false));

			}else {
				bmp= getImageFromAssetsFile(this.context,getIconFileName(),2);
			}


			bitmap=bmp;
		} else {
			Bitmap bmp = getImageFromAssetsFile(this.context,getIconFileName(),1);
			bitmap=bmp;
		}

		if (bitmap != null && !bitmap.isRecycled()) {
			// Scales so the longer edge becomes side. For example, a 400x200 bitmap with side 100
			// gives a scale of 0.25 and a 100x50 result.
			float scale = side / (float) (bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight());
			Matrix m = LayoutUtils.createScaleMatrix(scale, scale);

			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

			// The source is recycled only when createBitmap produced a new bitmap, since it can
			// hand back the source itself.
			if (bitmap != resizeBmp && !bitmap.isRecycled()) {
				bitmap.recycle();
			}

			return resizeBmp;
		}
		return null;
	}

	public static Bitmap getImageFromAssetsFile(Context context, String fileName,int size) {
		Bitmap image = null;
		// A null name returns null without touching assets. Any exception while opening or
		// decoding is printed, and null is returned.
		if (fileName == null)
			return null;

		try {
			AssetManager am = context.getResources().getAssets();
			InputStream is = am.open(fileName);

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inSampleSize = size;
			opts.inPurgeable = true;
			opts.inInputShareable = true;

			image = BitmapFactory.decodeStream(is, null, opts);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return image;
	}
}
