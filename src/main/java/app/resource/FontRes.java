/*
 * Font resource entry that reports its type as "FontRes" and returns a newly created blank 100x100
 * RGB_565 bitmap as its icon on every call.
 */
package app.resource;

import android.graphics.Bitmap;

import org.obvivex.sysresource.resource.WBRes;

public class FontRes extends WBRes {
	@Override
	public final String getType() {
		return "FontRes";
	}
	
	@Override
	public final Bitmap getIconBitmap() {
		return Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
	}
	
	public LocationType locationType;
	
	
}
