/*
 * Loads the eight pieces of a frame as bitmaps, each from a path held in a public field. Every
 * getter works the same way. When the path is set, it decodes from the file system if the
 * inherited image type is ONLINE and from the app assets otherwise. It then falls back to one
 * bundled asset when that gives nothing or a recycled bitmap. Each call decodes a new bitmap that
 * the caller owns, and nothing is cached, so recycling a returned bitmap does not affect later
 * calls.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.obvivex.sysresource.resource.WBImageRes;

public class FrameImageRes extends WBImageRes {
    /**
     * A null path skips loading and goes straight to the shared fallback asset. ONLINE paths are
     * file-system paths given to BitmapFactory.decodeFile; other paths are names relative to the
     * assets.
     */
    public String leftPath;
    public String rightPath;
    public String topPath;
    public String bottomPath;
    public String leftTopCornorPath;
    public String leftBottomCornorPath;
    public String rightTopCornorPath;
    public String rightBottomCornorPath;

    public final Bitmap getRightBitmap(){
        Bitmap result = null;
        if (rightPath != null){
            if (getImageType() == LocationType.ONLINE) {
                result = readFromSd(context, rightPath);
            }else{
                result = readFromAssert(context, rightPath);
            }
        }
        // The fallback covers both an unset path and a failed decode. It can itself be null if
        // that asset cannot be read, and all eight getters use this same asset.
        if (result == null || result.isRecycled()){
            result = readFromAssert(context, "frame/n01/l.png");
        }
        return result;
    }

    public final Bitmap getLeftBitmap() {
        Bitmap result = null;
        if (leftPath != null){
            if (getImageType() == LocationType.ONLINE) {
                result = readFromSd(context, leftPath);
            }else{
                result = readFromAssert(context, leftPath);
            }
        }
        if (result == null || result.isRecycled()){
            result = readFromAssert(context, "frame/n01/l.png");
        }
        return result;
    }

    public final Bitmap getBottomBitmap() {
        Bitmap result = null;
        if (bottomPath != null){
            if (getImageType() == LocationType.ONLINE) {
                result = readFromSd(context, bottomPath);
            }else{
                result = readFromAssert(context, bottomPath);
            }
        }
        if (result == null || result.isRecycled()){
            result = readFromAssert(context, "frame/n01/l.png");
        }
        return result;
    }

    public final Bitmap getTopBitmap() {
        Bitmap result = null;
        if (topPath != null){
            if (getImageType() == LocationType.ONLINE) {
                result = readFromSd(context, topPath);
            }else{
                result = readFromAssert(context, topPath);
            }
        }
        if (result == null || result.isRecycled()){
            result = readFromAssert(context, "frame/n01/l.png");
        }
        return result;
    }

    public final Bitmap getLeftTopCornorBitmap() {
        Bitmap result = null;
        if (leftTopCornorPath != null){
            if (getImageType() == LocationType.ONLINE) {
                result = readFromSd(context, leftTopCornorPath);
            }else{
                result = readFromAssert(context, leftTopCornorPath);
            }
        }
        if (result == null || result.isRecycled()){
            result = readFromAssert(context, "frame/n01/l.png");
        }
        return result;
    }

    public final Bitmap getLeftBottomCornorBitmap() {
        Bitmap result = null;
        if (leftBottomCornorPath != null){
            if (getImageType() == LocationType.ONLINE) {
                result = readFromSd(context, leftBottomCornorPath);
            }else{
                result = readFromAssert(context, leftBottomCornorPath);
            }
        }
        if (result == null || result.isRecycled()){
            result = readFromAssert(context, "frame/n01/l.png");
        }
        return result;
    }

    public final Bitmap getRightTopCornorBitmap() {
        Bitmap result = null;
        if (rightTopCornorPath != null){
            if (getImageType() == LocationType.ONLINE) {
                result = readFromSd(context, rightTopCornorPath);
            }else{
                result = readFromAssert(context, rightTopCornorPath);
            }
        }
        if (result == null || result.isRecycled()){
            result = readFromAssert(context, "frame/n01/l.png");
        }
        return result;
    }

    public final Bitmap getRightBottomCornorBitmap() {
        Bitmap result = null;
        if (rightBottomCornorPath != null){
            if (getImageType() == LocationType.ONLINE) {
                result = readFromSd(context, rightBottomCornorPath);
            }else{
                result = readFromAssert(context, rightBottomCornorPath);
            }
        }
        if (result == null || result.isRecycled()){
            result = readFromAssert(context, "frame/n01/l.png");
        }
        return result;
    }

    /**
     * Opens the named file from the app assets through the context's AssetManager. A missing asset
     * throws IOException, which is printed and gives a null result.
     */
    public final Bitmap readFromAssert(Context context, String file){
        Bitmap bitmap = null;

        InputStream in = null;
        try {
            in = context.getAssets().open(file);
            // decodeStream returns null when the data is not a decodable image, so callers can get
            // null even without an exception.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not decoding succeeded; a failure to
            // close is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes directly from a file path with BitmapFactory.decodeFile, which returns null for a
     * missing or undecodable file. Any exception is printed and also gives null.
     */
    public final Bitmap readFromSd(Context context, String file){
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
