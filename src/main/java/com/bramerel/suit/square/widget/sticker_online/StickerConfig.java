/*
 * Holds the directory names that place downloaded sticker data under the app's external files
 * directory, builds the full path of each sticker folder, and can wipe the sticker folder once.
 * clearStickerPath reads a stored preference flag and runs the recursive delete in deleteAllFiles
 * only while that flag is empty. The path builders only join strings and create nothing on disk,
 * so callers use mkdirsFile before writing.
 */
package com.bramerel.suit.square.widget.sticker_online;

import android.content.Context;
import android.text.TextUtils;

import prefs.PrefsUtil;
import app.color.LayoutUtils;

import java.io.File;

public class StickerConfig   {
	public static final String SDRootDirName="Material";
	public static final String SDFnncDirName="Stickers";
	public static final String SDFuncStickerHomeGroup="StickersHomeGroup";
	public static final String SDFuncStickerGroup="StickersGroup";
	public static final String SDFuncStickerImage="StickersImage";
	public static final String SDFuncStickerBanner="StickersBanner";
	public static final String STICKER_NEW_HTTP = "sticker_newhttp";
	public final  static String STICKER_CONFIG="stickerconfig";
	public static final String CONFIG = "config";
	public static final String STICKERS_SORT = "stickers_sort";
	public  static   final String STICKERS_SORT_KEY="stickers_sort_key";

    /**
     * The flag is written before the delete starts, so a delete that fails partway is not retried
     * on a later call; any exception, including one from the path lookup, is swallowed.
     */
    public static void clearStickerPath(Context context){
        try{
            String stickers_path_reset = PrefsUtil.getString(context, "stickers_init", "path");
            if(TextUtils.isEmpty(stickers_path_reset)){
                PrefsUtil.putString(context, "stickers_init", "path", "true");
                String stickersPath=initOnLineStickersPath(context);
                File file = new File(stickersPath);
                if (file.exists()) {
                    deleteAllFiles(file);
                }
            }
        }catch(Exception e){}
    }

    /**
     * Deletes depth-first, removing children before their parent, because File.delete fails on a
     * non-empty directory; failures are ignored, so files can remain without any notice.
     */
    public static void deleteAllFiles(File file) {
        try{
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null when the directory cannot be read, and that case just
                // skips to deleting the directory itself.
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        deleteAllFiles(f);
                    }
                }

                file.delete();
            } else {
                file.delete();
            }
        }catch(Exception e){

        }
    }

    /**
     * For example, an external files directory of /x gives /x/Material/StickersGroup; the sibling
     * methods differ only in the last segment.
     */
    public static String initOnLineStickersGroupPath(Context context) {
		return LayoutUtils.concatStrings(context.getExternalFilesDir(null).getAbsolutePath(), "/"
				+ SDRootDirName + "/" + SDFuncStickerGroup );
	}

    public static String initOnLineStickersHomeGroupPath(Context context) {
        return LayoutUtils.concatStrings(context.getExternalFilesDir(null).getAbsolutePath(), "/"
                + SDRootDirName + "/" + SDFuncStickerHomeGroup );
    }
	/**
	 * Creates the directory and any missing parents; an existing path, whether file or directory,
	 * is left as it is.
	 */
	public static void mkdirsFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public static String initOnLineStickersPath(Context activity) {
		return LayoutUtils.concatStrings(activity.getExternalFilesDir(null).getAbsolutePath(), "/"
				+ SDRootDirName + "/" + SDFnncDirName );
	}

	public static String initOnlineStickersBannerPath(Context activity) {
		return LayoutUtils.concatStrings(activity.getExternalFilesDir(null).getAbsolutePath(), "/"
				+ SDRootDirName + "/" + SDFuncStickerBanner );
	}

	public static String initOnlineStickersImagePath(Context activity) {
		return LayoutUtils.concatStrings(activity.getExternalFilesDir(null).getAbsolutePath(), "/"
				+ SDRootDirName + "/" + SDFuncStickerImage );
	}

}
