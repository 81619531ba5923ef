/*
 * Extends an image resource with download bookkeeping: content directory and file paths, a
 * material id, and downloading and download-resource flags. Icons and images located in CACHE are
 * read straight from a file path, and other location types go to the superclass. The exception is
 * getImageBitmap, which loads RES and ASSERT images itself through BitmapLoader and hands each
 * result to the listener on the calling thread.
 */
package com.bramerel.suit.square.widget.groupbg;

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

public class SquareBgRes extends WBImageRes {
    private String contentDirectory;
    private String contentFilePath;
    private String contentDownFilePath;
    private String contentUriPath;

    /**
     * New resources count as download resources until setIsDownloadRes(false) is called, and have
     * material id 0 until one is set.
     */
    private boolean isDownloadRes = true;
    private int materialID = 0;
    private boolean isDownloading = false;

    /**
     * Opens aFileName as a file and decodes it with the given sample size. A file that cannot be
     * opened is printed and yields null, and so does data BitmapFactory cannot decode. Every
     * caller here passes sample 1, so the bitmap is full size.
     */
    private Bitmap getCacheBitmap(Context context, String aFileName, int aSample) {
        Bitmap bitmap = null;
        int sample = aSample;
        try (InputStream in = new FileInputStream(aFileName)) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inSampleSize = sample; // 图片宽高都为原来的1/sample
            option.inPurgeable = true; // 同时设置才会有效
            option.inInputShareable = true; // 当系统内存不够时候图片自动被回收
            option.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(in, null, option);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public String getContentDirectory () {
        return contentDirectory;
    }

    public String getContentDownFilePath () {
        return contentDownFilePath;
    }

    public String getContentFilePath () {
        return contentFilePath;
    }

    public String getContentUriPath () {
        return contentUriPath;
    }

    @Override
    public Bitmap getIconBitmap() {
        // With no icon file name there is nothing to load, so null is returned before the location
        // type is checked.
        if (getIconFileName() == null) return null;
        Bitmap bitmap = null;
        if (getIconType() == WBRes.LocationType.CACHE)
            bitmap = getCacheBitmap(context, getIconFileName(), 1);
        else
            bitmap = super.getIconBitmap();
        return bitmap;
    }

    @Override
    public void getImageBitmap(Context context, AnimationEndListener listener) {
        // A null type reports failure, and none of the branches below match null, so nothing
        // further happens.
        if (imageType == null && listener != null) listener.onImageLoadFaile();

        // RES and ASSERT take the same path, both loading imageFileName through getResources().
        if (imageType == WBRes.LocationType.RES) {
            if (listener != null) listener.onImageLoadFinish(BitmapLoader.loadBitmap(getResources(), imageFileName));
        }
        else if (imageType == WBRes.LocationType.ASSERT) {
            if (listener != null) listener.onImageLoadFinish(BitmapLoader.loadBitmap(getResources(), imageFileName));
        }
        else if (imageType == WBRes.LocationType.CACHE) {
            // The file is decoded before the listener is called, so a failed decode passes null
            // on.
            Bitmap b = getCacheBitmap(context, getImageFileName(), 1);
            if (listener != null) listener.onImageLoadFinish(b);
        }
    }

    @Override
    public Bitmap getLocalImageBitmap() {
        Bitmap mBitmap = null;
        if (imageType == WBRes.LocationType.CACHE) {
            mBitmap = getCacheBitmap(context, getImageFileName(), 1);
        } else
            mBitmap = super.getLocalImageBitmap();
        return mBitmap;
    }

    public int getMaterialId() {
        return materialID;
    }

    public boolean isDownloadRes() {
        return isDownloadRes;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setContentDirectory(String contentDirectory) {
        this.contentDirectory = contentDirectory;
    }

    public void setContentDownFilePath(String contentDownFilePath) {
        this.contentDownFilePath = contentDownFilePath;
    }

    public void setContentFilePath(String contentFilePath) {
        this.contentFilePath = contentFilePath;
    }


    public void setContentUriPath(String contentUriPath) {
        this.contentUriPath = contentUriPath;
    }

    public void setDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    public void setIsDownloadRes(boolean isDownloadRes) {
        this.isDownloadRes = isDownloadRes;
    }

    public void setMaterialId(int materialID) {
        this.materialID = materialID;
    }
}
