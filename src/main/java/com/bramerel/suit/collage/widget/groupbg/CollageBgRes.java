/*
 * Image resource for a collage background whose bitmaps come either through BitmapLoader or from a
 * file on disk. getImageBitmap, getIconBitmap and getLocalImageBitmap treat the CACHE location
 * type as a plain file path and decode it with getCacheBitmap. Other types go to BitmapLoader or
 * the superclass. The remaining fields only record paths, a material id and download flags for
 * callers.
 */
package com.bramerel.suit.collage.widget.groupbg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.obvivex.sysresource.resource.AnimationEndListener;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import bitmap.BitmapLoader;

public class CollageBgRes extends WBImageRes {
    private String contentDirectory;
    private String contentFilePath;
    private String contentDownFilePath;
    private String contentUriPath;
    /**
     * Defaults to true until a caller marks the resource otherwise; materialID starts at 0.
     */
    private boolean isDownloadRes = true;
    private int materialID = 0;

    public int getMaterialId() {
        return materialID;
    }

    public void setMaterialId(int materialID) {
        this.materialID = materialID;
    }

    private boolean isDownloading = false;

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setIsDownloadRes(boolean isDownloadRes) {
        this.isDownloadRes = isDownloadRes;
    }

    public boolean isDownloadRes() {
        return isDownloadRes;
    }

    public void setContentDownFilePath(String filepath) {
        contentDownFilePath = filepath;
    }

    public String getContentDownFilePath() {
        return contentDownFilePath;
    }

    public void setContentFilePath(String filePath) {
        contentFilePath = filePath;
    }

    public String getContentFilePath() {
        return contentFilePath;
    }

    public void setContentUriPath(String uriPath) {
        contentUriPath = uriPath;
    }

    public String getContentUriPath() {
        return contentUriPath;
    }

    public String getContentDirectory() {
        return contentDirectory;
    }

    public void setContentDirectory(String contentDirectory) {
        this.contentDirectory = contentDirectory;
    }

    @Override
    public void getImageBitmap(Context context, AnimationEndListener mAnimationEndListener) {
        // A null type reports failure, and since no branch below matches null, no finish callback
        // follows.
        if (imageType == null && mAnimationEndListener != null) {
            mAnimationEndListener.onImageLoadFaile();
        }
        if (imageType == WBRes.LocationType.RES) {
            if (mAnimationEndListener != null) {
                // RES and ASSERT take the same path: the image name is passed to BitmapLoader
                // together with getResources().
                Bitmap bmp = BitmapLoader.loadBitmap(getResources(), imageFileName);
                mAnimationEndListener.onImageLoadFinish(bmp);
            }
        } else if (imageType == WBRes.LocationType.ASSERT) {
            if (mAnimationEndListener != null) {
                Bitmap bmp = BitmapLoader.loadBitmap(getResources(), imageFileName);
                mAnimationEndListener.onImageLoadFinish(bmp);
            }
        } else if (imageType == WBRes.LocationType.CACHE) {
            // For CACHE the file is decoded even when there is no listener, and an open or decode
            // failure reaches onImageLoadFinish as a null bitmap.
            Bitmap bmp = getCacheBitmap(context, getImageFileName(), 1);
            if (mAnimationEndListener != null) {
                mAnimationEndListener.onImageLoadFinish(bmp);
            }
        }
    }

    @Override
    public Bitmap getIconBitmap() {
        // Without an icon name there is nothing to load. A CACHE icon is read from its file using
        // the inherited context, and other types go to the superclass.
        if (getIconFileName() == null) {
            return null;
        }
        if (getIconType() == WBRes.LocationType.CACHE) {
            return getCacheBitmap(context, getIconFileName(), 1);
        }
        return super.getIconBitmap();
    }

    @Override
    public Bitmap getLocalImageBitmap() {

        if (imageType == WBRes.LocationType.CACHE) {
            return getCacheBitmap(context, getImageFileName(), 1);
        }
        return super.getLocalImageBitmap();
    }

    /**
     * Opens filePath directly, so CACHE names must be full file paths, and returns null when the
     * file cannot be opened or decoded. A sample size of 1 keeps full resolution (2 would halve
     * each side). ARGB_8888 stores 4 bytes per pixel, so a 1000 x 1000 image takes about 4 MB.
     */
    private Bitmap getCacheBitmap(Context context, String filePath, int inSimpleSize) {
        Bitmap bitmap = null;
        InputStream temp = null;
        try {
            temp = new FileInputStream(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSimpleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(temp, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every case, including when decoding throws.
            if (temp != null) {
                try {
                    temp.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
