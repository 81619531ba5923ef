/*
 * Describes one frame style and loads the bitmaps needed to draw it. A frame is either one whole
 * image or is built from eight pieces (four edges and four corners), whose paths are held as
 * strings, plus integer layout values and a line draw mode. Each piece getter reads its path from
 * a file when the resource's image type is ONLINE and from the app's assets otherwise. It falls
 * back to one fixed bundled asset when the path is null or nothing usable is decoded.
 * SquareFramesViewProcess reads the border type and passes the whole resource on to
 * SquareFrameProcess for drawing.
 */
package com.bramerel.suit.square.widget.online_frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class SquareFrameRes extends WBImageRes {
	/**
	 * Either IMAGE or NINE, or null; the view scales a single image only for IMAGE and otherwise
	 * leaves drawing to the frame processor.
	 */
	private SquareFrameType borderType;
	private int innerPx;
	private int innerPy;
	private int mapSize;
	private int innerPx2;
	private int innerPy2;
	private int mapDestX;
	private int mapDestY;
	/**
	 * May stay null; getLineDrawMode turns null into SCALE on first read.
	 */
	private SquareFrameLineDrawMode lineDrawMode;

	/**
	 * Paths of the eight frame pieces; a path is read as a file path for ONLINE resources and as
	 * an asset path otherwise, and null selects the fallback asset.
	 */
	private String topUri;
	private String leftTopCornorUri;
	private String leftUri;
	private String leftBottomCornorUri;
	private String bottomUri;
	private String rightBottomCornorUri;
	private String rightUri;
	private String rightTopCornorUri;

	/**
	 * A null or empty path returns null without opening anything; any other path is decoded from
	 * the app assets using the inherited context.
	 */
	public Bitmap getBitmapFromAsset(String path) {
		if (path != null && path.length() > 0) {
			return readFromAssert(context, path);
		}
		return null;

	}

	public SquareFrameType getBorderType() {
		return borderType;
	}

	/**
	 * Every piece getter follows this pattern, and all of them share the same fallback asset, so a
	 * missing piece is drawn with that image rather than left empty.
	 */
	public Bitmap getBottomBitmap() {
		Bitmap bp = null;
		if (bottomUri != null) {

			if (getImageType() == WBRes.LocationType.ONLINE) {

				bp = readFromSd(context, bottomUri);
			} else {
				bp = readFromAssert(context, bottomUri);
			}
		}
		// A recycled bitmap is treated like a failed load; the fallback itself can still be null
		// if that asset cannot be opened or decoded.
		if (bp == null || bp.isRecycled()) {

			bp = readFromAssert(context, "frame/n01/l.png");

		}
		return bp;
	}

	public String getBottomUri() {
		return bottomUri;
	}

	public int getInnerPx() {
		return innerPx;
	}

	public int getInnerPx2() {
		return innerPx2;
	}

	public int getInnerPy() {
		return innerPy;
	}

	public int getInnerPy2() {
		return innerPy2;
	}

	public Bitmap getLeftBitmap() {
		Bitmap bp = null;
		if (leftUri != null) {

			if (getImageType() == WBRes.LocationType.ONLINE) {

				bp = readFromSd(context, leftUri);
			} else {
				bp = readFromAssert(context, leftUri);
			}
		}
		if (bp == null || bp.isRecycled()) {

			bp = readFromAssert(context, "frame/n01/l.png");

		}
		return bp;
	}

	public Bitmap getLeftBottomCornorBitmap() {
		Bitmap bp = null;
		if (leftBottomCornorUri != null) {

			if (getImageType() == WBRes.LocationType.ONLINE) {

				bp = readFromSd(context, leftBottomCornorUri);
			} else {
				bp = readFromAssert(context, leftBottomCornorUri);
			}
		}
		if (bp == null || bp.isRecycled()) {

			bp = readFromAssert(context, "frame/n01/l.png");

		}
		return bp;
	}

	public String getLeftBottomCornorUri() {
		return leftBottomCornorUri;
	}

	public Bitmap getLeftTopCornorBitmap() {
		Bitmap bp = null;
		if (leftTopCornorUri != null) {

			if (getImageType() == WBRes.LocationType.ONLINE) {

				bp = readFromSd(context, leftTopCornorUri);
			} else {
				bp = readFromAssert(context, leftTopCornorUri);
			}
		}
		if (bp == null || bp.isRecycled()) {

			bp = readFromAssert(context, "frame/n01/l.png");

		}
		return bp;
	}

	public String getLeftTopCornorUri() {
		return leftTopCornorUri;
	}

	public String getLeftUri() {
		return leftUri;
	}

	/**
	 * Lazily defaults, so the field holds SCALE after the first call even if no mode was ever set.
	 */
	public SquareFrameLineDrawMode getLineDrawMode() {
		if (lineDrawMode == null) {
			lineDrawMode = SquareFrameLineDrawMode.SCALE;
		}
		return lineDrawMode;
	}

	public int getMapDestX() {
		return mapDestX;
	}

	public int getMapDestY() {
		return mapDestY;
	}

	public int getMapSize() {
		return mapSize;
	}

	public Bitmap getRightBitmap() {
		Bitmap bp = null;
		if (rightUri != null) {

			if (getImageType() == WBRes.LocationType.ONLINE) {

				bp = readFromSd(context, rightUri);
			} else {
				bp = readFromAssert(context, rightUri);
			}
		}
		if (bp == null || bp.isRecycled()) {

			bp = readFromAssert(context, "frame/n01/l.png");

		}
		return bp;
	}

	public Bitmap getRightBottomCornorBitmap() {
		Bitmap bp = null;
		if (rightBottomCornorUri != null) {

			if (getImageType() == WBRes.LocationType.ONLINE) {

				bp = readFromSd(context, rightBottomCornorUri);
			} else {
				bp = readFromAssert(context, rightBottomCornorUri);
			}
		}
		if (bp == null || bp.isRecycled()) {

			bp = readFromAssert(context, "frame/n01/l.png");

		}
		return bp;
	}

	public String getRightBottomCornorUri() {
		return rightBottomCornorUri;
	}

	public Bitmap getRightTopCornorBitmap() {
		Bitmap bp = null;
		if (rightTopCornorUri != null) {

			if (getImageType() == WBRes.LocationType.ONLINE) {

				bp = readFromSd(context, rightTopCornorUri);
			} else {
				bp = readFromAssert(context, rightTopCornorUri);
			}
		}
		if (bp == null || bp.isRecycled()) {

			bp = readFromAssert(context, "frame/n01/l.png");

		}
		return bp;
	}

	public String getRightTopCornorUri() {
		return rightTopCornorUri;
	}

	public String getRightUri() {
		return rightUri;
	}

	public Bitmap getTopBitmap() {
		Bitmap bp = null;
		if (topUri != null) {

			if (getImageType() == WBRes.LocationType.ONLINE) {

				bp = readFromSd(context, topUri);
			} else {
				bp = readFromAssert(context, topUri);
			}
		}
		if (bp == null || bp.isRecycled()) {

			bp = readFromAssert(context, "frame/n01/l.png");

		}
		return bp;
	}

	public String getTopUri() {
		return topUri;
	}

	/**
	 * Uses the context passed in rather than the field; an IOException while opening returns null,
	 * and the finally block closes the stream whether decoding succeeded or not.
	 */
	public Bitmap readFromAssert(Context context, String path) {
		// 关联上要操作的图片资源
		InputStream is = null;
		try {
			is = context.getAssets().open(path);
			return BitmapFactory.decodeStream(is);

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * BitmapFactory.decodeFile returns null for a missing or undecodable file, and any thrown
	 * exception is logged, so callers only ever see a bitmap or null.
	 */
	public Bitmap readFromSd(Context context, String path) {
		Bitmap bm = null;
		// 关联上要操作的图片资源
		try {
			bm = BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	public void setBorderType(SquareFrameType borderType) {
		this.borderType = borderType;
	}

	public void setBottomUri(String bottomUri) {
		this.bottomUri = bottomUri;
	}

	public void setInnerPx(int innerPx) {
		this.innerPx = innerPx;
	}

	public void setInnerPx2(int innerPx2) {
		this.innerPx2 = innerPx2;
	}

	public void setInnerPy(int innerPy) {
		this.innerPy = innerPy;
	}

	public void setInnerPy2(int innerPy2) {
		this.innerPy2 = innerPy2;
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

	public void setLineDrawMode(SquareFrameLineDrawMode lineDrawMode) {
		this.lineDrawMode = lineDrawMode;
	}

	public void setMapDestX(int mapDestX) {
		this.mapDestX = mapDestX;
	}

	public void setMapDestY(int mapDestY) {
		this.mapDestY = mapDestY;
	}

	public void setMapSize(int mapSize) {
		this.mapSize = mapSize;
	}

	public void setRightBottomCornorUri(String rightBottomCornorUri) {
		this.rightBottomCornorUri = rightBottomCornorUri;
	}

	public void setRightTopCornorUri(String rightTopCornorUri) {
		this.rightTopCornorUri = rightTopCornorUri;
	}

	public void setRightUri(String right) {
		this.rightUri = right;
	}

	public void setTopUri(String topUri) {
		this.topUri = topUri;
	}

	/**
	 * Returned by getLineDrawMode, which substitutes SCALE when nothing was set.
	 */
	public enum SquareFrameLineDrawMode {
		SCALE, TILE
	}

	/**
	 * IMAGE makes the view prepare one width-scaled bitmap from getLocalImageBitmap; NINE, like
	 * null, sends every draw through SquareFrameProcess.processFrame.
	 */
	public enum SquareFrameType {
		IMAGE, NINE

	}
}
