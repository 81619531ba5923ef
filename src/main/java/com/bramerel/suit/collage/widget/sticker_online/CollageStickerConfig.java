/*
 * Builds the directory paths under the app's external files directory where downloaded sticker
 * material is kept, and supplies shared name constants. It also wipes the sticker folder once per
 * install. clearStickerPath reads a preference flag, and only when it is empty writes it and then
 * removes the sticker folder through the recursive deleteAllFiles. Each path getter appends a
 * fixed suffix to getExternalFilesDir(null). mkdirsFile creates a directory chain when it is
 * absent.
 */
package com.bramerel.suit.collage.widget.sticker_online;

import android.content.Context;
import android.text.TextUtils;

import prefs.PrefsUtil;
import app.color.LayoutUtils;

import java.io.File;

public class CollageStickerConfig {

    /**
     * The path methods below hardcode the same folder names instead of reading these constants, so
     * renaming a constant does not move any path.
     */
    public final static String SDRootDirName = "Material";
    public final static String SDFnncDirName = "Stickers";
    public final static String SDFuncStickerGroup = "StickersGroup";
    public final static String SDFuncStickerHomeGroup = "StickersHomeGroup";

    public final static String SDFuncStickerBanner = "StickersBanner";
    public final static String SDFuncStickerImage = "StickersImage";

    public final static String CONFIG = "config";
    public final static String STICKER_CONFIG = "stickerconfig";
    public final static String STICKER_NEW_HTTP = "sticker_newhttp";
    public final static String STICKERS_SORT = "stickers_sort";
    public final static String STICKERS_SORT_KEY = "stickers_sort_key";

    /**
     * Clears the online sticker folder once; a preference flag marks that it was done.
     */
    public static void clearStickerPath(Context context) {
        try {
            // The flag is written before deleting, so a deletion that fails partway is not retried
            // on a later call. Any exception, including one from a missing external files
            // directory, is swallowed.
            String value = PrefsUtil.getString(context, "stickers_init", "path");
            if (TextUtils.isEmpty(value)) {
                PrefsUtil.putString(context, "stickers_init", "path", "true");
                String path = initOnLineStickersPath(context);
                File file = new File(path);
                if (file.exists()) {
                    deleteAllFiles(file);
                }
            }
        } catch (Exception exception) {
        }
    }


    /**
     * Depth first: children go before their directory, because File.delete refuses a non-empty
     * directory. When listFiles returns null the children are skipped and the directory delete
     * simply fails. Every delete result is ignored.
     */
    public static void deleteAllFiles(File root) {
        try {
            if (root.isDirectory()) {
                File files[] = root.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        deleteAllFiles(f);
                    }
                }
                root.delete();
            } else {
                root.delete();
            }
        } catch (Exception e) {

        }
    }

    public static String initOnLineStickersPath(Context context) {
        // Result is "<external files dir>/Material/Stickers"; the sibling getters differ only in
        // the last segment.
        return LayoutUtils.concatStrings(context.getExternalFilesDir(null).getAbsolutePath(), "/Material/Stickers");
    }

    public static String initOnLineStickersGroupPath(Context context) {
        return LayoutUtils.concatStrings(context.getExternalFilesDir(null).getAbsolutePath(), "/Material/StickersGroup");
    }

    public static String initOnLineStickersHomeGroupPath(Context context) {
        return LayoutUtils.concatStrings(context.getExternalFilesDir(null).getAbsolutePath(), "/Material/StickersHomeGroup");
    }

    public static String initOnlineStickersBannerPath(Context context) {
        return LayoutUtils.concatStrings(context.getExternalFilesDir(null).getAbsolutePath(), "/Material/StickersBanner");
    }

    public static String initOnlineStickersImagePath(Context context) {
        return LayoutUtils.concatStrings(context.getExternalFilesDir(null).getAbsolutePath(), "/Material/StickersImage");
    }

    /**
     * mkdirs also creates missing parents; its boolean result is ignored, so a failure goes
     * unnoticed here.
     */
    public static void mkdirsFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
