package org.obvivex.sysresource.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A resource with a full image besides its icon (a background, frame, sticker ...). The image is
 * read from assets (RES, ASSERT) or from a file (CACHE) as its image location type says; ONLINE
 * images are loaded by the subclasses that download them.
 */
public class WBImageRes extends WBRes {

	/** How the image fills its target: tiled (TITLE) or scaled (SCALE). */
	public enum FitType { TITLE, SCALE }

	/** The image listener under the names the callers use. */
	public interface OnResImageLoadListener extends AnimationEndListener {
	}

	public interface OnImageLoadListener extends AnimationEndListener {
	}

	protected String imageFileName;
	protected LocationType imageType;
	private FitType scaleType;
	private boolean isShowLikeIcon = false;

	public String getImageFileName() {
		return imageFileName;
	}

	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	public LocationType getImageType() {
		return imageType;
	}

	public void setImageType(LocationType imageType) {
		this.imageType = imageType;
	}

	public FitType getFitType() {
		return scaleType;
	}

	public void setScaleType(FitType scaleType) {
		this.scaleType = scaleType;
	}

	public boolean getIsShowLikeIcon() {
		return isShowLikeIcon;
	}

	public void setIsShowLikeIcon(boolean isShowLikeIcon) {
		this.isShowLikeIcon = isShowLikeIcon;
	}

	/** True when the image needs no download (any location but ONLINE). */
	public boolean isImageResInLocal(Context context) {
		return imageType != LocationType.ONLINE;
	}

	/** Decodes the image with this resource's context; null when it is not local or cannot be read. */
	public Bitmap getLocalImageBitmap() {
		return decodeImage(getResources());
	}

	/** Loads the image and reports it to the listener, or reports the failure. */
	public void getImageBitmap(Context context, AnimationEndListener listener) {
		Bitmap bitmap = decodeImage(context == null ? getResources() : context.getResources());
		if (listener == null) {
			return;
		}
		if (bitmap == null) {
			listener.onImageLoadFaile();
		} else {
			listener.onImageLoadFinish(bitmap);
		}
	}

	private Bitmap decodeImage(Resources res) {
		if (imageType == null || imageFileName == null) {
			return null;
		}
		switch (imageType) {
			case RES:
			case ASSERT:
				return decodeAsset(res, imageFileName);
			case CACHE:
				return BitmapFactory.decodeFile(imageFileName);
			default:
				return null;
		}
	}
}
