package org.obvivex.sysresource.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * A named resource shown as an icon in the app's lists (a background, frame, sticker, font ...).
 * The icon comes from a drawable id, an assets file or a file on disk, as its icon location type
 * says.
 */
public class WBRes {

	/** Where a file name points: a drawable (RES), assets (ASSERT), the network (ONLINE), a file (CACHE), or an icon made by a filter (FILTERED). */
	public enum LocationType { RES, ASSERT, ONLINE, CACHE, FILTERED }

	protected Context context;
	private String name;
	private String showText;
	private boolean isShowText = false;
	private int textColor = 0;
	private String iconFileName;
	private LocationType iconType;
	private int iconID = 0;
	private boolean asyncIcon = false;
	private boolean isCircle = false;
	private String managerName;
	private boolean isNew = false;

	public void setContext(Context context) {
		this.context = context;
	}

	/** The context's resources, or null before a context is set. */
	public Resources getResources() {
		return context == null ? null : context.getResources();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}

	public boolean getIsShowText() {
		return isShowText;
	}

	public void setIsShowText(boolean isShowText) {
		this.isShowText = isShowText;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public String getIconFileName() {
		return iconFileName;
	}

	public void setIconFileName(String iconFileName) {
		this.iconFileName = iconFileName;
	}

	public LocationType getIconType() {
		return iconType;
	}

	public void setIconType(LocationType iconType) {
		this.iconType = iconType;
	}

	public void setIconID(int iconID) {
		this.iconID = iconID;
	}

	public boolean getAsyncIcon() {
		return asyncIcon;
	}

	public boolean isCircle() {
		return isCircle;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public void setIsNewValue(boolean isNew) {
		this.isNew = isNew;
	}

	/** The kind of resource, for code that tells kinds apart by name. */
	public String getType() {
		return "WBRes";
	}

	/**
	 * Decodes the icon from the drawable id (RES), the assets file (ASSERT) or the file on disk
	 * (CACHE). ONLINE icons, and any icon that cannot be read, give null.
	 */
	public Bitmap getIconBitmap() {
		if (iconType == null || context == null) {
			return null;
		}
		switch (iconType) {
			case RES:
				return BitmapFactory.decodeResource(getResources(), iconID);
			case ASSERT:
				return decodeAsset(getResources(), iconFileName);
			case CACHE:
				return iconFileName == null ? null : BitmapFactory.decodeFile(iconFileName);
			default:
				return null;
		}
	}

	/** Hands the icon to the listener; this base loads it on the calling thread. */
	public void getAsyncIconBitmap(MaterialUrlPicker listener) {
		if (listener != null) {
			listener.postIcon(getIconBitmap());
		}
	}

	/** Decodes an assets file; null when the name is null or the file cannot be read. */
	protected static Bitmap decodeAsset(Resources res, String fileName) {
		if (res == null || fileName == null) {
			return null;
		}
		try (InputStream is = res.getAssets().open(fileName)) {
			return BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
