/*
 * Sticker resource extending WBImageRes that decodes its icon and full image from cache files, app
 * assets or the downloaded sticker folder. Icon and image loading choose a source from the
 * resource's location type. CACHE decodes the stored file path at full size as ARGB_8888. ASSERT
 * icons come from assets at half size as RGB_565. ONLINE images are read from "<external
 * files>/Material/Stickers/<name>/<position>". Types without a branch fall back to the superclass.
 */
package com.bramerel.suit.collage.widget.sticker_online;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.color.LayoutUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.obvivex.sysresource.resource.AnimationEndListener;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import bitmap.BitmapLoader;

public class CollageStickerRes extends WBImageRes {

    /**
     * Names the file inside the sticker's folder; with the default 1, a sticker named n resolves
     * to ".../Material/Stickers/n/1".
     */
    private int position = 1;

    /**
     * Returns null when the file cannot be opened or decoded; try-with-resources closes the stream
     * on both paths. An inSampleSize of 1 keeps full size, and 2 halves each side.
     */
    private Bitmap getCacheBitmap(Context context, String cachePath, int inSampleSize) {
        Bitmap bp = null;
        try (FileInputStream fis = new FileInputStream(cachePath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            options.inPurgeable = true;
            options.inInputShareable = true; //deprecated
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // For further memory savings, you may want to consider using options.inDither and options.inPreferredConfig

            bp = BitmapFactory.decodeStream(fis, null, options);
        } catch (IOException e) {
            e.printStackTrace();

        }
        return bp;
    }

    //assert

    public static Bitmap getImageFromAssetsFile(Context context, String fileName, int inSampleSize) {
        // A null file name returns null at once; any failure is printed and yields null.
        Bitmap image = null;
        if (fileName == null) return image;

        AssetManager am = context.getResources().getAssets();
        InputStream is;
        try {
            is = am.open(fileName);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // RGB_565 stores no alpha and uses 2 bytes per pixel instead of 4.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inSampleSize = inSampleSize;

            opts.inPurgeable = true;
            opts.inInputShareable = true; //deprecated
            image = BitmapFactory.decodeStream(is, null, opts);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();

        }

        return image;
    }

    //================== Override ==================

    @Override
    public Bitmap getIconBitmap() {
        // A missing icon name returns null before the type is looked at.
        if (getIconFileName() == null) {
            return null;
        }
        if (getIconType() == LocationType.CACHE) {
            return this.getCacheBitmap(context, getIconFileName(), 1);
        } else if (getIconType() == LocationType.ASSERT) {
            // Asset icons are sampled by 2, so a 200x200 asset decodes to 100x100.
            return CollageStickerRes.getImageFromAssetsFile(context, getIconFileName(), 2);
        }
        return super.getIconBitmap();
    }

    @Override
    public void getImageBitmap(Context context, AnimationEndListener listener) {
        // With a null type the failure callback fires; since no branch below matches null, nothing
        // else is called.
        if (imageType == null) {
            if (listener != null)
                listener.onImageLoadFaile();
        }
        if (imageType == LocationType.RES) {
            if (listener != null)
                listener.onImageLoadFinish(BitmapLoader.loadFromResources(context.getResources(), imageFileName));
        } else if (imageType == LocationType.ASSERT) {
            if (listener != null)
                listener.onImageLoadFinish(BitmapLoader.loadFromResources(context.getResources(), imageFileName));
        } else if (imageType == LocationType.CACHE) {
            Bitmap bitmap = this.getCacheBitmap(context, getImageFileName(), 1);
            if (listener != null)
                listener.onImageLoadFinish(bitmap);

        } else if (imageType == LocationType.ONLINE) {
            // The ONLINE image is located by getName and position, not by imageFileName; a file
            // that is not there passes null to onImageLoadFinish.
            Bitmap bitmap = getOnlineSdCardBitmap(context, getName(), getPosition());
            if (listener != null)
                listener.onImageLoadFinish(bitmap);

        }
    }

    @Override
    public Bitmap getLocalImageBitmap() {
        // Only CACHE is handled here; every other non-null type defers to the superclass.
        if (imageType == null) {
            return null;
        }
        if (imageType == LocationType.CACHE) {
            return this.getCacheBitmap(context, getImageFileName(), 1);

        }
        return super.getLocalImageBitmap();
    }


    /**
     * sdCard
     */
    public Bitmap getOnlineSdCardBitmap(Context context, String name, int position) {
        Bitmap bitmap = null;
        // Example: name "cat" with position 1 gives "<external files>/Material/Stickers/cat/1".
        File file = new File(initOnLineStickersPath(context) + "/" + name + "/" + position);
        if (file.exists()) {
            bitmap = BitmapLoader.loadFromFile(context, file.getAbsolutePath());
        }
        return bitmap;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Builds the same path as CollageStickerConfig.initOnLineStickersPath; the two hardcode the
     * suffix separately and must be changed together.
     */
    public String initOnLineStickersPath(Context context) {
        return LayoutUtils.concatStrings(context.getExternalFilesDir(null).getAbsolutePath(), "/Material/Stickers");
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
