/*
 * Describes one frame border: paths to eight edge and corner images, a border kind, and background
 * settings (a plain colour, a two-colour gradient or an image name). itemReady fills the eight
 * paths from a per-item folder under the app's external files directory, and isContentExits checks
 * that this folder holds all eight PNGs. Both methods build the folder path from uniqId, so uniqId
 * must be set before either is called. getGradientDrawable turns the background settings into a
 * linear GradientDrawable. The frame view copies the eight paths into its own border object before
 * drawing.
 */
package com.bramerel.suit.collage.widget.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.io.File;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;

public class CollageFrameBorderRes extends WBImageRes {

	/**
	 * Each of the eight paths stays null until its setter or itemReady assigns it.
	 */
	private String topUri;
	private String leftUri;
	private String rightUri;
	private String bottomUri;
	private String leftTopCornorUri;
	private String leftBottomCornorUri;
	private String rightTopCornorUri;
	private String rightBottomCornorUri;

	public enum BorderType{
		IMAGE,NINE
	};

	public enum BackgroundType{
		NORMAL,GRADIENT,BGIMAGE
	}

	/**
	 * getGradientDrawable uses this direction for both the NORMAL and the GRADIENT background.
	 */
	private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
	private BackgroundType backgroundType = BackgroundType.NORMAL;
	private BorderType borderType;
	/**
	 * Only the first two entries are read, so a GRADIENT background needs a list holding at least
	 * two colours.
	 */
	private List<Integer> gradientColorArray;
	/**
	 * Assigned through setBgAssetPath; the names of the setter and the getter differ.
	 */
	private String bgImageResName;
	/**
	 * Colour for the NORMAL background; it is 0 until setDefaultColor is called.
	 */
	private int defaultColor;

	public boolean isOnline = false;


	public String icon;
	public int sort_num = 1;
	/**
	 * Names the folder "<uniqId>_data" under "frame" in the external files directory; a null id
	 * concatenates to "null_data".
	 */
	public String uniqId;
	public String zip;


	public CollageFrameBorderRes() {
		super();
	}

    public BackgroundType getBackgroundType() {
        return backgroundType;
    }

	public String getBgImageResName() {
		return bgImageResName;
	}


    public BorderType getBorderType() {
        return borderType;
    }

	public String getBottomUri() {
		return bottomUri;
	}
	public int getDefaultColor() {
		return defaultColor;
	}

	public List<Integer> getGradientColorArray() {
		return gradientColorArray;
	}

	/**
	 * NORMAL builds a gradient from defaultColor to itself, which gives a solid fill (0xFFFFFFFF
	 * gives plain white). GRADIENT blends the first two list colours. BGIMAGE, or any other value,
	 * returns null, so callers must handle image backgrounds themselves.
	 */
	public Drawable getGradientDrawable() {
	    
		if (backgroundType == BackgroundType.NORMAL) {
			int[] gradientColorArray = new int[] {defaultColor,defaultColor};
			GradientDrawable gradientDrawable = new GradientDrawable(orientation, gradientColorArray);
			gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			return gradientDrawable;
		} else if(backgroundType == BackgroundType.GRADIENT){
			// get(0) and get(1) throw if the list has fewer than two items; any entries after the
			// second are ignored.
			int[] gradientColorArray = new int[] {this.gradientColorArray.get(0),this.gradientColorArray.get(1)};
			GradientDrawable gradientDrawable = new GradientDrawable(orientation, gradientColorArray);
			gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			return gradientDrawable;
		}else{
			return null;
		}
	}

	public GradientDrawable.Orientation getGradientOrientation() {
		return orientation;
	}

	public String getLeftBottomCornorUri() {
		return leftBottomCornorUri;
	}

	public String getLeftTopCornorUri() {
		return leftTopCornorUri;
	}

	public String getLeftUri() {
		return leftUri;
	}
	public String getRightBottomCornorUri() {
		return rightBottomCornorUri;
	}

	public String getRightTopCornorUri() {
		return rightTopCornorUri;
	}

	public String getRightUri() {
		return rightUri;
	}

	public String getTopUri() {
		return topUri;
	}

	/**
	 * Returns true only when the folder exists, is a directory, is not empty and contains all
	 * eight PNG names checked below.
	 */
	public boolean isContentExits(Context context) {
		String path = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + uniqId + "_data";
		File file = new File(path);
		if (file.exists() && file.isDirectory()) {
			File[] files = file.listFiles();
			// listFiles returns null on an I/O error; that case and an empty folder both count as
			// missing content.
			if (files != null && files.length > 0) {

				File b = new File(path+"/b.png");
				File l = new File(path+"/l.png");
				File lb = new File(path+"/l-b.png");
				File lt = new File(path+"/l-t.png");
				File r = new File(path+"/r.png");
				File rb = new File(path+"/r-b.png");
				File rt = new File(path+"/r-t.png");
				File t = new File(path+"/t.png");

				// Extra files in the folder don't matter; if any one of the eight is absent, the
				// result is false.
				if(b.exists() && l.exists() && lb.exists() && lt.exists() &&r.exists() &&rb.exists() &&rt.exists() &&t.exists()){
					return true;
				}else {
					return false;
				}


			} else {
				return false;
			}

		}
		return false;
	}
	/**
	 * Points the eight paths at files in the folder, checking only that the folder is non-empty,
	 * not that each file exists; run isContentExits first to be sure. If the check fails, the
	 * paths keep their previous values.
	 */
	public void itemReady(Context context) {
		String path = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + uniqId + "_data";
		File file = new File(path);
		if (file.exists() && file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null && files.length > 0) {
				this.setTopUri(path+"/t.png");
				this.setLeftUri(path+"/l.png");
				this.setRightUri(path+"/r.png");
				this.setBottomUri(path+"/b.png");
				this.setLeftTopCornorUri(path+"/l-t.png");
				this.setLeftBottomCornorUri(path+"/l-b.png");
				this.setRightTopCornorUri(path+"/r-t.png");
				this.setRightBottomCornorUri(path+"/r-b.png");
			}
		}
	}


	public void setBackgroundType(BackgroundType backgroundType) {
		this.backgroundType = backgroundType;
	}

	public void setBgAssetPath(String bgImageResName) {
		this.bgImageResName = bgImageResName;
	}

    public void setBorderType(BorderType borderType) {
        this.borderType = borderType;
    }

	public void setBottomUri(String bottomUri) {
		this.bottomUri = bottomUri;
	}

	public void setDefaultColor(int defaultColor) {
		this.defaultColor = defaultColor;
	}

	public void setGradientColorArray(List<Integer> gradientColorArray) {
		this.gradientColorArray = gradientColorArray;
	}
	public void setLeftBottomCornorUri(String leftBottomCornorUri) {
		this.leftBottomCornorUri = leftBottomCornorUri;
	}

	public void setLeftTopCornorUri(String leftTopCornorUri) {
		this.leftTopCornorUri = leftTopCornorUri;
	}

	public void setLeftUri(String leftUri) {
		this.leftUri = leftUri;
	}

	public void setOrientation(GradientDrawable.Orientation orientation) {
		this.orientation = orientation;
	}

	public void setRightBottomCornorUri(String rightBottomCornorUri) {
		this.rightBottomCornorUri = rightBottomCornorUri;
	}

	public void setRightTopCornorUri(String rightTopCornorUri) {
		this.rightTopCornorUri = rightTopCornorUri;
	}

	public void setRightUri(String rightUri) {
		this.rightUri = rightUri;
	}

	public void setTopUri(String topUri) {
		this.topUri = topUri;
	}
	
	

}
