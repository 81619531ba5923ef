/*
 * Describes one frame border made of eight images: four edges and four corners named t, l, r, b,
 * l-t, l-b, r-t and r-b. They sit in a folder built from the app's external files directory,
 * "/frame/", folderName and "_data". isContentExits reports whether that folder holds all eight
 * files, itemReady stores their filesystem paths in the path fields, and the getters load each
 * piece. Each getter reads through readFromSd when fromSdCard is set, otherwise through the asset
 * manager, and falls back to the frame/border00/b.png asset when it gets no usable bitmap. The
 * getters read the context field, so it must be set first.
 */
package app.frame2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.color.LayoutUtils;
import org.obvivex.sysresource.resource.WBImageRes;

/**
 * 边框素材
 */
public class FrameBorderRes2 extends WBImageRes {

    public String previewPath;
    public String thumbPath;
    public String cornorPath;
    /**
     * Chooses the loader in every getter: true treats the path fields as filesystem paths, false
     * as paths relative to the assets root.
     */
    public boolean fromSdCard = false; // 图片是否从sd卡加载

    /**
     * Combined with the frame directory and the "_data" suffix to form the folder that
     * isContentExits and itemReady inspect, so it must be set before either runs.
     */
    public String folderName;

    public String topPath;
    public String leftPath;
    public String rightPath;
    public String bottomPath;
    public String leftTopPath;
    public String leftBottomPath;
    public String rightTopPath;
    public String rightBottomPath;


    public final boolean isContentExits(Context context) {
        String frameDir = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/";

        String folder = LayoutUtils.appendTwoStrings(new StringBuilder(frameDir), folderName, "_data");

        File f = new File(folder);
        if (!f.exists()) {
            return false;
        }
        if (!f.isDirectory()) {
            return false;
        }
        File[] files = f.listFiles();
        // listFiles returns null on an I/O error, and an empty folder is treated the same as a
        // missing one.
        if (files == null || files.length <= 0) {
            return false;
        }
        File bFile = new File(folder + "/b.png");
        File lFile = new File(folder + "/l.png");
        File lbFile = new File(folder + "/l-b.png");
        File ltFile = new File(folder+ "/l-t.png");
        File rFile = new File( folder + "/r.png");
        File rbFile = new File(folder + "/r-b.png");
        File rtFile = new File(folder + "/r-t.png");
        File tFile = new File(folder + "/t.png");
        // All eight files are required, so a non-empty folder that lacks any one of them still
        // returns false.
        if (bFile.exists() && lFile.exists() && lbFile.exists() && ltFile.exists() && rFile.exists()
                && rbFile.exists() && rtFile.exists() && tFile.exists()) {
            return true;
        }
        return false;
    }

    public final void itemReady(Context context) {

        String frameDir = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/";

        String folder = LayoutUtils.appendTwoStrings(new StringBuilder(frameDir), folderName, "_data");

        File f = new File(folder);
        // Each early return leaves the path fields unchanged, so the getters keep any earlier
        // paths or fall back to the default asset.
        if (!f.exists()) {
            return;
        }
        if (!f.isDirectory()) {
            return;
        }
        File[] files = f.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        // Only the folder is checked here, not each file; a missing piece shows up later as a null
        // decode and the default asset.
        topPath = folder + "/t.png";
        leftPath = folder + "/l.png";
        rightPath = folder + "/r.png";
        bottomPath = folder + "/b.png";

        leftTopPath = folder + "/l-t.png";
        leftBottomPath = folder + "/l-b.png";
        rightTopPath = folder + "/r-t.png";
        rightBottomPath = folder + "/r-b.png";
    }

    public final Bitmap getTopBitmap() {
        Bitmap bmp = null;
        if (topPath != null) {
            if (fromSdCard) {
                bmp = readFromSd(context, topPath);
            } else {
                bmp = readFromAssert(context, topPath);
            }
        }
        // A read failure and a recycled bitmap both lead to the bottom-edge asset, which serves as
        // the fallback for every side and corner; that fallback is itself null if the asset cannot
        // be opened or decoded.
        if (bmp == null || bmp.isRecycled()) {
            return readFromAssert(context, "frame/border00/b.png");
        }
        return bmp;
    }

    public final Bitmap getLeftBitmap() {
        Bitmap bmp = null;
        if (leftPath != null) {
            if (fromSdCard) {
                bmp = readFromSd(context, leftPath);
            } else {
                bmp = readFromAssert(context, leftPath);
            }
        }
        if (bmp == null || bmp.isRecycled()) {
            return readFromAssert(context, "frame/border00/b.png");
        }
        return bmp;
    }

    public final Bitmap getRightBitmap() {
        Bitmap bmp = null;
        if (rightPath != null) {
            if (fromSdCard) {
                bmp = readFromSd(context, rightPath);
            } else {
                bmp = readFromAssert(context, rightPath);
            }
        }
        if (bmp == null || bmp.isRecycled()) {
            return readFromAssert(context, "frame/border00/b.png");
        }
        return bmp;
    }

    public final Bitmap getBottomBitmap() {
        Bitmap bmp = null;
        if (bottomPath != null) {
            if (fromSdCard) {
                bmp = readFromSd(context, bottomPath);
            } else {
                bmp = readFromAssert(context, bottomPath);
            }
        }
        if (bmp == null || bmp.isRecycled()) {
            return readFromAssert(context, "frame/border00/b.png");
        }
        return bmp;
    }

    public final Bitmap getLeftTopCornorBitmap() {
        Bitmap bmp = null;
        if (leftTopPath != null) {
            if (fromSdCard) {
                bmp = readFromSd(context, leftTopPath);
            } else {
                bmp = readFromAssert(context, leftTopPath);
            }
        }
        if (bmp == null || bmp.isRecycled()) {
            return readFromAssert(context, "frame/border00/b.png");
        }
        return bmp;
    }

    public final Bitmap getRightTopCornorBitmap() {
        Bitmap bmp = null;
        if (rightTopPath != null) {
            if (fromSdCard) {
                bmp = readFromSd(context, rightTopPath);
            } else {
                bmp = readFromAssert(context, rightTopPath);
            }
        }
        if (bmp == null || bmp.isRecycled()) {
            return readFromAssert(context, "frame/border00/b.png");
        }
        return bmp;
    }

    public final Bitmap getRightBottomCornorBitmap() {
        Bitmap bmp = null;
        if (rightBottomPath != null) {
            if (fromSdCard) {
                bmp = readFromSd(context, rightBottomPath);
            } else {
                bmp = readFromAssert(context, rightBottomPath);
            }
        }
        if (bmp == null || bmp.isRecycled()) {
            return readFromAssert(context, "frame/border00/b.png");
        }
        return bmp;
    }

    public final Bitmap getLeftBottomCornorBitmap() {
        Bitmap bmp = null;
        if (leftBottomPath != null) {
            if (fromSdCard) {
                bmp = readFromSd(context, leftBottomPath);
            } else {
                bmp = readFromAssert(context, leftBottomPath);
            }
        }
        if (bmp == null || bmp.isRecycled()) {
            return readFromAssert(context, "frame/border00/b.png");
        }
        return bmp;
    }

    public final Bitmap readFromAssert(final Context ctx, String fileRelativePath) {
        // Try-with-resources closes the stream. A missing asset raises IOException and yields
        // null, and undecodable data makes decodeStream return null.
        try (InputStream is = ctx.getAssets().open(fileRelativePath)) {
            return BitmapFactory.decodeStream(is); // 将图片出InputStream中解析出来
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final Bitmap readFromSd(final Context ctx, String fileAbsolutePath) {
        try {
            // decodeFile returns null for a missing or undecodable file instead of throwing.
            return BitmapFactory.decodeFile(
                    fileAbsolutePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
