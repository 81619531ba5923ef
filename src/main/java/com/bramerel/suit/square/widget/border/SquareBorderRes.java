/*
 * Describes one square border as eight edge and corner images plus inset and map values, and
 * decodes each image into a Bitmap on request. Each side and corner getter chooses its source by
 * isOnline: a storage file path when true, an asset path when false. It falls back to the asset
 * frame/border00/b.png when nothing usable was decoded. For downloaded borders, isContentExits
 * checks that all eight PNGs exist in a folder under the external files directory named from
 * uniqId, and itemReady points the eight URIs at that folder. The bitmap getters read
 * this.context, which comes from WBImageRes, so it must be set before they are called.
 */
package com.bramerel.suit.square.widget.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.obvivex.sysresource.resource.WBImageRes;

public class SquareBorderRes extends WBImageRes {
    /**
     * Path of the bottom edge image: a file path when isOnline is true, an asset path otherwise;
     * every other *Uri field follows the same rule.
     */
    private String bottomUri;
    public String group_name;
    public String icon;
    private int innerPx;
    private int innerPx2;
    private int innerPy;
    private int innerPy2;
    /**
     * Switches all eight side and corner bitmap getters between readFromSd and readFromAssert;
     * false means assets.
     */
    public boolean isOnline = false;
    private String leftBottomCornorUri;
    private String leftTopCornorUri;
    private String leftUri;
    /**
     * Stays null until set; getLineDrawMode then stores and returns SCALE.
     */
    private SquareBorderLineDrawMode lineDrawMode;
    private int mapDestX;
    private int mapDestY;
    private int mapSize;
    private String rightBottomCornorUri;
    private String rightTopCornorUri;
    private String rightUri;
    private String topUri;
    public int sort_num = 1;
    public String uniqId;
    public String zip;

    /**
     * The two line drawing choices; this class only stores the choice and defaults it to SCALE.
     */
    public enum SquareBorderLineDrawMode {
        SCALE,
        TILE
    }

    /**
     * Decodes the image again on every call, so each call returns a new Bitmap. A null URI, a
     * failed decode or a recycled result all lead to the shared fallback asset, and if that asset
     * cannot be read either, the result is null.
     */
    public Bitmap getBottomBitmap() {
        Bitmap bitmap = null;
        if (this.bottomUri != null) {
            bitmap = this.isOnline ? readFromSd(this.context, this.bottomUri) : readFromAssert(this.context, this.bottomUri);
        }
        // Every side and corner getter in this class uses this same fallback asset.
        return (bitmap == null || bitmap.isRecycled()) ? readFromAssert(this.context, "frame/border00/b.png") : bitmap;
    }

    public String getBottomUri() {
        return this.bottomUri;
    }

    public int getInnerPx() {
        return this.innerPx;
    }

    public int getInnerPx2() {
        return this.innerPx2;
    }

    public int getInnerPy() {
        return this.innerPy;
    }

    public int getInnerPy2() {
        return this.innerPy2;
    }

    /**
     * Same lookup and fallback as getBottomBitmap, applied to leftUri.
     */
    public Bitmap getLeftBitmap() {
        Bitmap bitmap = null;
        if (this.leftUri != null) {
            bitmap = this.isOnline ? readFromSd(this.context, this.leftUri) : readFromAssert(this.context, this.leftUri);
        }
        return (bitmap == null || bitmap.isRecycled()) ? readFromAssert(this.context, "frame/border00/b.png") : bitmap;
    }

    public Bitmap getLeftBottomCornorBitmap() {
        Bitmap bitmap = null;
        if (this.leftBottomCornorUri != null) {
            bitmap = this.isOnline ? readFromSd(this.context, this.leftBottomCornorUri) : readFromAssert(this.context, this.leftBottomCornorUri);
        }
        return (bitmap == null || bitmap.isRecycled()) ? readFromAssert(this.context, "frame/border00/b.png") : bitmap;
    }

    public String getLeftBottomCornorUri() {
        return this.leftBottomCornorUri;
    }

    public Bitmap getLeftTopCornorBitmap() {
        Bitmap bitmap = null;
        if (this.leftTopCornorUri != null) {
            bitmap = this.isOnline ? readFromSd(this.context, this.leftTopCornorUri) : readFromAssert(this.context, this.leftTopCornorUri);
        }
        return (bitmap == null || bitmap.isRecycled()) ? readFromAssert(this.context, "frame/border00/b.png") : bitmap;
    }

    public String getLeftTopCornorUri() {
        return this.leftTopCornorUri;
    }

    public String getLeftUri() {
        return this.leftUri;
    }

    /**
     * Writes SCALE into the field the first time it is read while unset, so later reads and the
     * field agree.
     */
    public SquareBorderLineDrawMode getLineDrawMode() {
        if (this.lineDrawMode == null) {
            this.lineDrawMode = SquareBorderLineDrawMode.SCALE;
        }
        return this.lineDrawMode;
    }

    public int getMapDestX() {
        return this.mapDestX;
    }

    public int getMapDestY() {
        return this.mapDestY;
    }

    public int getMapSize() {
        return this.mapSize;
    }

    public Bitmap getRightBitmap() {
        Bitmap bitmap = null;
        if (this.rightUri != null) {
            bitmap = this.isOnline ? readFromSd(this.context, this.rightUri) : readFromAssert(this.context, this.rightUri);
        }
        return (bitmap == null || bitmap.isRecycled()) ? readFromAssert(this.context, "frame/border00/b.png") : bitmap;
    }

    public Bitmap getRightBottomCornorBitmap() {
        Bitmap bitmap = null;
        if (this.rightBottomCornorUri != null) {
            bitmap = this.isOnline ? readFromSd(this.context, this.rightBottomCornorUri) : readFromAssert(this.context, this.rightBottomCornorUri);
        }
        return (bitmap == null || bitmap.isRecycled()) ? readFromAssert(this.context, "frame/border00/b.png") : bitmap;
    }

    public String getRightBottomCornorUri() {
        return this.rightBottomCornorUri;
    }

    public Bitmap getRightTopCornorBitmap() {
        Bitmap bitmap = null;
        if (this.rightTopCornorUri != null) {
            bitmap = this.isOnline ? readFromSd(this.context, this.rightTopCornorUri) : readFromAssert(this.context, this.rightTopCornorUri);
        }
        return (bitmap == null || bitmap.isRecycled()) ? readFromAssert(this.context, "frame/border00/b.png") : bitmap;
    }

    public String getRightTopCornorUri() {
        return this.rightTopCornorUri;
    }

    public String getRightUri() {
        return this.rightUri;
    }

    public Bitmap getTopBitmap() {
        Bitmap bitmap = null;
        if (this.topUri != null) {
            bitmap = this.isOnline ? readFromSd(this.context, this.topUri) : readFromAssert(this.context, this.topUri);
        }
        return (bitmap == null || bitmap.isRecycled()) ? readFromAssert(this.context, "frame/border00/b.png") : bitmap;
    }

    public String getTopUri() {
        return this.topUri;
    }

    /**
     * A null or empty name gives null without touching the assets. Any other name is always read
     * from assets, whatever isOnline says.
     */
    public Bitmap getBitmapFromAsset(String strName) {
        if (strName == null || strName.length() <= 0) {
            return null;
        }
        return readFromAssert(this.context, strName);
    }

    public Bitmap readFromAssert(Context context, String imgUrl) {
        // try-with-resources closes the asset stream after decoding, also when decoding fails.
        // decodeStream gives null for bytes that are not an image, and a missing asset raises
        // IOException, which is printed and turned into null.
        try (InputStream in = context.getAssets().open(imgUrl)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * decodeFile returns null for a missing or unreadable file, so null is the usual failure
     * result; any exception thrown is printed and also yields null.
     */
    public Bitmap readFromSd(Context context, String strPath) {
        Bitmap ret = null;
        try {
            ret = BitmapFactory.decodeFile(strPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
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

    public void setLineDrawMode(SquareBorderLineDrawMode lineDrawMode) {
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

    public void setRightUri(String rightUri) {
        this.rightUri = rightUri;
    }

    public void setTopUri(String topUri) {
        this.topUri = topUri;
    }

    /**
     * Sets all eight URIs to files in <external files dir>/frame/<uniqId>_data once that directory
     * exists and holds at least one entry. It does not check the individual files; isContentExits
     * does that. If the directory is missing or empty, the URIs keep their previous values.
     */
    public void itemReady(Context context) {
        // Example: uniqId "abc" gives <external files dir>/frame/abc_data.
        String dataPath = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + this.uniqId +
                "_data";
        File f = new File(dataPath);
        if (f.exists() && f.isDirectory()) {
            File[] fs = f.listFiles();
            if (fs != null && fs.length > 0) {
                setTopUri(dataPath + "/" + "t.png");
                setLeftUri(dataPath + "/" + "l.png");
                setRightUri(dataPath + "/" + "r.png");
                setBottomUri(dataPath + "/" + "b.png");
                setLeftTopCornorUri(dataPath + "/" + "l-t.png");
                setLeftBottomCornorUri(dataPath + "/" + "l-b.png");
                setRightTopCornorUri(dataPath + "/" + "r-t.png");
                setRightBottomCornorUri(dataPath + "/" + "r-b.png");
            }
        }
    }

    /**
     * Returns true only when the same directory itemReady uses exists, is non-empty, and contains
     * all of b, l, l-b, l-t, r, r-b, r-t and t with the .png suffix. A single missing file makes
     * the result false.
     */
    public boolean isContentExits(Context context) {
        boolean ret = false;
        String dataPath = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + this.uniqId +
                "_data";
        File f = new File(dataPath);
        if (f.exists() && f.isDirectory()) {
            File[] fs = f.listFiles();
            // listFiles returns null on an I/O error; that case and an empty folder both end with
            // false.
            if (fs != null && fs.length > 0) {
                File bottomFile = new File(dataPath + "/" + "b.png");
                File leftFile = new File(dataPath + "/" + "l.png");
                File leftBottomCornorFile = new File(dataPath + "/" + "l-b.png");
                File leftTopCornorFile = new File(dataPath + "/" + "l-t.png");
                File rightFile = new File(dataPath + "/" + "r.png");
                File rightBottomCornorFile = new File(dataPath + "/" + "r-b.png");
                File rightTopCornorFile = new File(dataPath + "/" + "r-t.png");
                File topFile = new File(dataPath + "/" + "t.png");
                if (bottomFile.exists() && leftFile.exists() && leftBottomCornorFile.exists() && leftTopCornorFile
                        .exists() && rightFile.exists() && rightBottomCornorFile.exists() &&
                        rightTopCornorFile.exists() && topFile.exists()) {
                    ret = true;
                }
            }
        }
        return ret;
    }
}
