/*
 * Builds file paths for doodle pen resources under the app's external files directory. Every path
 * method starts from getAppDirPath. That yields null when the context is null or external storage
 * is not mounted, and each caller then returns null as well. Otherwise the pen's uniqid values are
 * appended with File.separator.
 */
package com.miribex.doodle.util;

import android.content.Context;
import android.os.Environment;

import com.miribex.doodle.data.PaintItemRes;

import java.io.File;

public class FileUtils {

    private static final String DOODLE_DIR_NAME = "doodle";

    /**
     * 获取涂鸦的应用目录，如：/sdcard/Android/data/packname/files/doodle
     */
    public static String getAppDirPath(Context context){

        if(context == null)return null;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalFilesDir(null).getAbsolutePath() + File.separator + DOODLE_DIR_NAME;
        }
        return null;
    }

    /**
     * 获取涂鸦笔所有文件的父路径，如：/sdcard/Android/data/packname/files/doodle/uniqid/
     */
    public static String getPaintItemPath(Context context, PaintItemRes paintItemRes){
        if(getAppDirPath(context) != null){
            String appDirPath = getAppDirPath(context);
            String separator = File.separator;
            // The trailing separator lets callers append a file name directly, unlike
            // getSubPenResPath, which ends at the uniqid with no separator.
            return appDirPath + separator + paintItemRes.getUniqid() + separator;
        }
        return null;
    }

    /**
     * 获取涂鸦笔配置文件的父路径，如：/sdcard/Android/data/packname/files/doodle/itemuniqid/
     */
    public static String getSubPenParentPath(Context context, PaintItemRes.SubPen subPen){
        if(getAppDirPath(context) != null){
            String appDirPath = getAppDirPath(context);
            String separator = File.separator;
            // Keyed by the sub pen's paint item uniqid, so every sub pen of one item shares the
            // directory that getPaintItemPath gives for that item.
            return appDirPath + separator + subPen.getPaintItemUniqid() + separator;
        }
        return null;
    }

    /**
     * 获取笔子资源文件(uniqid目录)的路径，如：/sdcard/Android/data/packname/files/doodle/itemuniqid/uniqid
     */
    public static String getSubPenResPath(Context context, PaintItemRes.SubPen subPen){
        if(getAppDirPath(context) != null){
            String appDirPath = getAppDirPath(context);
            String separator = File.separator;
            return appDirPath + separator + subPen.getPaintItemUniqid() + separator + subPen.getSubPenUniqid();
        }
        return null;
    }

}
